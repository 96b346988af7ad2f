/*
 * Tests the health tab of the home screen: the heart-rate, temperature and HRV pages that
 * HomeHealthFragment holds, fed from the test backend and a fake watch. openHealthTab builds
 * MainActivity, selects the tab and keeps the fragments found at fixed indexes, and tearDown idles
 * and destroys that controller after each test. The first test seeds readings in the backend store
 * and switches days through the week strip and the date dialog. The second runs live measurements
 * on the watch, checks that a second measurement is refused, and checks the upload after stopping.
 */
package com.base.project.fragment;

import static com.base.project.support.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.app.view.WeekLinearLayout;
import com.base.project.support.TestBackend;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Map;

import app.util.DateUtils2;
import app.util.WatchManager;
import backend.BackendServer;
import backend.Store;
import watch.FakeWatch;

@RunWith(RobolectricTestRunner.class)
public class HealthTabJobsTest {

    /**
     * The seed user the backend logs in, and the fake watch's address.
     */
    static final String PHONE = "13800000000", MAC = "C0:11:22:33:44:77";

    BackendServer server;
    ActivityController<MainActivity> controller;
    HomeHealthFragment health;
    HreatRateFragment heart;
    BodyTemperatureFragment temperature;
    HRVFragment hrv;

    void openHealthTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().selectTab(MainActivity.MainTab.HEALTH);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 of the main fragments is the health tab; its own list holds heart rate,
        // temperature and HRV in that order.
        health = (HomeHealthFragment) controller.get().fragments.get(2);
        heart = (HreatRateFragment) health.fragments.get(0);
        temperature = (BodyTemperatureFragment) health.fragments.get(1);
        hrv = (HRVFragment) health.fragments.get(2);
    }

    static int entries(LineChart chart) {
        // A chart with no data counts 0 entries; otherwise only its first data set is counted.
        return chart.getData() == null ? 0 : chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    int readings(String list, String day) {
        int n = 0;
        // Counts the records whose dateTime starts with the day, given in LocalDate's yyyy-MM-dd
        // form.
        for (Map<String, String> r : server.records(PHONE, list)) n += r.get("dateTime").startsWith(day) ? 1 : 0;
        return n;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets pending posts run before the activity goes through pause, stop and
        // destroy.
        controller.pause().stop().destroy();
    }

    @Test
    public void aDayPickedOnTheWeekStripOrTheDateDialogShowsItsCurves() {
        server = TestBackend.start();
        TestBackend.login();
        // a day of temperatures: first one at 30 degrees or below, two within five minutes of the one before, one more at 30 or below
        String day = LocalDate.now().minusDays(20).toString();
        Store.User user = server.store.byPhone(PHONE);
        String[][] temps = {{"07:00:00", "29.5"}, {"10:00:00", "36.5"}, {"10:02:00", "36.6"}, {"10:10:00", "29.0"}, {"10:20:00", "36.8"}, {"10:24:59", "36.9"}};
        // The store is filled under its own lock.
        synchronized (server.store) {
            for (String[] t : temps) server.store.putRecord(user, "temperatureList", Store.rec("dateTime", day + " " + t[0], "temperaData", t[1]));
        }
        // Current temperature and heart readings give both charts data to draw for today.
        TestBackend.readingNow(PHONE, "temperatureList", "temperaData", "36.6");
        TestBackend.readingNow(PHONE, "heartRateList", "heartRateData", "72");
        openHealthTab();
        String today = LocalDate.now().toString();
        // Waits until all three pages have drawn today's answer before switching days.
        TestBackend.idleUntil(() -> entries(temperature.bodyTemLineChart) > 0 && entries(heart.heartRateLineChart) > 0
                && hrv.hrvLineChart.getData() != null);

        // yesterday on the week strip (or tomorrow on a Monday)
        int index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? 1 : -1;
        index += (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        WeekLinearLayout cell = (WeekLinearLayout) health.weekCointainLinearLayout.getChildAt(index);
        String other = DateUtils2.formatCalendar(cell.calendar);
        assertNotEquals(today, other);
        tap(cell.dateLinearLayout);
        assertEquals(other, health.selectedDate);
        assertEquals(other, temperature.date);
        // The HRV chart must show exactly as many points as the backend holds for that day.
        TestBackend.idleUntil(() -> other.equals(hrv.date) && entries(hrv.hrvLineChart) == readings("hrvEntityList", other));

        // the date dialog: the day above keeps the readings above 30 degrees five minutes apart
        tap(health.dateImageView);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.parse(day);
        // DatePickerDialog counts months from 0, hence the minus one.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(health.dateTextView.getText().toString().startsWith(d.getYear() + "年"));
        // that day has no heart readings: the heart page's curve empties when its answer comes
        TestBackend.idleUntil(() -> entries(temperature.bodyTemLineChart) == 2 && entries(heart.heartRateLineChart) == 0);

        // the temperature page's detail icon opens the detail page on that day
        tap(temperature.getView().findViewById(R.id.detailImageView));
        // The detail page gets the day as its date extra, in the same yyyy-MM-dd form.
        assertEquals(day, shadowOf(controller.get()).getNextStartedActivity().getStringExtra("date"));
    }

    @Test
    public void aLiveTemperatureTestShowsTheReadingsStopsAndRefreshesTheHomeData() {
        server = TestBackend.start();
        TestBackend.login();
        FakeWatch watch = FakeWatch.install("W1 Watch", MAC);
        // The temperature the fake watch reports during the live test.
        watch.temperature = 37.4f;
        // Binds and connects the watch the way the home sync tests do.
        HomeSyncJobsTest.bindWatch(MAC, true);
        openHealthTab();
        // A battery level above zero shows the watch has answered the first sync.
        TestBackend.idleUntil(() -> WatchManager.getBattery() > 0);

        tap(temperature.mBtnTest);
        assertEquals("停止测量", temperature.mBtnTest.getText().toString());
        // Two seconds of looper time bring the first live reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("37.4", temperature.mTvTemperature.getText().toString());
        // a second test while this one runs is refused
        tap(heart.mBtnTest);
        // Only one measurement may run at a time, so the heart button stays on start.
        assertEquals("请先关闭其他数据测量", ShadowToast.getTextOfLatestToast());
        assertEquals("开始测量", heart.mBtnTest.getText().toString());

        // stop: the watch keeps the reading, and the home data is pulled and uploaded again
        tap(temperature.mBtnTest);
        assertEquals("开始测量", temperature.mBtnTest.getText().toString());
        // Stopping makes the app pull from the watch and upload; the test waits for a 37.4
        // temperature record tagged with this watch.
        TestBackend.idleUntil(() -> {
            for (Map<String, String> r : server.records(PHONE, "temperatureList")) {
                if ("37.4".equals(r.get("temperaData")) && MAC.equals(r.get("xinmobId"))) return true;
            }
            return false;
        });

        // the heart-rate page runs the same test
        watch.heartRate = 88;
        tap(heart.mBtnTest);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("88", heart.mTvHeartRate.getText().toString());
        tap(heart.mBtnTest);
        assertEquals("开始测量", heart.mBtnTest.getText().toString());
    }
}
