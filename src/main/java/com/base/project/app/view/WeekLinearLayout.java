/*
 * One day cell of a week strip. It inflates a layout with week and date labels, offers setters for
 * their text and the date's background, and reports clicks on the date area. A click formats the
 * stored Calendar with DateUtils2.formatCalendar and hands it, with this cell, to the listener, so
 * setCalendar should be called before the cell can be clicked.
 */
package com.base.project.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.project.R;

import app.util.DateUtils2;

import java.util.Calendar;

public class WeekLinearLayout extends LinearLayout implements View.OnClickListener {

    public TextView weekTextView;
    public TextView dateTextView;
    public LinearLayout dateLinearLayout;

    public Calendar calendar;

    public OnWeekClickListener listener;

    public WeekLinearLayout(Context context) {
        this(context, null);
    }

    public WeekLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root attaches the inflated children to this layout, so the lookups
        // below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.linearlayout_week, this);

        weekTextView = view.findViewById(R.id.weekTextView);
        dateTextView = view.findViewById(R.id.dateTextView);
        dateLinearLayout = view.findViewById(R.id.dateLinearLayout);
        // Only the date area reacts to clicks; taps elsewhere in the cell are not reported.
        dateLinearLayout.setOnClickListener(this);
    }

    public void setWeekText(String text) {
        weekTextView.setText(text);
    }


    public void setDateText(String text) {
        dateTextView.setText(text);
    }


    /**
     * The green and gray backgrounds change only the date label, not the week label.
     */
    public void setGreenBackground() {
        dateTextView.setBackgroundResource(R.drawable.shape_healthy_date_green);
    }

    public void setGrayBackground() {
        dateTextView.setBackgroundResource(R.drawable.shape_healthy_date_gray);
    }

    public void setCalendar(Calendar c) {
        calendar = c;
    }

    @Override
    public void onClick(View v) {

        // Without a listener the click is ignored and the calendar is never formatted.
        if (listener != null) listener.onWeekClicked(this, DateUtils2.formatCalendar(calendar));
    }

    public void setListener(OnWeekClickListener listener) {
        this.listener = listener;
    }

    public interface OnWeekClickListener {

        void onWeekClicked(WeekLinearLayout layout, String date);
    }
}
