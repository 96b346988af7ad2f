/*
 * Binds HomeHealthFragment's five annotated fields: each view is found by id as a required view of
 * the expected type and assigned to the fragment. No listeners are attached here; dateImageView
 * gets its click handler in initData. unbind nulls every field and throws if it is called a second
 * time.
 */
package com.base.project.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;
import com.google.android.material.tabs.TabLayout;

public class HomeHealthFragment_ViewBinding implements Unbinder {
  public HomeHealthFragment target;

  @UiThread
  public HomeHealthFragment_ViewBinding(HomeHealthFragment target, View source) {
    this.target = target;

    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.dateImageView = Utils.findRequiredViewAsType(source, R.id.dateImageView, "field 'dateImageView'", ImageView.class);
    target.weekCointainLinearLayout = Utils.findRequiredViewAsType(source, R.id.weekCointainLinearLayout, "field 'weekCointainLinearLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.healthyViewpager = Utils.findRequiredViewAsType(source, R.id.healthyViewpager, "field 'healthyViewpager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Taking and clearing target first makes any repeated unbind fail fast instead of nulling
    // fields twice.
    HomeHealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.dateImageView = null;
    target.weekCointainLinearLayout = null;
    target.tabLayout = null;
    target.healthyViewpager = null;
  }
}
