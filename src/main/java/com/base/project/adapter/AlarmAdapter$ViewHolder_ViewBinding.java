/*
 * Wires the five views of one alarm row into an AlarmAdapter.ViewHolder and clears them again on
 * unbind; the ButterKnife.bind call in the holder's constructor creates it.
 */
package com.base.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public final class AlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AlarmAdapter.ViewHolder holder;

    @UiThread
    public AlarmAdapter$ViewHolder_ViewBinding(AlarmAdapter.ViewHolder target, View source) {
        this.holder = target;

        // Each lookup throws if the id is missing or the view is not of the given type, so a row
        // layout must contain all five.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_time, "field 'tvTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_type, "field 'tvType'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_days, "field 'tvDays'", TextView.class);
        target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_item_alarm_switch, "field 'ivSwitch'", ImageView.class);
        // The divider only needs to be a View, so no cast type is given.
        target.viewLine = Utils.findRequiredView(source, R.id.v_item_alarm_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        AlarmAdapter.ViewHolder target = this.holder;
        // unbind works once; a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;

            target.tvTime = null;
            target.tvType = null;
            target.tvDays = null;
            target.ivSwitch = null;
            target.viewLine = null;
        }
    }
}
