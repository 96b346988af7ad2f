/*
 * Shows calorie totals for the chosen period as a bar chart plus a list. The period comes from the
 * arguments. The date selector's callback clears the views, stores the date, relabels the header
 * and requests that period from AppApi. updateDetail fills the summary labels, builds one bar per
 * record with the builder for the period, and configures the x axis. It then rebuilds the list
 * adapter from the same records. timeType and date are shared state, and date must be set before
 * the axis is configured because the month axis reads it.
 */
package com.base.project.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.adapter.KcalAdapter;
import app.api.AppApi;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.home.DateDetailBean;
import app.chart.BubbleMarker;
import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.DateUtils2;
import app.util.HexUtils;
import app.util.TimeFormatter;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.components.MarkerView;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.Calendar;

public class KcalMainFragment extends BaseNetFragment {
    /**
     * This key differs from the HRV fragment's key. No date key exists here, so the date only ever
     * comes from the selector callback.
     */
    public static final String timeTypeBundleKey = "KCAL_BUNDLE_TIME_TYPE";

    //------------------------------------------------
    public TimePeriod timeType;
    public String date;
    /**
     * Replaced by a new instance on every response in updateDetail.
     */
    public KcalAdapter adapter;
    //------------------------------------------------

    @BindView(R.id.kcalBarChart)
    public BarChart kcalBarChart;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.dateTextView)
    public TextView dateTextView;
    /**
     * The heart-rate-named views hold calorie figures. The max slot shows the total, the mean slot
     * the daily average, and the min slot a per-period average; for WEEK the min slot is hidden.
     */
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
    @BindView(R.id.kcalRecyclerView)
    public RecyclerView kcalRecyclerView;
    @BindView(R.id.unitTextView)
    public TextView unitTextView;
    /**
     * Hidden for WEEK in updateDetail; this class never makes it visible again.
     */
    @BindView(R.id.minHeartRateLayout)
    public LinearLayout minHeartRateLayout;

    @Override
    public void initData() {
        // Loading happens only through the selector callback registered in initView.
        moDateSelectView.getCurrent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kcal_main;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Ordinal indexing: a missing key means DAY, and a number outside the enum throws. The
        // same ordinal is also sent to the server.
        timeType = TimePeriod.values()[bundle.getInt(timeTypeBundleKey, TimePeriod.DAY.ordinal())];
    }

    @Override
    public void initView(View view) {
        ChartHelper.initBarChart(kcalBarChart); // 先初始化统一样式
        // Built without a theme argument, unlike the HRV screen's marker.
        MarkerView mv = new BubbleMarker(context, R.layout.item_markview, kcalBarChart);
        mv.setChartView(kcalBarChart); // For bounds control
        kcalBarChart.setMarker(mv);

        moDateSelectView.setTimeTypeEnum(timeType);
        // Each selection clears the old values first, so a response without data does not leave
        // the previous period on screen. The date is stored before loading because the month axis
        // reads it.
        moDateSelectView.setOnDateCallback(new MoDateSelectView.DateCallback() {
            @Override
            public void onDateSelected(String date) {
                resetViews();
                KcalMainFragment.this.date = date;
                dateTextView.setText(TimeFormatter.formatRangeLabel(KcalMainFragment.this.date, timeType));
                dateTextView.setText(dateTextView.getText().toString() + " 卡路里总计");
                reloadDate(date);
            }
        });
    }

    private void reloadDate(String date) {
        loadKcalDetail(date);
    }

    private void loadKcalDetail(String date) {
        // The period is sent by ordinal. The loading indicator comes from doOnSubscribe and
        // doFinally, since the transformer's callbacks are empty.
        createApi(AppApi.class).getCalorieDetails(timeType.ordinal(), date)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                    }

                    @Override
                    public void finishRequest() {
                    }
                }))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<DateDetailBean>>(context) {
                    @Override
                    public void onNext(EntityBean<DateDetailBean> DateDetailBeanEntityBean) {
                        // Responses whose data is null are ignored, so the reset views stay as
                        // they are.
                        if (DateDetailBeanEntityBean.data != null) {
                            updateDetail(DateDetailBeanEntityBean.data);
                        }
                    }
                });
    }

    private void updateDetail(DateDetailBean dateDetailBean) {
        // Both figures are formatted to two decimals before going through HexUtils.orDash, so a
        // total of 12.5 shows as 12.50.
        maxHeartRateTextView.setText(HexUtils.orDash("" + String.format("%.02f", Double.valueOf(dateDetailBean.getSportcout()))));
        meanHeartRateTextView.setText(HexUtils.orDash("" + String.format("%.02f", Double.valueOf(dateDetailBean.getAveragedaily()))));

        // Only WEEK, MONTH and YEAR build bars. For DAY, or an empty list, the chart stays cleared
        // and the axis is not set up, but the list below is still rebuilt.
        if (!dateDetailBean.getDatalist().isEmpty()) {
            ArrayList<BarEntry> values = null;
            if (timeType == TimePeriod.WEEK) {
                values = buildWeekEntries(dateDetailBean.getDatalist());
                minHeartRateLayout.setVisibility(View.GONE);
            } else if (timeType == TimePeriod.MONTH) {
                values = buildDayOfMonthEntries(dateDetailBean.getDatalist());
                // MONTH fills the third slot with the weekly average. YEAR fills it with the
                // monthly figure and retitles it, and resetViews does not restore that title.
                minHeartRateTextView.setText(HexUtils.orDash(dateDetailBean.getAverageweekly() + ""));
            } else if (timeType == TimePeriod.YEAR) {
                values = buildMonthEntries(dateDetailBean.getDatalist());
                minHeartRateTextView.setText(HexUtils.orDash(dateDetailBean.getMouthdaily() + ""));
                minHeartRateTitleTextView.setText("月平均");
            }
            if (values != null) {
                // 使用统一的图表样式
                ChartHelper.setSimpleBarData(context, kcalBarChart, values);
                configureChartAxis();
                // 隐藏图例并添加动画
                ChartHelper.hideLegendAndAnimate(kcalBarChart);
            }
        }

        // A new layout manager and adapter are attached on every response, so the list always
        // reflects only the latest records.
        kcalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KcalAdapter(context);
        adapter.setData(dateDetailBean.getDatalist());
        kcalRecyclerView.setFocusable(false);
        kcalRecyclerView.setAdapter(adapter);
    }

    private void configureChartAxis() {
        if (timeType == TimePeriod.DAY) {
            ChartHelper.setupBarChart(context, kcalBarChart, ChartHelper.createHourFormatter());
            ChartHelper.setXAxisTimeRange(kcalBarChart.getXAxis(), TimePeriod.DAY);
        } else if (timeType == TimePeriod.WEEK) {
            ChartHelper.setupBarChart(context, kcalBarChart, ChartHelper.createWeekdayFormatter());
            ChartHelper.setXAxisTimeRange(kcalBarChart.getXAxis(), TimePeriod.WEEK);
        } else if (timeType == TimePeriod.MONTH) {
            ChartHelper.setupBarChart(context, kcalBarChart, ChartHelper.createDaysInMonthFormatter(date));
            // 使用 ChartHelper 提供的统一时间范围设置方法
            ChartHelper.setXAxisTimeRangeForDate(kcalBarChart.getXAxis(), TimePeriod.MONTH, date);
        } else if (timeType == TimePeriod.YEAR) {
            ChartHelper.setupBarChart(context, kcalBarChart, ChartHelper.createMonthFormatter());
            ChartHelper.setXAxisTimeRange(kcalBarChart.getXAxis(), TimePeriod.YEAR);
        }
    }

    /**
     * Parses yyyy-MM-dd through DateUtils2 and maps Monday to 1 through Sunday to 7. Calendar's
     * Sunday is 1, which becomes 0 after subtracting 1, and is then moved to 7. The bar height is
     * the record's data parsed as a float.
     */
    private ArrayList<BarEntry> buildWeekEntries(ArrayList<DateDetailBean.DateListDataBean> hbsbList) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (DateDetailBean.DateListDataBean dateListDataBean : hbsbList) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils2.parseDate(dateListDataBean.getRiqi(), "yyyy-MM-dd"));
            int xVal = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (xVal == 0) {
                xVal = 7;
            }
            float yVal = Float.parseFloat(dateListDataBean.getData());
            values.add(new BarEntry(xVal, yVal));
        }
        return values;
    }

    /**
     * Uses Calendar.DAY_OF_MONTH, so a record for the 9th lands at x = 9.
     */
    private ArrayList<BarEntry> buildDayOfMonthEntries(ArrayList<DateDetailBean.DateListDataBean> hbsbList) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (DateDetailBean.DateListDataBean dateListDataBean : hbsbList) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils2.parseDate(dateListDataBean.getRiqi(), "yyyy-MM-dd"));
            int xVal = calendar.get(Calendar.DAY_OF_MONTH);
            float yVal = Float.parseFloat(dateListDataBean.getData());
            values.add(new BarEntry(xVal, yVal));
        }
        return values;
    }

    /**
     * Parses yyyy-MM. Calendar.MONTH counts from 0, so a March record gives 2, and adding 1 puts
     * it at x = 3.
     */
    private ArrayList<BarEntry> buildMonthEntries(ArrayList<DateDetailBean.DateListDataBean> hbsbList) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (DateDetailBean.DateListDataBean dateListDataBean : hbsbList) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils2.parseDate(dateListDataBean.getRiqi(), "yyyy-MM"));
            int xVal = calendar.get(Calendar.MONTH) + 1;
            float yVal = Float.parseFloat(dateListDataBean.getData());
            values.add(new BarEntry(xVal, yVal));
        }
        return values;
    }

    /**
     * The two-decimal zeros match the format updateDetail uses for these labels.
     */
    private void resetViews() {
        kcalBarChart.clear();
        maxHeartRateTextView.setText("0.00");
        meanHeartRateTextView.setText("0.00");
        minHeartRateTextView.setText("0.00");
    }

    @Override
    public void initListener() {
    }

    /**
     * Only the period is passed; the date arrives later through the selector.
     */
    public static KcalMainFragment newInstance(TimePeriod timeType) {
        KcalMainFragment fragment = new KcalMainFragment();
        Bundle args = new Bundle();
        args.putInt(timeTypeBundleKey, timeType.ordinal());
        fragment.setArguments(args);
        return fragment;
    }
}
