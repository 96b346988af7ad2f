/*
 * A plain View used as a thin divider: every constructor chains to the three-argument one, whose
 * init paints the background with a fixed grey color resource, while the line's thickness comes
 * from the layout params it is given.
 */
package com.base.project.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.base.project.R;

/**
 * 细线，用于分割线
 */
public class MyLineView extends View {

    public MyLineView(Context context) {
        this(context, null);
    }

    public MyLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.grey_line_e6));
    }
}
