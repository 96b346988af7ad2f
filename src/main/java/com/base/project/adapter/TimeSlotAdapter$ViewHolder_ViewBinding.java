/*
 * Assigns the content text and switch image of a TimeSlotAdapter.ViewHolder from an inflated row,
 * and nulls them on unbind. Unbind may run only once per binding.
 */
package com.base.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public final class TimeSlotAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TimeSlotAdapter.ViewHolder target;

  @UiThread
  public TimeSlotAdapter$ViewHolder_ViewBinding(TimeSlotAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in item_time_slot with these view types. Otherwise
    // findRequiredViewAsType throws while the holder is being built.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_time_slot_content, "field 'tvContent'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.tv_item_time_slot_switch, "field 'ivSwitch'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimeSlotAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivSwitch = null;
  }
}
