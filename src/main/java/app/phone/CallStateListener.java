package app.phone;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.base.project.app.MyApplication;

import app.util.Logger;
import app.util.WatchBleClient;

/**
 * 来电监听: on an incoming call the watch is told to alert, when the master switch and the call
 * switch are both on.
 */
public class CallStateListener extends PhoneStateListener {
    /**
     * Mode 0 is the call alert: the alert modes follow the bits of the watch's notification flags
     * (0 call, 1 weChat, 2 msg, 3 facebook, 4 whatsApp, 5 telegram, 6 qq).
     */
    public static final byte MODE_CALL = 0;

    public Context context;

    public CallStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        Logger.getInstance().log("onCallStateChanged : " + state);
        // Only ringing triggers the alert; other states are just logged.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            // A null setting means no alert. The master switch and the call switch must both be
            // on.
            if (MyApplication.watchSetting != null && MyApplication.watchSetting.totalSwitch
                    && MyApplication.watchSetting.call) {
                // Runs once per change into the ringing state, with mode 0 taken from the
                // notification-flag bit order.
                WatchBleClient.getInstance(context).setWatchMode(MODE_CALL);
            }
        }
    }
}
