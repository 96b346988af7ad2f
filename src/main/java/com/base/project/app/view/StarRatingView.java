/*
 * Five-star rating bar that builds five ImageViews in its attribute constructor and, when
 * selectable, turns touch x-positions into a rate from 0 to 10 in half-star steps. The constructor
 * reads drawables and flags from styled attributes, splits the spacing into side margins, and
 * fills thresholds with the x boundary of every half star. onTouchEvent maps x to a rate through
 * calculateRate, and setRate then redraws the stars and notifies the listener. A rate counts
 * halves: 7 means three full stars plus one half star.
 */
package com.base.project.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.project.R;

import java.util.ArrayList;
import java.util.List;

public class StarRatingView extends LinearLayout {
    public Drawable fullStarDrawable, emptyStarDrawable, halfStarDrawable;

    public float starWidth, halfStarWidth, starSpacing;

    /**
     * Index 2i holds the left edge of star i and 2i+1 its midpoint, measured from the left
     * padding; index 10 repeats index 9.
     */
    public float[] thresholds = new float[11];

    public int paddingStart;

    public boolean selectable, allowHalfStar;

    public OnRateChangeListener rateChangeListener;

    public List<ImageView> starViews;

    public StarRatingView(Context context) {
        super(context);

    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //TypedArray:要将within获取自定义组件的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView);
        setOrientation(HORIZONTAL);//设置五颗星星为水平排列

        // The numbers are positions in the StarRatingView styleable array. The full-star drawable
        // must be set, because its width is read below.
        fullStarDrawable = typedArray.getDrawable(5);
        emptyStarDrawable = typedArray.getDrawable(4);
        halfStarDrawable = typedArray.getDrawable(3);
        selectable = typedArray.getBoolean(1, false);
        allowHalfStar = typedArray.getBoolean(0, true);
        //一颗星的宽度除以2
        halfStarWidth = fullStarDrawable.getIntrinsicWidth() / 2;
        starWidth = fullStarDrawable.getIntrinsicWidth();
        //设置间距
        starSpacing = typedArray.getDimension(2, starWidth / 3);

        paddingStart = getPaddingLeft();
        starViews = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            //将星星的加入到imageView
            ImageView imageView = new ImageView(context);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            //第一张与最后一张星星只在一侧添加margin
            if (i != 0 && i != 4) {
                // The cast binds before the division, so a spacing of 8.0 gives 4 per side, and
                // two inner neighbours end up 8 apart.
                layoutParams.setMargins((int) starSpacing / 2, 0, (int) starSpacing / 2, 0);
                //设置每一个左右margin的平均数与每个星星的最多值 与半颗星的最小值
                thresholds[i * 2] = (i * starWidth) + (i * starSpacing);
                // Example with starWidth 24 and spacing 8: star 1 starts at 32 and its half
                // boundary is 32 + 12 = 44.
                thresholds[(i * 2) + 1] = thresholds[i * 2] + halfStarWidth;
            }
            if (i == 0) {
                layoutParams.setMargins(0, 0, (int) starSpacing / 2, 0);
                thresholds[0] = 0f;
                thresholds[1] = halfStarWidth;
            }
            if (i == 4) {

                layoutParams.setMargins((int) starSpacing / 2, 0, 0, 0);
                // The last star has only a left margin, so its left edge follows the same formula
                // as the inner stars.
                thresholds[i * 2] = (i * starWidth) + (i * starSpacing);
                thresholds[(i * 2) + 1] = thresholds[i * 2] + halfStarWidth;
                // Index 10 equals index 9, so any x past the last star's midpoint never matches
                // and falls through to the return of 10.
                thresholds[(i * 2) + 2] = thresholds[i * 2] + halfStarWidth;
            }
            imageView.setLayoutParams(layoutParams);
            imageView.setImageDrawable(emptyStarDrawable);
            starViews.add(imageView);
            addView(starViews.get(i));
        }
        typedArray.recycle();
    }

    /**
     * When the view is selectable, every touch event (down, move and up) recomputes the rate and
     * notifies the listener, so dragging updates the stars continuously; returning true consumes
     * the whole gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!selectable)
            return super.onTouchEvent(event);
        int xPos = calculateRate(event.getX());
        //设置画多少颗星星与给出有多少比率
        setRate(xPos);
        return true;
    }

    private int calculateRate(float xPos) {
        // Example with thresholds 0, 12, 32, 44: x 40 first falls below 44 at index 3, giving one
        // and a half stars; any x below 0 returns 0.
        float scaledX = xPos - paddingStart;//set scaledX  为该x减掉paddingLeft得到的值
        for (int i = 0; i < thresholds.length; i++) {
            if (thresholds[i] > scaledX)
                return i;
        }
        return 10;
    }

    /**
     * 设置画多少颗星星
     *
     * @param rate 给出有多少颗星
     */
    public void setRate(int rate) {
        // The same five ImageViews are detached and re-added in order, so no star views are ever
        // recreated.
        removeAllViews();
        // Example: rate 7 gives ratePart 3 and an odd remainder, so stars 0 to 2 are full and star
        // 3 shows half.
        int ratePart = rate / 2;
        boolean rateHalf;
        if (rate % 2 == 0)
            rateHalf = false;
        else
            rateHalf = true;
        for (int i = 0; i < starViews.size(); i++) {
            if (i < ratePart) {
                starViews.get(i).setImageDrawable(fullStarDrawable);
            } else {
                starViews.get(i).setImageDrawable(emptyStarDrawable);
            }
            // With half stars off, an odd rate shows only its full stars (7 shows three), yet the
            // listener still receives 7.
            if (allowHalfStar) {
                if (rateHalf && i == ratePart)
                    starViews.get(i).setImageDrawable(halfStarDrawable);
            }
            addView(starViews.get(i));
        }
        // The listener is told only on selectable views, so calling setRate on a display-only bar
        // stays silent.
        if (selectable && rateChangeListener != null)
            rateChangeListener.onRateChanged(rate);
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        rateChangeListener = listener;
    }

    public interface OnRateChangeListener {
        void onRateChanged(int rate);
    }
}
