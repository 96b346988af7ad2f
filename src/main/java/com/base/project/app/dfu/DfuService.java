/*
 * Subclasses the Nordic DFU base service to choose the activity opened from its notification and
 * to switch on its debug mode.
 */
package com.base.project.app.dfu;

import android.app.Activity;

import androidx.annotation.Nullable;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    @Nullable
    @Override
    public Class<? extends Activity> getNotificationTarget() {
        // 用户点击DFU通知后打开的Activity
        return NotificationActivity.class;
    }

    @Override
    public boolean isDebug() {
        return true;
    }
}
