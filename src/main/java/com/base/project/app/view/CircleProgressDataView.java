/*
 * Builds, in code, a ring progress view with two centred lines of text over it: a large orange
 * count and a small grey percentage. init adds the ring first, so the texts are drawn on top of
 * it. setProgressData pushes one set of values into all three children at once.
 */
package com.base.project.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 步数圆环: a CircleProgressBar with today's steps and the goal completion ("85%") in its middle.
 */
public class CircleProgressDataView extends FrameLayout {
    public CircleProgressBar progressBar;
    public TextView stepCountView;
    public TextView progressView;

    public CircleProgressDataView(Context context) {
        this(context, null);
    }

    public CircleProgressDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressBar = new CircleProgressBar(context);
        // The ring fills the whole frame, so its size follows the size given to this view.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        stepCountView = new TextView(context);
        stepCountView.setTextColor(0xFFFF6A00);
        stepCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        // "--" shows until setProgressData is first called, and until then progressView stays
        // blank.
        stepCountView.setText("--");
        progressView = new TextView(context);
        progressView.setTextColor(Color.GRAY);
        progressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(stepCountView);
        texts.addView(progressView);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * @param max     圆环满值
     * @param percent 目标完成度
     * @param steps   步数
     */
    public void setProgressData(int max, int percent, long steps) {
        progressBar.setMax(max);
        // percent becomes the bar's progress against max, so the arc is percent of max; for
        // example max 100 with 85 sweeps 306 degrees.
        progressBar.setProgress(percent);
        stepCountView.setText(String.valueOf(steps));
        // The label prints percent exactly as given, so a value above max still prints in full
        // while the arc stops at a full ring.
        progressView.setText(percent + "%");
    }
}
