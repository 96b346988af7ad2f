/*
 * Shows a loading layout as the load-more footer of a SmartRefreshLayout. Apart from the view and
 * its style, it reacts to none of the layout's callbacks. It reports a 500 ms delay on finish
 * whether or not loading succeeded, and it declines the no-more-data state.
 */
package com.base.project.app.util.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.project.R;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class LoadingFooter extends FrameLayout implements RefreshFooter {

    public LoadingFooter(@NonNull Context context) {
        // Every constructor chains to the three-argument one, so the loading view is added exactly
        // once.
        this(context, null);
    }

    public LoadingFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addLoadingView(context);
    }

    private void addLoadingView(Context context) {
        // Inflating with this view as parent but not attached makes the layout's root take
        // FrameLayout layout params; addView then attaches it.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.layout_footer_loading, this, false);
        addView(loadingView);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale style asks the layout to stretch the footer with the pull instead of sliding it.
        return SpinnerStyle.Scale;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int footerHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(final boolean isDragging, final float percent, final int offset, final int height, final int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, so onHorizontalDrag does nothing.
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {  //延迟500毫秒之后再弹回 返回的是延迟的时长
        return 500;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false tells the layout that this footer has no no-more-data display.
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
