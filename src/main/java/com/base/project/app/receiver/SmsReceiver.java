/*
 * Reacts to every broadcast it receives without checking the action. It logs the call, then sets
 * watch mode 2 through WatchBleClient, but only when the shared watch settings exist and both the
 * master switch and the message toggle are on.
 */
package com.base.project.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.base.project.app.MyApplication;

import app.util.WatchBleClient;
import app.util.Logger;

/**
 * 短信监听
 */
public class SmsReceiver extends BroadcastReceiver {
    public static final String ACTION_SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.getInstance().log("SmsReceiver onReceive");
        if (MyApplication.watchSetting != null && MyApplication.watchSetting.totalSwitch) {
            if (MyApplication.watchSetting.msg) {
                WatchBleClient.getInstance(context).setWatchMode((byte) 2);
            }
        }
    }
}
