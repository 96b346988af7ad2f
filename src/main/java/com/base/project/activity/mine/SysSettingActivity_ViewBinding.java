/*
 * Binds SysSettingActivity's two item rows by id from the window and makes each forward clicks
 * through a debouncing listener to the activity's onClickEvent. The views are also kept in fields
 * here so that unbind, which may run only once, can detach the listeners after clearing the
 * activity's fields.
 */
package com.base.project.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.MineTextInfoItemView;

public class SysSettingActivity_ViewBinding implements Unbinder {
  public SysSettingActivity target;

  public View notificationView;

  public View helpCenterView;

  @UiThread
  public SysSettingActivity_ViewBinding(SysSettingActivity target) {
    // The decor view is the search root, so both ids must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // MineTextInfoItemView; each message names the field.
    view = Utils.findRequiredView(source, R.id.item_notification, "field 'mItemNotification' and method 'onClickEvent'");
    target.mItemNotification = Utils.castView(view, R.id.item_notification, "field 'mItemNotification'", MineTextInfoItemView.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_help_center, "field 'mItemHelp' and method 'onClickEvent'");
    target.mItemHelp = Utils.castView(view, R.id.item_help_center, "field 'mItemHelp'", MineTextInfoItemView.class);
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysSettingActivity target = this.target;
    // A second call fails here rather than calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemNotification = null;
    target.mItemHelp = null;

    notificationView.setOnClickListener(null);
    notificationView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
  }
}
