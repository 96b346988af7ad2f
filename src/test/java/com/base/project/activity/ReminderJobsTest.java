/*
 * Tests the watch reminder screens (alarms, smart notifications and the sedentary reminder)
 * against the FakeWatch from WatchJobs. Each test connects or only binds a watch, opens the
 * reminder menu and reaches one screen from it. Records the watch already holds are read into the
 * views, and after each user change the test reads back the bytes the screen sent, per record key,
 * through the watch's history and kept maps. The last test shows that with no live link nothing is
 * written.
 */
package com.base.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.MyApplication;
import com.base.project.support.Screens;
import com.base.project.support.WatchJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import watch.FakeWatch;

@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    /**
     * The reminder menu every test starts from; WatchJobs.reach taps one of its entries to open
     * the screen under test.
     */
    static AlarmNotificationActivity menu() {
        return WatchJobs.open(AlarmNotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmNotificationActivity.class));
    }

    /** The editor's result, handed back to the list as the system does */
    static void save(AlarmActivity list, AlarmEditActivity edit) {
        // The editor must finish on save before its intent is handed back; otherwise the list
        // would get no result.
        Screens.tap(edit.rightTextView);
        assertTrue(edit.isFinishing());
        Screens.returnResult(list, edit.getIntent(), edit);
    }

    /** Alarms read from the watch; add, edit, toggle and delete each write the whole list back */
    @Test
    public void editsTheAlarmsOnTheWatch() {
        // Connected, unlike bind in the last test, so saves reach the watch.
        FakeWatch watch = WatchJobs.connect();
        // A 41-byte record stored under key 87 before the screen opens; the list reads it as one
        // alarm at 06:30 on Monday to Friday, as the two checks below show.
        byte[] kept = new byte[41];
        kept[0] = 87;
        kept[5] = 1;
        kept[6] = 1;
        kept[7] = 0x06;
        kept[8] = 0x30;
        kept[9] = 0x3E;
        watch.history(87).add(kept);
        AlarmActivity screen = WatchJobs.reach(menu(), R.id.tv_alarm, AlarmActivity.class);
        ListView list = screen.mLvList;
        // Robolectric lays out no list rows by itself; this fills the children so getChildAt
        // works, and it is repeated after every change to the data.
        shadowOf(list).populateItems();
        assertEquals("06:30", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_alarm_time)).getText().toString());
        assertEquals("周一,周二,周三,周四,周五", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_alarm_days)).getText().toString());

        Screens.tap(screen.rightIconView);
        AlarmEditActivity add = WatchJobs.follow(screen, AlarmEditActivity.class);
        Screens.tap(add.mTvTime);
        Screens.pick("07", "45");
        Screens.tap(add.mTvType);
        Screens.pick("吃药闹钟");
        Screens.tap(add.mTvMonday);
        Screens.tap(add.mTvFriday);
        save(screen, add);
        assertEquals(2, screen.alarms.size());
        // Adding one alarm leaves two records under key 87, so the whole list was written, not
        // just the new alarm.
        assertEquals(2, watch.history(87).size());
        byte[] added = watch.history(87).get(1);
        // Bytes 5 to 9 of the added record, each printed in hex, are compared as one string; the
        // 07:45 pick and the Monday and Friday taps all feed it.
        assertEquals("1 2 7 45 22", String.format("%x %x %x %x %x", added[5], added[6], added[7], added[8], added[9]));

        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlarmEditActivity edit = WatchJobs.follow(screen, AlarmEditActivity.class);
        assertEquals("06:30", edit.mTvTime.getText().toString());
        Screens.tap(edit.mTvTime);
        Screens.pick("06", "05");
        save(screen, edit);
        // Editing row 0 rewrites record 0 in place with the new minute.
        assertEquals(0x05, watch.history(87).get(0)[8]);

        shadowOf(list).populateItems();
        Screens.tap(list.getChildAt(1).findViewById(R.id.iv_item_alarm_switch));
        // The switch in row 1, the alarm added above, clears byte 5 of record 1.
        assertEquals(0, watch.history(87).get(1)[5]);

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        Screens.confirmTip();
        assertEquals(1, screen.alarms.size());
        assertEquals(1, watch.history(87).size());
        // After deleting row 0 only the added alarm remains, now record 0, with its byte 8 as
        // written at add time.
        assertEquals(0x45, watch.history(87).get(0)[8]);
    }

    /** The master and app switches read from the watch and written back; turning the master on asks for access */
    @Test
    public void switchesTheSmartNotifications() {
        FakeWatch watch = WatchJobs.connect();
        IntelligentNotificationActivity screen = WatchJobs.reach(menu(), R.id.tv_notification, IntelligentNotificationActivity.class);
        // The switches keep their on state as a Boolean tag, read from the watch when the screen
        // opens.
        assertEquals(true, screen.mIvTotal.getTag());
        assertEquals(true, screen.mIvWechat.getTag());

        Screens.tap(screen.mIvWechat);
        // Turning WeChat off rewrites record 4 and the shared watchSetting; the QQ switch is left
        // on.
        assertEquals(0x7D, watch.kept.get(4)[7]);
        assertFalse(MyApplication.watchSetting.weChat);
        assertTrue(MyApplication.watchSetting.qq);

        // Master off writes 0 to byte 6 of record 4 and disables the per-app switches.
        Screens.tap(screen.mIvTotal);
        assertEquals(0, watch.kept.get(4)[6]);
        assertFalse(screen.mIvQQ.isEnabled());
        assertFalse(MyApplication.watchSetting.totalSwitch);

        Screens.tap(screen.mIvTotal);
        assertEquals(1, watch.kept.get(4)[6]);
        // Takes the last AlertDialog shown, skipping any other dialog type, as the access request.
        AlertDialog ask = null;
        for (Object shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) ask = (AlertDialog) shown;
        }
        Screens.tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.RECEIVE_SMS, request.requestedPermissions[1]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Robolectric does not call back on its own, so the granted result for both permissions is
        // delivered by hand, after which the screen opens the notification listener settings.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(true, screen.mIvQQ.getTag());
        // WeChat stays off: it was turned off before the master was cycled, and both its selected
        // state and its tag must say so.
        assertFalse(screen.mIvWechat.isSelected() || (boolean) screen.mIvWechat.getTag());
    }

    /** The sedentary reminder read from the watch, edited and written back */
    @Test
    public void setsTheSedentaryReminder() {
        FakeWatch watch = WatchJobs.connect();
        RemindActivity screen = WatchJobs.reach(menu(), R.id.tv_reminder, RemindActivity.class);
        assertEquals("09:00", screen.mTvStart.getText().toString());
        assertEquals("18:00", screen.mTvEnd.getText().toString());
        assertEquals("60分钟", screen.mTvSpacing.getText().toString());
        assertEquals("100步", screen.mTvStep.getText().toString());
        assertTrue(screen.mTvMonday.isSelected() && screen.mTvFriday.isSelected() && !screen.mTvSaturday.isSelected());
        // The reminder starts off, with its settings hidden; the switch tap below shows them.
        assertEquals(View.GONE, screen.mViewContent.getVisibility());

        Screens.tap(screen.mIvSwitch);
        assertEquals(View.VISIBLE, screen.mViewContent.getVisibility());
        Screens.tap(screen.findViewById(R.id.ll_remind_start));
        Screens.pick("08", "30");
        Screens.tap(screen.findViewById(R.id.ll_remind_spacing));
        Screens.pick("90分钟");
        Screens.tap(screen.findViewById(R.id.ll_remind_step));
        Screens.pick("200步");
        Screens.tap(screen.mTvSaturday);
        Screens.tap(screen.rightTextView);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        byte[] kept = watch.kept.get(38);
        // Record 38 after saving, bytes 1 to 8 in hex; the picked start 08:30 and the unchanged
        // end 18:00 print as 8 30 18 0. Masking with 0xFF turns the byte into an int from 0 to
        // 255.
        assertEquals("8 30 18 0 7e 5a c8 1", String.format("%x %x %x %x %x %x %x %x",
                kept[1], kept[2], kept[3], kept[4], kept[5], kept[6], kept[7] & 0xFF, kept[8]));
    }

    /** Rule: without the link, saving an alarm or the reminder asks to connect first and writes nothing */
    @Test
    public void savingWithoutTheLinkAsksToConnect() {
        // Bound but not connected, so every save must stop at the connect prompt.
        FakeWatch watch = WatchJobs.bind();
        AlarmActivity alarms = WatchJobs.reach(menu(), R.id.tv_alarm, AlarmActivity.class);
        Screens.tap(alarms.rightIconView);
        AlarmEditActivity edit = WatchJobs.follow(alarms, AlarmEditActivity.class);
        Screens.tap(edit.rightTextView);
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        RemindActivity remind = WatchJobs.reach(menu(), R.id.tv_reminder, RemindActivity.class);
        // Cleared so the check below can only pass on a toast from the reminder save, not the
        // alarm editor's.
        ShadowToast.reset();
        Screens.tap(remind.rightTextView);
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        assertTrue(watch.history(87).isEmpty());
        // No alarm records were written and byte 8 of record 38 is still 0, so the reminder save
        // sent nothing either.
        assertEquals(0, watch.kept.get(38)[8]);
    }
}
