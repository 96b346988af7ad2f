/*
 * Horizontal holder for year and month labels whose TextViews come from its XML children, looked
 * up in onFinishInflate. The getters read the labels back as strings, and getYearAndMonth joins
 * them through DateUtils.padYearMonth. setYearAndMonth writes plain integers, so month 3 appears
 * as "3".
 */
package com.base.project.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.project.R;

import app.calendar.DateUtils;

public class YearMonthSelectView extends LinearLayout {


    public TextView yearTextView;
    public TextView monthTextView;

    public YearMonthSelectView(Context context) {
        this(context, null);
    }

    public YearMonthSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearMonthSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation, so both fields stay null until now; the view
        // therefore needs children with ids tv_year and tv_month.
        yearTextView = findViewById(R.id.tv_year);
        monthTextView = findViewById(R.id.tv_month);
    }

    public String getMonth() {
        return monthTextView.getText().toString();
    }


    public String getYear() {
        return yearTextView.getText().toString();
    }

    public String getYearAndMonth() {
        return DateUtils.padYearMonth(getYear(), getMonth());
    }

    public void setYearAndMonth(int year, int month) {
        yearTextView.setText(year + "");
        monthTextView.setText(month + "");
    }
}
