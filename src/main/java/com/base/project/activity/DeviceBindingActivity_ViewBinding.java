/*
 * Attaches DeviceBindingActivity's tips, search and list views to its fields and sends debounced
 * clicks on the search button to onSearchClick. unbind nulls those fields, detaches the listener
 * and throws if called twice.
 */
package com.base.project.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

public class DeviceBindingActivity_ViewBinding implements Unbinder {
  public DeviceBindingActivity target;

  /**
   * The search button has no field on the activity, so this reference is the only way unbind can
   * remove its listener.
   */
  public View viewSearchButton;

  @UiThread
  public DeviceBindingActivity_ViewBinding(DeviceBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceBindingActivity_ViewBinding(final DeviceBindingActivity target, View source) {
    this.target = target;

    View view;
    // The tips and search panels are only switched between visible and gone, so they are bound as
    // plain View with no cast.
    target.mViewTips = Utils.findRequiredView(source, R.id.rl_device_binding_tips, "field 'mViewTips'");
    target.mViewSearch = Utils.findRequiredView(source, R.id.rl_device_binding_search, "field 'mViewSearch'");
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_device_binding_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_device_search, "method 'onSearchClick'");
    viewSearchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTips = null;
    target.mViewSearch = null;
    target.mRvList = null;

    viewSearchButton.setOnClickListener(null);
    viewSearchButton = null;
  }
}
