/*
 * Binds TimeSlotSettingActivity's list view, looked up by id as a required view, into mLvList, and
 * clears that field again on unbind.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class TimeSlotSettingActivity_ViewBinding implements Unbinder {
  public TimeSlotSettingActivity target;

  @UiThread
  public TimeSlotSettingActivity_ViewBinding(TimeSlotSettingActivity target) {
    // Searches the window's decor view for the list.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSlotSettingActivity_ViewBinding(TimeSlotSettingActivity target, View source) {
    this.target = target;

    target.mLvList = Utils.findRequiredViewAsType(source, R.id.lv_time_slot_list, "field 'mLvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSlotSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvList = null;
  }
}
