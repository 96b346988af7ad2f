/*
 * Shows one friend's heart-rate, temperature and HRV readings for a single day as three line
 * charts, with a Monday-first week strip and a date dialog for choosing the day. initViews sets up
 * the three charts in the same way and builds the strip. initData, a strip tap and a dialog pick
 * all go through refreshData, which retitles the toolbar and fires three independent requests for
 * the same friend and day. The shared state is selectedDate, the day being shown, and calendar,
 * which buildWeekStrip moves to the start of the displayed week. Each response is thinned to
 * readings at least five minutes apart and turned into fractional-hour x values, then drawn; when
 * nothing is left or the request errors, the chart is cleared.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.home.HealthData;
import com.base.project.app.bean.mine.FriendsBean;
import com.base.project.app.view.BubbleView;
import com.base.project.app.view.WeekLinearLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import app.api.AppApi;
import app.chart.BubbleMarker;
import app.ui.dialog.DateDialog;
import app.model.type.TimePeriod;
import app.util.ChartHelper;
import app.util.DateUtils2;
import app.util.Logger;
import app.util.Navigator;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class FriendHealthActivity extends BaseToolbarActivity {
    /**
     * Key under which start stores the friend and parseIntent reads it back; FriendSportActivity
     * uses the same string for its own extra.
     */
    public static final String INTENT_FRIEND = "INTENT_FRIEND";
    @BindView(R.id.tv_health_explain)
    public TextView mTvExplain;
    @BindView(R.id.ll_health_week)
    public LinearLayout mViewWeek;
    @BindView(R.id.char_health_heart)
    public LineChart mChartHeart;
    @BindView(R.id.char_health_temperature)
    public LineChart mChartTemperature;
    @BindView(R.id.char_health_hrv)
    public LineChart mChartHrv;
    /**
     * Day being shown, in the form DateUtils2.formatDate produces. It is empty until
     * buildWeekStrip first runs, and strip cells are highlighted by plain string equality against
     * it.
     */
    public String selectedDate = "";
    /**
     * Null until the first buildWeekStrip or dialog pick. After buildWeekStrip it holds the Monday
     * that begins the displayed week, not the selected day.
     */
    public Calendar calendar;
    /**
     * Friend whose data is shown. Its userId goes into every request and its nikeName into the
     * explanation text and title, so the launching intent must carry it.
     */
    public FriendsBean friend;

    /**
     * Puts the Parcelable friend into the intent that parseIntent reads.
     */
    public static void start(Context context, FriendsBean bean) {
        Intent starter = new Intent(context, FriendHealthActivity.class);
        starter.putExtra(INTENT_FRIEND, bean);
        Navigator.startActivityAnimated(context, starter);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        friend = intent.getParcelableExtra(INTENT_FRIEND);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_health;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // selectedDate only holds today's date once buildWeekStrip has run from initViews; if it
        // were still empty here, the empty string would go to the title and requests as it is.
        refreshData(selectedDate);
    }


    /**
     * 每次获取数据的图表
     */
    private void refreshData(String date) {

        // Every path that changes the day (initial load, strip tap, dialog pick) ends here, so the
        // title and all three charts use the same date string.
        updateTitle(date);

        // The three requests run independently and each fills or clears only its own chart, so the
        // order in which they finish doesn't matter.
        loadHeartData(date);
        loadTemperatureData(date);
        loadHrvData(date);

    }


    /**
     * Passes the same friend on to the sport summary screen.
     */
    @OnClick(R.id.tv_health_sport)
    public void onSportClick() {
        //去运动数据
        FriendSportActivity.start(activity, friend);

    }

    @Override
    public void initViews() {
        enableBackButton(true);
        // The right toolbar icon opens the date dialog.
        setRightIcon(R.mipmap.btn_calendar_orange, v -> showDatePicker());


        mTvExplain.setText(String.format("您正在查看亲友%s的健康数据", friend.nikeName));
        //设置周的条
        buildWeekStrip();

        /**
         * 心率
         */
        ChartHelper.initLineChart(mChartHeart);
        /*
         * 将自定义的marker视图和图表连接在一起
         */
        BubbleMarker mv = new BubbleMarker(activity, R.layout.item_markview, mChartHeart, BubbleView.BubbleTheme.HeartRate);
        mv.setChartView(mChartHeart);
        mChartHeart.setMarker(mv);


        // The hour formatter and DAY range fit the x values built in the loaders, which are hours
        // of the day as fractions (13.5 is half past one in the afternoon).
        ChartHelper.setupLineChart(activity, mChartHeart, ChartHelper.createHourFormatter());
        //设置x坐标轴为日视图
        ChartHelper.setXAxisTimeRange(mChartHeart.getXAxis(), TimePeriod.DAY);

        /*
         * 体温
         */
        ChartHelper.initLineChart(mChartTemperature);
        /*
         * 将自定义的marker视图和图表连接在一起
         */
        mv = new BubbleMarker(activity, R.layout.item_markview, mChartTemperature, BubbleView.BubbleTheme.Temperature);
        // mv now refers to a new marker; the heart chart keeps the one it was given, so each chart
        // has its own marker.
        mv.setChartView(mChartTemperature);
        mChartTemperature.setMarker(mv);


        ChartHelper.setupLineChart(activity, mChartTemperature, ChartHelper.createHourFormatter());
        //设置x坐标轴为日视图
        ChartHelper.setXAxisTimeRange(mChartTemperature.getXAxis(), TimePeriod.DAY);
        /*
         * Hrv
         */
        ChartHelper.initLineChart(mChartHrv);
        /*
         * 将自定义的marker视图和图表连接在一起
         */
        mv = new BubbleMarker(activity, R.layout.item_markview, mChartHrv, BubbleView.BubbleTheme.Hrv);
        mv.setChartView(mChartHrv);
        mChartHrv.setMarker(mv);


        ChartHelper.setupLineChart(activity, mChartHrv, ChartHelper.createHourFormatter());
        //设置x坐标轴为日视图
        ChartHelper.setXAxisTimeRange(mChartHrv.getXAxis(), TimePeriod.DAY);


    }

    /**
     * 显示日期选择器
     */
    private void showDatePicker() {
        // The dialog starts on the current selectedDate, and onDateSelected receives the picked
        // day as a string.
        DateDialog dialog = new DateDialog(activity, DateUtils2.toCalendar(selectedDate)) {
            @Override
            public void onDateSelected(String date) {
                Logger.getInstance().log("onDateSelect ： " + date);
                // calendar is set to the picked day before buildWeekStrip, so the strip redraws
                // around the week that contains it; buildWeekStrip then moves calendar to that
                // week's Monday.
                FriendHealthActivity.this.calendar = DateUtils2.toCalendar(date);
                selectedDate = date;
                buildWeekStrip();

                refreshData(date);
            }
        };
        dialog.show();
    }

    private void updateTitle(String date) {
        Calendar calendar = DateUtils2.toCalendar(date);
        // The month gets 1 added for display. The positional placeholders %1$s to %5$s give
        // year年month月day日 weekday(nickname).
        String[] strings = {"" + DateUtils2.getYear(calendar),
                "" + (DateUtils2.getMonth(calendar) + 1),
                "" + DateUtils2.getDay(calendar),
                "" + DateUtils2.getWeekName(calendar),
                friend.nikeName

        };
        setToolbarTitle(String.format("%1$s年%2$s月%3$s日 %4$s(%5$s)",
                (Object[]) strings));
    }

    private void buildWeekStrip() {
        // On a first run with no dialog pick, today becomes both the strip anchor and
        // selectedDate.
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
            selectedDate = DateUtils2.formatDate(this.calendar);
        }
        // 2 is Calendar.MONDAY and field 7 is Calendar.DAY_OF_WEEK, so calendar moves to the
        // Monday of its Monday-first week; for example, a picked Thursday moves back three days.
        this.calendar.setFirstDayOfWeek(2);
        this.calendar.set(7, this.calendar.getFirstDayOfWeek());

        // Old cells are removed so that a rebuild after a dialog pick doesn't add a second row of
        // seven.
        mViewWeek.removeAllViews();
        for (int i = 0; i < 7; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0F;
            // Each cell gets its own copy offset by i days (field 5 is Calendar.DATE). Adding to
            // this.calendar directly would pile the offsets onto the anchor.
            GregorianCalendar date = new GregorianCalendar();
            date.setTime(this.calendar.getTime());
            date.add(5, i);
            WeekLinearLayout dayView = new WeekLinearLayout(this.activity);
            dayView.setLayoutParams(params);
            dayView.setCalendar(date);
            // The cell shows the day of the month, so a week that crosses a month end shows, for
            // example, 29, 30, 1.
            dayView.setDateText(date.get(5) + "");
            dayView.setWeekText(DateUtils2.getShortWeekName(date));
            // Only the cell whose formatted date equals selectedDate starts green.
            if (this.selectedDate.equals(DateUtils2.formatDate(date))) {
                dayView.setGreenBackground();
            }


            // A tap grays every cell, turns the tapped one green and reloads. calendar is left
            // alone, so the strip keeps showing the same week.
            dayView.setListener((layout, dateStr) -> {
                for (int idx = 0; idx < mViewWeek.getChildCount(); idx++) {
                    ((WeekLinearLayout) mViewWeek.getChildAt(idx)).setGrayBackground();
                }
                layout.setGreenBackground();
                // selectedDate is updated before refreshData, so a later dialog opens on the
                // tapped day.
                selectedDate = dateStr;
                Logger.getInstance().log("onDateSelect ： " + dateStr);
                refreshData(dateStr);
            });


            mViewWeek.addView(dayView);
        }
    }

    /**
     * 心率
     */
    private void loadHeartData(String date) {


        // 1 is passed as the last argument here (the temperature loader passes 2, the HRV loader
        // 3). The LoadingCallback hooks do nothing.
        createApi(AppApi.class)
                .getHealthDetails(friend.userId, date, 1)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void beginRequest() {

                    }

                    @Override
                    public void finishRequest() {

                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<List<HealthData>>>(activity) {

                    @Override
                    public void onNext(EntityBean<List<HealthData>> entityBean) {

                        List<HealthData> list = entityBean.data;
                        List<HealthData> newList = new ArrayList<>();

                        // A reading is kept if it is the first one, or if its dateTime differs
                        // from the last kept one and secondsBetween gives at least 300. For
                        // 08:00:00, 08:03:00 and 08:06:00, the first and third are kept, because
                        // the gap is measured from the last kept reading (360 s), not from the
                        // previous one (180 s).
                        if (list != null && !list.isEmpty()) {
                            String lastDate = "";
                            for (HealthData item : list) {
                                if (TextUtils.isEmpty(lastDate)) {
                                    lastDate = item.dateTime;
                                    newList.add(item);
                                } else {
                                    if (!lastDate.equals(item.dateTime)) {

                                        long v = DateUtils2.secondsBetween(lastDate, item.dateTime);
                                        if (v >= 300) {// 5分钟以上数据间隔
                                            lastDate = item.dateTime;
                                            newList.add(item);
                                        }
                                    }
                                }
                            }
                        }


                        if (!newList.isEmpty()) {
                            ArrayList<Entry> entryList = new ArrayList<>();
                            for (HealthData item : newList) {
                                // dateTime must be a date, a space, then H:M:S, and data must
                                // parse as a float; otherwise parsing throws inside onNext. x is
                                // the hour of the day as a fraction: 13:30:36 gives 13 + (30*60 +
                                // 36)/3600 = 13.51.
                                String time[] = item.dateTime.split(" ")[1].split(":");

                                float x = Float.parseFloat(time[0])
                                        + ((Float.parseFloat(time[1]) * 60 +
                                        Float.parseFloat(time[2])) / 3600.0f);

                                Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(item.data));

                                // Only heart-rate entries carry a dot drawable; temperature and
                                // HRV entries have none.
                                entryList.add(new Entry(x,
                                        Float.parseFloat(item.data),
                                        ContextCompat.getDrawable(FriendHealthActivity.this.activity, R.drawable.bg_health_heart_rate_dot)));
                            }


                            // When no reading survives filtering, this is skipped and the chart
                            // is cleared instead.
                            ChartHelper.setGradientLineData(FriendHealthActivity.this.activity, mChartHeart, entryList);

                            ChartHelper.hideLegendAndAnimate(mChartHeart);
                        } else {
                            mChartHeart.clear();
                        }


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        // Clearing on error stops the previous day's line from staying on screen
                        // under the new title.
                        mChartHeart.clear();
                    }
                });

    }

    /**
     * 体温
     */
    private void loadTemperatureData(String date) {

        createApi(AppApi.class)
                .getHealthDetails(friend.userId, date, 2)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void beginRequest() {

                    }

                    @Override
                    public void finishRequest() {

                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<List<HealthData>>>(activity) {

                    @Override
                    public void onNext(EntityBean<List<HealthData>> entityBean) {

                        List<HealthData> list = entityBean.data;
                        List<HealthData> newList = new ArrayList<>();

                        // Same five-minute thinning as for heart rate, but a reading is also
                        // dropped unless its value is strictly above 30, so 30.0 itself is
                        // removed.
                        if (list != null && !list.isEmpty()) {

                            String lastDate = "";
                            for (HealthData item : list) {

                                // 体温小于30 的去除
                                if (TextUtils.isEmpty(lastDate) && Float.parseFloat(item.data) > 30) {
                                    lastDate = item.dateTime;
                                    newList.add(item);
                                } else {
                                    if (!lastDate.equals(item.dateTime)) {

                                        long v = DateUtils2.secondsBetween(lastDate, item.dateTime);
                                        // 体温小于30 的去除
                                        if (v >= 300 && Float.parseFloat(item.data) > 30) {// 5分钟以上数据间隔
                                            lastDate = item.dateTime;
                                            newList.add(item);
                                        }
                                    }
                                }
                            }
                        }

                        if (!newList.isEmpty()) {
                            ArrayList<Entry> entryList = new ArrayList<>();
                            for (HealthData item : newList) {
                                String time[] = item.dateTime.split(" ")[1].split(":");

                                float x = Float.parseFloat(time[0])
                                        + ((Float.parseFloat(time[1]) * 60 + Float.parseFloat(time[2]))
                                        / 3600.0f);

                                Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(item.data));
                                // Temperature points are plain entries, drawn with the same
                                // gradient helper as heart rate.
                                entryList.add(new Entry(x, Float.parseFloat(item.data)));
                            }

                            ChartHelper.setGradientLineData(FriendHealthActivity.this.activity, mChartTemperature, entryList);

                            ChartHelper.hideLegendAndAnimate(mChartTemperature);
                        } else {
                            mChartTemperature.clear();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mChartTemperature.clear();
                    }
                });

    }

    /**
     * hrv
     */
    private void loadHrvData(String date) {

        // Same request as the other two loaders with 3 as the last argument. The thinning and the
        // x calculation match the heart-rate loader.
        createApi(AppApi.class)
                .getHealthDetails(friend.userId, date, 3)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void beginRequest() {

                    }

                    @Override
                    public void finishRequest() {

                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<List<HealthData>>>(activity) {

                    @Override
                    public void onNext(EntityBean<List<HealthData>> entityBean) {

                        List<HealthData> list = entityBean.data;
                        List<HealthData> newList = new ArrayList<>();

                        if (list != null && !list.isEmpty()) {
                            String lastDate = "";
                            for (HealthData item : list) {
                                if (TextUtils.isEmpty(lastDate)) {
                                    lastDate = item.dateTime;
                                    newList.add(item);
                                } else {
                                    if (!lastDate.equals(item.dateTime)) {

                                        long v = DateUtils2.secondsBetween(lastDate, item.dateTime);
                                        if (v >= 300) {// 5分钟以上数据间隔
                                            lastDate = item.dateTime;
                                            newList.add(item);
                                        }
                                    }
                                }
                            }
                        }

                        if (!newList.isEmpty()) {
                            ArrayList<Entry> entryList = new ArrayList<>();
                            for (HealthData item : newList) {
                                String time[] = item.dateTime.split(" ")[1].split(":");

                                float x = Float.parseFloat(time[0]) + ((Float.parseFloat(time[1]) * 60 + Float.parseFloat(time[2]))
                                        / 3600.0f);

                                Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(item.data));

                                entryList.add(new Entry(x, Float.parseFloat(item.data)));
                            }

                            // HRV is drawn with setPurpleLineData rather than the gradient helper
                            // used by the other two charts.
                            ChartHelper.setPurpleLineData(FriendHealthActivity.this.activity, mChartHrv, entryList);

                            ChartHelper.hideLegendAndAnimate(mChartHrv);
                        } else {
                            mChartHrv.clear();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        // Cleared on error for the same reason as the heart-rate chart.
                        mChartHrv.clear();
                    }
                });
    }
}
