/*
 * Exercises the home tab of MainActivity against a test backend and, in the sync tests, a
 * FakeWatch. open() starts the backend, logs in, grants the main permissions, optionally saves a
 * bound watch with Bluetooth on or off, then builds MainActivity and keeps its home fragment. The
 * tests check that each card opens its page, that with Bluetooth refused the cards come from the
 * backend's day record, that a sync reads the watch, uploads, sets its clock and reads the
 * battery, and that a later sync sends only newer records. today() and hasTemperature() read back
 * what the backend stored under PHONE; tearDown drains the main looper before destroying the
 * activity.
 */
package com.base.project.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.activity.BodyTemperatureMainActivity;
import com.base.project.activity.CurrentDayActitiy;
import com.base.project.activity.DeviceBindingActivity;
import com.base.project.activity.DeviceManagementActivity;
import com.base.project.activity.ExcerciseDurationMainActivity;
import com.base.project.activity.ExcerciseIntensityMainActivity;
import com.base.project.activity.HeartRateMainActivity;
import com.base.project.activity.HrvMainActivity;
import com.base.project.activity.KcalMainActivity;
import com.base.project.activity.KmMainActivity;
import com.base.project.activity.SleepMainActivity;
import com.base.project.activity.StepCountIntentActitiy;
import com.base.project.activity.exercise.ExerciseRecordListActivity;
import com.base.project.activity.mine.IntegralExchangeMoneyActivity;
import com.base.project.app.bean.ble.WatchDevice;
import com.base.project.support.Screens;
import com.base.project.support.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Map;

import app.util.WatchBleClient;
import app.util.WatchManager;
import backend.BackendServer;
import watch.FakeWatch;

@RunWith(RobolectricTestRunner.class)
public class HomeSyncJobsTest {

    /**
     * PHONE keys the backend records the helpers read back; MAC is the bound watch's address,
     * matched against each uploaded temperature's xinmobId.
     */
    static final String PHONE = "13800000000", MAC = "C0:11:22:33:44:66";

    BackendServer server;
    ActivityController<MainActivity> controller;
    MainActivity main;
    HomePageFragment home;

    /** 登录; bound 时绑定一块手表, 再从 MainActivity 打开首页 */
    void open(boolean bound, boolean bluetoothOn) {
        // The server is kept so the helpers can query the records it received.
        server = TestBackend.start();
        TestBackend.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtil.PERMISSIONS_GROUP_MAIN);
        // The watch is saved before the activity is built, so MainActivity finds a bound device
        // from its first start.
        if (bound) bindWatch(MAC, bluetoothOn);
        // setup() takes the activity through create, start and resume, which attaches the home
        // fragment read below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = main.homeFragment;
    }

    /** 用户允许定位, 蓝牙开或关, 手表已绑定 */
    static void bindWatch(String mac, boolean bluetoothOn) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
        // Sets whether the default adapter reports Bluetooth on; off leads MainActivity to ask for
        // it to be enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        WatchDevice device = new WatchDevice();
        device.name = "W1 Watch";
        device.macAddress = mac;
        WatchManager.saveBoundDevice(device);
    }

    String text(int id) {
        return Screens.text(home.getView(), id);
    }

    /** 点一下; ButterKnife 的防连点要等主线程转一圈才放开 */
    void tap(int id) {
        Screens.tap(home.getView().findViewById(id));
    }

    /**
     * Returns the first record of the named list whose dateTime begins with today's ISO date, or
     * null when the list has none for today.
     */
    Map<String, String> today(String list) {
        for (Map<String, String> r : server.records(PHONE, list)) {
            if (r.get("dateTime").startsWith(LocalDate.now().toString())) return r;
        }
        return null;
    }

    @After
    public void tearDown() {
        // Pending main-looper tasks run while the activity is still alive, before the controller
        // tears it down.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void homeTabShowsTheSessionAndEachCardOpensItsPage() {
        // No bound watch, Bluetooth on.
        open(false, true);
        // The million-plan view turning visible marks that the session's data has reached the tab.
        TestBackend.idleUntil(() -> home.mTvMillionPlan.getVisibility() == View.VISIBLE);
        assertEquals("小明", text(R.id.fg_home_page_tv_name));
        assertEquals("未绑定设备", text(R.id.tv_home_page_tips));
        // Without a watch the heart card shows the placeholder.
        assertEquals("--", home.mItemHeart.data.getText().toString());

        // ids and pages are parallel: tapping ids[i] must start pages[i]; unbound, both the watch
        // icon and the tips text lead to binding.
        int[] ids = {R.id.layout_circle_progress_data_view, R.id.fg_home_page_iv_step_data, R.id.fg_home_page_tv_temperature,
                R.id.fg_home_page_item_heart, R.id.fg_home_page_item_kcal, R.id.fg_home_page_item_km, R.id.fg_home_page_item_hrv,
                R.id.fg_home_page_item_sport_time, R.id.fg_home_page_item_sport_intensity, R.id.fg_home_page_sleep_record_cl,
                R.id.fg_home_page_exercise_record_cl, R.id.fg_home_page_tv_million_user, R.id.fg_home_page_iv_watch,
                R.id.tv_home_page_tips};
        Class<?>[] pages = {StepCountIntentActitiy.class, CurrentDayActitiy.class, BodyTemperatureMainActivity.class,
                HeartRateMainActivity.class, KcalMainActivity.class, KmMainActivity.class, HrvMainActivity.class,
                ExcerciseDurationMainActivity.class, ExcerciseIntensityMainActivity.class, SleepMainActivity.class,
                ExerciseRecordListActivity.class, IntegralExchangeMoneyActivity.class, DeviceBindingActivity.class,
                DeviceBindingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(ids[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // tap's start.
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // the avatar opens the mine tab
        tap(R.id.fg_home_page_iv_user_icon);
        assertEquals(MainActivity.MainTab.MINE.ordinal(), main.mTabLayout.getSelectedTabPosition());
    }

    @Test
    public void withBluetoothRefusedTheCardsComeFromTheBackendsDaySport() {
        // A bound watch with Bluetooth off.
        open(true, false);
        // The first started activity is the system request to enable Bluetooth.
        Intent enable = shadowOf(main).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // A cancelled result plays the user refusing.
        shadowOf(main).receiveResult(enable, Activity.RESULT_CANCELED, null);

        Map<String, String> day = today("sportDataList");
        // Waits until the step card shows the backend's stepNumber for today, proof the cards came
        // from the backend.
        TestBackend.idleUntil(() -> home.mCircleBar.stepCountView.getText().toString().equals(day.get("stepNumber")));
        assertEquals(main.getString(R.string.please_open_ble_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(day.get("calories"), home.mItemKcal.data.getText().toString());
        assertEquals(day.get("mileage"), home.mItemKM.data.getText().toString());
        assertTrue(text(R.id.fg_home_page_tv_temperature).endsWith("℃"));
        assertEquals("未连接设备", text(R.id.tv_home_page_tips));
        // the watch icon of a bound watch opens device management
        tap(R.id.fg_home_page_iv_watch);
        assertEquals(DeviceManagementActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void syncPullsTheWatchUploadsWhatIsNewSetsTheClockAndReadsTheBattery() {
        // Installed before open() with the bound device's name and MAC, so the app's sync finds
        // it.
        FakeWatch watch = FakeWatch.install("W1 Watch", MAC);
        watch.battery = 64;
        Calendar now = Calendar.getInstance();
        watch.addTemperature(now, 37.1f);

        open(true, true);
        // The battery reaching 64 marks that the sync got as far as reading it.
        TestBackend.idleUntil(() -> WatchManager.getBattery() == 64);

        // the cards show what the watch holds (today 6000 of 10000 steps, the latest temperature)
        assertEquals("6000", home.mCircleBar.stepCountView.getText().toString());
        assertEquals("60%", home.mCircleBar.progressView.getText().toString());
        assertEquals("37.1℃", text(R.id.fg_home_page_tv_temperature));
        assertEquals("8小时0分", text(R.id.fg_home_page_tv_sleep_record_count_time));
        // The device view shows only once the watch is linked.
        assertEquals(View.VISIBLE, home.mViewDevice.getVisibility());

        // the records reach the backend
        assertTrue(hasTemperature("37.1"));
        // Today's step count reached the backend as sent by the watch.
        assertEquals("6000", today("sportDataList").get("stepNumber"));
        // the clock was set
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), Integer.toHexString(watch.kept.get(1)[3]));
    }

    @Test
    public void theNextSyncUploadsOnlyWhatIsNewerAndOverlappingRefreshesAreRefused() {
        // No temperatures before the first sync; both readings are added after it ends.
        FakeWatch watch = FakeWatch.install("W1 Watch", MAC);
        open(true, true);
        TestBackend.idleUntil(() -> WatchManager.getBattery() > 0);
        Calendar old = Calendar.getInstance();
        // One reading three days old and one now, so only the newer can lie past the backend's
        // last upload time.
        old.add(Calendar.DAY_OF_MONTH, -3);
        watch.addTemperature(old, 38.8f);
        watch.addTemperature(Calendar.getInstance(), 36.9f);

        // binding hands MainActivity the refresh flag: the sync starts again; a refresh meanwhile is refused
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The refresh extra restarts the sync; the event posted right after arrives while it runs
        // and must be refused with the toast.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra(MainActivity.EXTRA_REFRESH_BLE_DATA, true));
        EventBus.getDefault().post(new android.os.Message(), "EB_REFRESH_WATCH_DATA");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("正在拉取数据中..."));
        // only records newer than the backend's last upload time go up
        TestBackend.idleUntil(() -> hasTemperature("36.9"));
        // The three-day-old reading never reached the backend.
        assertFalse(hasTemperature("38.8"));

        // without the link a refresh asks to connect first; the tips text of a bound watch reconnects
        WatchBleClient.getInstance(main).disconnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        EventBus.getDefault().post(new android.os.Message(), "EB_REFRESH_WATCH_DATA");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        // With a bound watch, tapping the tips text starts a reconnect instead of opening binding.
        tap(R.id.tv_home_page_tips);
        TestBackend.idleUntil(() -> WatchBleClient.getInstance(main).isConnected());
        assertEquals(View.VISIBLE, home.mViewDevice.getVisibility());
    }

    /**
     * A temperature counts only if both its value string and its watch address match.
     */
    boolean hasTemperature(String value) {
        for (Map<String, String> t : server.records(PHONE, "temperatureList")) {
            if (value.equals(t.get("temperaData")) && MAC.equals(t.get("xinmobId"))) return true;
        }
        return false;
    }
}
