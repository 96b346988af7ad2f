/*
 * Shows a sleep summary for one day, week, month or year as a CombinedChart of sleep bars and a
 * heart-rate line, plus three figures. The period is read from TIME_TYPE_KEY as a TimePeriod
 * ordinal, and initView passes it to the date selector. The selector's callback clears the screen,
 * stores the chosen date string in the date field and requests details from AppApi.
 * showSleepDetail then fills the figures, turns each list into chart entries with the builder for
 * the period, and sets up the x axis. Each period's builders read a different part of the entry's
 * dateTime string to get x.
 */
package com.base.project.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.base.project.R;
import app.api.AppApi;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.SleepDetailBean;
import app.chart.BubbleMarker;
import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.HexUtils;
import app.util.Logger;
import app.util.TimeFormatter;
import com.base.project.app.view.BubbleView;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SleepMainFragment extends BaseNetFragment {

    /**
     * Shared by newInstance and initArguments, and it holds a TimePeriod ordinal rather than the
     * enum itself.
     */
    public static final String TIME_TYPE_KEY = "BUNDLE_TIME_TYPE";

    /**
     * Its ordinal is used both for the stored argument and as the period parameter of
     * getSleepDetails, so reordering TimePeriod changes both.
     */
    public TimePeriod timeType;    // 日 周 月 年

    @BindView(R.id.sleepChart)
    public CombinedChart sleepChart;

    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;

    @BindView(R.id.dateTextView)
    public TextView dateTextView;

    @BindView(R.id.unitTextView)
    public TextView unitTextView;

    @BindView(R.id.meanHeartRateTextView)
    public TextView meanHeartRateTextView;

    @BindView(R.id.meanHeartRateTitleTextView)
    public TextView meanHeartRateTitleTextView;

    @BindView(R.id.minHeartRateTextView)
    public TextView minHeartRateTextView;

    @BindView(R.id.minHeartRateTitleTextView)
    public TextView minHeartRateTitleTextView;

    @BindView(R.id.maxHeartRateTextView)
    public TextView maxHeartRateTextView;

    @BindView(R.id.maxHeartRateTitleTextView)
    public TextView maxHeartRateTitleTextView;

    @BindView(R.id.heartRateLinearLayout)
    public LinearLayout heartRateLinearLayout;

    @BindView(R.id.moDateSelectView)
    public MoDateSelectView moDateSelectView;

    /**
     * Last date string from the selector, set before every request and read again by updateXAxis
     * for MONTH; it stays null until the first callback.
     */
    public String date;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_main;
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        // A missing key falls back to DAY, while an ordinal outside TimePeriod.values() throws
        // ArrayIndexOutOfBoundsException.
        timeType = TimePeriod.values()[savedInstanceState.getInt(TIME_TYPE_KEY, TimePeriod.DAY.ordinal())];
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View rootView) {
        ChartHelper.initCombinedChart(sleepChart);
        // The marker is tied to sleepChart both in its constructor and through setChartView before
        // it is attached.
        BubbleMarker mv = new BubbleMarker(context, R.layout.item_markview, sleepChart, BubbleView.BubbleTheme.SleepOther);
        mv.setChartView(sleepChart);
        sleepChart.setMarker(mv);

        moDateSelectView.setTimeTypeEnum(timeType);
        moDateSelectView.setOnDateCallback(new MoDateSelectView.DateCallback() {
            @Override
            public void onDateSelected(String date) {
                // Clearing first keeps the previous date's chart and figures from staying on
                // screen while the new request runs.
                resetFragment();
                SleepMainFragment.this.date = date;
                dateTextView.setText(TimeFormatter.formatRangeLabel(SleepMainFragment.this.date, timeType));
                // Appends a fixed suffix to the range label written on the line above.
                dateTextView.setText(dateTextView.getText().toString() + " 睡眠总计");
                refreshFragment();
            }
        });
    }

    @Override
    public void requestCurrentDate() {
        // In the shown code, requests are started only from the selector's onDateSelected
        // callback, through refreshFragment.
        moDateSelectView.getCurrent();
    }

    private void resetFragment(){
        sleepChart.clear();
        // Placeholder values shown until a response arrives.
        meanHeartRateTextView.setText("0.0");
        minHeartRateTextView.setText("0.0");
        maxHeartRateTextView.setText("0.0");
    }

    private void refreshFragment(){
        requestSleepDetail(date);
    }

    public static SleepMainFragment newInstance(TimePeriod timeType) {
        SleepMainFragment fragment = new SleepMainFragment();
        Bundle args = new Bundle();
        // Stored as an ordinal to match initArguments, which indexes TimePeriod.values() with
        // it.
        args.putInt(TIME_TYPE_KEY, timeType.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the period ordinal and the day string. showLoading runs on subscribe and hideLoading
     * in doFinally, so it also runs after an error or disposal. The LoadingCallback methods do
     * nothing.
     */
    private void requestSleepDetail(String day) {
        createService(AppApi.class)
                .getSleepDetails(timeType.ordinal(), day)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                    }

                    @Override
                    public void finishRequest() {
                    }

                }))
                .doOnSubscribe(u -> showLoading())
                .doFinally(()->hideLoading())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<SleepDetailBean>>(context) {
                    @Override
                    public void onNext(EntityBean<SleepDetailBean> data) {
                        showSleepDetail(data.data);
                    }
                });
    }

    private void showSleepDetail(SleepDetailBean bean) {
        // The first figure shows the average heart rate, passed through HexUtils.orDash.
        meanHeartRateTextView.setText(HexUtils.orDash(bean.getAverageheart()));

        // The second figure shows the deep-sleep value. An empty string shows 0; otherwise the
        // decimal is truncated toward zero, so "95.8" becomes 95 before formatMinSec. Text that is
        // not numeric makes BigDecimal throw NumberFormatException.
        if (TextUtils.isEmpty(bean.getDepthsleep())) {
            minHeartRateTextView.setText(TimeFormatter.formatMinSec(0));
        } else {
            minHeartRateTextView.setText(TimeFormatter.formatMinSec(new BigDecimal(bean.getDepthsleep()).setScale(0, RoundingMode.DOWN).longValue()));
        }

        // The third figure shows the shallow-sleep value, handled the same way as deep sleep.
        if (TextUtils.isEmpty(bean.getShallowsleep())) {
            maxHeartRateTextView.setText(TimeFormatter.formatMinSec(0));
        } else {
            maxHeartRateTextView.setText(TimeFormatter.formatMinSec(new BigDecimal(bean.getShallowsleep()).setScale(0, RoundingMode.DOWN).longValue()));
        }

        // Stays null when the list is empty or timeType matches none of the four periods, and is
        // replaced by an empty list below.
        ArrayList<BarEntry> mSleepData = null;
        if (!bean.getSleeplist().isEmpty()) {
            if (timeType == TimePeriod.DAY){
                mSleepData = buildDaySleepEntries(bean.getSleeplist());
            }else if (timeType == TimePeriod.WEEK){
                mSleepData = buildWeekSleepEntries(bean.getSleeplist());
            }else if (timeType == TimePeriod.MONTH){
                mSleepData = buildMonthSleepEntries(bean.getSleeplist());
            }else if (timeType == TimePeriod.YEAR){
                mSleepData = buildYearSleepEntries(bean.getSleeplist());
            }
        }
        ArrayList<Entry> mHeartData = null;
        if (!bean.getHeartlist().isEmpty()) {
            if (timeType == TimePeriod.DAY){
                mHeartData = buildDayHeartEntries(bean.getHeartlist());
            }else if (timeType == TimePeriod.WEEK){
                mHeartData = buildWeekHeartEntries(bean.getHeartlist());
            }else if (timeType == TimePeriod.MONTH){
                mHeartData = buildMonthHeartEntries(bean.getHeartlist());
            }else if (timeType == TimePeriod.YEAR){
                mHeartData = buildYearHeartEntries(bean.getHeartlist());
            }
        }

        // Passing empty lists in place of null lets the chart be rebuilt with no points.
        ArrayList<BarEntry> chartSleepData = mSleepData == null ? new ArrayList<>() : mSleepData;
        ArrayList<Entry> chartHeartData = mHeartData == null ? new ArrayList<>() : mHeartData;
        ChartHelper.setCombinedData(context, sleepChart, chartSleepData, chartHeartData);
        updateXAxis();
        ChartHelper.hideLegendAndAnimate(sleepChart);
    }

    /**
     * Chooses the x-axis label formatter and range for the period. MONTH uses the date field so
     * the day labels and range follow the selected month.
     */
    private void updateXAxis() {
        if (timeType == TimePeriod.DAY) {
            ChartHelper.setupCombinedChartNoLeftAxis(context, sleepChart, ChartHelper.createSecondsFormatter());
            ChartHelper.setXAxisTimeRange(sleepChart.getXAxis(), TimePeriod.DAY);
        } else if (timeType == TimePeriod.WEEK) {
            ChartHelper.setupCombinedChartNoLeftAxis(context, sleepChart, ChartHelper.createWeekdayFormatter());
            ChartHelper.setXAxisTimeRange(sleepChart.getXAxis(), TimePeriod.WEEK);
        } else if (timeType == TimePeriod.MONTH) {
            ChartHelper.setupCombinedChartNoLeftAxis(context, sleepChart, ChartHelper.createDaysInMonthFormatter(date));
            ChartHelper.setXAxisTimeRangeForDate(sleepChart.getXAxis(), TimePeriod.MONTH, date);
        } else if (timeType == TimePeriod.YEAR) {
            ChartHelper.setupCombinedChartNoLeftAxis(context, sleepChart, ChartHelper.createMonthFormatter());
            ChartHelper.setXAxisTimeRange(sleepChart.getXAxis(), TimePeriod.YEAR);
        }
    }

    /**
     * x is the time of day in hours, taken from the part after the first space of dateTime. For
     * example, "22:30:00" gives 22 + (60·30 + 0)/3600 = 22.5. dateTime needs a space followed by
     * three colon-separated fields. An empty sleep value becomes 0, and any other non-numeric
     * value throws NumberFormatException.
     */
    private ArrayList<BarEntry> buildDaySleepEntries(List<SleepDetailBean.SleeplistBean> list) {

        ArrayList<BarEntry> values = new ArrayList<>();
        float x,y;

        for (SleepDetailBean.SleeplistBean data : list) {
            String[] s = data.getDateTime().split(" ")[1].split(":");
            x = Float.parseFloat(s[0]) + (60 * Float.parseFloat(s[1]) + Float.parseFloat(s[2])) / 3600;
            y = Float.parseFloat(data.getSleepData().isEmpty() ? "0" : data.getSleepData());
            Logger.getInstance().log("x : " + x + "  y : " + y);
            // The bar height is parsed again from the same string, so it equals the logged y.
            values.add(new BarEntry(x, Float.parseFloat(data.getSleepData().isEmpty() ? "0" : data.getSleepData())));
        }
        return values;
    }

    /**
     * Uses the same hour-of-day x as the sleep bars so the heart-rate line lines up with them; an
     * empty heart rate becomes 0.
     */
    private ArrayList<Entry> buildDayHeartEntries(List<SleepDetailBean.HeartlistBean> list) {

        ArrayList<Entry> values = new ArrayList<>();
        float x, y;

        for (SleepDetailBean.HeartlistBean data : list) {
            String[] s = data.getDateTime().split(" ")[1].split(":");
            x = Float.parseFloat(s[0]) + (60 * Float.parseFloat(s[1]) + Float.parseFloat(s[2])) / 3600;
            y = Float.parseFloat(data.getHeartRate().isEmpty() ? "0" : data.getHeartRate());
            Logger.getInstance().log("x : " + x + "  y : " + y);
            values.add(new Entry(x, Float.parseFloat(data.getHeartRate().isEmpty() ? "0" : data.getHeartRate())));
        }
        return values;
    }

    /**
     * x is the weekday, with Monday as 1. Calendar's DAY_OF_WEEK for Monday is 2, which minus 1
     * gives 1, and Saturday's 7 gives 6. If parsing fails, cal keeps the current time from
     * Calendar.getInstance, so that entry lands on today's weekday.
     */
    private ArrayList<BarEntry> buildWeekSleepEntries(List<SleepDetailBean.SleeplistBean> list) {

        ArrayList<BarEntry> values = new ArrayList<>();
        float x,y;

        for (SleepDetailBean.SleeplistBean data : list) {
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(out.parse(data.getDateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String ss = "";
            // ss is empty, so the concatenation only turns the integer into a digit string for
            // parseFloat.
            x = Float.parseFloat(ss + (cal.get(Calendar.DAY_OF_WEEK) - 1));
            // Sunday comes out as 0 and is placed at the end of the week
            if (x == 0.0f) {
                x = 7.0f;
            }
            y = Float.parseFloat(data.getSleepData().isEmpty() ? "0" : data.getSleepData());
            Logger.getInstance().log("x : " + x + "  y : " + y);
            values.add(new BarEntry(x, Float.parseFloat(data.getSleepData().isEmpty() ? "0" : data.getSleepData())));
        }
        return values;
    }

    /**
     * Uses the same weekday mapping and parse-failure behaviour as the sleep bars, with the heart
     * rate as y.
     */
    private ArrayList<Entry> buildWeekHeartEntries(List<SleepDetailBean.HeartlistBean> list) {

        ArrayList<Entry> values = new ArrayList<>();
        float x,y;

        for (SleepDetailBean.HeartlistBean data : list) {
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(out.parse(data.getDateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            x = Float.parseFloat("" + (cal.get(Calendar.DAY_OF_WEEK) - 1));
            // Sunday comes out as 0 and is placed at the end of the week
            if (x == 0.0f) {
                x = 7.0f;
            }
            y = Float.parseFloat(data.getHeartRate().isEmpty() ? "0" : data.getHeartRate());
            Logger.getInstance().log("x : " + x + "  y : " + y);
            values.add(new Entry(x, Float.parseFloat(data.getHeartRate().isEmpty() ? "0" : data.getHeartRate())));
        }
        return values;
    }

    /**
     * x is the day of the month, taken as the third dash-separated field of dateTime; for example
     * a field "07" gives 7.0. That field must be a plain number, so a trailing time part would
     * make parseFloat throw.
     */
    private ArrayList<BarEntry> buildMonthSleepEntries(List<SleepDetailBean.SleeplistBean> list) {
        ArrayList<BarEntry> values = new ArrayList<>();
        float x, y;
        for (SleepDetailBean.SleeplistBean data : list) {
            x = Float.parseFloat(data.getDateTime().split("-")[2]);
            y = Float.parseFloat(data.getSleepData().isEmpty() ? "0" : data.getSleepData());
            Logger.getInstance().log("x : " + x + "  y : " + y);
            values.add(new BarEntry(x, Float.parseFloat(data.getSleepData().isEmpty() ? "0" : data.getSleepData())));
        }
        return values;
    }

    /**
     * Uses the same day-of-month x as the sleep bars, with an empty heart rate mapped to 0.
     */
    private ArrayList<Entry> buildMonthHeartEntries(List<SleepDetailBean.HeartlistBean> list) {

        ArrayList<Entry> values = new ArrayList<>();
        float x,y;

        for (SleepDetailBean.HeartlistBean data : list) {
            x = Float.parseFloat(data.getDateTime().split("-")[2]);
            y = Float.parseFloat(data.getHeartRate().isEmpty() ? "0" : data.getHeartRate());
            Logger.getInstance().log("x : " + x + "  y : " + y);
            values.add(new Entry(x, Float.parseFloat(data.getHeartRate().isEmpty() ? "0" : data.getHeartRate())));
        }
        return values;
    }

    /**
     * x is the month, taken as the second dash-separated field; for example "05" gives 5.0.
     */
    private ArrayList<BarEntry> buildYearSleepEntries(List<SleepDetailBean.SleeplistBean> list) {

        ArrayList<BarEntry> values = new ArrayList<>();
        float x,y;

        for (SleepDetailBean.SleeplistBean data : list) {
            x = Float.parseFloat(data.getDateTime().split("-")[1]);
            y = Float.parseFloat(data.getSleepData().isEmpty() ? "0" : data.getSleepData());
            Logger.getInstance().log("x : " + x + "  y : " + y);
            values.add(new BarEntry(x, Float.parseFloat(data.getSleepData().isEmpty() ? "0" : data.getSleepData())));
        }
        return values;
    }

    /**
     * Uses the same month x as the sleep bars, with the heart rate as y.
     */
    private ArrayList<Entry> buildYearHeartEntries(List<SleepDetailBean.HeartlistBean> list) {

        ArrayList<Entry> values = new ArrayList<>();
        float x,y;

        for (SleepDetailBean.HeartlistBean data : list) {
            x = Float.parseFloat(data.getDateTime().split("-")[1]);
            y = Float.parseFloat(data.getHeartRate().isEmpty() ? "0" : data.getHeartRate());
            Logger.getInstance().log("x : " + x + "  y : " + y);
            values.add(new Entry(x, Float.parseFloat(data.getHeartRate().isEmpty() ? "0" : data.getHeartRate())));
        }
        return values;
    }

    /**
     * Returns a new list with every element of list in its original order, or an empty list when
     * list is null; the result is the same for every period.
     */
    private List<SleepDetailBean.SleeplistBean> filterSleepList(List<SleepDetailBean.SleeplistBean> list) {
        List<SleepDetailBean.SleeplistBean> result = new ArrayList<>();

        if (list != null) {
            if (timeType == TimePeriod.DAY) {
                for (SleepDetailBean.SleeplistBean d : list) {
                    result.add(d);
                }
            } else {
                for (SleepDetailBean.SleeplistBean d : list) {
                    result.add(d);
                }
            }
        }
        return result;
    }
}
