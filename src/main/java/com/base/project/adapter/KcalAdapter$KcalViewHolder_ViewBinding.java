/*
 * Connects the two text views of a KcalAdapter row holder to their views in the row layout, and
 * later disconnects them. The constructor looks each view up by id and fails if it is absent or
 * not a TextView, while unbind clears the fields.
 */
package com.base.project.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class KcalAdapter$KcalViewHolder_ViewBinding implements Unbinder {
  public KcalAdapter.KcalViewHolder target;

  @UiThread
  public KcalAdapter$KcalViewHolder_ViewBinding(KcalAdapter.KcalViewHolder target, View source) {
    this.target = target;

    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.kcalNumTextView = Utils.findRequiredViewAsType(source, R.id.kcalNumTextView, "field 'kcalNumTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KcalAdapter.KcalViewHolder target = this.target;
    // A second unbind call fails here because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.kcalNumTextView = null;
  }
}
