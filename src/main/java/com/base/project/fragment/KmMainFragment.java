/*
 * Fetches and shows one period's detail (day, week, month or year) as a bar chart, up to three
 * summary figures and a list. newInstance stores the period in the arguments bundle as an enum
 * ordinal, and initArguments reads it back into timeType. Each refresh starts in the date
 * selector's callback: it clears the old chart and figures, stores the chosen date, sets the range
 * label and calls requestDetail. The response goes to renderDetail, which fills the figures and
 * builds bar entries with the builder for the period. It then reshapes the chart axis through
 * updateChart and rebuilds the list adapter.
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
import com.base.project.adapter.KmAdapter;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.home.DateDetailBean;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import app.api.AppApi;
import app.chart.BubbleMarker;
import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.DateUtils2;
import app.util.HexUtils;
import app.util.MoneyFormat;
import app.util.TimeFormatter;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.Calendar;

public class KmMainFragment extends BaseNetFragment {
    @BindView(R.id.kmBarChart)
    public BarChart kmBarChart;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.dateTextView)
    public TextView dateTextView;
    @BindView(R.id.meanHeartRateTextView)
    public TextView meanHeartRateTextView;
    @BindView(R.id.meanHeartRateTitleTextView)
    public TextView meanHeartRateTitleTextView;
    @BindView(R.id.minHeartRateTitleTextView)
    public TextView minHeartRateTitleTextView;
    @BindView(R.id.heartRateLinearLayout)
    public LinearLayout heartRateLinearLayout;
    @BindView(R.id.unitTextView)
    public TextView unitTextView;
    @BindView(R.id.kmRecyclerView)
    public RecyclerView kmRecyclerView;
    @BindView(R.id.minHeartRateTextView)
    public TextView minHeartRateTextView;
    @BindView(R.id.minHeartRateLayout)
    public LinearLayout minHeartRateLayout;
    @BindView(R.id.maxHeartRateTextView)
    public TextView maxHeartRateTextView;
    @BindView(R.id.maxHeartRateTitleTextView)
    public TextView maxHeartRateTitleTextView;
    @BindView(R.id.moDateSelectView)
    public MoDateSelectView moDateSelectView;
    /**
     * Bundle key that newInstance writes the period ordinal under and initArguments reads.
     */
    public static final String TIME_TYPE_KEY = "KCAL_BUNDLE_TIME_TYPE";
    /**
     * Chooses the entry builder, the axis setup and the third figure. It is also sent to the
     * server as its ordinal, so reordering TimePeriod changes both the saved arguments and the
     * request parameter.
     */
    public TimePeriod timeType;
    /**
     * Replaced by a fresh adapter on every render.
     */
    public KmAdapter adapter;

    @Override
    public void initView(View rootView) {
        ChartHelper.initBarChart(kmBarChart);
        // The marker is tied to this chart so that highlighting a bar shows the item_markview
        // bubble.
        BubbleMarker mv = new BubbleMarker(context, R.layout.item_markview, kmBarChart);
        mv.setChartView(kmBarChart);
        kmBarChart.setMarker(mv);

        // Starts with weekday labels. updateChart swaps in the period's own formatter once data
        // arrives.
        ChartHelper.setupBarChart(context, kmBarChart,
                ChartHelper.createWeekdayFormatter());
        moDateSelectView.setTimeTypeEnum(timeType);
        moDateSelectView.setOnDateCallback(new MoDateSelectView.DateCallback() {
            @Override
            public void onDateSelected(String date) {
                // Clears the previous chart and figures first, so old values don't stay on screen
                // while the request for the new date is running.
                resetViews();
                KmMainFragment.this.date = date;
                dateTextView.setText(TimeFormatter.formatRangeLabel(KmMainFragment.this.date, timeType));
                // Reads the label back and appends a fixed suffix to the formatted range.
                dateTextView.setText(dateTextView.getText().toString() + " 距离总计");
                reloadData();
            }
        });
    }

    @Override
    public void initData() {
        // No request is made directly here. Data loads only when the selector's date callback
        // runs.
        moDateSelectView.getCurrent();
    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_km_main;
    }

    /**
     * Last date reported by the selector, kept as the selector's string. requestDetail sends it to
     * the server, and updateChart uses it to size the month axis.
     */
    public String date;

    /**
     * Parses each item's riqi as yyyy-MM-dd and gives one bar per day. The bar height comes from
     * Float.parseFloat on getData, which throws NumberFormatException for text that is not a
     * number.
     */
    private ArrayList<BarEntry> buildWeekEntries(ArrayList<DateDetailBean.DateListDataBean> list) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (DateDetailBean.DateListDataBean item : list) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils2.parseDate(item.getRiqi(), "yyyy-MM-dd"));
            // Sunday is placed last, at position 7
            int i =calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. A Monday gives 2 - 1 = 1 and a
            // Saturday gives 6, while a Sunday gives 0 and is mapped, so x always lies in 1..7.
            int position=i==0?7:i;
            BarEntry entry = new BarEntry(position, Float.parseFloat(item.getData()));
            values.add(entry);
        }
        return values;
    }

    /**
     * Parses riqi as yyyy-MM for the year view, with one bar per month.
     */
    private ArrayList<BarEntry> buildMonthEntries(ArrayList<DateDetailBean.DateListDataBean> list) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (DateDetailBean.DateListDataBean item : list) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils2.parseDate(item.getRiqi(), "yyyy-MM"));
            // Calendar.MONTH counts from zero, so March is 2 and is plotted at x = 3. This gives x
            // values 1..12.
            BarEntry entry = new BarEntry(calendar.get(Calendar.MONTH) + 1, Float.parseFloat(item.getData()));
            values.add(entry);
        }
        return values;
    }

    /**
     * Builds month-view bars from yyyy-MM-dd dates.
     */
    private ArrayList<BarEntry> buildDayEntries(ArrayList<DateDetailBean.DateListDataBean> list) {
        ArrayList<BarEntry> values = new ArrayList<>();
        for (DateDetailBean.DateListDataBean item : list) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtils2.parseDate(item.getRiqi(), "yyyy-MM-dd"));
            // x is the day of the month, from 1 to at most 31, so each bar sits under its day on
            // the axis sized by the month formatter.
            BarEntry entry = new BarEntry(calendar.get(Calendar.DAY_OF_MONTH), Float.parseFloat(item.getData()));
            values.add(entry);
        }
        return values;
    }
  
    /**
     * Sets the axis labels and x range to match timeType. It must run after the data is set, and
     * any other timeType value leaves the axis as it is.
     */
    private void updateChart() {
        if (timeType == TimePeriod.DAY) {
            ChartHelper.setupBarChart(context, kmBarChart,
                    ChartHelper.createHourFormatter());
            ChartHelper.setXAxisTimeRange(kmBarChart.getXAxis(), TimePeriod.DAY);
        } else if (timeType == TimePeriod.WEEK) {
            ChartHelper.setupBarChart(context, kmBarChart,
                    ChartHelper.createWeekdayFormatter());
            ChartHelper.setXAxisTimeRange(kmBarChart.getXAxis(), TimePeriod.WEEK);
        } else if (timeType == TimePeriod.MONTH) {
            // Months differ in length, so the formatter and range both take the stored date.
            ChartHelper.setupBarChart(context, kmBarChart,
                    ChartHelper.createDaysInMonthFormatter(date));
            ChartHelper.setXAxisTimeRangeForDate(kmBarChart.getXAxis(), TimePeriod.MONTH, date);
        } else if (timeType == TimePeriod.YEAR) {
            ChartHelper.setupBarChart(context, kmBarChart,
                    ChartHelper.createMonthFormatter());
            ChartHelper.setXAxisTimeRange(kmBarChart.getXAxis(), TimePeriod.YEAR);
        }
    }

    /**
     * Called with null, timeType.ordinal() throws NullPointerException before any arguments are
     * set.
     */
    public static KmMainFragment newInstance(TimePeriod timeType) {
        KmMainFragment f = new KmMainFragment();
        Bundle b = new Bundle();
        b.putInt(TIME_TYPE_KEY, timeType.ordinal());
        f.setArguments(b);
        return f;
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        super.initArguments(savedInstanceState);
        // With no stored value the period falls back to DAY. The stored number indexes values(),
        // so any number outside the enum throws ArrayIndexOutOfBoundsException.
        timeType = TimePeriod.values()[savedInstanceState.getInt(TIME_TYPE_KEY, TimePeriod.DAY.ordinal())];
    }

    private void requestDetail(String date) {
        // The transformer's callbacks do nothing. The loading indicator comes from showLoading on
        // subscribe and hideLoading in doFinally, which runs on success and on error.
        // bindLifecycle ties the subscription to the fragment's lifecycle.
        createApi(AppApi.class)
                .getMileageDetails(timeType.ordinal(), date)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {

                    }

                    @Override
                    public void finishRequest() {

                    }
                }))
                .doOnSubscribe(disposable -> KmMainFragment.this.showLoading())
                .doFinally(KmMainFragment.this::hideLoading)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<DateDetailBean>>(context) {
                    @Override
                    public void onNext(EntityBean<DateDetailBean> dateDetailBeanEntityBean) {
                        // A response without data leaves the views as resetViews left them: an
                        // empty chart and "0.0" figures.
                        if (dateDetailBeanEntityBean.data != null) {
                            renderDetail(dateDetailBeanEntityBean.data);
                        }
                    }
                });
    }

    /**
     * Puts the chart and the three figures back to their empty state before each new request.
     */
    private void resetViews() {
        kmBarChart.clear();
        maxHeartRateTextView.setText("0.0");
        meanHeartRateTextView.setText("0.0");
        minHeartRateTextView.setText("0.0");
    }
    /**
     * The first figure shows getSportcout and the second shows getAveragedaily. The third shows
     * the weekly average for a month or the monthly average for a year. Each value goes through
     * formatCents and then orDash.
     */
    private void renderDetail(DateDetailBean data) {
        maxHeartRateTextView.setText(HexUtils.orDash(MoneyFormat.formatCents(data.getSportcout()) + ""));
        meanHeartRateTextView.setText(HexUtils.orDash(MoneyFormat.formatCents(data.getAveragedaily()) + ""));
        // Stays null for DAY and any period other than WEEK, MONTH or YEAR, so the chart is then
        // not redrawn and stays cleared.
        ArrayList<BarEntry> entries = null;
        if (!data.getDatalist().isEmpty()) {
            if (timeType == TimePeriod.WEEK) {
                entries = buildWeekEntries(data.getDatalist());
                // The week view has no third figure, so its whole row is hidden.
                minHeartRateLayout.setVisibility(View.GONE);
            } else if (timeType == TimePeriod.MONTH) {
                entries = buildDayEntries(data.getDatalist());
                minHeartRateTextView.setText(HexUtils.orDash(MoneyFormat.formatCents(data.getAverageweekly()) + ""));
            } else if (timeType == TimePeriod.YEAR) {
                entries = buildMonthEntries(data.getDatalist());
                minHeartRateTextView.setText(HexUtils.orDash(MoneyFormat.formatCents(data.getMouthdaily()) + ""));
                // Only the year view renames the third figure's title.
                minHeartRateTitleTextView.setText("月平均");
            }
            if (null != entries) {
                // The order matters: data first, then the axis for the period, then the legend is
                // hidden and the animation runs.
                ChartHelper.setSimpleBarData(context, kmBarChart, entries);
                updateChart();
                ChartHelper.hideLegendAndAnimate(kmBarChart);
            }
        }
        // Builds a new layout manager and adapter on each render. The list is given the whole data
        // list, even when the chart was skipped because that list was empty.
        kmRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KmAdapter(context);
        adapter.setData(data.getDatalist());
        // Keeps the list from taking focus when its adapter is set.
        kmRecyclerView.setFocusable(false);
        kmRecyclerView.setAdapter(adapter);
    }

    /**
     * Requests again with whatever date the selector last reported.
     */
    private void reloadData() {
        requestDetail(date);
    }
}
