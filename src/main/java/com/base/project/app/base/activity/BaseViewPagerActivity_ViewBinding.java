/*
 * Binds BaseViewPagerActivity's four view fields by id and clears them again on unbind. Each
 * lookup requires its view, so a layout missing one of the ids fails at bind time with a message
 * naming the field.
 */
package com.base.project.app.base.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.base.view.BaseToolbarLinearLayout;
import com.base.project.app.view.NoScrollViewPager;
import com.base.project.app.view.SlidingNormalTabLayout;

public class BaseViewPagerActivity_ViewBinding implements Unbinder {
    public BaseViewPagerActivity target;

    @UiThread
    public BaseViewPagerActivity_ViewBinding(BaseViewPagerActivity target) {
        // Searches the whole window, starting at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseViewPagerActivity_ViewBinding(BaseViewPagerActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.act_tab_root_view, "field 'mRootView'", BaseToolbarLinearLayout.class);
        target.mLineView = Utils.findRequiredView(source, R.id.act_tab_line, "field 'mLineView'");
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.act_tab_viewpager, "field 'mViewpager'", NoScrollViewPager.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.act_tab_sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingNormalTabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseViewPagerActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first so the binding holds no reference to the activity
        // afterwards.
        this.target = null;

        target.mRootView = null;
        target.mLineView = null;
        target.mViewpager = null;
        target.mSlidingTabLayout = null;
    }
}
