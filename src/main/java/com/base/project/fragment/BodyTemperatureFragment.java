/*
 * Draws one day of body temperature readings as a line chart and lets the user start and stop a
 * live temperature test on the watch. initView sets up the chart and its marker; initData sets an
 * hour-based x axis over a day and loads the current date; event-bus messages with a new date
 * reload the chart. loadData fetches the readings, keeps readings above 30 that are spaced out in
 * time, turns each timestamp into a fractional hour and hands the points to ChartHelper. The
 * testing flag is shared by the test button and the two display subscribers, so live values show
 * only while a test runs.
 */
package com.base.project.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.activity.BodyTemperatureMainActivity;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.ble.RealTimeTestBean;
import com.base.project.app.bean.home.HealthData;
import com.base.project.app.view.BubbleView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.WatchBleClient;
import app.util.ToastUtils;
import app.util.WatchManager;
import app.util.Logger;
import app.util.DateUtils2;
import app.chart.BubbleMarker;
import app.api.AppApi;
import app.client.ResponseObserver;
import app.hook.LoadingCallback;
import net.rx.transformer.LoadingTransformer;

import com.github.mikephil.charting.components.MarkerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class BodyTemperatureFragment extends BaseNetFragment {

  @BindView(R.id.bodyTemLineChart)
  public LineChart bodyTemLineChart;
  @BindView(R.id.heartRateCountTextView)
  public TextView  mTvTemperature;
  @BindView(R.id.testButton)
  public Button    mBtnTest;
  /**
   * True between a successful start and a successful stop of the watch test; it decides whether
   * live results are shown and whether a refresh may reset the text.
   */
  public boolean testing = false;

  /**
   * Set only by onDateSubscribe and passed on to the detail screen.
   */
  public String date;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_body_temperature;
  }

  @Subscriber(tag = "EB_REFRESH_VIEW_DATA")
  private void onViewRefresh() {
    // A refresh during a test is ignored so it does not wipe the live reading; the null check
    // covers events that arrive while the text view is not bound.
    if (mTvTemperature != null && !testing) {
      mTvTemperature.setText("--");
    }
  }
  @Subscriber(tag = "EB_TEST_TEMPERATURE")
  private void onTestSubscribe(RealTimeTestBean testResult) {
    Logger.getInstance().log("onTestSubscribe : " + testResult);
    if (this.testing) {
      // The reading is shown as its plain string form, with no rounding or unit.
      mTvTemperature.setText(testResult.temperature + "");
    }
  }

  @Subscriber(tag = "EB_HEALTH_DATE")
  private void onDateSubscribe(String date) {
    // The date is stored before reloading so a later detail click opens the same day.
    BodyTemperatureFragment.this.date = date;
    loadData(date);
  }

  @Override
  public void initView(View mainView) {
    ChartHelper.initLineChart(bodyTemLineChart);
    // create a custom marker and specify the layout to use for it
    MarkerView mv = new BubbleMarker(context, R.layout.item_markview, bodyTemLineChart,
                              BubbleView.BubbleTheme.Temperature);

    // set the marker to the chart
    mv.setChartView(bodyTemLineChart);
    bodyTemLineChart.setMarker(mv);
  }

  @Override
  public void releaseResources() {

  }

  @Override
  public void initData() {
    // The hour formatter and the DAY range match the x values loadData produces, which are hours
    // of the day with a fraction.
    ChartHelper.setupLineChart(context, bodyTemLineChart, ChartHelper.createHourFormatter());
    // 设置x轴坐标点的范围
    ChartHelper.setXAxisTimeRange(bodyTemLineChart.getXAxis(), TimePeriod.DAY);
    String currentTime = DateUtils2.getCurrentDate();
    loadData(currentTime);
  }

  private void loadData(String time) {
    AppApi serverApi = createService(AppApi.class);
    // The request carries the chosen time string; the empty first argument and the 2 are passed as
    // they stand.
    serverApi.getHealthDetails("", time, 2)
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
             .as(this.<EntityBean<List<HealthData>>>getLifecycleTransformer())
             .subscribe(new ResponseObserver<EntityBean<List<HealthData>>>(context) {
               @Override
               public void onNext(EntityBean<List<HealthData>> entityBean) {
                 // The first reading above 30 starts the window; each later one is kept only if
                 // its timestamp differs and lies at least 300 seconds after the last kept one.
                 // Example: kept at 10:00:00, then 10:03:00 is dropped and 10:05:00 is kept. A
                 // null or empty list leaves temList empty.
                 List<HealthData> tempData = entityBean.data;
                 List<HealthData> temList = new ArrayList<>();
                 if (tempData != null && !tempData.isEmpty()) {
                   String lastTime = "";
                   // keep readings above 30 degrees that are at least five minutes apart
                   for (HealthData datum : tempData) {
                     // Float.parseFloat throws NumberFormatException if a reading's data is not
                     // numeric.
                     if (TextUtils.isEmpty(lastTime) && Float.parseFloat(datum.data) > 30) {
                       lastTime = datum.dateTime;
                       temList.add(datum);
                       continue;
                     }
                     if (!lastTime.equals(datum.dateTime) && DateUtils2.secondsBetween(lastTime,
                                                                                datum.dateTime)
                                                                                >= 5 * 60 &&
                         Float.parseFloat(datum.data) > 30) {
                       temList.add(datum);
                       lastTime = datum.dateTime;
                     }
                   }
                 }
                 ArrayList<Entry> entries = new ArrayList<>();
                 if (!temList.isEmpty()) {
                   for (HealthData healthData : temList) {
                     String dt = healthData.dateTime;
                     // dateTime must hold a date and an HH:mm:ss time separated by a space;
                     // anything shorter throws ArrayIndexOutOfBoundsException here.
                     String[] split = dt.split(" ");
                     String[] split1 = split[1].split(":");
                     // x = hour + (minutes * 60 + seconds) / 3600; for 14:30:36 that is 14 + 1836
                     // / 3600 = 14.51.
                     float x = Float.parseFloat(split1[0]) + ((Float.parseFloat(split1[1]) * 60f +
                         Float.parseFloat(split1[2])) /
                         3600f);
                     Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(healthData.data));
                     entries.add(new Entry(x, Float.parseFloat(healthData.data)));
                   }
                 }
                 // Called even when entries is empty, so every response passes its points,
                 // possibly none, to the chart.
                 ChartHelper.setGradientLineData(BodyTemperatureFragment.this.context,
                                                 bodyTemLineChart, entries);
                 ChartHelper.hideLegendAndAnimate(bodyTemLineChart);
               }
             });
  }

  @OnClick(R.id.testButton)
  public void onTestClick() {
    WatchBleClient bleClient = WatchBleClient.getInstance(context);
    // Passes true to start when idle and false to stop while testing; on a false return the state
    // is left as it was and the toast asks the user to stop other measurements first.
    if (!bleClient.startTemperatureTest(!testing)) {
      ToastUtils.showToast(context, "请先关闭其他数据测量");
      return;
    }
    // The flag and the button label change only after the watch accepted the request, so they stay
    // in step with it.
    testing = !testing;
    mBtnTest.setText(testing ? "停止测量" : "开始测量");
    if (!testing) {
      WatchManager.waitAndRefresh();
    }
  }

  @OnClick(R.id.detailImageView)
  public void onViewClicked() {
    Intent intent = new Intent(context, BodyTemperatureMainActivity.class);
    // Carries the last date received from the event bus to the detail activity.
    intent.putExtra("date", this.date);
    startActivity(intent);
  }

}
