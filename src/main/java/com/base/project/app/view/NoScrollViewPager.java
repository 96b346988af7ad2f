/*
 * A ViewPager whose swipe paging can be switched off at runtime through scrollLocked, which
 * setNoScroll sets.
 */
package com.base.project.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    public boolean scrollLocked = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here and in onTouchEvent keeps the pager from claiming touches, so child
        // views still receive them; paging through setCurrentItem does not check this flag.
        if (scrollLocked) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollLocked) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * false:可以滑动(即：没有锁住)，true:锁住状态，与之相反
     *
     * @param value true 时禁止滑动
     */
    public void setNoScroll(boolean value) {
        scrollLocked = value;
    }

}
