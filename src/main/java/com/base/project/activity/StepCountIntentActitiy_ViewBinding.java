/*
 * Binds StepCountIntentActitiy's views from its layout by looking up each field by id as a
 * required view. The back and share buttons also get debouncing click listeners that forward to
 * onViewClicked. Those two clickable views are kept in backView and shareView so unbind can detach
 * their listeners after clearing the activity's fields.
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

public class StepCountIntentActitiy_ViewBinding implements Unbinder {
  public StepCountIntentActitiy target;

  /**
   * Held only so that unbind can remove the listener from this same view instance.
   */
  public View backView;

  public View shareView;

  @UiThread
  public StepCountIntentActitiy_ViewBinding(StepCountIntentActitiy target) {
    // Binds against the activity window's decor view, which holds the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepCountIntentActitiy_ViewBinding(final StepCountIntentActitiy target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so a missing view is reported with both,
    // and the view is then cast to ImageView with a check of its own.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // applies its own throttle as well.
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
    StepCountIntentActitiy target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.shareImageView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rootLayout = null;

    // The listeners are detached too, so these views no longer reach the cleared activity through
    // them.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
