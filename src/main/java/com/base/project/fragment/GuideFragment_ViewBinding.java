/*
 * Binds GuideFragment's single image view from the inflated layout and clears it on unbind. A
 * missing fg_guide_img, or one that is not an ImageView, makes construction throw, and unbinding
 * twice throws IllegalStateException.
 */
package com.base.project.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class GuideFragment_ViewBinding implements Unbinder {
  public GuideFragment fragment;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment fragment, View view) {
    this.fragment = fragment;
    fragment.mImg = Utils.findRequiredViewAsType(view, R.id.fg_guide_img, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the fragment reference here is what makes the next unbind hit the exception above.
    this.fragment = null;

    fragment.mImg = null;
  }
}
