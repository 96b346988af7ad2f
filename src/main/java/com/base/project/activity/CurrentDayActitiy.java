/*
 * Loads one day's summary from getDayDetails and fills the page from it. initData loads today;
 * tapping the date row opens a DateDialog at the shown day and loads the day picked. loadDay
 * records the day, updates the date label and runs the request behind a loading indicator. A
 * successful response with data goes to showDay; anything else goes to ResponseHelper.showError.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.base.project.R;
import com.base.project.app.base.activity.BaseNetActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.home.DayDetailBean;
import com.base.project.app.view.CircleProgressBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import app.api.AppApi;
import app.api.ResponseHelper;
import app.client.ResponseObserver;
import app.hook.LoadingCallback;
import app.model.type.TimePeriod;
import app.ui.dialog.DateDialog;
import app.util.ChartHelper;
import app.util.DateUtils2;
import app.util.HexUtils;
import app.util.throttle.CallThrottle;
import net.rx.transformer.LoadingTransformer;

import lib.statusbar.util.StatusBarUtils;

import java.util.ArrayList;

/**
 * 当日详情：步数目标完成环、体温、卡路里、里程、心率、运动时长、强运动时长和每小时步数柱状图。
 * The date row picks another day; the views are bound by CurrentDayActitiy_ViewBinding.
 */
public class CurrentDayActitiy extends BaseNetActivity {

    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView shareImageView;
    public TextView dateTextView;
    public ImageView imageView2;
    public LinearLayout linearLayout2;
    public CircleProgressBar fgHomePageCirclebar;
    public TextView fgHomePageTvName;
    public TextView fgHomePageTvStepCount;
    public TextView fgHomePageTvStepCountProgress;
    public TextView minBodyTempTextView;
    public TextView textView14;
    public TextView textView15;
    public TextView textView16;
    public ConstraintLayout constraintLayout4;
    public Space space;
    public ImageView imageView4;
    public TextView kcalTextView;
    public TextView textView17;
    public ImageView imageView9;
    public TextView kmTextView;
    public TextView textView28;
    public ImageView imageView10;
    public TextView heartRateTextView;
    public TextView textView30;
    public ImageView imageView11;
    public TextView runDurationTextView;
    public TextView textView32;
    public ImageView imageView12;
    public TextView trainingTextView;
    public TextView textView34;
    public ImageView imageView13;
    public TextView textView35;
    public TextView textView36;
    public TableLayout tableLayout;
    public TextView textView37;
    public BarChart currentDayBarChart;
    public ConstraintLayout rootLayout;

    /**
     * The day shown, as sent to getDayDetails; today until another day is picked.
     */
    public String date;

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_day;
    }

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public void initViews() {
        // keep the custom title bar below the status bar
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        rootLayout.setPadding(rootLayout.getPaddingLeft(), statusHeight,
                rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
        setStatusBarColor(ContextCompat.getColor(activity, R.color.color_221E1A));

        // Axis style, hour labels and the day time range are set once here; each load only
        // supplies new bar entries.
        ChartHelper.initBarChart(currentDayBarChart);
        ChartHelper.setupDarkBarChart(activity, currentDayBarChart, ChartHelper.createHourFormatter());
        ChartHelper.setXAxisTimeRange(currentDayBarChart.getXAxis(), TimePeriod.DAY);
    }

    @Override
    public void initData() {
        // The first load is today; later loads come only from the date picker.
        loadDay(DateUtils2.getCurrentDate());
    }

    public void onClick(View view) {
        // When CallThrottle flags this view id, the tap is dropped.
        if (CallThrottle.isThrottled(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Both the back arrow and the title close the page.
            case R.id.backImageView:
            case R.id.titleTextView:
                finish();
                break;
            case R.id.linearLayout2:
                // The dialog opens on the day currently shown, and the choice goes straight to
                // loadDay.
                new DateDialog(activity, DateUtils2.toCalendar(date)) {
                    @Override
                    public void onDateSelected(String selected) {
                        loadDay(selected);
                    }
                }.show();
                break;
            default:
                break;
        }
    }

    private void loadDay(String day) {
        // Stored before the request, so the picker reopens on this day even when the request
        // fails.
        date = day;
        dateTextView.setText(day);
        createApi(AppApi.class)
                .getDayDetails(day)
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
                .subscribe(new ResponseObserver<EntityBean<DayDetailBean>>(activity) {
                    @Override
                    public void onNext(EntityBean<DayDetailBean> bean) {
                        // A success code with null data also takes the error path; the views then
                        // keep what they showed before, while the date label already shows the new
                        // day.
                        if (ResponseHelper.isSuccess(bean) && bean.data != null) {
                            showDay(bean.data);
                        } else {
                            ResponseHelper.showError(activity, bean);
                        }
                    }
                });
    }

    private void showDay(DayDetailBean d) {
        // The same value feeds both the ring and the percent label, so 75 shows "75%".
        fgHomePageCirclebar.setProgress(d.complete);
        fgHomePageTvStepCount.setText(String.valueOf(d.stepNumber));
        fgHomePageTvStepCountProgress.setText(d.complete + "%");
        minBodyTempTextView.setText(HexUtils.orDash(d.minTemp) + "~" + HexUtils.orDash(d.maxTemp));
        kcalTextView.setText(HexUtils.orDash(d.calories));
        kmTextView.setText(HexUtils.orDash(d.mileage));
        heartRateTextView.setText(HexUtils.orDash(d.heartData));
        // 服务器给的是秒, 页面按分钟显示
        runDurationTextView.setText(String.valueOf(d.sportTime / 60));
        trainingTextView.setText(String.valueOf(d.strongSportTime / 60));

        // 每小时步数，x 为 0 到 23 点
        int[] hours = {d.zero, d.one, d.two, d.three, d.four, d.five, d.six, d.seven, d.eight,
                d.nine, d.ten, d.eleven, d.twelve, d.thirteen, d.fourteen, d.fifteen, d.sixteen,
                d.seventeen, d.eighteen, d.nineteen, d.twenty, d.twentyOne, d.twentytwo, d.twentyThree};
        // The array index is the hour, so entry i is the bar at x = i, from 0 for midnight to 23.
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < hours.length; i++) {
            entries.add(new BarEntry(i, hours[i]));
        }
        ChartHelper.setSimpleBarData(activity, currentDayBarChart, entries);
        ChartHelper.hideLegendAndAnimate(currentDayBarChart);
    }
}
