package com.base.project.app.util.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.project.R;

import d.m.a.b.c.f_2;
import d.m.a.b.c.i_2;
import d.m.a.b.c.j;
import d.m.a.b.d.b_2;
import d.m.a.b.d.c_2;

/**
 * The loading view is inflated once in the constructor; the overridden callbacks do nothing beyond
 * the fixed values returned.
 */
public class LoadingFooter extends FrameLayout implements f_2 {

    public LoadingFooter(@NonNull Context context) {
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
        // Inflated with this as parent for layout params but not attached, so addView attaches it
        // exactly once.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.layout_footer_loading, this, false);
        addView(loadingView);
    }

    @NonNull
    @Override
    public View getView() {
        // The footer itself is the view shown.
        return this;
    }

    @NonNull
    @Override
    public c_2 getSpinnerStyle() {
        return c_2.d;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void a(float percent, int offset, int footerHeight) {

    }

    @Override
    public void a(@NonNull i_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void b(@NonNull j layout, int height, int maxDragHeight) {

    }

    @Override
    public void a(final boolean isDragging, final float percent, final int offset, final int height, final int maxDragHeight) {

    }

    @Override
    public boolean g() {
        // Always returns false.
        return false;
    }

    @Override
    public int a(@NonNull j layout, boolean success) {  //延迟500毫秒之后再弹回 返回的是延迟的时长
        return 500;
    }

    @Override
    public boolean a(boolean noMoreData) {
        // Always returns false whatever noMoreData is.
        return false;
    }

    @Override
    public void a(@NonNull j layout, int height, int maxDragHeight) {

    }

    @Override
    public void a(@NonNull j layout, @NonNull b_2 oldState, @NonNull b_2 newState) {

    }
}
