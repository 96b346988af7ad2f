/*
 * Draws a ring progress indicator: a faint full circle with a rounded arc over it whose sweep is
 * progress out of max. setMax and setProgress only store the value and request a redraw, and
 * onDraw works out the geometry fresh each time.
 */
package com.base.project.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条: a grey track and an orange arc from 12 o'clock, clockwise. Progress is out of max
 * (100 unless set); a value above max draws the full ring.
 */
public class CircleProgressBar extends View {
    public int max = 100;
    public int progress;

    public Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The ring is 8 dp wide, turned into pixels with the screen density.
        float ringWidth = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(0x33FF6A00);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF6A00);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * @param percent 进度，0~max
     */
    public void setProgress(int percent) {
        this.progress = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke width to keep
        // the ring inside a square of the shorter side, centred in the view. Example: a 200x100
        // view with a 16 px stroke gives half 8, size 100 and an oval from (58,8) to (142,92).
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // A progress of zero or less, or a max of zero or less, draws the track alone.
        if (max > 0 && progress > 0) {
            // -90 degrees is 12 o'clock; progress is capped at max so the sweep never passes 360,
            // for example 30 of 120 gives 90 degrees.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, progressPaint);
        }
    }
}
