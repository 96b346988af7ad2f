/*
 * Toolbar subclass that gives every instance the same base look: a white background, an empty
 * title and no start content inset. Each constructor calls initToolbar after the superclass has
 * applied any XML attributes, so these settings override values given in a layout.
 */
package com.base.project.app.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.base.project.R;

/**
 * 通用Toolbar
 *
 */
public class BaseToolbar extends Toolbar {
    public BaseToolbar(Context context) {
        super(context);
        initToolbar(context);
    }

    /**
     * Runs last in each constructor. Passing getContentInsetEnd() back in keeps the end inset as
     * it was, while the start inset becomes 0.
     */
    private void initToolbar(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        //设置Toolbar标题
        setTitle("");
        //移除默认起始边间距
        setContentInsetsRelative(0, getContentInsetEnd());
    }

    public BaseToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initToolbar(context);
    }

    public BaseToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initToolbar(context);
    }
}
