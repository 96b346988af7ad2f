/*
 * Shows exercise duration for one week, month or year as a bar chart, a row of summary values and
 * a list of days. The period comes in through newInstance as an enum ordinal and is restored in
 * initArguments; initView relabels the summary slots for that period and registers the
 * date-selector callback. Loading happens only in that callback: it clears the chart, sets the
 * range label and calls reloadData, whose response fills the summary, converts the day list to bar
 * entries for the period, sets up the axis and fills the list. initData only calls
 * moDateSelectView.getCurrent().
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
import com.base.project.adapter.ExcerciseDurationAdapter;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.home.SportTimeDetailBean;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.TimeFormatter;
import app.util.Logger;
import app.chart.BubbleMarker;
import app.api.AppApi;
import app.client.ResponseObserver;
import app.hook.LoadingCallback;
import net.rx.transformer.LoadingTransformer;

import com.github.mikephil.charting.components.MarkerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExcerciseDurationMainFragment extends BaseNetFragment {
  @BindView(R.id.edBarChart)
  public BarChart                     edBarChart;
  @BindView(R.id.meanHeartRateLayout)
  public View                         meanHeartRateLayout;
  @BindView(R.id.meanHeartRateTextView)
  public TextView                     meanHeartRateTextView;
  @BindView(R.id.meanHeartRateTitleTextView)
  public TextView                     meanHeartRateTitleTextView;
  @BindView(R.id.meanHeartRateLine)
  public View                         meanHeartRateLine;
  @BindView(R.id.minHeartRateLayout)
  public View                         minHeartRateLayout;
  @BindView(R.id.minHeartRateTextView)
  public TextView                     minHeartRateTextView;
  @BindView(R.id.minHeartRateTitleTextView)
  public TextView                     minHeartRateTitleTextView;
  @BindView(R.id.minHeartRateLine)
  public View                         minHeartRateLine;
  @BindView(R.id.maxHeartRateLayout)
  public View                         maxHeartRateLayout;
  @BindView(R.id.maxHeartRateTextView)
  public TextView                     maxHeartRateTextView;
  @BindView(R.id.maxHeartRateTitleTextView)
  public TextView                     maxHeartRateTitleTextView;
  @BindView(R.id.heartRateLinearLayout)
  public LinearLayout                 heartRateLinearLayout;
  @BindView(R.id.constraintLayout)
  public ConstraintLayout             constraintLayout;
  @BindView(R.id.moDateSelectView)
  public MoDateSelectView             moDateSelectView;
  @BindView(R.id.unitTextView)
  public TextView                     unitTextView;
  @BindView(R.id.kcalRecyclerView)
  public RecyclerView                 kcalRecyclerView;
  @BindView(R.id.dateTextView)
  public TextView                     dateTextView;

  /**
   * Bundle key under which newInstance stores the period's ordinal.
   */
  public static final String    BUNDLE_TIME_TYPE_KEY = "BUNDLE_TIME_TYPE";
  /**
   * Last date from the selector; reloadData requests it and the month axis formatter depends on
   * it.
   */
  public              String    date;
  /**
   * Period for this fragment; it decides labels, entry conversion and axis setup, none of which
   * has a branch for DAY.
   */
  public              TimePeriod timeType;
  public ExcerciseDurationAdapter adapter;

  private void reloadData() {
    requestSportDetail(date);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_excercise_duration_main;
  }

  /**
   * Runs before each new request so the previous date's bars and totals do not remain while the
   * new data loads.
   */
  private void clearCharts() {
    edBarChart.clear();
    maxHeartRateTextView.setText("0");
    meanHeartRateTextView.setText("0");
    minHeartRateTextView.setText("0");
  }

  @Override
  public void initView(View view) {
    // The heart-rate-named views are reused: the mean slot shows the daily average, the max slot
    // the total duration, and the min slot the weekly or monthly average.
    meanHeartRateTextView.setText("--");
    meanHeartRateTitleTextView.setText("日平均");
    maxHeartRateTextView.setText("--");
    maxHeartRateTitleTextView.setText("总时长");
    unitTextView.setText("（分钟）");
    if (timeType == TimePeriod.MONTH) {
      minHeartRateTextView.setText("--");
      minHeartRateTitleTextView.setText("周平均");
    } else if (timeType == TimePeriod.YEAR) {
      minHeartRateTextView.setText("--");
      minHeartRateTitleTextView.setText("月平均");
    } else if (timeType == TimePeriod.WEEK) {
      // A week has no third summary value, so that slot and its divider are hidden.
      minHeartRateLayout.setVisibility(View.GONE);
      minHeartRateLine.setVisibility(View.GONE);
    }
    ChartHelper.initBarChart(edBarChart);
    MarkerView mv = new BubbleMarker(context, R.layout.item_markview, edBarChart);

    // set the marker to the chart
    mv.setChartView(edBarChart);
    edBarChart.setMarker(mv);

    moDateSelectView.setTimeTypeEnum(timeType);
    moDateSelectView.setOnDateCallback(new MoDateSelectView.DateCallback() {
      @Override
      public void onDateSelected(String date) {
        clearCharts();
        ExcerciseDurationMainFragment.this.date = date;
        dateTextView.setText(TimeFormatter.formatRangeLabel(ExcerciseDurationMainFragment.this.date, timeType));
        // The range label gets " 运动总计" (exercise total) appended to it.
        dateTextView.setText(dateTextView.getText().toString() + " 运动总计");
        reloadData();
      }
    });
  }

  @Override
  public void releaseResources() { }

  @Override
  public void initData() {
    moDateSelectView.getCurrent();
  }

  /**
   * Called after the entries are set; the month case passes date because the number of days
   * depends on the month, and no setup runs for DAY.
   */
  private void updateBarChart() {
    if (this.timeType == TimePeriod.WEEK) {
      ChartHelper.setupBarChart(context, edBarChart, ChartHelper.createWeekdayFormatter());
      ChartHelper.setXAxisTimeRange(edBarChart.getXAxis(), TimePeriod.WEEK);

    } else if (this.timeType == TimePeriod.MONTH) {
      ChartHelper.setupBarChart(context, edBarChart, ChartHelper.createDaysInMonthFormatter(date));
      ChartHelper.setXAxisTimeRangeForDate(edBarChart.getXAxis(), TimePeriod.MONTH, date);

    } else if (this.timeType == TimePeriod.YEAR) {
      ChartHelper.setupBarChart(context, edBarChart, ChartHelper.createMonthFormatter());
      ChartHelper.setXAxisTimeRange(edBarChart.getXAxis(), TimePeriod.YEAR);
    }
  }

  private ArrayList<BarEntry> toWeekEntries(List<SportTimeDetailBean.DatalistBean> list) {
    ArrayList<BarEntry> res = new ArrayList<>();
    for (SportTimeDetailBean.DatalistBean bean : list) {
      // riqi is parsed as yyyy-MM-dd; on a parse failure the trace is printed and the calendar
      // keeps the current time.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      Calendar instance = Calendar.getInstance();
      try {
        instance.setTime(sdf.parse(bean.getRiqi()));
      } catch (ParseException e) {
        e.printStackTrace();
      }
      // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one gives 0 to 6; a
      // Wednesday gives 4 - 1 = 3.
      float x = Float.parseFloat((instance.get(Calendar.DAY_OF_WEEK) - 1) + "");
      // Sunday goes to the end of the week
      if (x == 0) {
        x = 7;
      }
      // Integer division by 60 drops the remainder: a value of 150 gives 2.
      int y = bean.getData() / 60;
      Logger.getInstance().log("x : " + x + "  y : " + y);
      res.add(new BarEntry(x, y));
    }
    return res;
  }
  private ArrayList<BarEntry> toMonthEntries(List<SportTimeDetailBean.DatalistBean> list) {
    ArrayList<BarEntry> res = new ArrayList<>();
    for (SportTimeDetailBean.DatalistBean bean : list) {
      // x is the day of the month, the third dash-separated field: "...-07" gives 7; a riqi with
      // fewer than three fields throws.
      float x = Float.parseFloat(bean.getRiqi().split("-")[2]);
      int y = bean.getData() / 60;
      Logger.getInstance().log("x : " + x + "  y : " + y);
      res.add(new BarEntry(x, y));
    }
    return res;
  }
  private ArrayList<BarEntry> toYearEntries(List<SportTimeDetailBean.DatalistBean> list) {
    ArrayList<BarEntry> res = new ArrayList<>();
    for (SportTimeDetailBean.DatalistBean bean : list) {
      // x is the month number, the second dash-separated field, so bars fall on 1 to 12.
      float x = Float.parseFloat(bean.getRiqi().split("-")[1]);
      int y = bean.getData() / 60;
      Logger.getInstance().log("x : " + x + "  y : " + y);
      res.add(new BarEntry(x, y));
    }
    return res;
  }

  public static ExcerciseDurationMainFragment newInstance(TimePeriod timeType) {
    final ExcerciseDurationMainFragment fragment = new ExcerciseDurationMainFragment();
    final Bundle args = new Bundle();
    // Only the ordinal is stored, so it depends on the declaration order of TimePeriod;
    // initArguments maps it back with values().
    args.putInt(BUNDLE_TIME_TYPE_KEY, timeType.ordinal());
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initArguments(Bundle arguments) {
    super.initArguments(arguments);
    // A missing key falls back to DAY; an ordinal outside the enum throws
    // ArrayIndexOutOfBoundsException.
    int typeInt = arguments.getInt(BUNDLE_TIME_TYPE_KEY, TimePeriod.DAY.ordinal());
    timeType = TimePeriod.values()[typeInt];
  }

  private void requestSportDetail(String date) {
    AppApi serverApi = createService(AppApi.class);
    // The period's ordinal is sent as the period code together with the selected date.
    serverApi.getSportTime(timeType.ordinal(), date)
             .compose(LoadingTransformer.create(new LoadingCallback() {
               @Override
               public void beginRequest() {
               }

               @Override
               public void finishRequest() {

               }
             }))
             .doOnSubscribe(disposable -> dismissProgress())
             .doFinally(() -> cancelRequests())
             .as(this.<EntityBean<SportTimeDetailBean>>getLifecycleTransformer())
             .subscribe(new ResponseObserver<EntityBean<SportTimeDetailBean>>(context) {
               @Override
               public void onNext(EntityBean<SportTimeDetailBean> sportBean) {
                 SportTimeDetailBean data = sportBean.data;
                 // A response without data leaves the view as clearCharts left it.
                 if (data != null) {
                   showDetail(data);
                 }
               }
             });
  }

  private void showDetail(SportTimeDetailBean data) {
    meanHeartRateTextView.setText(TimeFormatter.formatMinutes(data.getAveragedaily()));
    int sportcout = data.getSportcout();
    maxHeartRateTextView.setText(TimeFormatter.formatHumanDuration(sportcout));
    if (timeType == TimePeriod.MONTH) {
      minHeartRateTextView.setText(TimeFormatter.formatMinutes(data.getAverageweekly()));
    } else if (timeType == TimePeriod.YEAR) {
      minHeartRateTextView.setText(TimeFormatter.formatMinutes(data.getMouthdaily()));
    }
    // Copying into a new list turns a null datalist into an empty one for the checks below; the
    // adapter still gets data.getDatalist() itself.
    List<SportTimeDetailBean.DatalistBean> tempData = new ArrayList<>();
    if (data.getDatalist() != null) {
      tempData.addAll(data.getDatalist());
    }
    // Returns before the chart and the list are set. The chart stays as clearCharts left it, and
    // the list is emptied.
    if (tempData.isEmpty()) {
      kcalRecyclerView.setAdapter(null);
      return;
    }
    // entries stays null for DAY, so the chart is skipped while the list below is still filled.
    ArrayList<BarEntry> entries = null;
    if (timeType == TimePeriod.WEEK) {
      entries = toWeekEntries(tempData);
    } else if (timeType == TimePeriod.MONTH) {
      entries = toMonthEntries(tempData);
    } else if (timeType == TimePeriod.YEAR) {
      entries = toYearEntries(tempData);
    }
    if (entries != null) {
      // Data is set first, then the axis formatter and range, then the legend is hidden and the
      // chart animated.
      ChartHelper.setSimpleBarData(context, edBarChart, entries);
      updateBarChart();
      ChartHelper.hideLegendAndAnimate(edBarChart);
    }

    // Each response builds a new layout manager and adapter, and the list is made non-focusable.
    kcalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new ExcerciseDurationAdapter(context);
    adapter.setData(data.getDatalist());
    kcalRecyclerView.setFocusable(false);
    kcalRecyclerView.setAdapter(adapter);
  }
}
