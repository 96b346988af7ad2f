/*
 * Looks up the alarm, notification and reminder views in the activity's window and gives each a
 * debouncing listener that forwards to target.onClick. The views are kept so that unbind can
 * detach them.
 */
package com.base.project.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

/**
 * Wires the alarm, notification and reminder rows to AlarmNotificationActivity.onClick; the
 * activity binds no fields.
 */
public class AlarmNotificationActivity_ViewBinding implements Unbinder {
  public AlarmNotificationActivity target;

  public View viewAlarm;

  public View viewNotification;

  public View viewReminder;

  @UiThread
  public AlarmNotificationActivity_ViewBinding(AlarmNotificationActivity target) {
    // Without an explicit root, the whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmNotificationActivity_ViewBinding(final AlarmNotificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_alarm, "method 'onClick'");
    viewAlarm = view;
    // DebouncingOnClickListener filters closely repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification, "method 'onClick'");
    viewNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reminder, "method 'onClick'");
    viewReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails loudly instead of reaching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the views' references to the activity.
    viewAlarm.setOnClickListener(null);
    viewAlarm = null;
    viewNotification.setOnClickListener(null);
    viewNotification = null;
    viewReminder.setOnClickListener(null);
    viewReminder = null;
  }
}
