/*
 * Connects KmMainActivity's view fields and its onViewClicked handler to the views of the inflated
 * layout, and undoes both in unbind. The one-argument constructor searches under the window's
 * decor view; the two-argument one accepts any root view. backView and shareView keep the two
 * clickable views only so that unbind can remove their listeners.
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

public class KmMainActivity_ViewBinding implements Unbinder {
  public KmMainActivity target;

  public View backView;

  public View shareView;

  @UiThread
  public KmMainActivity_ViewBinding(KmMainActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KmMainActivity_ViewBinding(final KmMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description text names the field and
    // method in that error, so a layout missing this id fails at bind time rather than on first
    // use.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the next
    // main-thread frame. This adds to the CallThrottle check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks that the found view can be cast to TextView, and it
    // throws if either the lookup or the cast fails.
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
    KmMainActivity target = this.target;
    // A second call to unbind throws. Because target is cleared on the next line, that check is
    // what catches the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds references to views of the old
    // layout.
    target.backImageView = null;
    target.titleTextView = null;
    target.shareImageView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rootLayout = null;

    // The anonymous listeners capture target, so removing them breaks the link from the views back
    // to the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
