/*
 * Shows one day of HRV readings as a line chart with a bubble marker. initView sets up the chart
 * and its marker, and initData sets the axes for a day and loads today's readings. After that,
 * each EB_HEALTH_DATE event stores the chosen date and reloads it, while an EB_REFRESH_VIEW_DATA
 * event only replays the animation. Tapping the detail image opens HrvMainActivity with the stored
 * date.
 */
package com.base.project.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.base.project.R;
import com.base.project.activity.HrvMainActivity;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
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
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Day view of HRV on the Health tab: the readings of one day as a purple line. The watch has no
 * live HRV test.
 */
public class HRVFragment extends BaseNetFragment {

    public LineChart hrvLineChart;

    /**
     * Set by EB_HEALTH_DATE events; null until one arrives.
     */
    public String date;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_hrv;
    }

    /**
     * A page switch replays the chart animation.
     */
    @Subscriber(tag = "EB_REFRESH_VIEW_DATA")
    private void onViewRefresh(Object event) {
        // Skips the replay while the chart holds no data, such as before the first load has
        // finished.
        if (hrvLineChart != null && hrvLineChart.getData() != null) {
            ChartHelper.hideLegendAndAnimate(hrvLineChart);
        }
    }

    @Subscriber(tag = "EB_HEALTH_DATE")
    private void onDateSubscribe(String date) {
        // The parameter shadows the field, so the qualified name is what sets the field.
        HRVFragment.this.date = date;
        loadData(date);
    }

    @Override
    public void initView(View mainView) {
        hrvLineChart = mainView.findViewById(R.id.healthHrvLineChart);
        mainView.findViewById(R.id.healthHrvDetailImageView).setOnClickListener(v -> onViewClicked());

        ChartHelper.initLineChart(hrvLineChart);
        BubbleMarker mv = new BubbleMarker(context, R.layout.item_markview, hrvLineChart,
                BubbleView.BubbleTheme.Hrv);
        mv.setChartView(hrvLineChart);
        hrvLineChart.setMarker(mv);
    }

    @Override
    public void initData() {
        ChartHelper.setupLineChart(context, hrvLineChart, ChartHelper.createHourFormatter());
        ChartHelper.setXAxisTimeRange(hrvLineChart.getXAxis(), TimePeriod.DAY);
        // This first load uses today's date but leaves the date field unset.
        loadData(DateUtils2.getCurrentDate());
    }

    /**
     * Loads one day of readings, keeps those at least five minutes apart and redraws the chart.
     */
    private void loadData(String time) {
        // The request asks for the given day; its result goes through ResponseObserver, and onNext
        // builds the chart from it.
        createService(AppApi.class)
                .getHealthDetails("", time, 3)
                .compose(LoadingTransformer.create())
                .as(this.<EntityBean<List<HealthData>>>getLifecycleTransformer())
                .subscribe(new ResponseObserver<EntityBean<List<HealthData>>>(context) {
                    @Override
                    public void onNext(EntityBean<List<HealthData>> entityBean) {
                        List<HealthData> list = entityBean.data;
                        ArrayList<Entry> entries = new ArrayList<>();
                        if (list != null) {
                            String lastTime = "";
                            for (HealthData item : list) {
                                // The first reading is always kept. After that, a reading is
                                // skipped if its dateTime equals the last kept one or falls under
                                // 300 seconds after it, and the gap counts from the last kept
                                // reading, not the previous one. Example: readings at 10:00, 10:03
                                // and 10:06 keep 10:00 and 10:06.
                                if (!TextUtils.isEmpty(lastTime) && (lastTime.equals(item.dateTime)
                                        || DateUtils2.secondsBetween(lastTime, item.dateTime) < 5 * 60)) {
                                    continue;
                                }
                                lastTime = item.dateTime;
                                // x is the reading's position in hours, on the same scale as the
                                // hour formatter and day range set in initData.
                                float x = DateUtils2.hourOfDay(item.dateTime);
                                // Float.parseFloat throws on a null or non-numeric data string.
                                entries.add(new Entry(x, Float.parseFloat(item.data)));
                            }
                        }
                        // entries is passed on even when empty, so a null or empty list still
                        // reaches setPurpleLineData and the animation.
                        ChartHelper.setPurpleLineData(context, hrvLineChart, entries);
                        ChartHelper.hideLegendAndAnimate(hrvLineChart);
                    }
                });
    }

    public void onViewClicked() {
        Intent intent = new Intent(context, HrvMainActivity.class);
        // date is still null here if no EB_HEALTH_DATE event has arrived, and that null goes in as
        // the extra.
        intent.putExtra("date", this.date);
        startActivity(intent);
    }
}
