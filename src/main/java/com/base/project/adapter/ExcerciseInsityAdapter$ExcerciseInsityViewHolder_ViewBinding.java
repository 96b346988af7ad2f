/*
 * Wires an intensity row holder to its layout. The constructor looks up the two required text
 * views by id in the row view and assigns them to the holder, while unbind nulls those fields and
 * forgets the holder.
 */
package com.base.project.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class ExcerciseInsityAdapter$ExcerciseInsityViewHolder_ViewBinding implements Unbinder {
  public ExcerciseInsityAdapter.ExcerciseInsityViewHolder target;

  @UiThread
  public ExcerciseInsityAdapter$ExcerciseInsityViewHolder_ViewBinding(
      ExcerciseInsityAdapter.ExcerciseInsityViewHolder target, View source) {
    this.target = target;

    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.kcalNumTextView = Utils.findRequiredViewAsType(source, R.id.kcalNumTextView, "field 'kcalNumTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcerciseInsityAdapter.ExcerciseInsityViewHolder target = this.target;
    // The target field is cleared on the first unbind, so calling unbind again throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.kcalNumTextView = null;
  }
}
