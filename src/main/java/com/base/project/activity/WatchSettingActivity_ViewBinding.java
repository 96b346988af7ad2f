/*
 * Wires WatchSettingActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that wiring in unbind. The constructor finds each required view by id, casts the six that
 * back fields, and keeps all seven clicked views here so their listeners can later be removed. The
 * km, mile, 12 and 24 radios route to onRadioClick, the lift switch to onLiftClick, and the name
 * and time-slot rows to onItemClick, each through a debouncing listener. unbind is meant to run
 * once after construction; a second call throws.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;

public class WatchSettingActivity_ViewBinding implements Unbinder {
    /**
     * Target activity, set by the constructor and nulled by unbind, which uses null to detect a
     * repeated call.
     */
    public WatchSettingActivity activity;

    /**
     * Each clicked view is kept so unbind can detach its listener.
     */
    public View kmClickView;
    public View mileClickView;
    public View hour12ClickView;
    public View hour24ClickView;
    public View liftClickView;
    public View nameClickView;
    /**
     * The time-slot row has no field on the activity, so this is the only reference kept to it.
     */
    public View timeSlotClickView;

    @UiThread
    public WatchSettingActivity_ViewBinding(WatchSettingActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchSettingActivity_ViewBinding(WatchSettingActivity target, View source) {
        activity = target;

        View view;
        // findRequiredView fails with the description text when the id is missing from the layout;
        // castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.radio_watch_setting_km, "field 'mRadioKM' and method 'onRadioClick'");
        target.mRadioKM = Utils.castView(view, R.id.radio_watch_setting_km, "field 'mRadioKM'", RadioButton.class);
        kmClickView = view;
        // The debouncing listener suppresses rapid repeat taps before forwarding to the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_watch_setting_mile, "field 'mRadioMile' and method 'onRadioClick'");
        target.mRadioMile = Utils.castView(view, R.id.radio_watch_setting_mile, "field 'mRadioMile'", RadioButton.class);
        mileClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_watch_setting_12, "field 'mRadioHour12' and method 'onRadioClick'");
        target.mRadioHour12 = Utils.castView(view, R.id.radio_watch_setting_12, "field 'mRadioHour12'", RadioButton.class);
        hour12ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_watch_setting_24, "field 'mRadioHour24' and method 'onRadioClick'");
        target.mRadioHour24 = Utils.castView(view, R.id.radio_watch_setting_24, "field 'mRadioHour24'", RadioButton.class);
        hour24ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_watch_setting_lift, "field 'mIvLift' and method 'onLiftClick'");
        target.mIvLift = Utils.castView(view, R.id.iv_watch_setting_lift, "field 'mIvLift'", ImageView.class);
        liftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLiftClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_watch_setting_name, "field 'mTvName' and method 'onItemClick'");
        target.mTvName = Utils.castView(view, R.id.tv_watch_setting_name, "field 'mTvName'", TextView.class);
        nameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        // Bound only for its click, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_watch_setting_time_slot, "method 'onItemClick'");
        timeSlotClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchSettingActivity target = activity;
        // A second unbind throws here before anything else is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Drops the activity's references to the layout views.
        target.mRadioKM = null;
        target.mRadioMile = null;
        target.mRadioHour12 = null;
        target.mRadioHour24 = null;
        target.mIvLift = null;
        target.mTvName = null;

        // Each listener is removed before its reference is cleared, so the views stop calling back
        // into the activity.
        kmClickView.setOnClickListener(null);
        kmClickView = null;
        mileClickView.setOnClickListener(null);
        mileClickView = null;
        hour12ClickView.setOnClickListener(null);
        hour12ClickView = null;
        hour24ClickView.setOnClickListener(null);
        hour24ClickView = null;
        liftClickView.setOnClickListener(null);
        liftClickView = null;
        nameClickView.setOnClickListener(null);
        nameClickView = null;
        timeSlotClickView.setOnClickListener(null);
        timeSlotClickView = null;
    }
}
