/*
 * Shows heart-rate-variability details for one period (day, week, month or year). The period comes
 * from the fragment arguments. The date selector's callback drives changeDate, which clears the
 * views, relabels the header and requests that period's data from AppApi. A response flows through
 * updateDetail: it fills the mean, minimum and maximum labels, thins day data by time with
 * filterByInterval, turns each record into a chart point with the builder for the period, and then
 * configures the x axis. The fields timeType and date are shared by every step. date must be set
 * before the axis is configured, because the month formatter and range read it.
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
import com.base.project.app.bean.home.HrvDetailBean;
import app.chart.BubbleMarker;
import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.DateUtils2;
import app.util.HexUtils;
import app.util.Logger;
import app.util.TimeFormatter;
import com.base.project.app.view.BubbleView;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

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
 * HRV 详情 图表与统计
 */

public class HrvMainFragment extends BaseNetFragment {
    /**
     * Bundle keys written by newInstance and read back in initArguments, so both sides always use
     * the same constants.
     */
    public static final String timeTypeBundleKey = "BUNDLE_TIME_TYPE";
    public static final String dateBundleKey = "BUNDLE_DATE";

    //------------------------------------------------
    public TimePeriod timeType;
    /**
     * Together with timeType, this is the state every step reads. It starts from the arguments, is
     * replaced on each selection in changeDate, and is read by configureChartAxis for the month
     * axis.
     */
    public String date;
    //------------------------------------------------

    @BindView(R.id.hrvLineChart)
    public LineChart hrvLineChart;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.dateTextView)
    public TextView dateTextView;
    @BindView(R.id.meanHeartRateTextView)
    public TextView meanHeartRateTextView;
    /**
     * The XML titles of these heart-rate-named views are overwritten with HRV captions in
     * initView, so the views are reused here for HRV figures.
     */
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
     * The intro texts stay visible only for DAY; initView hides both for every other period.
     */
    @BindView(R.id.introTitleTextView)
    public TextView introTitleTextView;
    @BindView(R.id.introTextView)
    public TextView introTextView;

    @Override
    public void initData() {
        // Nothing here loads data directly. The chart is filled only through the DateCallback
        // registered in initView, which leads to changeDate.
        moDateSelectView.getCurrent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hrv_main;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // The period travels as an enum ordinal. A missing key falls back to DAY, and a number
        // outside the enum throws from the array index. The same ordinal is sent to the server in
        // loadHrvDetail, so reordering TimePeriod changes both meanings.
        timeType = TimePeriod.values()[bundle.getInt(timeTypeBundleKey, TimePeriod.DAY.ordinal())];
        // May be null when no date was passed; initView then leaves the selector on its own date.
        date = bundle.getString(dateBundleKey);
    }

    @Override
    public void initView(View view) {
        ChartHelper.initLineChart(hrvLineChart); // 先初始化
        // Uses the Hrv bubble theme, whereas the calorie screen builds its marker without a theme
        // argument.
        MarkerView mv = new BubbleMarker(context, R.layout.item_markview, hrvLineChart, BubbleView.BubbleTheme.Hrv);
        mv.setChartView(hrvLineChart); // For bounds control
        hrvLineChart.setMarker(mv);

        // Placeholders until data arrives. resetViews later replaces them with 0.0 on every date
        // change.
        meanHeartRateTextView.setText("--");
        meanHeartRateTitleTextView.setText("平均HRV");
        minHeartRateTextView.setText("--");
        minHeartRateTitleTextView.setText("最小HRV");
        maxHeartRateTextView.setText("--");
        maxHeartRateTitleTextView.setText("最大HRV");

        moDateSelectView.setTimeTypeEnum(timeType);
        // Only a non-empty argument overrides the selector's date, so an absent or empty date
        // keeps the selector's own value.
        if (!TextUtils.isEmpty(date)) {
            moDateSelectView.setDate(date);
        }
        // The selector is the only path into loading: each selected date goes through changeDate.
        moDateSelectView.setOnDateCallback(new MoDateSelectView.DateCallback() {
            @Override
            public void onDateSelected(String date) {
                changeDate(date);
            }
        });

        if (timeType != TimePeriod.DAY) {
            introTextView.setVisibility(View.GONE);
            introTitleTextView.setVisibility(View.GONE);
        }
    }

    private void changeDate(String date) {
        // Clearing first means a response without data, or a failed request, leaves a blank chart
        // and 0.0 values instead of the previous period's figures.
        resetViews();
        // Stored before loading because configureChartAxis reads this field for the month axis
        // once the response arrives.
        this.date = date;
        // The label is built in two steps: the period's range text, then the fixed suffix appended
        // to whatever that text turned out to be.
        dateTextView.setText(TimeFormatter.formatRangeLabel(HrvMainFragment.this.date, timeType));
        dateTextView.setText(dateTextView.getText().toString() + " HRV详情");
        reloadDate();
    }

    private void reloadDate() {
        loadHrvDetail(date);
    }

    private void loadHrvDetail(String date) {
        // timeType is sent by ordinal, so the server's numbering must match the enum order.
        createApi(AppApi.class).getHrvDetails(timeType.ordinal(), date)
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
                .subscribe(new ResponseObserver<EntityBean<HrvDetailBean>>(context) {
                    @Override
                    public void onNext(EntityBean<HrvDetailBean> HrvDetailBeanEntityBean) {
                        // A response whose data is null is ignored, so the views keep the reset
                        // state from changeDate.
                        if (HrvDetailBeanEntityBean.data != null) {
                            updateDetail(HrvDetailBeanEntityBean.data);
                        }
                    }
                });
    }

    private void updateDetail(HrvDetailBean hrvDetailBean) {
        // The summary values are shown even when no chart points survive filtering.
        meanHeartRateTextView.setText(HexUtils.orDash(hrvDetailBean.getAveragevalue()));
        minHeartRateTextView.setText(HexUtils.orDash(hrvDetailBean.getMinvalue()));
        maxHeartRateTextView.setText(HexUtils.orDash(hrvDetailBean.getMaxvalue()));

        // 过滤（按时间间隔）
        List<HrvDetailBean.HrvdataBean> hrvdata = filterByInterval(hrvDetailBean.getHrvdata());

        // If filtering leaves nothing, the chart stays as resetViews cleared it and the axis is
        // not reconfigured.
        if (!hrvdata.isEmpty()) {
            ArrayList<Entry> values = null;
            // Each period has its own x scale: hour of day with a fractional part, weekday 1 to 7,
            // day of month, or month number. Any other period leaves values null, so nothing is
            // drawn.
            if (timeType == TimePeriod.DAY) {
                values = buildDayEntries(hrvdata);
            } else if (timeType == TimePeriod.WEEK) {
                values = buildWeekEntries(hrvdata);
            } else if (timeType == TimePeriod.MONTH) {
                values = buildDayOfMonthEntries(hrvdata);
            } else if (timeType == TimePeriod.YEAR) {
                values = buildMonthEntries(hrvdata);
            }
            if (values != null) {
                // Data is set before the axis is configured, and hiding the legend with animation
                // comes last.
                ChartHelper.setPurpleLineData(context, hrvLineChart, values);
                configureChartAxis();
                ChartHelper.hideLegendAndAnimate(hrvLineChart);
            }
        }
    }

    /**
     * Pairs a label formatter with an x range for each period. MONTH passes the stored date to
     * both, so they depend on which month is shown.
     */
    private void configureChartAxis() {
        if (timeType == TimePeriod.DAY) {
            ChartHelper.setupLineChart(context, hrvLineChart, ChartHelper.createHourFormatter());
            ChartHelper.setXAxisTimeRange(hrvLineChart.getXAxis(), TimePeriod.DAY);
        } else if (timeType == TimePeriod.WEEK) {
            ChartHelper.setupLineChart(context, hrvLineChart, ChartHelper.createWeekdayFormatter());
            ChartHelper.setXAxisTimeRange(hrvLineChart.getXAxis(), TimePeriod.WEEK);
        } else if (timeType == TimePeriod.MONTH) {
            ChartHelper.setupLineChart(context, hrvLineChart, ChartHelper.createDaysInMonthFormatter(date));
            // 使用 ChartHelper 提供的统一时间范围设置方法
            ChartHelper.setXAxisTimeRangeForDate(hrvLineChart.getXAxis(), TimePeriod.MONTH, date);
        } else if (timeType == TimePeriod.YEAR) {
            ChartHelper.setupLineChart(context, hrvLineChart, ChartHelper.createMonthFormatter());
            ChartHelper.setXAxisTimeRange(hrvLineChart.getXAxis(), TimePeriod.YEAR);
        }
    }

    /**
     * Expects a datetime made of a date, a space, then hours:minutes:seconds. x is the hour plus
     * minutes and seconds as a fraction of an hour: for 08:30:15 that is 8 + (30*60 + 15)/3600 = 8
     * + 1815/3600 ≈ 8.504. y is the HRV value parsed as a float.
     */
    private ArrayList<Entry> buildDayEntries(List<HrvDetailBean.HrvdataBean> hrvdataBeans) {
        ArrayList<Entry> values = new ArrayList<>();
        for (HrvDetailBean.HrvdataBean hrvdataBean : hrvdataBeans) {
            String[] split = hrvdataBean.getDatetime().split(" ");
            String[] timeArr = split[1].split(":");
            float xVal = Float.parseFloat(timeArr[0]) + (Float.parseFloat(timeArr[1]) * 60 + Float.parseFloat(timeArr[2])) / 3600;
            float yVal = Float.parseFloat(hrvdataBean.getHrvdata());
            Logger.getInstance().log("x : " + xVal + "  y : " + yVal);
            values.add(new Entry(xVal, yVal));
        }
        return values;
    }

    /**
     * Maps each date to Monday = 1 through Sunday = 7. Calendar gives Sunday 1 and Monday 2, so
     * subtracting 1 yields Monday 1 and Sunday 0, and 0 is moved to 7 so Sunday ends the week.
     */
    private ArrayList<Entry> buildWeekEntries(List<HrvDetailBean.HrvdataBean> hrvdataBeans) {
        ArrayList<Entry> values = new ArrayList<>();

        for (HrvDetailBean.HrvdataBean hrvdataBean : hrvdataBeans) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();

            // A parse failure is only printed, and the calendar then keeps the current time from
            // getInstance.
            try {
                calendar.setTime(format.parse(hrvdataBean.getDatetime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            float xVal = Float.parseFloat((calendar.get(Calendar.DAY_OF_WEEK) - 1) + "");
            if (xVal == 0)
                xVal = 7;

            float yVal = Float.parseFloat(hrvdataBean.getHrvdata());
            Logger.getInstance().log("x : " + xVal + "  y : " + yVal);
            values.add(new Entry(xVal, yVal));
        }
        return values;
    }

    /**
     * Takes the third '-'-separated part as the day of month, so a value whose last part is 09
     * gives x = 9.0.
     */
    private ArrayList<Entry> buildDayOfMonthEntries(List<HrvDetailBean.HrvdataBean> hrvdataBeans) {
        ArrayList<Entry> values = new ArrayList<>();
        for (HrvDetailBean.HrvdataBean hrvdataBean : hrvdataBeans) {
            String[] days = hrvdataBean.getDatetime().split("-");
            float xVal = Float.parseFloat(days[2]);
            float yVal = Float.parseFloat(hrvdataBean.getHrvdata());
            Logger.getInstance().log("x : " + xVal + "  y : " + yVal);
            values.add(new Entry(xVal, yVal));
        }
        return values;
    }

    /**
     * Takes the second '-'-separated part as the month, so a value whose middle part is 07 gives x
     * = 7.0.
     */
    private ArrayList<Entry> buildMonthEntries(List<HrvDetailBean.HrvdataBean> hrvdataBeans) {
        ArrayList<Entry> values = new ArrayList<>();
        for (HrvDetailBean.HrvdataBean hrvdataBean : hrvdataBeans) {
            String[] month = hrvdataBean.getDatetime().split("-");
            float xVal = Float.parseFloat(month[1]);
            float yVal = Float.parseFloat(hrvdataBean.getHrvdata());
            Logger.getInstance().log("x : " + xVal + "  y : " + yVal);
            values.add(new Entry(xVal, yVal));
        }
        return values;
    }

    /**
     * Returns a new list that is never null: a null input gives an empty list. For DAY it keeps
     * the first record, then only records at least 300 seconds after the last kept one, not after
     * the immediately preceding record. For example, after 10:00:00 is kept, 10:03:00 (180 s) is
     * dropped and 10:05:00 (300 s) is kept. A record with the same datetime as the last kept one
     * is skipped without calling secondsBetween. Other periods copy every record unfiltered.
     */
    private List<HrvDetailBean.HrvdataBean> filterByInterval(List<HrvDetailBean.HrvdataBean> hrvdataBeans) {
        List<HrvDetailBean.HrvdataBean> filterData = new ArrayList<>();

        if (hrvdataBeans != null) {
            if (timeType == TimePeriod.DAY) {
                //只保留与上一条保留数据间隔不少于5分钟的数据
                String lastDate = "";
                for (HrvDetailBean.HrvdataBean hrvdataBean : hrvdataBeans) {
                    if (TextUtils.isEmpty(lastDate)) {
                        lastDate = hrvdataBean.getDatetime();
                        filterData.add(hrvdataBean);
                    } else {

                        if (!lastDate.equals(hrvdataBean.getDatetime())) {
                            long m = DateUtils2.secondsBetween(lastDate, hrvdataBean.getDatetime());

                            if (m >= 5 * 60) {
                                filterData.add(hrvdataBean);
                                lastDate = hrvdataBean.getDatetime();
                            }
                        }
                    }
                }

            } else {
                filterData.addAll(hrvdataBeans);
            }
        }


        return filterData;
    }

    /**
     * Resets to 0.0 rather than the -- placeholders that initView sets.
     */
    private void resetViews() {
        hrvLineChart.clear();
        maxHeartRateTextView.setText("0.0");
        meanHeartRateTextView.setText("0.0");
        minHeartRateTextView.setText("0.0");
    }

    @Override
    public void initListener() {
    }

    /**
     * The arguments carry the period as an ordinal plus the optional date; initArguments reads
     * them back with the same keys.
     */
    public static HrvMainFragment newInstance(TimePeriod timeType, String date) {
        HrvMainFragment fragment = new HrvMainFragment();
        Bundle args = new Bundle();
        args.putInt(timeTypeBundleKey, timeType.ordinal());
        args.putString(dateBundleKey, date);
        fragment.setArguments(args);
        return fragment;
    }
}
