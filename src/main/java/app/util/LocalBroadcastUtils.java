/*
 * Thin wrappers over LocalBroadcastManager, whose broadcasts stay inside this app process and
 * never reach other apps.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 应用内广播（LocalBroadcastManager）。registerReceiver2/unregisterReceiver2 与不带 2 的相同。
 */
public class LocalBroadcastUtils {

    public static void sendLocalBroadcast(Context context, Intent intent) {
        // Delivery is asynchronous: receivers run later on the main thread, not inside this call.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // The receiver must be the same instance passed to registerReceiver; it is removed from
        // every filter it was registered with.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void registerReceiver2(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(context, receiver, filter);
    }

    public static void unregisterReceiver2(Context context, BroadcastReceiver receiver) {
        unregisterReceiver(context, receiver);
    }
}
