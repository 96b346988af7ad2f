/*
 * Binds SleepMainActivity's six view fields by id under a root view, which defaults to the
 * window's decor view. Clicks on the back and share icons go to onViewClicked. Those two views are
 * also kept here so unbind() can detach their listeners after nulling the activity's fields. A
 * missing or mistyped view makes construction throw, and unbind() may run only once.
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

public class SleepMainActivity_ViewBinding implements Unbinder {
  public SleepMainActivity target;

  /**
   * Kept only so unbind() can clear the listener.
   */
  public View backView;

  public View shareView;

  @UiThread
  public SleepMainActivity_ViewBinding(SleepMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepMainActivity_ViewBinding(SleepMainActivity target, View source) {
    this.target = target;

    View view;
    // One lookup of the back icon serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareImageView, "field 'shareImageView' and method 'onViewClicked'");
    target.shareImageView = Utils.castView(view, R.id.shareImageView, "field 'shareImageView'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepMainActivity target = this.target;
    // An instance that is already unbound throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.shareImageView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rootLayout = null;

    // The listeners reference the activity, so they are removed from the views as well.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
