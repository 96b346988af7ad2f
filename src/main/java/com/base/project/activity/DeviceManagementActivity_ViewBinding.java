/*
 * Wires DeviceManagementActivity's annotated fields and click handler to views found under a root
 * view, and undoes that on unbind. The constructor looks up nine labels and images plus six
 * clickable views. It stores the clickable ones so their listeners can be removed later. Every
 * click goes to the activity's single onClick, which switches on the view id. unbind clears the
 * activity's fields and the listeners, and can succeed only once per binding.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

public class DeviceManagementActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind, so a second unbind finds null and
     * throws.
     */
    public DeviceManagementActivity target;

    /**
     * Kept only so unbind can detach the listeners set on the six clickable views.
     */
    public View viewUnbind;
    public View viewSetting;
    public View viewAuto;
    public View viewFirmware;
    public View viewRestore;
    public View viewDevice;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public DeviceManagementActivity_ViewBinding(DeviceManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a wrong view type makes Butter Knife throw, with
     * the quoted field or method text in the message.
     */
    @UiThread
    public DeviceManagementActivity_ViewBinding(final DeviceManagementActivity target, View source) {
        this.target = target;

        View view;
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_management_name, "field 'mTvName'", TextView.class);
        target.mTvVer = Utils.findRequiredViewAsType(source, R.id.tv_management_ver, "field 'mTvVer'", TextView.class);
        target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_management_explain, "field 'mTvExplain'", TextView.class);
        target.mIvBattery = Utils.findRequiredViewAsType(source, R.id.iv_management_battery, "field 'mIvBattery'", ImageView.class);
        target.mTvCapacity = Utils.findRequiredViewAsType(source, R.id.tv_management_capacity, "field 'mTvCapacity'", TextView.class);
        target.mIvConnected = Utils.findRequiredViewAsType(source, R.id.iv_management_connected, "field 'mIvConnected'", ImageView.class);
        target.mIvDisconnected = Utils.findRequiredViewAsType(source, R.id.iv_management_disconnected, "field 'mIvDisconnected'", ImageView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_management_state, "field 'mTvState'", TextView.class);
        target.mTvNewest = Utils.findRequiredViewAsType(source, R.id.tv_management_newest, "field 'mTvNewest'", TextView.class);
        // These six views are not fields of the activity. They are looked up only to attach a
        // debouncing listener that passes the clicked view to onClick.
        view = Utils.findRequiredView(source, R.id.tv_management_unbind, "method 'onClick'");
        viewUnbind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_management_setting, "method 'onClick'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_management_auto, "method 'onClick'");
        viewAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_management_firmware, "method 'onClick'");
        viewFirmware = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_management_restore, "method 'onClick'");
        viewRestore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_management_device, "method 'onClick'");
        viewDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceManagementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the null check above catches any repeated call.
        this.target = null;

        target.mTvName = null;
        target.mTvVer = null;
        target.mTvExplain = null;
        target.mIvBattery = null;
        target.mTvCapacity = null;
        target.mIvConnected = null;
        target.mIvDisconnected = null;
        target.mTvState = null;
        target.mTvNewest = null;

        // Removing the listeners drops the reference each one holds to the activity.
        viewUnbind.setOnClickListener(null);
        viewUnbind = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewAuto.setOnClickListener(null);
        viewAuto = null;
        viewFirmware.setOnClickListener(null);
        viewFirmware = null;
        viewRestore.setOnClickListener(null);
        viewRestore = null;
        viewDevice.setOnClickListener(null);
        viewDevice = null;
    }
}
