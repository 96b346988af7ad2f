/*
 * Shows heart-rate details for one period picked in a date selector: a line chart of the readings,
 * plus the average, minimum and maximum and five zone figures. newInstance packs the period and
 * the date into arguments, and initArguments reads them back before initView runs. initView sets
 * up the chart and the selector, and the selector's date callback drives changeDate. changeDate
 * clears the chart, fetches the details for that period and date, and hands any data to showData,
 * which fills the texts and the chart.
 */
package com.base.project.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.home.HeartRateDetailBean;
import com.base.project.app.view.BubbleView;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import app.api.AppApi;
import app.chart.BubbleMarker;
import app.client.ResponseObserver;
import app.hook.LoadingCallback;
import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.DateUtils2;
import app.util.HexUtils;
import app.util.TimeFormatter;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;

/**
 * 心率日详情：当天心率折线图、平均/最低/最高，以及热身、燃脂、有氧、无氧、极限各区间
 */
public class HeartRateMainDayFragment extends BaseNetFragment {
    public static final String TIME_TYPE_KEY = "BUNDLE_TIME_TYPE";
    public static final String DATE_KEY = "BUNDLE_DATE";

    public String date;
    public TimePeriod timeType;

    public MoDateSelectView moDateSelectView;
    public TextView dateTextView;
    public LineChart heartRateLineChart;
    public TextView meanHeartRateTextView;
    public TextView minHeartRateTextView;
    public TextView maxHeartRateTextView;
    public TextView warmUpTextView;
    public TextView fatBurnTextView;
    public TextView aerobicTextView;
    public TextView anaerobicTextView;
    public TextView fierceTextView;

    public static HeartRateMainDayFragment newInstance(TimePeriod timeType, String date) {
        HeartRateMainDayFragment fragment = new HeartRateMainDayFragment();
        Bundle args = new Bundle();
        // The period is stored as its enum ordinal, so timeType must not be null, and reordering
        // the TimePeriod constants changes which period the stored arguments read back as.
        args.putInt(TIME_TYPE_KEY, timeType.ordinal());
        args.putString(DATE_KEY, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_heart_rate_main_day;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // A missing key falls back to DAY; the stored ordinal indexes values(), so it relies on
        // the same enum order at write and read time.
        timeType = TimePeriod.values()[bundle.getInt(TIME_TYPE_KEY, TimePeriod.DAY.ordinal())];
        // date is null when the arguments carried none, and the check in initView handles that
        // case.
        date = bundle.getString(DATE_KEY);
    }

    @Override
    public void initView(View view) {
        moDateSelectView = view.findViewById(R.id.moDateSelectView);
        dateTextView = view.findViewById(R.id.dateTextView);
        heartRateLineChart = view.findViewById(R.id.heartRateLineChart);
        meanHeartRateTextView = view.findViewById(R.id.meanHeartRateTextView);
        minHeartRateTextView = view.findViewById(R.id.minHeartRateTextView);
        maxHeartRateTextView = view.findViewById(R.id.maxHeartRateTextView);
        warmUpTextView = view.findViewById(R.id.warmUpTextView);
        fatBurnTextView = view.findViewById(R.id.fatBurnTextView);
        aerobicTextView = view.findViewById(R.id.aerobicTextView);
        anaerobicTextView = view.findViewById(R.id.anaerobicTextView);
        fierceTextView = view.findViewById(R.id.fierceTextView);

        ChartHelper.initLineChart(heartRateLineChart);
        BubbleMarker mv = new BubbleMarker(context, R.layout.item_markview, heartRateLineChart, BubbleView.BubbleTheme.HeartRate);
        mv.setChartView(heartRateLineChart);
        heartRateLineChart.setMarker(mv);
        ChartHelper.setupLineChart(context, heartRateLineChart, ChartHelper.createHourFormatter());
        // The x axis always gets a day range with hour labels, whatever timeType holds.
        ChartHelper.setXAxisTimeRange(heartRateLineChart.getXAxis(), TimePeriod.DAY);

        moDateSelectView.setTimeTypeEnum(timeType);
        // The selector receives only a non-empty date; otherwise it is left as it was.
        if (!TextUtils.isEmpty(date)) {
            moDateSelectView.setDate(date);
        }
        // The lambda's date parameter shadows the field; this callback is the only shown path into
        // changeDate.
        moDateSelectView.setOnDateCallback(date -> changeDate(date));
    }

    @Override
    public void requestCurrentDate() {
        // Fires the date callback, which loads the day.
        moDateSelectView.getCurrent();
    }

    private void changeDate(String date) {
        // The chart is cleared before the request, so the previous line is gone while loading and
        // stays gone if the response has no data.
        heartRateLineChart.clear();
        this.date = date;
        // The heading is built from the selected date and period before the request starts, so it
        // changes even if the request fails.
        dateTextView.setText(TimeFormatter.formatRangeLabel(date, timeType) + " 心率详情");
        createService(AppApi.class)
                .getHeartRateDetails(timeType.ordinal(), date)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void finishRequest() {
                        hideLoading();
                    }
                }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<HeartRateDetailBean>>(context) {
                    @Override
                    public void onNext(EntityBean<HeartRateDetailBean> bean) {
                        // Without data, the texts keep whatever values they had from the last
                        // successful load while the chart stays cleared.
                        if (bean.data != null) {
                            showData(bean.data);
                        }
                    }
                });
    }

    private void showData(HeartRateDetailBean bean) {
        meanHeartRateTextView.setText(HexUtils.orDash(bean.avgheart));
        minHeartRateTextView.setText(HexUtils.orDash(bean.minHeart));
        maxHeartRateTextView.setText(HexUtils.orDash(bean.maxHeart));
        warmUpTextView.setText(HexUtils.orDash(bean.warmUp));
        fatBurnTextView.setText(HexUtils.orDash(bean.fatBurn));
        aerobicTextView.setText(HexUtils.orDash(bean.aerobic));
        anaerobicTextView.setText(HexUtils.orDash(bean.anaerobic));
        fierceTextView.setText(HexUtils.orDash(bean.fierce));

        ArrayList<Entry> values = new ArrayList<>();
        // A null heartList gives an empty entry list, which still goes to the chart. Unlike the
        // HRV day view, every reading is plotted, with no spacing filter.
        if (bean.heartList != null) {
            for (HeartRateDetailBean.HeartListBean item : bean.heartList) {
                float x = DateUtils2.hourOfDay(item.dateTime);
                // Float.parseFloat throws on a null or non-numeric heartRateData.
                values.add(new Entry(x, Float.parseFloat(item.heartRateData)));
            }
        }
        ChartHelper.setGradientLineData(context, heartRateLineChart, values);
        ChartHelper.hideLegendAndAnimate(heartRateLineChart);
    }
}
