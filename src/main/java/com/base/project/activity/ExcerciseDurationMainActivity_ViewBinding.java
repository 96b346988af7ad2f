/*
 * Binds ExcerciseDurationMainActivity's six view fields under a root view, sends back and share
 * clicks to onViewClicked, and undoes it all in unbind. Back and share are each looked up once and
 * serve both as fields and as click targets, so they are also kept here for listener removal.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.google.android.material.tabs.TabLayout;

public class ExcerciseDurationMainActivity_ViewBinding implements Unbinder {
    public ExcerciseDurationMainActivity target;

    /**
     * Held so unbind can remove the listeners set on back and share.
     */
    public View viewBack;
    public View viewShare;

    @UiThread
    public ExcerciseDurationMainActivity_ViewBinding(ExcerciseDurationMainActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExcerciseDurationMainActivity_ViewBinding(final ExcerciseDurationMainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and throws with the field text if it
        // is not.
        target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shareImageView, "field 'shareImageView' and method 'onViewClicked'");
        target.shareImageView = Utils.castView(view, R.id.shareImageView, "field 'shareImageView'", ImageView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Required lookups: a missing id or a wrong type throws while binding.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExcerciseDurationMainActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backImageView = null;
        target.titleTextView = null;
        target.shareImageView = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.rootLayout = null;

        // Removing the listeners drops the references they hold to the activity through
        // onViewClicked.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
