/*
 * Vertical layout that centres a single grey 14sp line of text, set to 暂无数据; tipView is public, so
 * a caller can change its text or style.
 */
package com.base.project.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时显示的空视图
 */
public class CommonNoDataView extends LinearLayout {
    public TextView tipView;

    public CommonNoDataView(Context context) {
        this(context, null);
    }

    public CommonNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Gravity CENTER on the layout centres the text both across and down the view.
        setGravity(Gravity.CENTER);
        tipView = new TextView(context);
        tipView.setText("暂无数据");
        tipView.setTextColor(Color.GRAY);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(tipView);
    }
}
