/*
 * Shows step statistics for one time period (day, week, month or year), which is fixed when the
 * fragment is created, and fetches them from the server for whichever date the date selector
 * reports. Each selection clears the chart and stat texts, stores the date, and calls
 * requestDateData. Its response goes to bindDetail, which fills the total and average texts, the
 * bar chart and the list adapter. The daily step target is loaded separately into aimsTextView; an
 * EB_UPDATE_STEP event replaces it and refetches the current date. Every request and every chart
 * setup reads the shared fields timeType and date.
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
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.activity.mine.TargetManagementActivity;
import com.base.project.adapter.StepAdapter;
import app.api.AppApi;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.home.DateDetailBean;
import com.base.project.app.bean.mine.TargetBean;
import app.chart.BubbleMarker;
import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.DateUtils2;
import app.util.HexUtils;
import app.util.TimeFormatter;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.Subscriber;

/**
 * 计步Fragment
 */
public class StepCountFragment extends BaseNetFragment {
    /**
     * Bundle key under which newInstance stores the period's ordinal and initArguments reads it
     * back.
     */
    public static final String KEY_TIME_TYPE = "BUNDLE_TIME_TYPE";
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.dateTextView)
    public TextView dateTextView;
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
    @BindView(R.id.aimsTextView)
    public TextView aimsTextView;
    @BindView(R.id.minHeartRateLayout)
    public LinearLayout minHeartRateLayout;
    @BindView(R.id.stepRecyclerView)
    public RecyclerView stepRecyclerView;
    @BindView(R.id.moDateSelectView)
    public MoDateSelectView moDateSelectView;
    @BindView(R.id.kcalBarChart)
    public BarChart kcalBarChart;

    /**
     * Period this fragment displays. Its ordinal is also sent to the server as the period code in
     * requestDateData, so reordering TimePeriod changes both the stored argument and the request.
     */
    public TimePeriod timeType;
    /**
     * Date string last delivered by the date selector. It is null until the first selection, and
     * it is passed both to the request and to the month formatter and axis range.
     */
    public String date;

    /**
     * Replaced with a fresh StepAdapter on every successful response in bindDetail.
     */
    public StepAdapter adapter;



    /**
     * Stores the period as its enum ordinal rather than as the enum itself, so initArguments must
     * map it back through TimePeriod.values().
     */
    public static StepCountFragment newInstance(TimePeriod type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TIME_TYPE, type.ordinal());
        StepCountFragment fragment = new StepCountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        // Falls back to DAY when the key is absent; an ordinal outside values() would throw
        // ArrayIndexOutOfBoundsException on the next line.
        int typeInt = args.getInt(KEY_TIME_TYPE, TimePeriod.DAY.ordinal());
        timeType = TimePeriod.values()[typeInt];
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step_count;
    }

    @Override
    public void initView(View target) {
        ChartHelper.initBarChart(kcalBarChart);
        // The marker appears on tapped bars; it is given the chart both in its constructor and
        // through setChartView before being attached.
        BubbleMarker mv = new BubbleMarker(context, R.layout.item_markview, kcalBarChart);
        mv.setChartView(kcalBarChart);
        kcalBarChart.setMarker(mv);
        moDateSelectView.setTimeTypeEnum(timeType);
        moDateSelectView.setOnDateCallback(new MoDateSelectView.DateCallback() {
            @Override
            public void onDateSelected(String current) {
                resetStats();
                date = current;

                dateTextView.setText(TimeFormatter.formatRangeLabel(date, timeType));
                reloadCurrentDate();
                // The request is asynchronous, so this suffix is appended right after the range
                // label is set, not after the data arrives.
                dateTextView.setText(dateTextView.getText().toString() + " 总步数");
            }
        });
    }

    @Override
    public void initData() {
        // loadTarget runs independently of the date request, so the target text and the statistics
        // can arrive in either order.
        moDateSelectView.getCurrent();
        loadTarget();
    }

    /**
     * Example: a target of 8000 renders as "目标 8000 步/每天".
     */
    private void setTargetSteps(long targetSteps) {
        String aim = "目标 " + targetSteps + " 步/每天";
        aimsTextView.setText(aim);
    }

    private void loadTarget() {
        createApi(AppApi.class).getTargetData()
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void finishRequest() {
                    }

                    @Override
                    public void startRequest() {
                    }
                }))
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<TargetBean>>(context) {
                    @Override
                    public void onNext(EntityBean<TargetBean> response) {
                        TargetBean data = response.data;
                        // A missing data object here, or any request error in onError, shows a
                        // target of 0 instead of leaving the previous text.
                        if (data == null) {
                            setTargetSteps(0L);
                        } else {
                            setTargetSteps(data.steepNum);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setTargetSteps(0L);
                    }
                });
    }

    @OnClick({R.id.dateTextView, R.id.aimsTextView})
    public void onViewClicked(View view) {
        // Both views route here, but only aimsTextView does anything; a click on dateTextView
        // falls through.
        if (view.getId() == R.id.aimsTextView) {
            // 目标管理
            TargetManagementActivity.launch(context);
        }
    }

    @Subscriber(tag = "EB_UPDATE_STEP")
    private void onStepSubscribe(String step) {
        // The event payload must be a decimal integer string; anything else makes Long.parseLong
        // throw NumberFormatException inside the subscriber.
        long targetStep = Long.parseLong(step);
        setTargetSteps(targetStep);
        // Refetches with the stored date; if no date has been selected yet, date is still null and
        // is sent as such.
        reloadCurrentDate();
    }

    private void reloadCurrentDate() {
        requestDateData(date);
    }

    private ArrayList<BarEntry> toWeekEntries(ArrayList<DateDetailBean.DateListDataBean> list) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (DateDetailBean.DateListDataBean item : list) {
            // Each entry's riqi must be in yyyy-MM-dd form. Its data string becomes the bar height
            // through Float.parseFloat, which throws on non-numeric text.
            Date date = DateUtils2.parse(item.getRiqi(), "yyyy-MM-dd");
            calendar.setTime(date);
            // Monday is 1, Sunday is 7
            int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // Calendar numbers Sunday 1 through Saturday 7, so after subtracting one a Sunday
            // gives 1 - 1 = 0, which is remapped here to 7, while a Monday gives 2 - 1 = 1.
            if (weekday == 0) {
                weekday = 7;
            }
            entries.add(new BarEntry(weekday, Float.parseFloat(item.getData())));
        }
        return entries;
    }

    private ArrayList<BarEntry> toMonthEntries(ArrayList<DateDetailBean.DateListDataBean> list) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (DateDetailBean.DateListDataBean item : list) {
            Date date = DateUtils2.parse(item.getRiqi(), "yyyy-MM-dd");
            calendar.setTime(date);
            // The x value is the day of the month, 1 to 31, so the bars line up with the axis
            // range that updateChart sets for the selected month.
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            entries.add(new BarEntry(day, Float.parseFloat(item.getData())));
        }
        return entries;
    }

    private ArrayList<BarEntry> toYearEntries(ArrayList<DateDetailBean.DateListDataBean> list) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (DateDetailBean.DateListDataBean item : list) {
            Date date = DateUtils2.parse(item.getRiqi(), "yyyy-MM");
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, so March yields 2 and becomes bar 3.
            int month = calendar.get(Calendar.MONTH) + 1;
            entries.add(new BarEntry(month, Float.parseFloat(item.getData())));
        }
        return entries;
    }

    /**
     * Applies the x-axis formatter and range for the current period. Only MONTH depends on date,
     * because the number of days varies per month. bindDetail calls this after the data is set.
     */
    private void updateChart() {
        if (timeType == TimePeriod.DAY) {
            ChartHelper.setupBarChart(context, kcalBarChart, ChartHelper.createHourFormatter());
            ChartHelper.setXAxisTimeRange(kcalBarChart.getXAxis(), TimePeriod.DAY);
        } else if (timeType == TimePeriod.WEEK) {
            ChartHelper.setupBarChart(context, kcalBarChart, ChartHelper.createWeekdayFormatter());
            ChartHelper.setXAxisTimeRange(kcalBarChart.getXAxis(), TimePeriod.WEEK);
        } else if (timeType == TimePeriod.MONTH) {
            ChartHelper.setupBarChart(context, kcalBarChart, ChartHelper.createDaysInMonthFormatter(date));
            ChartHelper.setXAxisTimeRangeForDate(kcalBarChart.getXAxis(), TimePeriod.MONTH, date);
        } else if (timeType == TimePeriod.YEAR) {
            ChartHelper.setupBarChart(context, kcalBarChart, ChartHelper.createMonthFormatter());
            ChartHelper.setXAxisTimeRange(kcalBarChart.getXAxis(), TimePeriod.YEAR);
        }
    }

    @Override
    public void releaseResources() {
    }

    private void resetStats() {
        // Empties the chart and zeroes the three figures that bindDetail fills, before a new
        // request is made.
        kcalBarChart.clear();
        maxHeartRateTextView.setText("0");
        meanHeartRateTextView.setText("0");
        minHeartRateTextView.setText("0");
    }

    private void requestDateData(String startDate) {
        // The ordinal of timeType is the period code sent with the start date; the response fills
        // the views only when data is non-null.
        createApi(AppApi.class).getStepDetails(timeType.ordinal(), startDate)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void finishRequest() {
                    }

                    @Override
                    public void startRequest() {
                    }
                }))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> hideLoading())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<DateDetailBean>>(context) {
                    @Override
                    public void onNext(EntityBean<DateDetailBean> response) {
                        DateDetailBean data = response.data;
                        if (data != null) {
                            bindDetail(data);
                        }
                    }
                });
    }

    private void bindDetail(DateDetailBean bean) {
        // The (int) casts narrow each figure before it is turned into text for HexUtils.orDash.
        // The total goes to maxHeartRateTextView and the daily average to meanHeartRateTextView.
        int totalSteps = (int) bean.getSportcout();
        maxHeartRateTextView.setText(HexUtils.orDash("" + totalSteps));
        int dailyAverage = (int) bean.getAveragedaily();
        meanHeartRateTextView.setText(HexUtils.orDash("" + dailyAverage));

        // For DAY none of the branches below matches, so entries stays null and the chart is not
        // touched here; only the list further down is filled.
        if (!bean.getDatalist().isEmpty()) {
            ArrayList<BarEntry> entries = null;
            if (timeType == TimePeriod.WEEK) {
                entries = toWeekEntries(bean.getDatalist());
                // Weeks have no third figure, so its row is hidden; nothing in this class makes it
                // visible again.
                minHeartRateLayout.setVisibility(View.GONE);
            } else if (timeType == TimePeriod.MONTH) {
                entries = toMonthEntries(bean.getDatalist());
                int averageweekly = (int) bean.getAverageweekly();
                minHeartRateTextView.setText(HexUtils.orDash("" + averageweekly));
            } else if (timeType == TimePeriod.YEAR) {
                entries = toYearEntries(bean.getDatalist());
                int mouthdaily = (int) bean.getMouthdaily();
                minHeartRateTextView.setText(HexUtils.orDash("" + mouthdaily));
                // For YEAR the third figure is the monthly average, and its title is changed to
                // match; MONTH shows the weekly average under the existing title.
                minHeartRateTitleTextView.setText("月平均");
            }
            if (entries != null) {

                ChartHelper.setSimpleBarData(context, kcalBarChart, entries);
                // Axis setup runs after the data is set and before the legend is hidden and the
                // animation starts.
                updateChart();
                ChartHelper.hideLegendAndAnimate(kcalBarChart);
            }
        }

        // A new adapter and layout manager are created for every response, so the list is rebuilt
        // from datalist even when the chart branch above was skipped.
        adapter = new StepAdapter(context, timeType);
        adapter.setData(bean.getDatalist());
        stepRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        stepRecyclerView.setFocusable(false);
        stepRecyclerView.setAdapter(adapter);
    }


}
