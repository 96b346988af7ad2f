package com.scwang.smartrefresh.layout.constant;

// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout): constant.SpinnerStyle.
// How a header or footer moves while pulled; the stand-in does not animate, so it only carries the value.

public class SpinnerStyle {
    /**
     * Only Scale exists here; the library also defines Translate, FixedBehind, FixedFront and
     * MatchLayout.
     */
    public static final SpinnerStyle Scale = new SpinnerStyle();
}
