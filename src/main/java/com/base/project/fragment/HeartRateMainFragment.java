/*
 * Shows heart-rate details for one period (day, week, month or year) and date, filled from a
 * network request. newInstance packs the period and date into the argument bundle, and
 * initArguments reads them back; initView then sets up the chart, its marker and the date picker.
 * Each date the picker reports goes to changeDate, which clears the views, stores the date,
 * retitles the page and requests data. The response goes to showData, which fills the three
 * summary values, turns the heart list into chart points for the period, sets the axes and loads
 * the comparison list. The fields date and timeType are shared by all these steps.
 */
package com.base.project.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.adapter.HeartRateMainAdapter;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.home.HeartRateDetailBean;
import com.base.project.app.view.BubbleView;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import app.api.AppApi;
import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.HexUtils;
import app.util.Logger;
import app.util.TimeFormatter;
import app.chart.BubbleMarker;

import com.github.mikephil.charting.components.MarkerView;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 心率统计详细Fragment
 */
public class HeartRateMainFragment extends BaseNetFragment {
    /**
     * The period is stored under this key as its enum ordinal, so reordering the TimePeriod
     * constants changes which period an existing bundle maps to.
     */
    public static final String TIME_TYPE_KEY = "BUNDLE_TIME_TYPE";
    public static final String DATE_KEY = "BUNDLE_DATE";

    /**
     * Date of the period now shown; changeDate replaces it, requestData sends it, and updateChart
     * also passes it to the month axis helpers.
     */
    public String date;
    /**
     * Period granularity; it picks the comparison caption, the request parameter, the point
     * builder and the axis formatter.
     */
    public TimePeriod timeType;

    @BindView(R.id.heartRateLineChart)
    public LineChart heartRateLineChart;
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
    @BindView(R.id.moDateSelectView)
    public MoDateSelectView moDateSelectView;
    @BindView(R.id.textView5)
    public TextView textView5;
    @BindView(R.id.textView6)
    public TextView textView6;
    @BindView(R.id.textView7)
    public TextView textView7;
    @BindView(R.id.heartRateRecyclerView)
    public RecyclerView heartRateRecyclerView;
    @BindView(R.id.textView8)
    public TextView textView8;

    /* =====================================================================
     * 工厂
     * ===================================================================== */

    public static HeartRateMainFragment newInstance(TimePeriod timeType, String date) {
        // The period goes in as its ordinal and the date as a string; initArguments reverses this.
        HeartRateMainFragment fragment = new HeartRateMainFragment();
        Bundle args = new Bundle();
        args.putInt(TIME_TYPE_KEY, timeType.ordinal());
        args.putString(DATE_KEY, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_heart_rate_main;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // A missing period key falls back to DAY; the stored int indexes values() directly, so it
        // only works with the same enum order.
        timeType = TimePeriod.values()[bundle.getInt(TIME_TYPE_KEY, TimePeriod.DAY.ordinal())];
        date = bundle.getString(DATE_KEY);
    }

    /* =====================================================================
     * 初始化 / 生命周期
     * ===================================================================== */

    @Override
    public void initView(View view) {
        // Placeholders until data arrives; resetViews writes the same text on each date change.
        meanHeartRateTextView.setText("0.0");
        minHeartRateTextView.setText("0.0");
        maxHeartRateTextView.setText("0.0");

        // Only week and month get a comparison caption; day and year leave it blank.
        if (timeType == TimePeriod.WEEK) {
            textView8.setText("较上周");
        } else if (timeType == TimePeriod.MONTH) {
            textView8.setText("较上月");
        } else {
            textView8.setText("");
        }

        ChartHelper.initLineChart(heartRateLineChart);

        // The marker gets the chart both in its constructor and through setChartView before it is
        // attached.
        MarkerView mv = new BubbleMarker(context, R.layout.item_markview, heartRateLineChart, BubbleView.BubbleTheme.HeartRate);
        mv.setChartView(heartRateLineChart);
        heartRateLineChart.setMarker(mv);

        // The picker gets the period first, and the initial date only when one was passed. Nothing
        // is requested here; loading starts only when the picker's callback calls changeDate.
        moDateSelectView.setTimeTypeEnum(timeType);
        if (!TextUtils.isEmpty(date)) {
            moDateSelectView.setDate(date);
        }
        moDateSelectView.setOnDateCallback(date -> changeDate(date));
    }

    @Override
    public void initData() {
    }

    @Override
    public void requestCurrentDate() {
        // Delegates to the picker's getCurrent; the fragment itself starts no request here.
        moDateSelectView.getCurrent();
    }

    /* =====================================================================
     * 私有方法
     * ===================================================================== */

    /** 切换日期后重置视图并重新加载数据 */
    private void changeDate(String date) {
        // Clearing first keeps the previous chart and list from showing while the new request
        // runs.
        resetViews();
        // 更新当前日期
        this.date = date;
        // The second setText appends the title suffix to the range label just written, so these
        // two calls must stay in this order.
        dateTextView.setText(TimeFormatter.formatRangeLabel(date, timeType));
        dateTextView.setText(dateTextView.getText().toString() + " 心率详情");
        reloadData();
    }

    private void reloadData() {
        requestData(date);
    }

    /** 请求指定日期的心率数据 */
    private void requestData(String date) {
        // The period is sent as its ordinal. The transformer's callbacks do nothing; the visible
        // loading state comes from showLoading on subscribe and hideLoading in doFinally, which
        // runs on success, error or disposal.
        createService(AppApi.class)
                .getHeartRateDetails(timeType.ordinal(), date)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {}

                    @Override
                    public void finishRequest() {}
                }))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(this::hideLoading)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<HeartRateDetailBean>>(context) {
                    @Override
                    public void onNext(EntityBean<HeartRateDetailBean> bean) {
                        // A response without data leaves the reset placeholders in place.
                        if (bean.data != null) {
                            showData(bean.data);
                        }
                    }
                });
    }

    /** 根据时间粒度设置趋势折线图 */
    private void updateChart() {
        // Each branch pairs an x-axis label formatter with an axis range; only the month branch
        // also takes the current date. The DAY branch is not reached from showData, because
        // showData builds no points for DAY.
        if (timeType == TimePeriod.DAY) {
            ChartHelper.setupLineChart(context, heartRateLineChart, ChartHelper.createHourFormatter());
            ChartHelper.setXAxisTimeRange(heartRateLineChart.getXAxis(), TimePeriod.DAY);
        } else if (timeType == TimePeriod.WEEK) {
            ChartHelper.setupLineChart(context, heartRateLineChart, ChartHelper.createWeekdayFormatter());
            ChartHelper.setXAxisTimeRange(heartRateLineChart.getXAxis(), TimePeriod.WEEK);
        } else if (timeType == TimePeriod.MONTH) {
            ChartHelper.setupLineChart(context, heartRateLineChart, ChartHelper.createDaysInMonthFormatter(date));
            ChartHelper.setXAxisTimeRangeForDate(heartRateLineChart.getXAxis(), TimePeriod.MONTH, date);
        } else if (timeType == TimePeriod.YEAR) {
            ChartHelper.setupLineChart(context, heartRateLineChart, ChartHelper.createMonthFormatter());
            ChartHelper.setXAxisTimeRange(heartRateLineChart.getXAxis(), TimePeriod.YEAR);
        }
    }

    /**
     * 展示心率数据：折线图 + 对比列表
     *
     * @param bean 心率详情数据（含平均/最低/最高、折线图数据、对比列表）
     */
    private void showData(HeartRateDetailBean bean) {
        meanHeartRateTextView.setText(HexUtils.orDash(bean.getAvgheart()));
        minHeartRateTextView.setText(HexUtils.orDash(bean.getMinHeart()));
        maxHeartRateTextView.setText(HexUtils.orDash(bean.getMaxHeart()));

        // The copy guarantees a non-null list. An empty list skips both the chart and the
        // comparison list, so the reset state stays.
        List<HeartRateDetailBean.HeartListBean> heartListBeans = copyHeartList(bean.getHeartList());
        if (!heartListBeans.isEmpty()) {
            // No DAY builder exists, so for DAY values stays null, the chart stays cleared, and
            // only the comparison list is filled.
            ArrayList<Entry> values = null;
            if (timeType == TimePeriod.WEEK) {
                values = buildWeekEntries(heartListBeans);
            } else if (timeType == TimePeriod.MONTH) {
                values = buildMonthEntries(heartListBeans);
            } else if (timeType == TimePeriod.YEAR) {
                values = buildYearEntries(heartListBeans);
            }
            if (values != null) {
                // Data is set before updateChart configures the axes; the legend is hidden and the
                // animation started last.
                ChartHelper.setGradientLineData(context, heartRateLineChart, values);
                updateChart();
                ChartHelper.hideLegendAndAnimate(heartRateLineChart);
            }

            heartRateRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // A new adapter is built for each non-empty response and kept in the field; resetViews
            // detaches it on the next date change.
            adapter = new HeartRateMainAdapter(context);
            adapter.setData(bean.getCompareList());
            heartRateRecyclerView.setFocusable(false);
            heartRateRecyclerView.setAdapter(adapter);
        }
    }

    /** 复制心率列表，源列表为 null 时返回空列表 */
    private List<HeartRateDetailBean.HeartListBean> copyHeartList(List<HeartRateDetailBean.HeartListBean> source) {
        List<HeartRateDetailBean.HeartListBean> result = new ArrayList<>();
        if (source != null) {
            result.addAll(source);
        }
        return result;
    }

    /**
     * Adapter of the latest non-empty response; it stays null until the first one arrives.
     */
    public HeartRateMainAdapter adapter;

    /** 清空折线图并重置心率数值（切换日期前） */
    private void resetViews() {
        heartRateLineChart.clear();
        heartRateRecyclerView.setAdapter(null);
        maxHeartRateTextView.setText("0.0");
        meanHeartRateTextView.setText("0.0");
        minHeartRateTextView.setText("0.0");
    }

    /** 构建周趋势数据点，X=1-7（周一到周日） */
    private ArrayList<Entry> buildWeekEntries(List<HeartRateDetailBean.HeartListBean> list) {
        ArrayList<Entry> values = new ArrayList<>();
        for (HeartRateDetailBean.HeartListBean item : list) {
            // Each dateTime is parsed as yyyy-MM-dd. If parsing fails, the trace is printed and
            // the calendar keeps the current time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(simpleDateFormat.parse(item.getDateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Calendar counts Sunday as 1 through Saturday as 7. Subtracting 1 gives Monday 1 to
            // Saturday 6 and Sunday 0, which becomes 7: Sunday gives x = 7 and Monday gives x = 1.
            float week = Float.parseFloat(calendar.get(Calendar.DAY_OF_WEEK) - 1 + "");
            if (week == 0) {
                week = 7;
            }
            Logger.getInstance().debug("x : " + week + "  y : " + Float.parseFloat(item.getHeartRateData()));
            values.add(new Entry(week, Float.parseFloat(item.getHeartRateData())));
        }
        return values;
    }

    /** 构建月趋势数据点，X 为当月日数（1-N） */
    private ArrayList<Entry> buildMonthEntries(List<HeartRateDetailBean.HeartListBean> list) {
        ArrayList<Entry> values = new ArrayList<>();
        for (HeartRateDetailBean.HeartListBean item : list) {
            // The third dash-separated part is the day, so a dateTime ending in -05 gives x = 5;
            // the y value is the heart-rate string parsed as a float.
            String[] split = item.getDateTime().split("-");
            float x = Float.parseFloat(split[2]);
            Logger.getInstance().debug("x : " + x + "  y : " + Float.parseFloat(item.getHeartRateData()));
            values.add(new Entry(x, Float.parseFloat(item.getHeartRateData())));
        }
        return values;
    }

    /** 构建年趋势数据点，X 为月份（1-12） */
    private ArrayList<Entry> buildYearEntries(List<HeartRateDetailBean.HeartListBean> list) {
        ArrayList<Entry> values = new ArrayList<>();
        for (HeartRateDetailBean.HeartListBean item : list) {
            String[] split = item.getDateTime().split("-");
            // The second part is the month, so a dateTime with -03- in that place gives x = 3
            // whatever the day.
            float x = Float.parseFloat(split[1]);
            Logger.getInstance().debug("x : " + x + "  y : " + Float.parseFloat(item.getHeartRateData()));
            values.add(new Entry(x, Float.parseFloat(item.getHeartRateData())));
        }
        return values;
    }

}
