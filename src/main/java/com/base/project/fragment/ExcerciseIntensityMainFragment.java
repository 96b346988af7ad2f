/*
 * Shows training totals for one week, month or year. It draws a bar chart of minutes per time slot
 * and shows summary figures for daily average, total duration and a weekly or monthly average,
 * plus a list of the raw entries. newInstance stores the period's ordinal in the arguments, and
 * initArguments turns it back into timeType. timeType then selects labels, axis setup, the request
 * parameter and how dates map to bar positions. initView wires the date selector so each reported
 * date clears the views, stores dateString, updates the heading and calls requestData, and
 * initData asks the selector for its current date. A response with data goes through showDetail,
 * which fills the texts, builds bar entries with one of the to*Entries methods and rebuilds the
 * list adapter.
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
import com.base.project.adapter.ExcerciseInsityAdapter;
import app.api.AppApi;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.home.TrainingDetailBean;
import app.chart.BubbleMarker;
import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.Logger;
import app.util.TimeFormatter;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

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
 * 运动强度
 */

public class ExcerciseIntensityMainFragment extends BaseNetFragment {

    /**
     * Receives one bar per response entry, with minutes on the y axis.
     */
    @BindView(R.id.edBarChart)
    public BarChart edBarChart;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.dateTextView)
    public TextView dateTextView;
    @BindView(R.id.meanIntensityLayout)
    public View meanIntensityLayout;
    @BindView(R.id.meanIntensityTextView)
    public TextView meanIntensityTextView;
    @BindView(R.id.meanIntensityTitleTextView)
    public TextView meanIntensityTitleTextView;
    @BindView(R.id.meanIntensityLineView)
    public View meanIntensityLineView;
    @BindView(R.id.minIntensityLayout)
    public View minIntensityLayout;
    @BindView(R.id.minIntensityTextView)
    public TextView minIntensityTextView;
    @BindView(R.id.minIntensityTitleTextView)
    public TextView minIntensityTitleTextView;
    @BindView(R.id.minIntensityLineView)
    public View minIntensityLineView;
    /**
     * The max* views show the total duration and the mean* views the daily average; the min* views
     * show the weekly or monthly average and are hidden for WEEK.
     */
    @BindView(R.id.maxIntensityLayout)
    public View maxIntensityLayout;
    @BindView(R.id.maxIntensityTextView)
    public TextView maxIntensityTextView;
    @BindView(R.id.maxIntensityTitleTextView)
    public TextView maxIntensityTitleTextView;
    @BindView(R.id.heartRateLinearLayout)
    public LinearLayout heartRateLinearLayout;
    /**
     * Gets a new layout manager and adapter on every response in showDetail.
     */
    @BindView(R.id.EIMREcyclerView)
    public RecyclerView EIMREcyclerView;
    @BindView(R.id.moDateSelectView)
    public MoDateSelectView moDateSelectView;
    /**
     * Restored in initArguments. DAY gets no labels, chart setup or entries here, so for DAY only
     * the mean and max figures change.
     */
    public TimePeriod timeType;
    /**
     * Last date reported by the date selector; also handed to the month formatters so the axis
     * follows the selected month's length.
     */
    public String dateString;
    /**
     * Replaced on every response rather than updated.
     */
    public ExcerciseInsityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_excercise_intensity_main;
    }

    @Override
    public void initView(View mRootView) {
        //控件初始化
        meanIntensityTextView.setText("--");
        // These placeholders show until the first date arrives; resetViews then replaces them with
        // "0" before each request.
        meanIntensityTitleTextView.setText("日平均");
        maxIntensityTextView.setText("--");
        maxIntensityTitleTextView.setText("总时长");
        // Only MONTH and YEAR label the middle figure; WEEK hides it with its divider, since
        // showDetail fills it only for MONTH and YEAR.
        if (timeType == TimePeriod.MONTH) {
            minIntensityTextView.setText("--");
            minIntensityTitleTextView.setText("周平均");
        } else if (timeType == TimePeriod.YEAR) {
            minIntensityTextView.setText("--");
            minIntensityTitleTextView.setText("月平均");
        } else if (timeType == TimePeriod.WEEK) {
            minIntensityLayout.setVisibility(View.GONE);
            minIntensityLineView.setVisibility(View.GONE);
        }
        ChartHelper.initBarChart(edBarChart);
        MarkerView mv = new BubbleMarker(context, R.layout.item_markview, edBarChart);
        mv.setChartView(edBarChart);
        edBarChart.setMarker(mv);
        moDateSelectView.setTimeTypeEnum(timeType);
        moDateSelectView.setOnDateCallback(new MoDateSelectView.DateCallback() {
            @Override
            public void onDateSelected(String date) {
                // Clearing first means a failed or empty response leaves zeros and an empty chart
                // instead of the previous period's figures.
                resetViews();
                dateString = date;
                // The heading is built in two steps: the period's range label, then the suffix
                // appended by reading the text back.
                dateTextView.setText(TimeFormatter.formatRangeLabel(dateString, timeType));
                dateTextView.setText(dateTextView.getText().toString() + " 强度训练总计");
                reloadData();

            }
        });

    }

    @Override
    public void initData() {
        // requestData is reached only through the date callback set in initView, so loading
        // depends on the selector reporting a date.
        moDateSelectView.getCurrent();
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Runs before every request from the date callback.
     */
    private void resetViews() {
        edBarChart.clear();
        maxIntensityTextView.setText("0");
        meanIntensityTextView.setText("0");
        minIntensityTextView.setText("0");
    }

    private void reloadData() {
        requestData(dateString);
    }

    /**
     * Called after the data is set: WEEK gets a weekday formatter, MONTH a day formatter sized to
     * the month in dateString, YEAR a month formatter; DAY is left unconfigured.
     */
    private void updateChart() {
        if (timeType == TimePeriod.WEEK) {
            ChartHelper.setupBarChart(context, edBarChart, ChartHelper.createWeekdayFormatter());
            ChartHelper.setXAxisTimeRange(edBarChart.getXAxis(), TimePeriod.WEEK);
        } else if (timeType == TimePeriod.MONTH) {
            ChartHelper.setupBarChart(context, edBarChart, ChartHelper.createDaysInMonthFormatter(dateString));
            ChartHelper.setXAxisTimeRangeForDate(edBarChart.getXAxis(), TimePeriod.MONTH, dateString);
        } else if (timeType == TimePeriod.YEAR) {
            ChartHelper.setupBarChart(context, edBarChart, ChartHelper.createMonthFormatter());
            ChartHelper.setXAxisTimeRange(edBarChart.getXAxis(), TimePeriod.YEAR);
        }
    }


    /**
     * Key under which newInstance stores the period as an int ordinal.
     */
    public static final String TIME_TYPE_KEY = "BUNDLE_TIME_TYPE";

    public static ExcerciseIntensityMainFragment newInstance(TimePeriod type) {

        Bundle args = new Bundle();
        ExcerciseIntensityMainFragment fragment = new ExcerciseIntensityMainFragment();
        args.putInt(TIME_TYPE_KEY, type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // A missing key falls back to DAY; an ordinal outside TimePeriod's range would throw
        // ArrayIndexOutOfBoundsException on the next line.
        int type = bundle.getInt(TIME_TYPE_KEY, TimePeriod.DAY.ordinal());
        timeType = TimePeriod.values()[type];
    }

    private void requestData(String userDate) {
        // Sends the period ordinal and the selected date. Loading is shown on subscribe and hidden
        // in doFinally, after success or error; the LoadingTransformer callbacks themselves do
        // nothing.
        createApi(AppApi.class)
                .getStrengthDetails(timeType.ordinal(), userDate)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {

                    }

                    @Override
                    public void finishRequest() {

                    }
                }))
                .doOnSubscribe(d -> showLoading())
                .doFinally(this::hideLoading)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<TrainingDetailBean>>(context) {
                    @Override
                    public void onNext(EntityBean<TrainingDetailBean> bean) {
                        // A response without data leaves the zeros set by resetViews.
                        if (bean.data != null) {
                            showDetail(bean.data);
                        }
                    }
                });
    }

    private void showDetail(TrainingDetailBean bean) {
        meanIntensityTextView.setText(TimeFormatter.formatMinutes(bean.getAveragedaily()));

        // sportcout feeds the total-duration figure, while averagedaily above is formatted as
        // minutes.
        int totalDurationS = bean.getSportcout();
        maxIntensityTextView.setText(TimeFormatter.formatHumanDuration(totalDurationS));
        // The middle figure takes the weekly average for MONTH and getMouthdaily for YEAR; WEEK
        // hides it and DAY leaves it unset.
        if (timeType == TimePeriod.MONTH) {
            minIntensityTextView.setText(TimeFormatter.formatMinutes(bean.getAverageweekly()));
        } else if (timeType == TimePeriod.YEAR) {
            minIntensityTextView.setText(TimeFormatter.formatMinutes(bean.getMouthdaily()));
        }

        // Copying into a fresh list turns a null datalist into an empty one, so the chart step is
        // skipped instead of failing.
        List<TrainingDetailBean.DatalistBean> listBean = new ArrayList<>();
        if (bean.getDatalist() != null) {
            listBean.addAll(bean.getDatalist());
        }

        if (!listBean.isEmpty()) {

            ArrayList<BarEntry> values = null;

            // DAY matches none of the branches, so values stays null and no chart is drawn.
            if (timeType == TimePeriod.WEEK) {
                values = toWeekEntries(listBean);
            } else if (timeType == TimePeriod.MONTH) {
                values = toMonthEntries(listBean);
            } else if (timeType == TimePeriod.YEAR) {
                values = toYearEntries(listBean);
            }
            if (values != null) {
                // The data is set first, then the axis is configured for the period, then the
                // legend is hidden and the chart animated.
                ChartHelper.setSimpleBarData(context, edBarChart, values);
                updateChart();
                ChartHelper.hideLegendAndAnimate(edBarChart);
            }
        }

        EIMREcyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExcerciseInsityAdapter(context);
        // The adapter gets bean.getDatalist() directly, not the null-safe copy made above.
        adapter.setData(bean.getDatalist());
        EIMREcyclerView.setFocusable(false);
        EIMREcyclerView.setAdapter(adapter);

    }

    //    yyyy-MM-dd
    private ArrayList<BarEntry> toWeekEntries(List<TrainingDetailBean.DatalistBean> listBean) {
        // Maps each entry's riqi (yyyy-MM-dd) to a weekday position from 1 (Monday) to 7 (Sunday)
        // and its seconds to whole minutes.
        ArrayList<BarEntry> values = new ArrayList<>();

        for (TrainingDetailBean.DatalistBean detailBean : listBean) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            try {
                // If parsing fails, the stack trace is printed and cal keeps the current time, so
                // the bar lands on today's weekday.
                cal.setTime(sdf.parse(detailBean.getRiqi()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 gives Sunday 0,
            // Monday 1 and Saturday 6.
            float a = cal.get(Calendar.DAY_OF_WEEK) - 1;

            int sec = detailBean.getData();

            float x = Float.parseFloat(a + "");
            // Sunday is placed last in the week
            if (x == 0) {
                // For a Sunday, DAY_OF_WEEK is 1, a is 0, and x becomes 7.
                x = 7;
            }
            // Integer division truncates: 150 seconds gives 2 minutes, and anything under 60
            // seconds gives a zero-height bar.
            int min = sec / 60;
            Logger.getInstance().log("x : " + x + "  y : " + min);
            BarEntry value = new BarEntry(x, min);
            values.add(value);
        }
        return values;
    }

    /**
     * Uses the third dash-separated part of riqi, the day of the month, as x; a day part "15"
     * gives 15, and "07" gives 7. A riqi with fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<BarEntry> toMonthEntries(List<TrainingDetailBean.DatalistBean> listBean) {
        ArrayList<BarEntry> values = new ArrayList<>();

        for (TrainingDetailBean.DatalistBean detailBean : listBean) {
            String[] ab = detailBean.getRiqi().split("-");
            float x = Float.parseFloat(ab[2]);
            int sec = detailBean.getData();
            int min = sec / 60;
            Logger.getInstance().log("x : " + x + "  y : " + min);
            BarEntry value = new BarEntry(x, min);
            values.add(value);
        }
        return values;
    }

    /**
     * Works like toMonthEntries but takes the second part, the month, so a month part "07" gives x
     * = 7; seconds again become truncated minutes.
     */
    private ArrayList<BarEntry> toYearEntries(List<TrainingDetailBean.DatalistBean> listBean) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (TrainingDetailBean.DatalistBean detailBean : listBean) {
            String[] ab = detailBean.getRiqi().split("-");
            float x = Float.parseFloat(ab[1]);
            int sec = detailBean.getData();
            int min = sec / 60;
            Logger.getInstance().log("x : " + x + "  y : " + min);
            BarEntry value = new BarEntry(x, min);
            values.add(value);
        }
        return values;
    }

}
