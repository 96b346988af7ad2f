/*
 * Connects a duration row holder to its layout. The constructor finds the two required text views
 * by id in the row view and stores them in the holder's public fields, and unbind clears those
 * fields and drops the holder reference.
 */
package com.base.project.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class ExcerciseDurationAdapter$ExcerciseDurationViewHolder_ViewBinding implements Unbinder {
  public ExcerciseDurationAdapter.ExcerciseDurationViewHolder target;

  @UiThread
  public ExcerciseDurationAdapter$ExcerciseDurationViewHolder_ViewBinding(
      ExcerciseDurationAdapter.ExcerciseDurationViewHolder target, View source) {
    this.target = target;

    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.kcalNumTextView = Utils.findRequiredViewAsType(source, R.id.kcalNumTextView, "field 'kcalNumTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcerciseDurationAdapter.ExcerciseDurationViewHolder target = this.target;
    // Unbind works once: after the target is nulled, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.kcalNumTextView = null;
  }
}
