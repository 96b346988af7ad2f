/*
 * Draws a 12-stroke spinner round the view's centre and, while animating, moves the brightest
 * stroke on by one position every STEP_MS. stepRunnable advances headIndex, requests a redraw and
 * reposts itself, so the loop keeps running until stopAnimation removes it. The animating flag
 * stops startAnimation from posting a second copy of the loop. Detaching from the window ends the
 * loop, and stopAnimation resets the flag so a later start can post again.
 */
package com.base.project.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 菊花加载控件: 12 petals drawn round the centre, the bright one stepping on every 80 ms.
 */
public class ChrysanthemumView extends View {
    public static final int PETALS = 12;
    public static final long STEP_MS = 80;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int headIndex;
    public boolean animating;

    public Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps round, so after 11 the head goes back to 0.
            headIndex = (headIndex + 1) % PETALS;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public ChrysanthemumView(Context context) {
        this(context, null);
    }

    public ChrysanthemumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChrysanthemumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Starting a running spinner does nothing.
     */
    public void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        postDelayed(stepRunnable, STEP_MS);
    }

    public void stopAnimation() {
        animating = false;
        removeCallbacks(stepRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side, so the strokes stay inside a view that is not
        // square.
        float radius = Math.min(cx, cy);
        paint.setStrokeWidth(radius / 6f);
        for (int i = 0; i < PETALS; i++) {
            // The head petal is opaque; the ones behind it fade out.
            int age = (headIndex - i + PETALS) % PETALS;
            // The alpha falls with the age of the stroke: an age of 0 gives 255, and an age of 11
            // gives 255 - 2200/12 = 255 - 183 = 72 in integer division.
            paint.setAlpha(255 - age * 200 / PETALS);
            canvas.save();
            // Each stroke is turned i*30 degrees about the centre and runs from 50% to 90% of the
            // radius; save and restore undo the rotation before the next stroke.
            canvas.rotate(i * 360f / PETALS, cx, cy);
            canvas.drawLine(cx, cy - radius * 0.5f, cx, cy - radius * 0.9f, paint);
            canvas.restore();
        }
    }
}
