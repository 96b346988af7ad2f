/*
 * Binds the five views of a heart-rate row holder. Three text views and the rise and decline arrow
 * images are found by id in the row view and stored in the holder's fields. unbind later nulls
 * each field and drops the holder.
 */
package com.base.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class HeartRateMainAdapter$HeartRateViewHolder_ViewBinding implements Unbinder {
  public HeartRateMainAdapter.HeartRateViewHolder target;

  @UiThread
  public HeartRateMainAdapter$HeartRateViewHolder_ViewBinding(
      HeartRateMainAdapter.HeartRateViewHolder target, View source) {
    this.target = target;

    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.minNumTextView = Utils.findRequiredViewAsType(source, R.id.minNumTextView, "field 'minNumTextView'", TextView.class);
    target.blTextView = Utils.findRequiredViewAsType(source, R.id.blTextView, "field 'blTextView'", TextView.class);
    // The ImgDecline and ImgRise fields map to the ids jsz_decline and jsz_rise; each lookup
    // throws if its view is absent from the row.
    target.ImgDecline = Utils.findRequiredViewAsType(source, R.id.jsz_decline, "field 'ImgDecline'", ImageView.class);
    target.ImgRise = Utils.findRequiredViewAsType(source, R.id.jsz_rise, "field 'ImgRise'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateMainAdapter.HeartRateViewHolder target = this.target;
    // Unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.minNumTextView = null;
    target.blTextView = null;
    target.ImgDecline = null;
    target.ImgRise = null;
  }
}
