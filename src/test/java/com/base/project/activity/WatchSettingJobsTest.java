/*
 * Drives the watch settings screens in Robolectric against a fake watch. Each test connects the
 * fake watch, then uses reach to log in, open the device management page and move through one of
 * its rows to the screen under test. It then taps views and checks two things: what the screen
 * shows, and the byte records the fake watch kept under a numeric key. Every test calls connect
 * before reach, so the reached screen has a connected watch to read from.
 */
package com.base.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.base.project.R;
import com.base.project.support.Screens;
import com.base.project.support.WatchJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import watch.FakeWatch;

@RunWith(RobolectricTestRunner.class)
public class WatchSettingJobsTest {

    /** Reached from the device management page, with the watch connected */
    static <T extends Activity> T reach(int rowId, Class<T> type) {
        // Logging in comes first so the device management page opens for a signed-in user.
        // WatchJobs.reach then moves from that page, through the given row id, to an activity of
        // the given type.
        WatchJobs.login();
        DeviceManagementActivity from = WatchJobs.open(DeviceManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManagementActivity.class));
        return WatchJobs.reach(from, rowId, type);
    }

    /** Units, 12/24 h and raise to wake read from the watch and written back; the name read */
    @Test
    public void readsAndWritesTheWatchSettings() {
        FakeWatch watch = WatchJobs.connect();
        // These first checks show the values the connected fake watch reports: kilometres, the
        // 24-hour clock, raise-to-wake on, and the default name.
        WatchSettingActivity screen = reach(R.id.tv_management_setting, WatchSettingActivity.class);
        assertTrue(screen.mRadioKM.isChecked());
        assertTrue(screen.mRadioHour24.isChecked());
        assertTrue(screen.setting.liftShow);
        assertEquals(WatchJobs.NAME, screen.mTvName.getText().toString());

        Screens.tap(screen.mRadioMile);
        Screens.tap(screen.mRadioHour12);
        Screens.tap(screen.mIvLift);
        // Only the record kept under 4 after the third tap is checked. Its bytes 1, 2 and 3 are
        // compared with 1, 1 and 0, in the same order as the three views were tapped.
        byte[] kept = watch.kept.get(4);
        assertEquals(1, kept[1]);
        assertEquals(1, kept[2]);
        assertEquals(0, kept[3]);
    }

    /** The new display name is written to the watch and returned to the settings page */
    @Test
    public void renamesTheWatch() {
        FakeWatch watch = WatchJobs.connect();
        WatchSettingActivity settings = reach(R.id.tv_management_setting, WatchSettingActivity.class);
        Screens.tap(settings.mTvName);
        NameSettingActivity screen = WatchJobs.follow(settings, NameSettingActivity.class);
        assertEquals(WatchJobs.NAME, screen.mEtInput.getText().toString());

        // The name is typed with a space on each side, so the save is seen to trim them. The
        // record under 33 then holds "Run W2" as six ASCII bytes from index 1, with no spaces.
        screen.mEtInput.setText(" Run W2 ");
        Screens.tap(screen.rightTextView);
        assertTrue(screen.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Run W2", new String(watch.kept.get(33), 1, 6, StandardCharsets.US_ASCII));
        // The settings page shows the new name only after the finished name screen's result is
        // handed back to it.
        Screens.returnResult(settings, screen.getIntent(), screen);
        assertEquals("Run W2", settings.mTvName.getText().toString());
    }

    /** The screen-on time slot page opens; its add handler is empty in the first commit */
    @Test
    public void opensTheTimeSlotPage() {
        WatchJobs.connect();
        WatchSettingActivity settings = reach(R.id.tv_management_setting, WatchSettingActivity.class);
        Screens.tap(settings.findViewById(R.id.tv_watch_setting_time_slot));
        TimeSlotSettingActivity screen = WatchJobs.follow(settings, TimeSlotSettingActivity.class);
        assertEquals("亮屏时段设置", screen.titleView.getText().toString());
        // Tapping the add icon leaves the page open.
        Screens.tap(screen.rightIconView);
        assertFalse(screen.isFinishing());
    }

    /** The monitoring interval read from the watch, changed with the picker, then turned off */
    @Test
    public void setsTheHealthMonitoringInterval() {
        FakeWatch watch = WatchJobs.connect();
        HealthMonitoringActivity screen = reach(R.id.tv_management_auto, HealthMonitoringActivity.class);
        // Before any change, the interval read from the fake watch shows as 30 minutes.
        assertEquals("30分钟", screen.mTvTime.getText().toString());

        Screens.tap(screen.findViewById(R.id.ll_monitoring_operate));
        Screens.pick("15分钟");
        Screens.tap(screen.rightTextView);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After picking 15 minutes and saving, the record under 43 holds 2 at byte 1 and 15 at
        // byte 7. Picking the off entry below sets byte 1 of the same record to 0.
        assertEquals(2, watch.kept.get(43)[1]);
        assertEquals(15, watch.kept.get(43)[7]);

        Screens.tap(screen.findViewById(R.id.ll_monitoring_operate));
        Screens.pick("关闭");
        Screens.tap(screen.rightTextView);
        assertEquals(0, watch.kept.get(43)[1]);
    }
}
