/*
 * Connects SsoLoginTempActivity to its layout by finding the required progress bar by id and
 * storing it in mPB, and clears that field again on unbind.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class SsoLoginTempActivity_ViewBinding implements Unbinder {
  public SsoLoginTempActivity target;

  @UiThread
  public SsoLoginTempActivity_ViewBinding(SsoLoginTempActivity target) {
    // Searches the window's decor view, which holds the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SsoLoginTempActivity_ViewBinding(SsoLoginTempActivity target, View source) {
    this.target = target;

    target.mPB = Utils.findRequiredViewAsType(source, R.id.activity_sso_progressBar, "field 'mPB'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SsoLoginTempActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPB = null;
  }
}
