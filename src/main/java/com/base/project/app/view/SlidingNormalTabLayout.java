/*
 * A SlidingTabLayout preset with one house style, applied by initStyle from each constructor.
 * initStyle runs after the superclass constructor, so it overrides any matching XML attributes
 * that constructor applied.
 */
package com.base.project.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.base.project.R;
import com.flyco.tablayout.SlidingTabLayout;

import app.util.ColorUtils;

/**
 * 修改样式
 */
public class SlidingNormalTabLayout extends SlidingTabLayout {
    public SlidingNormalTabLayout(Context context) {
        super(context);
        initStyle();
    }

    public SlidingNormalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }

    public SlidingNormalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }

    private void initStyle() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setBackgroundResource(R.color.white);

        //tab绘制相关
        //指示器
        setIndicatorColor(ColorUtils.getPrimaryColor(getContext()));
        // This library takes these values in dp, giving a bar 20 wide and 2 high with corner
        // radius 1; the text size below is in sp.
        setIndicatorCornerRadius(1);
        setIndicatorHeight(2f);
        setIndicatorWidth(20f);
        //文本
        setTabPadding(15f);
        setTextSelectColor(ColorUtils.getPrimaryColor(getContext()));//选中
        setTextUnselectColor(ContextCompat.getColor(getContext(), R.color.grey_a7a7a7));//未选中
        setTextsize(12f);//文字大小
        //是否各个都相等
        setTabSpaceEqual(true);

    }
}
