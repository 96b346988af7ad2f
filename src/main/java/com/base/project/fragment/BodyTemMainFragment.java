/*
 * Body temperature detail screen for one time period (day, week, month or year) and a date.
 * newInstance stores the period and date as arguments, initArguments restores them, and initView
 * sets up the chart, its bubble marker, the min/max labels and the date selector. Picking a date
 * calls setDateAndReload, which clears the chart, rewrites the heading and requests details from
 * AppApi. The response reaches applyDetail, which fills min and max, filters and converts readings
 * into chart entries with a per-period x-axis, and shows the getUntemplist list in the
 * RecyclerView. The timeType and date fields are shared by the request, the filtering and the axis
 * setup.
 */
package com.base.project.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.adapter.BodyTempAdapter;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.home.TemperatureDetailBean;
import com.base.project.app.view.BubbleView;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import app.model.type.TimePeriod;
import app.util.HexUtils;
import app.util.ChartHelper;
import app.util.DateUtils2;
import app.util.Logger;
import app.chart.BubbleMarker;
import app.api.AppApi;
import com.github.mikephil.charting.components.MarkerView;

import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;
import app.hook.LoadingCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BodyTemMainFragment extends BaseNetFragment {

    /**
     * Bundle keys used by newInstance to write the arguments and by initArguments to read them
     * back.
     */
    public static final String KEY_TIME_TYPE = "BUNDLE_TIME_TYPE";
    public static final String KEY_DATE = "BUNDLE_DATE";

    @BindView(R.id.moDateSelectView)
    public MoDateSelectView moDateSelectView;
    @BindView(R.id.textView4)
    public TextView textView4;
    @BindView(R.id.unitTextView)
    public TextView unitTextView;
    @BindView(R.id.dateTextView)
    public TextView dateTextView;
    @BindView(R.id.maxHeartRateTextView)
    public TextView maxHeartRateTextView;
    @BindView(R.id.maxHeartRateTitleTextView)
    public TextView maxHeartRateTitleTextView;
    @BindView(R.id.maxHeartRateLayout)
    public View maxHeartRateLayout;
    @BindView(R.id.minHeartRateTextView)
    public TextView minHeartRateTextView;
    @BindView(R.id.minHeartRateLine)
    public View minHeartRateLine;
    @BindView(R.id.minHeartRateTitleTextView)
    public TextView minHeartRateTitleTextView;
    @BindView(R.id.minHeartRateLayout)
    public View minHeartRateLayout;
    @BindView(R.id.meanHeartRateTextView)
    public TextView meanHeartRateTextView;
    @BindView(R.id.meanHeartRateTitleTextView)
    public TextView meanHeartRateTitleTextView;
    @BindView(R.id.meanHeartRateLayout)
    public View meanHeartRateLayout;
    @BindView(R.id.meanHeartRateLine)
    public View meanHeartRateLine;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.heartRateLinearLayout)
    public LinearLayout heartRateLinearLayout;
    @BindView(R.id.imageView)
    public ImageView imageView;
    @BindView(R.id.bodyTemLineChart)
    public LineChart bodyTemLineChart;
    @BindView(R.id.bodytempRecyclerView)
    public RecyclerView bodytempRecyclerView;

    /**
     * timeType selects the request type, the entry builder, the filtering rule and the axis
     * formatter.
     */
    public TimePeriod timeType;
    public String date;
    public BodyTempAdapter adapter;

    public static BodyTemMainFragment newInstance(TimePeriod timePeriod, String date) {

        Bundle args = new Bundle();

        BodyTemMainFragment fragment = new BodyTemMainFragment();
        // The period is stored by ordinal and mapped back through values(), so reordering
        // TimePeriod constants changes how saved arguments are read.
        args.putInt(KEY_TIME_TYPE, timePeriod.ordinal());
        args.putString(KEY_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // A missing period falls back to DAY.
        timeType = TimePeriod.values()[bundle.getInt(KEY_TIME_TYPE, TimePeriod.DAY.ordinal())];
        date = bundle.getString(KEY_DATE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_body_tem_main;
    }

    @Override
    public void onPostInit() {

    }

    @Override
    public void initView(View view) {
        ChartHelper.initLineChart(bodyTemLineChart);
        MarkerView chartMarker = new BubbleMarker(context,
                R.layout.item_markview,
                bodyTemLineChart,
                BubbleView.BubbleTheme.Temperature);
        chartMarker.setChartView(bodyTemLineChart);
        bodyTemLineChart.setMarker(chartMarker);
        // The heart-rate layout is reused for temperature: the mean row is hidden, and only the
        // min and max rows are relabelled.
        meanHeartRateLayout.setVisibility(View.GONE);
        meanHeartRateLine.setVisibility(View.GONE);
        minHeartRateTextView.setText("--");
        minHeartRateTitleTextView.setText("最低体温");

        maxHeartRateTextView.setText("--");
        maxHeartRateTitleTextView.setText("最高体温");
        moDateSelectView.setTimeTypeEnum(timeType);
        // The selector's date is overridden only when an argument date was given.
        if (!TextUtils.isEmpty(date)) moDateSelectView.setDate(date);
        moDateSelectView.setOnDateCallback(new MoDateSelectView.DateCallback() {
            @Override
            public void onDateSelected(String date) {
                setDateAndReload(date);
            }
        });

    }

    @Override
    public void requestCurrentDate() {
        moDateSelectView.getCurrent();
    }

    private void setDateAndReload(String date) {
        resetChart();
        this.date = date;
        // The date is split on "-", with the year in field 0 and the month in field 1. Day, week
        // and month all show year and month, while year shows the year alone; a date with no "-"
        // throws when field 1 is read.
        if (timeType == TimePeriod.DAY) {
            dateTextView.setText(this.date.split("-")[0] + "年" + this.date.split("-")[1] + "月");
        } else if (timeType == TimePeriod.WEEK) {
            dateTextView.setText(this.date.split("-")[0] + "年" + this.date.split("-")[1] + "月");
        } else if (timeType == TimePeriod.MONTH) {
            dateTextView.setText(this.date.split("-")[0] + "年" + this.date.split("-")[1] + "月");
        } else if (timeType == TimePeriod.YEAR) {
            dateTextView.setText(this.date.split("-")[0] + "年");
        }
        // The detail suffix is appended to whatever heading the branch above set.
        dateTextView.setText(dateTextView.getText().toString() + " 体温详情");
        reloadData();
    }


    private void reloadData() {

        requestTemperatureData(date);
    }

    private void resetChart() {
        bodyTemLineChart.clear();
        // 0.0 placeholders are shown until a response arrives; applyDetail later overwrites only
        // min and max.
        maxHeartRateTextView.setText(0.0 + "");
        meanHeartRateTextView.setText(0.0 + "");
        minHeartRateTextView.setText(0.0 + "");
    }

    private void requestTemperatureData(final String date) {

        AppApi api = createApi(AppApi.class);
        // The period's ordinal is sent as the request type, so the server's numbering must follow
        // the enum order.
        api.getTemperatureDetails(timeType.ordinal(), date)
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
                .subscribe(new ResponseObserver<EntityBean<TemperatureDetailBean>>(context) {
                    @Override
                    public void onNext(EntityBean<TemperatureDetailBean> data) {
                        // A response without data leaves the chart cleared and the labels at 0.0.
                        if (data.data != null) {
                            applyDetail(data.data);
                        }
                    }
                });
    }

    /**
     * Picks the x formatter and axis range for the period; month uses the current date, so the
     * axis can fit that month's day count.
     */
    private void setupChartAxis() {

        if (timeType == TimePeriod.DAY) {
            ChartHelper.setupLineChart(context, bodyTemLineChart, ChartHelper.createHourFormatter());

            ChartHelper.setXAxisTimeRange(bodyTemLineChart.getXAxis(), TimePeriod.DAY);
        } else if (timeType == TimePeriod.WEEK) {
            ChartHelper.setupLineChart(context, bodyTemLineChart, ChartHelper.createWeekdayFormatter());

            ChartHelper.setXAxisTimeRange(bodyTemLineChart.getXAxis(), TimePeriod.WEEK);
        } else if (timeType == TimePeriod.MONTH) {
            ChartHelper.setupLineChart(context, bodyTemLineChart, ChartHelper.createDaysInMonthFormatter(date));
            ChartHelper.setXAxisTimeRangeForDate(bodyTemLineChart.getXAxis(), TimePeriod.MONTH, date);
        } else if (timeType == TimePeriod.YEAR) {
            ChartHelper.setupLineChart(context, bodyTemLineChart, ChartHelper.createMonthFormatter());
            ChartHelper.setXAxisTimeRange(bodyTemLineChart.getXAxis(), TimePeriod.YEAR);
        }
    }

    /**
     * 体温
     *
     * @param data
     */
    private void applyDetail(TemperatureDetailBean data) {
        minHeartRateTextView.setText(HexUtils.orDash(data.getLowtemp()));
        maxHeartRateTextView.setText(HexUtils.orDash(data.getHighttemp()));
        //测量体温 列表
        ArrayList<Entry> entries = null;
        // The chart is built only from readings that survive filtering; an empty result leaves the
        // chart cleared.
        List<TemperatureDetailBean.TemplistBean> tempList = filterValidEntries(data.getTemplist());
        if (!tempList.isEmpty()) {
            if (timeType == TimePeriod.DAY) {
                entries = buildDayEntries(tempList);
            } else if (timeType == TimePeriod.WEEK) {
                entries = buildWeekEntries(tempList);
            } else if (timeType == TimePeriod.MONTH) {
                entries = buildMonthEntries(tempList);
            } else if (timeType == TimePeriod.YEAR) {
                entries = buildYearEntries(tempList);
            }
            if (entries != null) {
                ChartHelper.setSimpleLineData(context, bodyTemLineChart, entries);
                // The axis is configured after the data is set, and only when entries exist.
                setupChartAxis();
                ChartHelper.hideLegendAndAnimate((Chart) bodyTemLineChart);
            }
        }

        //设备未去掉温度 列表
        data.getUntemplist();
        //列表布局
        bodytempRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter is created on every response, replacing the previous list entirely.
        adapter = new BodyTempAdapter(context);
        adapter.setData(data.getUntemplist());
        bodytempRecyclerView.setFocusable(false);
        bodytempRecyclerView.setAdapter(adapter);
    }

    /**
     * Only the DAY view is filtered; every other period passes all readings through, and a null
     * list gives an empty result.
     */
    private List<TemperatureDetailBean.TemplistBean> filterValidEntries(List<TemperatureDetailBean.TemplistBean> tempList) {
        List<TemperatureDetailBean.TemplistBean> rData = new ArrayList<>();

        if (tempList != null) {
            if (timeType == TimePeriod.DAY) {
                String lastMeasureTime = "";
                for (TemperatureDetailBean.TemplistBean bean : tempList) {

                    // Readings of 30 or below are never kept and never move the baseline. Example:
                    // 29.8 is dropped, 36.5 is kept, and a later 36.6 is kept only if it has a
                    // different time and a getTimeDiff of at least 300 from 36.5. A temperature
                    // string that isn't a number makes parseFloat throw.
                    if (TextUtils.isEmpty(lastMeasureTime) && Float.parseFloat(bean.getTemperaData()) > 30) {
                        lastMeasureTime = bean.getDateTime();
                        rData.add(bean);
                    } else if (!lastMeasureTime.equals(bean.getDateTime()) &&
                            DateUtils2.getTimeDiff(lastMeasureTime, bean.getDateTime()) >= 300 &&
                            Float.parseFloat(bean.getTemperaData()) > 30
                    ) {
                        rData.add(bean);
                        lastMeasureTime = bean.getDateTime();
                    }


                }
            } else {
                rData.addAll(tempList);
            }
        }

        return rData;
    }

    private ArrayList<Entry> buildDayEntries(List<TemperatureDetailBean.TemplistBean> tempList) {

        ArrayList<Entry> arrayList = new ArrayList<>();

        for (TemperatureDetailBean.TemplistBean bean : tempList) {

            // Expects a date, a space, then HH:mm:ss.
            String timeStr = bean.getDateTime().split(" ")[1];

            String[] timeSplit = timeStr.split(":");

            // x is the hour as a fraction. Example: 14:30:36 gives 14 + (30*60 + 36)/3600 = 14 +
            // 1836/3600 ≈ 14.51.
            float x = Float.parseFloat(timeSplit[0]) + (Float.parseFloat(timeSplit[1]) * 60 + Float.parseFloat(timeSplit[2])) / (60 * 60);

            Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(bean.getTemperaData()));

            arrayList.add(new Entry(x, Float.parseFloat(bean.getTemperaData())));
        }

        return arrayList;
    }

    private ArrayList<Entry> buildWeekEntries(List<TemperatureDetailBean.TemplistBean> tempList) {

        ArrayList<Entry> arrayList = new ArrayList<>();


        for (TemperatureDetailBean.TemplistBean bean : tempList) {
            // Parsing reads only the leading yyyy-MM-dd and ignores any trailing text. If parsing
            // fails, the calendar keeps the current time, so the point lands on today's weekday.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();

            try {
                calendar.setTime(simpleDateFormat.parse(bean.getDateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting 1 gives Monday=1 through
            // Saturday=6 and Sunday=0.
            float x = Float.parseFloat(calendar.get(Calendar.DAY_OF_WEEK) - 1 + "");//周日就会变成0

            // Sunday becomes 7, so the week axis runs from Monday 1 to Sunday 7.
            if (x == 0) x = 7;

            Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(bean.getTemperaData()));

            arrayList.add(new Entry(x, Float.parseFloat(bean.getTemperaData())));
        }

        return arrayList;
    }

    private ArrayList<Entry> buildMonthEntries(List<TemperatureDetailBean.TemplistBean> tempList) {

        ArrayList<Entry> arrayList = new ArrayList<>();

        for (TemperatureDetailBean.TemplistBean bean : tempList) {

            // The day of the month comes from the third "-" field, so "05" plots at 5; that field
            // must hold only the number.
            float x = Float.parseFloat(bean.getDateTime().split("-")[2]);

            Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(bean.getTemperaData()));

            arrayList.add(new Entry(x, Float.parseFloat(bean.getTemperaData())));
        }

        return arrayList;
    }

    private ArrayList<Entry> buildYearEntries(List<TemperatureDetailBean.TemplistBean> tempList) {

        ArrayList<Entry> arrayList = new ArrayList<>();

        for (TemperatureDetailBean.TemplistBean bean : tempList) {

            // The month number comes from the second field, from 1 to 12, to match the year axis.
            float x = Float.parseFloat(bean.getDateTime().split("-")[1]);

            Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(bean.getTemperaData()));

            arrayList.add(new Entry(x, Float.parseFloat(bean.getTemperaData())));
        }

        return arrayList;
    }
}
