/*
 * A LinearLayout that shows a text value in a colored label with a triangular pointer on its left
 * or right side, inflated from one layout. setTheme stores the theme and swaps the pointer images
 * and the label background; setDirection and getBackColor read that stored theme, so setTheme
 * should be called first. Under the Bar theme both pointers are hidden and the label gets a
 * drawable background instead of a plain color.
 */
package com.base.project.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.base.project.R;

public class BubbleView extends LinearLayout {

    public ImageView triangle;
    public ImageView triangleRight;
    public TextView valueText;

    /**
     * Stays null until setTheme runs; null counts as a non-Bar theme in the checks below.
     */
    public BubbleTheme theme;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the children to this view, so the three lookups
        // below search the new children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bubble, this);
        triangle = view.findViewById(R.id.iv_bubble_triangle);
        triangleRight = view.findViewById(R.id.iv_bubble_triangle_right);
        valueText = view.findViewById(R.id.tv_bubble_value);
    }

    /**
     * Non-Bar themes set the label background through setBackgroundColor, which gives a
     * ColorDrawable, so the cast holds there; Bar uses a shape resource, so 0 is returned instead
     * of casting.
     */
    public int getBackColor() {
        if (theme != BubbleTheme.Bar) {
            return ((ColorDrawable) valueText.getBackground()).getColor();
        }
        return 0;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden pointer keeps its space and the label stays
     * put when the side flips. It does nothing under Bar, where both pointers stay GONE.
     */
    public void setDirection(boolean left) {
        if (theme != BubbleTheme.Bar) {
            if (left) {
                triangle.setVisibility(VISIBLE);
                triangleRight.setVisibility(INVISIBLE);
            } else {
                triangle.setVisibility(INVISIBLE);
                triangleRight.setVisibility(VISIBLE);
            }
            invalidate();
        }
    }

    public void setTheme(BubbleTheme theme) {
        this.theme = theme;
        if (theme == BubbleTheme.Bar) {
            triangle.setVisibility(GONE);
            triangleRight.setVisibility(GONE);
            valueText.setBackgroundResource(R.drawable.bg_corner_2dp_80333333_shape);
        } else {
            // Only the left pointer is made visible here. The right pointer keeps its earlier
            // visibility, for example GONE after a Bar theme, until setDirection is called.
            triangle.setVisibility(VISIBLE);
            if (theme == BubbleTheme.HeartRate) {
                triangle.setImageResource(R.drawable.bg_left_triangle_heart_rate);
                triangleRight.setImageResource(R.drawable.bg_left_triangle_heart_rate);
                valueText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bubble_heart_rate));
            } else if (theme == BubbleTheme.Hrv) {
                triangle.setImageResource(R.drawable.bg_left_triangle_hrv);
                triangleRight.setImageResource(R.drawable.bg_left_triangle_hrv);
                valueText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bubble_hrv));
            } else if (theme == BubbleTheme.Temperature) {
                triangle.setImageResource(R.drawable.bg_left_triangle_temperature);
                triangleRight.setImageResource(R.drawable.bg_left_triangle_temperature);
                valueText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bubble_temperature));
            } else if (theme == BubbleTheme.SleepDay) {
                triangle.setImageResource(R.drawable.bg_left_triangle_sleep_day);
                triangleRight.setImageResource(R.drawable.bg_left_triangle_sleep_day);
                valueText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bubble_sleep_detail_day));
            } else if (theme == BubbleTheme.SleepOther) {
                triangle.setImageResource(R.drawable.bg_left_triangle_sleep_other);
                triangleRight.setImageResource(R.drawable.bg_left_triangle_sleep_other);
                valueText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bubble_sleep_detail_other));
            }
        }
    }


    public void setValue(String value) {
        valueText.setText(value);
    }

    /**
     * Bar is the only theme without pointers; each other theme has its own pointer image and label
     * color in setTheme.
     */
    public enum BubbleTheme {
        Bar,
        HeartRate,
        Hrv,
        Temperature,
        SleepDay,
        SleepOther,
    }

}
