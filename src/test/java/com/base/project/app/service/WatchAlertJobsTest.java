package com.base.project.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.base.project.activity.IntelligentNotificationActivity;
import com.base.project.support.Screens;
import com.base.project.support.WatchJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import watch.FakeWatch;

/**
 * App notifications, SMS and calls reach the watch as its alerts while the master switch
 * and that alert's switch are on.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchAlertJobsTest {

    final Context app = RuntimeEnvironment.getApplication();
    NotificationMonitorService listener;

    /**
     * The flags are added to the built notification, so FLAG_ONGOING_EVENT can be set. The main
     * looper is idled so the alert reaches the watch before the next step.
     */
    void post(String pkg, int flags) {
        Notification n = new Notification.Builder(app, "im").setContentTitle("t").setContentText("x").build();
        n.flags |= flags;
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis()));
        ShadowLooper.idleMainLooper();
    }

    void sms() {
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        ShadowLooper.idleMainLooper();
    }

    void call(int state) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, "10086");
        ShadowLooper.idleMainLooper();
    }

    /** The smart notification page, which reads the switches from the watch and writes the user's changes */
    IntelligentNotificationActivity settings() {
        IntelligentNotificationActivity settings = WatchJobs.open(IntelligentNotificationActivity.class,
                new Intent(app, IntelligentNotificationActivity.class));
        // The listener service is set up after the settings page has been opened.
        listener = Robolectric.setupService(NotificationMonitorService.class);
        return settings;
    }

    /** A notification from a listed app; not from an app switched off, not an ongoing one */
    @Test
    public void appNotificationsReachTheWatch() {
        FakeWatch watch = WatchJobs.connect();
        IntelligentNotificationActivity settings = settings();
        // Switches the WeChat alert off, so the com.tencent.mm post below sends nothing.
        Screens.tap(settings.mIvWechat);
        post("com.tencent.mobileqq", 0);
        post("org.telegram.messenger", 0);
        post("com.tencent.mm", 0);
        // An ongoing notification is never forwarded, even from an app that is on.
        post("com.whatsapp", Notification.FLAG_ONGOING_EVENT);
        // The master switch off stops every app alert, so this second post sends nothing.
        Screens.tap(settings.mIvTotal);
        post("com.tencent.mobileqq", 0);
        // The two alerts come, in order, from the first two posts.
        assertEquals(Arrays.asList(6, 5), watch.alerts);
    }

    /** An incoming SMS, while the message switch read from the watch is on */
    @Test
    public void smsReachesTheWatch() {
        FakeWatch watch = WatchJobs.connect();
        IntelligentNotificationActivity settings = settings();
        // The message switch read from the watch is on, so this SMS sends an alert.
        sms();
        // Turns the message switch off, so the second SMS sends nothing.
        Screens.tap(settings.mIvMsg);
        sms();
        assertEquals(Arrays.asList(2), watch.alerts);
    }

    /** An incoming call rings on the watch, while the call switch read from the watch is on */
    @Test
    public void callsReachTheWatch() {
        FakeWatch watch = WatchJobs.connect();
        IntelligentNotificationActivity settings = settings();
        call(TelephonyManager.CALL_STATE_RINGING);
        // Going idle between rings makes the later ring a new change of call state; idling sends
        // no alert.
        call(TelephonyManager.CALL_STATE_IDLE);
        Screens.tap(settings.mIvCall);
        call(TelephonyManager.CALL_STATE_RINGING);
        // Only the first ring reaches the watch; the one after the switch goes off does not.
        assertEquals(Arrays.asList(0), watch.alerts);
    }
}
