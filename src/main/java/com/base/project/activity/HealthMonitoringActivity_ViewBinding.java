/*
 * Binds HealthMonitoringActivity's time label and routes clicks on ll_monitoring_operate to
 * onOperateClick; unbind clears both. The clickable container has no field in the activity, so it
 * is held here only so its listener can be detached later.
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

public class HealthMonitoringActivity_ViewBinding implements Unbinder {
  public HealthMonitoringActivity target;

  public View viewMonitoringOperate;

  @UiThread
  public HealthMonitoringActivity_ViewBinding(HealthMonitoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthMonitoringActivity_ViewBinding(final HealthMonitoringActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_monitoring_time, "field 'mTvTime'", TextView.class);
    // The id must exist under the source view; ButterKnife's lookup throws otherwise, naming the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_monitoring_operate, "method 'onOperateClick'");
    viewMonitoringOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onOperateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthMonitoringActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;

    viewMonitoringOperate.setOnClickListener(null);
    viewMonitoringOperate = null;
  }
}
