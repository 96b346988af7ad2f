/*
 * Connects HeartRateMainActivity to its layout: views are found under the source view and stored
 * in the activity's fields, and both the back and share icons send clicks to onViewClicked.
 * ButterKnife's lookup throws if any of the six ids is missing or has the wrong type. unbind
 * clears the fields and detaches both listeners, and may run only once.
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

public class HeartRateMainActivity_ViewBinding implements Unbinder {
  public HeartRateMainActivity target;

  public View viewBackImageView;

  public View viewShareImageView;

  @UiThread
  public HeartRateMainActivity_ViewBinding(HeartRateMainActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateMainActivity_ViewBinding(final HeartRateMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.backImageView, "field 'imageView'", ImageView.class);
    // Kept so unbind can remove the listener after the activity's imageView field is cleared.
    viewBackImageView = view;
    // The debouncing listener drops rapid repeat clicks; the forwarded view's id lets
    // onViewClicked tell back from share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onViewClicked(v);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.shareImageView, "field 'shareImageView' and method 'onViewClicked'");
    target.shareImageView = Utils.castView(view, R.id.shareImageView, "field 'shareImageView'", ImageView.class);
    viewShareImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onViewClicked(v);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateMainActivity target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTextView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.shareImageView = null;
    target.rootLayout = null;

    // Detaching drops the listeners' hold on the activity through the captured target.
    viewBackImageView.setOnClickListener(null);
    viewBackImageView = null;
    viewShareImageView.setOnClickListener(null);
    viewShareImageView = null;
  }
}
