/*
 * Connects ExcerciseIntensityMainActivity to its layout: the constructor finds each annotated view
 * under a source view, stores it in the activity's public fields and routes back and share clicks
 * to onViewClicked, and unbind reverses all of it. ButterKnife's Utils throws when a required id
 * is missing or has the wrong type, so the layout must hold all six ids. One instance binds one
 * activity, and unbind may run once.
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

public class ExcerciseIntensityMainActivity_ViewBinding implements Unbinder {
  public ExcerciseIntensityMainActivity target;

  public View viewBackImageView;

  public View viewShareImageView;

  @UiThread
  public ExcerciseIntensityMainActivity_ViewBinding(ExcerciseIntensityMainActivity target) {
    // Without an explicit source the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcerciseIntensityMainActivity_ViewBinding(final ExcerciseIntensityMainActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    // The clickable view is kept here so unbind can detach its listener after the activity's field
    // has been cleared.
    viewBackImageView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view, whose
    // id lets onViewClicked tell back from share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onViewClicked(v);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareImageView, "field 'shareImageView' and method 'onViewClicked'");
    target.shareImageView = Utils.castView(view, R.id.shareImageView, "field 'shareImageView'", ImageView.class);
    viewShareImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcerciseIntensityMainActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.shareImageView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rootLayout = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through the
    // captured final target.
    viewBackImageView.setOnClickListener(null);
    viewBackImageView = null;
    viewShareImageView.setOnClickListener(null);
    viewShareImageView = null;
  }
}
