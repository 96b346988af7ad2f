/*
 * Wires KcalMainActivity to its layout with ButterKnife's Utils helpers. It looks up six views by
 * id under a root view and stores them in the activity's fields. The back and share buttons get
 * debounced listeners that both call onViewClicked. unbind clears the fields, detaches those two
 * listeners and can run only once.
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

public class KcalMainActivity_ViewBinding implements Unbinder {
  public KcalMainActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's own fields are nulled.
   */
  public View viewBackImage;

  public View viewShareImage;

  /**
   * Uses the window's decor view as the lookup root.
   */
  @UiThread
  public KcalMainActivity_ViewBinding(KcalMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KcalMainActivity_ViewBinding(final KcalMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if backImageView is missing or is not an ImageView, so a layout mismatch shows up at
    // bind time.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onViewClicked'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareImageView, "field 'shareImageView' and method 'onViewClicked'");
    target.shareImageView = Utils.castView(view, R.id.shareImageView, "field 'shareImageView'", ImageView.class);
    viewShareImage = view;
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

  /**
   * Nulls target first, so a second call throws IllegalStateException instead of clearing fields
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    KcalMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.shareImageView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rootLayout = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewShareImage.setOnClickListener(null);
    viewShareImage = null;
  }
}
