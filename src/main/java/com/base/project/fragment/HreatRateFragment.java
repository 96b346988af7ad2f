/*
 * Loads a day of heart-rate readings into a line chart and lets the user run a live reading from
 * the watch. initView finds the views and attaches the marker. initData sets the x axis to one day
 * and loads today. Each EB_HEALTH_DATE event stores its date and reloads the chart for that day.
 * The testing flag is shared by the test button and both view events: EB_TEST_HEART values are
 * shown only while it is true, and EB_REFRESH_VIEW_DATA resets the reading to "--" only while it
 * is false.
 */
package com.base.project.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.project.R;
import com.base.project.activity.HeartRateMainActivity;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.ble.RealTimeTestBean;
import com.base.project.app.bean.home.HealthData;
import com.base.project.app.view.BubbleView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import app.api.AppApi;
import app.chart.BubbleMarker;
import app.client.ResponseObserver;
import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.DateUtils2;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.WatchBleClient;
import app.util.WatchManager;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Day view of heart rate on the Health tab. It charts the readings of one day and runs a live
 * measurement on the watch, started and stopped with the test button, as BodyTemperatureFragment
 * does for temperature.
 */
public class HreatRateFragment extends BaseNetFragment {

    public LineChart heartRateLineChart;
    public TextView mTvHeartRate;
    public Button mBtnTest;
    /**
     * True while a live measurement runs.
     */
    public boolean testing = false;

    /**
     * Set by EB_HEALTH_DATE events; null until one arrives.
     */
    public String date;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_heart_rate;
    }

    @Subscriber(tag = "EB_REFRESH_VIEW_DATA")
    private void onViewRefresh(Object event) {
        // The null check covers a refresh event that arrives before initView has found the views;
        // during a test the live value is kept instead of being cleared.
        if (mTvHeartRate != null && !testing) {
            mTvHeartRate.setText("--");
        }
    }

    @Subscriber(tag = "EB_TEST_HEART")
    private void onTestSubscribe(RealTimeTestBean testResult) {
        Logger.getInstance().log("onTestSubscribe : " + testResult);
        // No null check is needed here, because testing only becomes true through onTestClick,
        // which runs from the button wired in initView, so mTvHeartRate is set by then.
        if (this.testing) {
            mTvHeartRate.setText(testResult.rateValue + "");
        }
    }

    @Subscriber(tag = "EB_HEALTH_DATE")
    private void onDateSubscribe(String date) {
        // The date is stored before loading so that onViewClicked passes the same day to the
        // detail screen.
        HreatRateFragment.this.date = date;
        loadData(date);
    }

    @Override
    public void initView(View mainView) {
        heartRateLineChart = mainView.findViewById(R.id.healthHeartRateLineChart);
        mTvHeartRate = mainView.findViewById(R.id.healthHeartRateTextView);
        mBtnTest = mainView.findViewById(R.id.healthHeartRateTestButton);
        mBtnTest.setOnClickListener(v -> onTestClick());
        mainView.findViewById(R.id.healthHeartRateDetailImageView).setOnClickListener(v -> onViewClicked());

        ChartHelper.initLineChart(heartRateLineChart);
        // The marker is built from the item_markview layout and set on the chart, so touching a
        // point shows it.
        BubbleMarker mv = new BubbleMarker(context, R.layout.item_markview, heartRateLineChart,
                BubbleView.BubbleTheme.HeartRate);
        mv.setChartView(heartRateLineChart);
        heartRateLineChart.setMarker(mv);
    }

    @Override
    public void initData() {
        ChartHelper.setupLineChart(context, heartRateLineChart, ChartHelper.createHourFormatter());
        // A one-day axis matches the hour-of-day x value that loadData gives each entry.
        ChartHelper.setXAxisTimeRange(heartRateLineChart.getXAxis(), TimePeriod.DAY);
        loadData(DateUtils2.getCurrentDate());
    }

    /**
     * Loads one day of readings, keeps those at least five minutes apart and redraws the chart.
     */
    private void loadData(String time) {
        // LoadingTransformer runs the request on an io thread and delivers onNext on the main
        // thread, where the chart can be changed.
        createService(AppApi.class)
                .getHealthDetails("", time, 1)
                .compose(LoadingTransformer.create())
                .as(this.<EntityBean<List<HealthData>>>getLifecycleTransformer())
                .subscribe(new ResponseObserver<EntityBean<List<HealthData>>>(context) {
                    @Override
                    public void onNext(EntityBean<List<HealthData>> entityBean) {
                        List<HealthData> list = entityBean.data;
                        ArrayList<Entry> entries = new ArrayList<>();
                        if (list != null) {
                            // lastTime holds the time of the last reading kept, not the last one
                            // seen, so the five-minute gap is measured from kept points. For
                            // example, with readings at 08:00, 08:03 and 08:06, the second is 180
                            // s after the first and is skipped, and the third is 360 s after it
                            // and is kept.
                            String lastTime = "";
                            for (HealthData item : list) {
                                // The first item always passes because lastTime starts empty; an
                                // exact repeat of the last kept time is skipped without calling
                                // secondsBetween.
                                if (!TextUtils.isEmpty(lastTime) && (lastTime.equals(item.dateTime)
                                        || DateUtils2.secondsBetween(lastTime, item.dateTime) < 5 * 60)) {
                                    continue;
                                }
                                lastTime = item.dateTime;
                                float x = DateUtils2.hourOfDay(item.dateTime);
                                // item.data must parse as a float, otherwise parseFloat throws
                                // inside onNext; each point is drawn with the heart-rate dot
                                // drawable.
                                entries.add(new Entry(x, Float.parseFloat(item.data),
                                        ContextCompat.getDrawable(context, R.drawable.bg_health_heart_rate_dot)));
                            }
                        }
                        // This also runs for a null or empty list, so the chart is redrawn with no
                        // points instead of keeping the day shown before.
                        ChartHelper.setGradientLineData(context, heartRateLineChart, entries);
                        ChartHelper.hideLegendAndAnimate(heartRateLineChart);
                    }
                });
    }

    public void onTestClick() {
        WatchBleClient bleClient = WatchBleClient.getInstance(context);
        // If the watch refuses (another test runs), testing and the button text stay as they were.
        if (!bleClient.startHeartTest(!testing)) {
            ToastUtils.showToast(context, "请先关闭其他数据测量");
            return;
        }
        // The flag changes only after the watch accepts, so testing follows what the watch is
        // doing.
        testing = !testing;
        mBtnTest.setText(testing ? "停止测量" : "开始测量");
        // Only a stop calls waitAndRefresh; a start leaves the display to the EB_TEST_HEART
        // events.
        if (!testing) {
            WatchManager.waitAndRefresh();
        }
    }

    public void onViewClicked() {
        Intent intent = new Intent(context, HeartRateMainActivity.class);
        // This is still null until an EB_HEALTH_DATE event arrives, even though the chart already
        // shows today.
        intent.putExtra("date", this.date);
        startActivity(intent);
    }
}
