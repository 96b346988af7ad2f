/*
 * Wires the four views of a StepAdapter.StepViewHolder from its row view, and clears them on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's class name
 * plus the _ViewBinding suffix.
 */
package com.base.project.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class StepAdapter$StepViewHolder_ViewBinding implements Unbinder {
  public StepAdapter.StepViewHolder target;

  @UiThread
  public StepAdapter$StepViewHolder_ViewBinding(StepAdapter.StepViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has another view type.
    // The quoted field name only feeds that error message.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    target.percentProgressBar = Utils.findRequiredViewAsType(source, R.id.percentProgressBar, "field 'percentProgressBar'", ProgressBar.class);
    target.percentTextView = Utils.findRequiredViewAsType(source, R.id.percentTextView, "field 'percentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepAdapter.StepViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws instead of silently nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.countTextView = null;
    target.percentProgressBar = null;
    target.percentTextView = null;
  }
}
