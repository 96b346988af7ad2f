/*
 * Binds TimeSlotEditActivity's start and end time text views by id. Each gets a debouncing click
 * listener that forwards to onSettingClick, which tells the two apart by view id. The views are
 * also kept in startTimeView and endTimeView so unbind can remove those listeners after clearing
 * the activity's fields.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

public class TimeSlotEditActivity_ViewBinding implements Unbinder {
  public TimeSlotEditActivity target;

  public View startTimeView;

  public View endTimeView;

  @UiThread
  public TimeSlotEditActivity_ViewBinding(TimeSlotEditActivity target) {
    // Uses the window's decor view as the root for the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSlotEditActivity_ViewBinding(final TimeSlotEditActivity target, View source) {
    this.target = target;

    View view;
    // Both fields are required, and a missing view makes the lookup fail with this description.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onSettingClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onSettingClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSlotEditActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartTime = null;
    target.mTvEndTime = null;

    // Detaching the listeners lets these views drop their reference to the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
