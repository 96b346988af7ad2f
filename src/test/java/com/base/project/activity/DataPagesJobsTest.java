/*
 * Opens each data page reached from the home cards against a test backend logged in as PHONE, and
 * checks what its tabs show against the backend's stored records. open starts the backend, logs in
 * and keeps the ActivityController, so tearDown can drain the main looper and destroy the page.
 * find and entries reach charts and lists that have no ids, and checkPeriodPage holds the checks
 * shared by the period tabs; each page test adds its own checks around it. Data arrives
 * asynchronously, so waits go through TestBackend.idleUntil.
 */
package com.base.project.activity;

import static com.base.project.support.Screens.tap;
import static com.base.project.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.project.R;
import com.base.project.activity.mine.TargetManagementActivity;
import com.base.project.fragment.BodyTemMainFragment;
import com.base.project.support.TestBackend;
import com.github.mikephil.charting.charts.Chart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/**
 * The data pages the home cards open and their share icons.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPagesJobsTest {

    /**
     * The key under which the assertions read the server's records; the expected values come from
     * this account's data.
     */
    static final String PHONE = "13800000000";

    /**
     * Set by open, or directly by the temperature test, and read by daysThisWeek and the
     * assertions.
     */
    BackendServer server;
    /**
     * A wildcard type, so one field can hold any page's controller; null means there is nothing
     * left to destroy.
     */
    ActivityController<? extends Activity> controller;

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Every call restarts the backend; in the share test, server ends up referring to the last
        // start.
        server = TestBackend.start();
        TestBackend.login();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        // Stored before setup(), so tearDown can still close a page whose setup threw.
        controller = c;
        return c.setup().get();
    }

    <T extends Activity> T open(Class<T> cls) {
        // With a null intent, Robolectric builds a default intent for the class.
        return open(cls, null);
    }

    @After
    public void tearDown() {
        // Runs queued main-looper tasks first, then pauses, stops and destroys the page, if one is
        // open.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * A depth-first, pre-order search that returns root itself when it matches, otherwise the
     * first match among the children in child order, or null. With Chart.class it returns the
     * first chart in a tab.
     */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Sums entry counts over every data set. A chart whose data is null gives 0, which is how
     * checkPeriodPage recognises a cleared chart.
     */
    static int entries(Chart<?> chart) {
        int n = 0;
        // The null check sits in the loop condition, so a chart without data skips the loop
        // entirely.
        for (int i = 0; chart.getData() != null && i < chart.getData().getDataSetCount(); i++) {
            n += chart.getData().getDataSetByIndex(i).getEntryCount();
        }
        return n;
    }

    /** 这一周 (周一到今天) 手表上传过的天数 */
    int daysThisWeek() {
        // Monday of the current ISO week; on a Monday that is today.
        LocalDate monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        int n = 0;
        for (Map<String, String> r : server.records(PHONE, "sportDataList")) {
            // yyyy-MM-dd strings sort the same way as their dates, so a record from Monday itself
            // counts (compareTo gives 0) and one from Sunday before does not. Records dated after
            // today would also count.
            n += r.get("dateTime").compareTo(monday.toString()) >= 0 ? 1 : 0;
        }
        return n;
    }

    /**
     * The shape every period page shares: the tab loads its chart (and list) from the backend, the label
     * tells the period, and ◀ moves to the period before, clearing the chart and asking for that period.
     */
    void checkPeriodPage(Fragment tab, String labelEnd) {
        // Expects a tab that has already been created, since its view is searched straight away.
        View root = tab.getView();
        Chart<?> chart = find(root, Chart.class);
        // Waits until the first load has put at least one entry into the chart.
        TestBackend.idleUntil(() -> entries(chart) > 0);
        // labelEnd starts with a space, so only the page's closing summary words are matched.
        assertTrue(text(root, R.id.dateTextView).endsWith(labelEnd));
        RecyclerView list = find(root, RecyclerView.class);
        // The row check applies only to tabs that contain a RecyclerView; find returns null for
        // the rest.
        if (list != null) assertTrue(list.getAdapter().getItemCount() > 0);

        String label = text(root, R.id.tv_date_select_content);
        // No idle follows the ◀ tap, so both the new label and the cleared chart must appear
        // synchronously, before the earlier period's data arrives.
        root.findViewById(R.id.tv_date_select_last).performClick();
        assertNotEquals(label, text(root, R.id.tv_date_select_content));
        assertEquals(0, entries(chart));
    }

    @Test
    public void todaysDetailShowsTheDayAndAnotherDayFromTheDatePicker() {
        // The backend must hold a record dated today; otherwise today stays null.
        CurrentDayActitiy day = open(CurrentDayActitiy.class);
        Map<String, String> today = null;
        for (Map<String, String> r : server.records(PHONE, "sportDataList")) {
            if (r.get("dateTime").equals(LocalDate.now().toString())) today = r;
        }
        String steps = today.get("stepNumber");
        // The displayed count must equal the stepNumber string exactly, not only numerically.
        TestBackend.idleUntil(() -> day.fgHomePageTvStepCount.getText().toString().equals(steps));
        assertEquals(LocalDate.now().toString(), day.dateTextView.getText().toString());
        // Calories are shown as the raw string. The duration is whole minutes by integer division:
        // for example, a sportTime of 3659 s shows "60".
        assertEquals(today.get("calories"), day.kcalTextView.getText().toString());
        // seconds on the backend, minutes on the page
        assertEquals(String.valueOf(Long.parseLong(today.get("sportTime")) / 60), day.runDurationTextView.getText().toString());
        // The bar chart must hold 24 entries in total across its data sets.
        assertEquals(24, entries(day.currentDayBarChart));

        // Tapping linearLayout2 opens the date picker, which is then fetched as the latest dialog.
        tap(day.linearLayout2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate before = LocalDate.now().minusDays(1);
        // DatePicker months are zero-based, hence the minus 1.
        picker.updateDate(before.getYear(), before.getMonthValue() - 1, before.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(before.toString(), day.dateTextView.getText().toString());
        // Yesterday's stepNumber must differ from today's, or this wait would not end.
        TestBackend.idleUntil(() -> !day.fgHomePageTvStepCount.getText().toString().equals(steps));
    }

    @Test
    public void stepsByWeekMonthAndYearWithTheGoalThatOpensTargets() {
        StepCountIntentActitiy steps = open(StepCountIntentActitiy.class);
        // Tab 0 of the step page supplies both the list and the goal text.
        View week = steps.fragments.get(0).getView();
        RecyclerView list = find(week, RecyclerView.class);
        // Waits for the adapter to exist and then for one row per day uploaded this week.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == daysThisWeek());
        // The goal text is built from the user's stored steepTarget value, e.g. "目标 8000 步/每天" for
        // 8000.
        long goal = server.store.byPhone(PHONE).steepTarget;
        TestBackend.idleUntil(() -> text(week, R.id.aimsTextView).equals("目标 " + goal + " 步/每天"));
        // Tapping the goal starts TargetManagementActivity.
        tap(week.findViewById(R.id.aimsTextView));
        assertEquals(TargetManagementActivity.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
        checkPeriodPage(steps.fragments.get(0), " 总步数");
        checkPeriodPage(steps.fragments.get(2), " 总步数");
    }

    @Test
    public void sleepByDayWeekAndMonthWithItsShares() {
        SleepMainActivity sleep = open(SleepMainActivity.class);
        View day = sleep.fragments.get(0).getView();
        // The day tab is ready once its goal label is filled and its chart has entries.
        TestBackend.idleUntil(() -> text(day, R.id.unitTextView).startsWith("目标 ") && entries(find(day, Chart.class)) > 0);
        int shares = 0;
        for (int id : new int[]{R.id.deepSleepPercentTextView, R.id.lightSleepPercentTextView, R.id.awakePercentTextView}) {
            // Each share is a whole-number percentage, such as "45%", with the sign stripped
            // before summing.
            shares += Integer.parseInt(text(day, id).replace("%", ""));
        }
        // Rounding each share can lose up to one or two points: three shares of one third each
        // show 33 + 33 + 33 = 99. The failure message is the sum.
        assertTrue(String.valueOf(shares), shares >= 98 && shares <= 100);
        tap(day.findViewById(R.id.unitTextView));
        assertEquals(TargetManagementActivity.class.getName(), shadowOf(sleep).getNextStartedActivity().getComponent().getClassName());
        checkPeriodPage(sleep.fragments.get(0), " 睡眠总计");
        checkPeriodPage(sleep.fragments.get(1), " 睡眠总计");
    }

    @Test
    public void heartRateByDayWeekMonthAndYear() {
        // A heart-rate reading of 72 is added for PHONE before the page opens, so the first load
        // has data for the day tab's chart.
        TestBackend.readingNow(PHONE, "heartRateList", "heartRateData", "72");
        HeartRateMainActivity heart = open(HeartRateMainActivity.class);
        checkPeriodPage(heart.fragments.get(0), " 心率详情");
        checkPeriodPage(heart.fragments.get(1), " 心率详情");
    }

    @Test
    public void hrvByPeriod() {
        // Same pattern as heart rate: an HRV reading of 55 is added before the page opens.
        TestBackend.readingNow(PHONE, "hrvEntityList", "hrvData", "55");
        HrvMainActivity hrv = open(HrvMainActivity.class);
        checkPeriodPage(hrv.fragments.get(0), " HRV详情");
        checkPeriodPage(hrv.fragments.get(3), " HRV详情");
    }

    @Test
    public void caloriesByPeriod() {
        KcalMainActivity kcal = open(KcalMainActivity.class);
        checkPeriodPage(kcal.fragments.get(0), " 卡路里总计");
    }

    @Test
    public void distanceByPeriod() {
        KmMainActivity km = open(KmMainActivity.class);
        checkPeriodPage(km.fragments.get(0), " 距离总计");
    }

    @Test
    public void exerciseDurationByPeriod() {
        ExcerciseDurationMainActivity duration = open(ExcerciseDurationMainActivity.class);
        checkPeriodPage(duration.fragments.get(0), " 运动总计");
    }

    @Test
    public void intenseExerciseByPeriod() {
        ExcerciseIntensityMainActivity intensity = open(ExcerciseIntensityMainActivity.class);
        checkPeriodPage(intensity.fragments.get(0), " 强度训练总计");
    }

    @Test
    public void bodyTemperatureOfTheDayTheHealthTabPasses() {
        // The page receives this date as the "date" extra; the tab's maximum is compared for that
        // day only.
        String date = LocalDate.now().minusDays(2).toString();
        BodyTemperatureMainActivity temperature = open(BodyTemperatureMainActivity.class,
                new Intent().putExtra("date", date));
        double high = 0;
        // Keeps the highest temperaData among that day's records. Because high starts at 0, a day
        // without records would expect "0.0".
        for (Map<String, String> r : server.records(PHONE, "temperatureList")) {
            if (r.get("dateTime").startsWith(date)) high = Math.max(high, Double.parseDouble(r.get("temperaData")));
        }
        // String.valueOf(double) gives forms such as "36.7", so the page must show the value in
        // that same format.
        String expected = String.valueOf(high);
        View day = temperature.fragments.get(0).getView();
        TestBackend.idleUntil(() -> text(day, R.id.maxHeartRateTextView).equals(expected));
        checkPeriodPage(temperature.fragments.get(1), " 体温详情");
    }

    /** A day whose first reading is 30 degrees or lower: the day tab shows the readings above 30, five minutes apart. */
    @Test
    public void aTemperatureDayStartingAt30OrLowerShowsTheReadingsAbove() {
        // The backend is started here so records can be added before open, which calls start
        // again; the added records must still be there when the page loads.
        server = TestBackend.start();
        String date = LocalDate.now().minusDays(20).toString();
        // Traced against the rule in the Javadoc: 29.5 at 07:00 starts the day at 30 or lower;
        // 36.4 at 07:10 is kept; 36.5 at 07:12 is only two minutes later and dropped; 36.7 at
        // 07:20 is kept. That gives 2 entries, with 36.7 at index 1.
        String[][] temps = {{"07:00:00", "29.5"}, {"07:10:00", "36.4"}, {"07:12:00", "36.5"}, {"07:20:00", "36.7"}};
        // Locks the store while adding, so the writes do not interleave with other threads using
        // it.
        synchronized (server.store) {
            for (String[] t : temps) {
                server.store.putRecord(server.store.byPhone(PHONE), "temperatureList", Store.rec("dateTime", date + " " + t[0], "temperaData", t[1]));
            }
        }
        BodyTemperatureMainActivity temperature = open(BodyTemperatureMainActivity.class, new Intent().putExtra("date", date));
        BodyTemMainFragment day = (BodyTemMainFragment) temperature.fragments.get(0);
        TestBackend.idleUntil(() -> entries(day.bodyTemLineChart) > 0);
        assertEquals(2, entries(day.bodyTemLineChart));
        // The tolerance allows for the float conversion of 36.7.
        assertEquals(36.7f, day.bodyTemLineChart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.01f);
    }

    @Test
    public void theShareIconsDoNothingAndBackCloses() {
        List<Class<? extends Activity>> pages = Arrays.asList(StepCountIntentActitiy.class, SleepMainActivity.class,
                HeartRateMainActivity.class, HrvMainActivity.class, KcalMainActivity.class, KmMainActivity.class,
                ExcerciseDurationMainActivity.class, ExcerciseIntensityMainActivity.class);
        // Each page is opened afresh, its share icon must start nothing and leave the page open,
        // and the back icon must finish it.
        for (Class<? extends Activity> cls : pages) {
            Activity a = open(cls);
            tap(a.findViewById(R.id.shareImageView));
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
            tap(a.findViewById(R.id.backImageView));
            // The failure message names the page that did not finish.
            assertTrue(cls.getSimpleName(), a.isFinishing());
            // Destroyed here and cleared, so tearDown does not destroy the page a second time.
            controller.pause().stop().destroy();
            controller = null;
        }
    }
}
