/*
 * Wires HrvMainActivity to its layout using ButterKnife's Utils helpers. The constructor looks up
 * six views by id under a root view, writes each into a field of the activity, and gives the back
 * and share buttons debounced click listeners that both call onViewClicked. unbind later clears
 * those fields and listeners.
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

public class HrvMainActivity_ViewBinding implements Unbinder {
  public HrvMainActivity target;

  public View viewBackImage;

  public View viewShareImage;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * activity window.
   */
  @UiThread
  public HrvMainActivity_ViewBinding(HrvMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HrvMainActivity_ViewBinding(final HrvMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView. The back button is stored in the target's field imageView, not a field named
    // after its id.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.backImageView, "field 'imageView'", ImageView.class);
    // Kept so unbind can detach the listener after the target's own field has been nulled.
    viewBackImage = view;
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
    viewShareImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
  }

  /**
   * Must run only once: the first call nulls target, and a second call hits the
   * IllegalStateException guard.
   */
  @Override
  @CallSuper
  public void unbind() {
    HrvMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTextView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.shareImageView = null;
    target.rootLayout = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewShareImage.setOnClickListener(null);
    viewShareImage = null;
  }
}
