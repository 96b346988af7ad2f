/*
 * Shows sleep results for one period (day, week, month or year): the period comes in through the
 * fragment arguments, and the date comes from the date selector's callback. Each new date clears
 * the chart, stores the date in the date field and requests the sleep detail for that period and
 * date. showDetail then drops out-of-order and duplicate samples and builds chart entries with the
 * period-specific builders. It also fills the totals, percentages and quality label. The daily
 * target text comes from a separate target request, and an event-bus message can refresh it and
 * trigger a reload with the stored date.
 */
package com.base.project.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.activity.mine.TargetManagementActivity;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.SleepDetailBean;
import com.base.project.app.bean.mine.TargetBean;
import com.base.project.app.view.BubbleView;
import com.base.project.app.view.CircleProgressBar;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import app.model.type.TimePeriod;
import app.util.HexUtils;
import app.util.TimeFormatter;
import app.util.ToastUtils;
import app.util.Logger;
import app.util.DateUtils2;
import app.util.ChartHelper;
import app.api.AppApi;
import app.chart.BubbleMarker;
import com.github.mikephil.charting.formatter.ValueFormatter;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SleepMainDayFragment extends BaseNetFragment {

    /**
     * Argument key holding the TimePeriod ordinal, written by newInstance and read back in
     * initArguments.
     */
    public static final String TIME_TYPE_KEY = "BUNDLE_TIME_TYPE";
    /**
     * Time range shown: day, week, month or year
     */
    public TimePeriod timeType;

    /**
     * Date string last delivered by the date selector; reloadSleepData sends it to the server and
     * the month axis formatter is built from it, so it must be set before either runs.
     */
    public String date;
    @BindView(R.id.fg_home_page_circlebar)
    public CircleProgressBar fgHomePageCirclebar;
    @BindView(R.id.fg_home_page_tv_name)
    public TextView fgHomePageTvName;
    @BindView(R.id.fg_home_page_tv_step_count)
    public TextView fgHomePageTvStepCount;
    @BindView(R.id.fg_home_page_tv_step_count_progress)
    public TextView fgHomePageTvStepCountProgress;
    @BindView(R.id.textView2)
    public TextView textView2;
    @BindView(R.id.textView3)
    public TextView textView3;
    @BindView(R.id.dateTextView)
    public TextView dateTextView;
    @BindView(R.id.timeTextView)
    public TextView timeTextView;
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.textView5)
    public TextView textView5;
    @BindView(R.id.deepSleepPercentTextView)
    public TextView deepSleepPercentTextView;
    @BindView(R.id.lightSleepPercentTextView)
    public TextView lightSleepPercentTextView;
    @BindView(R.id.awakePercentTextView)
    public TextView awakePercentTextView;
    @BindView(R.id.constraintLayout2)
    public ConstraintLayout constraintLayout2;
    @BindView(R.id.sleepLineChart)
    public LineChart sleepLineChart;
    @BindView(R.id.heartRateLinearLayout)
    public LinearLayout heartRateLinearLayout;
    @BindView(R.id.meanHeartRateTitleTextView)
    public TextView meanHeartRateTitleTextView;
    @BindView(R.id.meanHeartRateTextView)
    public TextView meanHeartRateTextView;
    @BindView(R.id.maxHeartRateTitleTextView)
    public TextView maxHeartRateTitleTextView;
    @BindView(R.id.maxHeartRateTextView)
    public TextView maxHeartRateTextView;
    @BindView(R.id.minHeartRateTitleTextView)
    public TextView minHeartRateTitleTextView;
    @BindView(R.id.minHeartRateTextView)
    public TextView minHeartRateTextView;
    @BindView(R.id.textView9)
    public ImageView textView9;
    @BindView(R.id.textView11)
    public ImageView textView11;
    @BindView(R.id.textView20)
    public ImageView textView20;
    @BindView(R.id.moDateSelectView)
    public MoDateSelectView moDateSelectView;


    @BindView(R.id.unitTextView)
    public TextView unitTextView;

    public SleepMainDayFragment() {
        // Required empty public constructor
    }

    /**
     * The period is stored as its enum ordinal, so the argument only maps back correctly while the
     * TimePeriod constants keep their order.
     */
    public static SleepMainDayFragment newInstance(TimePeriod timeType) {
        SleepMainDayFragment fragment = new SleepMainDayFragment();
        Bundle args = new Bundle();
        args.putInt(TIME_TYPE_KEY, timeType.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(Bundle b) {
        super.initArguments(b);
        // Missing arguments fall back to DAY; an ordinal outside the enum's range would throw when
        // indexing values().
        timeType = TimePeriod.values()[b.getInt(TIME_TYPE_KEY, TimePeriod.DAY.ordinal())];
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sleep_main_day;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View rootView) {
        // The quality label stays blank until showDetail computes it from the deep-sleep value.
        fgHomePageTvName.setText("");
        ChartHelper.initLineChart(sleepLineChart);
        // The marker is attached both ways, given the chart through setChartView and installed on
        // it through setMarker, and it uses the SleepDay bubble theme.
        BubbleMarker bubbleMarker = new BubbleMarker(mContext, R.layout.item_markview, sleepLineChart, BubbleView.BubbleTheme.SleepDay);
        bubbleMarker.setChartView(sleepLineChart);
        sleepLineChart.setMarker(bubbleMarker);
        moDateSelectView.setTimeTypeEnum(timeType);
        // On each selection the old chart and numbers are cleared first so they are not shown
        // under the new date. The date field is assigned before reloadSleepData because that
        // method reads the field, not the callback argument. The heading gets the range label plus
        // a fixed sleep-total suffix.
        moDateSelectView.setOnDateCallback(new MoDateSelectView.DateCallback() {
            @Override
            public void onDateSelected(String dataStr) {
                clearViews();
                date = dataStr;
                dateTextView.setText(TimeFormatter.formatRangeLabel(date, timeType));
                dateTextView.setText(dateTextView.getText().toString() + " 睡眠总计");
                reloadSleepData();
            }
        });
    }

    /**
     * Splits a minute count into hours and minutes for the target label, leaving out the minute
     * part when it is zero: 450 gives 7 hours 30 minutes, 420 gives just 7 hours, and 0 gives 0
     * hours.
     */
    private void updateTargetText(long totalMinutes) {
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        String minuteText = hours + "小时";
        if (minutes > 0) {
            minuteText += minutes + "分钟";
        }
        unitTextView.setText("目标 " + minuteText + "/每天");
    }

    /**
     * Also invoked from loadSleepDetail when the server answers with code 1011, so that path opens
     * the target screen without a click.
     */
    @OnClick(R.id.unitTextView)
    public void onTargetClick() {
        TargetManagementActivity.launch(mContext);
    }

    /**
     * The event payload must be a whole number of minutes as a decimal string, otherwise
     * Long.parseLong throws. After the label is updated, the sleep detail is requested again for
     * the stored date.
     */
    @Subscriber(tag = "EB_UPDATE_SLEEP")
    private void onStepSubscribe(String value) {
        updateTargetText(Long.parseLong(value));
        reloadSleepData();
    }

    /**
     * Resets the three value texts; showDetail writes the average heart rate, the deep-sleep
     * duration (minHeartRateTextView) and the light-sleep duration (maxHeartRateTextView) into
     * them.
     */
    private void clearViews() {
        sleepLineChart.clear();
        maxHeartRateTextView.setText("0.0");
        meanHeartRateTextView.setText("0.0");
        minHeartRateTextView.setText("0.0");
    }

    /**
     * Asks the date selector for its current date and loads the daily target; the sleep request
     * itself is issued from the date callback.
     */
    @Override
    public void initData() {
        moDateSelectView.getCurrent();
        requestTargetMinutes();
    }

    /**
     * Fetches the sleep target independently of the sleep detail. A failed request and a response
     * without data both show a 0-hour target, so the label is always filled. The loading callbacks
     * here are empty, so no spinner is shown for this call.
     */
    private void requestTargetMinutes() {
        createApi(AppApi.class).getTargetData().compose(LoadingTransformer.create(new LoadingCallback() {
            @Override
            public void startRequest() {

            }

            @Override
            public void finishRequest() {
            }
        })).as(bindLifecycle()).subscribe(new ResponseObserver<EntityBean<TargetBean>>(mContext) {
            @Override
            public void onError(Throwable t) {
                updateTargetText(0L);
            }

            @Override
            public void onNext(EntityBean<TargetBean> b) {
                if (b.data == null) {
                    updateTargetText(0L);
                    return;
                }
                updateTargetText(b.data.sleepMin);
            }
        });
    }

    /**
     * Always uses the stored date field, so callers such as the event handler reuse whatever date
     * was selected last.
     */
    private void reloadSleepData() {
        loadSleepDetail(date);
    }

    /**
     * The period's ordinal is sent as the range type. The loading indicator is shown on subscribe
     * and hidden in doFinally, which runs after success, error or disposal alike.
     * as(bindLifecycle()) ties the subscription to the fragment's lifecycle.
     */
    private void loadSleepDetail(String date) {
        createApi(AppApi.class).getSleepDetails(timeType.ordinal(), date).compose(LoadingTransformer.create(new LoadingCallback() {
            @Override
            public void startRequest() {

            }

            @Override
            public void finishRequest() {
            }
        })).doOnSubscribe(disposable -> showLoading()).doFinally(() -> hideLoading()).as(bindLifecycle())
                .subscribe(new ResponseObserver<EntityBean<SleepDetailBean>>(mContext) {
            @Override
            public void onNext(EntityBean<SleepDetailBean> b) {
                // Code "1011" shows the server message and opens target management instead of
                // rendering. The other codes go to showDetail when data is present.
                if ("1011".equals(b.code)) {
                    ToastUtils.showToast(SleepMainDayFragment.this.mContext, b.message);
                    onTargetClick();
                } else {

                    SleepDetailBean d = b.data;
                    if (d != null) {
                        showDetail(d);
                    }

                }
            }
        });
    }

    /**
     * Fills every view from one detail response. Total sleep against target gives both the
     * percentage text and the ring progress, with a missing total read as 0 and a missing target
     * as 360: a total of 300 against 360 gives 83.33, truncated to 83.
     */
    private void showDetail(SleepDetailBean d) {
        meanHeartRateTextView.setText(HexUtils.orDash(d.getAverageheart()));
        if (TextUtils.isEmpty(d.getDepthsleep())) {
            minHeartRateTextView.setText(TimeFormatter.formatMinSec(0));

        } else {
            // The deep-sleep value may carry decimals; ROUND_DOWN truncates toward zero, so "95.7"
            // becomes 95 before formatting.
            BigDecimal deepSleep = new BigDecimal(d.getDepthsleep());
            long truncated = deepSleep.setScale(0, BigDecimal.ROUND_DOWN).longValue();
            minHeartRateTextView.setText(TimeFormatter.formatMinSec(truncated));
        }
        if (TextUtils.isEmpty(d.getShallowsleep())) {
            maxHeartRateTextView.setText(TimeFormatter.formatMinSec(0));
        } else {
            BigDecimal lightSleep = new BigDecimal(d.getShallowsleep());
            long truncated = lightSleep.setScale(0, BigDecimal.ROUND_DOWN).longValue();
            maxHeartRateTextView.setText(TimeFormatter.formatMinSec(truncated));
        }

        // Filtering always returns a non-null list, even for a null input, so the isEmpty checks
        // below are safe; an empty list leaves the entries null until they are replaced further
        // down.
        List<SleepDetailBean.SleeplistBean> sleeplist = d.getSleeplist();
        sleeplist = filterSleepDays(sleeplist);
        ArrayList<Entry> sleepEntries = null;
        if (!sleeplist.isEmpty()) {
            if (timeType == TimePeriod.DAY) {
                sleepEntries = sleepEntriesByDay(sleeplist);
            } else if (timeType == TimePeriod.WEEK) {
                sleepEntries = sleepEntriesByWeek(sleeplist);
            } else if (timeType == TimePeriod.MONTH) {
                sleepEntries = sleepEntriesByMonth(sleeplist);
            } else if (timeType == TimePeriod.YEAR) {
                sleepEntries = sleepEntriesByYear(sleeplist);
            }
        }
        List<SleepDetailBean.HeartlistBean> heartlist = d.getHeartlist();
        heartlist = filterHeartDays(heartlist);
        ArrayList<Entry> heartRateEntries = null;
        if (!heartlist.isEmpty()) {
            if (timeType == TimePeriod.DAY) {
                // The day heart-rate builder also receives the filtered sleep list so both lines
                // share the same 0 to 1 x scale defined by the first and last sleep sample.
                heartRateEntries = heartRateEntriesByDay(heartlist, sleeplist);
            } else if (timeType == TimePeriod.WEEK) {
                heartRateEntries = heartRateEntriesByWeek(heartlist);
            } else if (timeType == TimePeriod.MONTH) {
                heartRateEntries = heartRateEntriesByMonth(heartlist);
            } else if (timeType == TimePeriod.YEAR) {
                heartRateEntries = heartRateEntriesByYear(heartlist);
            }
        }
        // ChartHelper.setData always receives two lists; an empty list stands for a line with no
        // points.
        if (sleepEntries == null) {
            sleepEntries = new ArrayList<>();
        }
        if (heartRateEntries == null) {
            heartRateEntries = new ArrayList<>();
        }
        // Data is set before styling, and updateChart installs the week, month or year x formatter
        // afterwards; the day formatter was already installed while the day entries were built.
        ChartHelper.setData(mContext, sleepLineChart, sleepEntries, heartRateEntries);
        ChartHelper.applyStyle(mContext, sleepLineChart);

        updateChart();
        ChartHelper.hideLegendAndAnimate(sleepLineChart);

        //总睡眠的小时分钟
        fgHomePageTvStepCount.setText(DateUtils2.formatDuration(d.getTotalsleep()));
//总睡眠的百分比，深睡60到90之间 是良好，>=90 是优秀
        fgHomePageTvStepCountProgress.setText(String.valueOf((int) ((Double.parseDouble(d.getTotalsleep() == null ? "0.0" : d.getTotalsleep()) / Double.parseDouble(d.getTargetsleep() == null ? "360" : d.getTargetsleep())) * 100)) + "%");

        // Quality is graded on the deep-sleep value: 60 up to below 90 is good (良好), 90 or more is
        // excellent (优秀), anything else, including a missing value read as 0, is fair (一般). For 95
        // the first expression yields 一般 and the next line overrides it to 优秀.
        String sleepQuailty = Double.parseDouble(d.getDepthsleep() == null ? "0.0" : d.getDepthsleep()) >= 60 && Double.parseDouble(d.getDepthsleep() == null ? "0.0" : d.getDepthsleep()) < 90 ? "良好" : "一般";
        sleepQuailty = Double.parseDouble(d.getDepthsleep() == null ? "0.0" : d.getDepthsleep()) >= 90 ? "优秀" : sleepQuailty;
        fgHomePageTvName.setText(sleepQuailty);
        //以下的是总睡眠的百分比
        fgHomePageCirclebar.setProgress((int) ((Double.parseDouble(d.getTotalsleep() == null ? "0.0" : d.getTotalsleep()) / Double.parseDouble(d.getTargetsleep() == null ? "360" : d.getTargetsleep())) * 100));
        // Uses the unfiltered sleep list, so the shown range spans the raw first and last samples.
        timeTextView.setText(formatDateRange(d.getSleeplist()));
        // Each ratio is multiplied by 100 and truncated by intValue: "0.456" gives 45.6 and shows
        // 45%; a missing ratio shows 0%.
        deepSleepPercentTextView.setText(new BigDecimal(d.getPeragedepthsleep() == null ? "0" : d.getPeragedepthsleep()).multiply(new BigDecimal(100)).intValue() + "%");
        lightSleepPercentTextView.setText(new BigDecimal(d.getPerageshallowsleep() == null ? "0" : d.getPerageshallowsleep()).multiply(new BigDecimal(100)).intValue() + "%");
        awakePercentTextView.setText(new BigDecimal(d.getPerageawake() == null ? "0" : d.getPerageawake()).multiply(new BigDecimal(100)).intValue() + "%");


    }

    /**
     * Fewer than two samples give "--"; otherwise the label joins the formatted times of the first
     * and last samples with a dash.
     */
    private String formatDateRange(List<SleepDetailBean.SleeplistBean> sleeplist) {
        if (sleeplist == null || sleeplist.size() <= 1) {
            return "--";
        }
        String startTime = DateUtils2.formatTime(sleeplist.get(0).getDateTime());
        String endTime = DateUtils2.formatTime(sleeplist.get(sleeplist.size() - 1).getDateTime());
        return startTime + "-" + endTime;
    }

    /**
     * Chooses the x-axis labelling for the current period; the month formatter is built from the
     * stored date.
     */
    private void updateChart() {
        if (timeType == TimePeriod.DAY) {
            // day axis labels are set while the day entries are built
        } else if (timeType == TimePeriod.WEEK) {
            ChartHelper.setXAxisFormatter(mContext, sleepLineChart, ChartHelper.createWeekdayFormatter());
        } else if (timeType == TimePeriod.MONTH) {
            ChartHelper.setXAxisFormatter(mContext, sleepLineChart, ChartHelper.createDaysInMonthFormatter(date));
        } else if (timeType == TimePeriod.YEAR) {
            ChartHelper.setXAxisFormatter(mContext, sleepLineChart, ChartHelper.createMonthFormatter());
        }
    }

    /**
     * Heart-rate points are placed on the same fractional night scale as the sleep line, measured
     * from the first sleep sample. With no sleep samples no points are produced, even if heart
     * data exists.
     */
    private ArrayList<Entry> heartRateEntriesByDay(List<SleepDetailBean.HeartlistBean> heartlistBeans, List<SleepDetailBean.SleeplistBean> sleeplistBeans) {
        ArrayList<Entry> values = new ArrayList<>();
        String stime = "";
        String etime = "";


        if (sleeplistBeans.size() > 0) {
            stime = sleeplistBeans.get(0).getDateTime();
            etime = sleeplistBeans.get(sleeplistBeans.size() - 1).getDateTime();
            // nightSpan is the whole night's span and becomes the divisor for every point. A single
            // retained sample makes it 0.
            int nightSpan = DateUtils2.timeBetween(DateUtils2.parse(stime, "yyyy-MM-dd HH:mm:ss"),
                    DateUtils2.parse(etime, "yyyy-MM-dd HH:mm:ss")
            );
            int elapsed = 0;
            float x = 0;
            for (SleepDetailBean.HeartlistBean bean : heartlistBeans) {
                elapsed = DateUtils2.timeBetween(DateUtils2.parse(stime, "yyyy-MM-dd HH:mm:ss"),
                        DateUtils2.parse(bean.getDateTime(), "yyyy-MM-dd HH:mm:ss")
                );
                // The x position is the fraction of the night elapsed between the first and last
                // sleep sample, rounded to two decimals. For example, 90 units into a 360-unit
                // span gives 0.25. If the first and last sleep times are equal, nightSpan is 0 and
                // every point is placed at 0.
                x = nightSpan == 0 ? 0f : new BigDecimal(elapsed).divide(new BigDecimal(nightSpan), 2, RoundingMode.HALF_UP).floatValue();
                // An empty heart-rate string plots as 0, and the formatted sample time is attached
                // as the entry's data object.
                values.add(new Entry(x, Float.parseFloat(bean.getHeartRate().isEmpty() ? "0" : bean.getHeartRate()), DateUtils2.formatTime(bean.getDateTime())));

            }
        }

        return values;
    }

    /**
     * Builds day sleep points with x as the fraction of the night between the first and last
     * sample, and y as the sleep value (empty reads as 0).
     */
    private ArrayList<Entry> sleepEntriesByDay(List<SleepDetailBean.SleeplistBean> sleeplistBeans) {
        ArrayList<Entry> values = new ArrayList<>();
        String stime = "";
        String etime = "";

        if (sleeplistBeans.size() > 0) {
            stime = sleeplistBeans.get(0).getDateTime();
            etime = sleeplistBeans.get(sleeplistBeans.size() - 1).getDateTime();
            int nightSpan = DateUtils2.timeBetween(DateUtils2.parse(stime, "yyyy-MM-dd HH:mm:ss"),
                    DateUtils2.parse(etime, "yyyy-MM-dd HH:mm:ss")
            );
            int elapsed = 0;
            float x = 0;
            for (SleepDetailBean.SleeplistBean bean : sleeplistBeans) {
                elapsed = DateUtils2.timeBetween(DateUtils2.parse(stime, "yyyy-MM-dd HH:mm:ss"),
                        DateUtils2.parse(bean.getDateTime(), "yyyy-MM-dd HH:mm:ss")
                );
                x = nightSpan == 0 ? 0f : new BigDecimal(elapsed).divide(new BigDecimal(nightSpan), 2, RoundingMode.HALF_UP).floatValue();
                values.add(new Entry(x, Float.parseFloat(bean.getSleepData().isEmpty() ? "0" : bean.getSleepData()), DateUtils2.formatTime(bean.getDateTime())));

            }

            List<String> xStrings = new ArrayList<>();
            xStrings.add(DateUtils2.formatTime(stime));
            xStrings.add(DateUtils2.formatTime(etime));
            // Only two labels exist, so the DateAxisFormatter's truncating lookup maps x in [0, 1)
            // to the start time and x = 1 to the end time.
            ChartHelper.setXAxisFormatter(mContext, sleepLineChart, new DateAxisFormatter(xStrings));
        }

        return values;
    }

    /**
     * Places each heart-rate sample at its weekday, 1 for Monday through 7 for Sunday.
     */
    private ArrayList<Entry> heartRateEntriesByWeek(List<SleepDetailBean.HeartlistBean> sleeplistBeans) {
        ArrayList<Entry> values = new ArrayList<>();
        float x = 0;
        for (SleepDetailBean.HeartlistBean bean : sleeplistBeans) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(formatter.parse(bean.getDateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Calendar numbers Sunday 1 through Saturday 7; subtracting 1 makes Sunday 0, which is
            // remapped to 7. If parsing fails, the calendar keeps the current time, so the point
            // lands on today's weekday.
            x = Float.parseFloat("" + (calendar.get(Calendar.DAY_OF_WEEK) - 1));
            if (x == 0) x = 7;
            Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(bean.getHeartRate().isEmpty() ? "0" : bean.getHeartRate()));
            values.add(new Entry(x, Float.parseFloat(bean.getHeartRate().isEmpty() ? "0" : bean.getHeartRate())));
        }

        return values;
    }

    /**
     * Same weekday placement as the heart-rate version, using the sleep value as y; only the
     * leading yyyy-MM-dd part of the time is parsed.
     */
    private ArrayList<Entry> sleepEntriesByWeek(List<SleepDetailBean.SleeplistBean> sleeplistBeans) {
        ArrayList<Entry> values = new ArrayList<>();
        float x = 0;
        for (SleepDetailBean.SleeplistBean bean : sleeplistBeans) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(formatter.parse(bean.getDateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            x = Float.parseFloat("" + (calendar.get(Calendar.DAY_OF_WEEK) - 1));
            if (x == 0) x = 7;
            Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(bean.getSleepData().isEmpty() ? "0" : bean.getSleepData()));
            values.add(new Entry(x, Float.parseFloat(bean.getSleepData().isEmpty() ? "0" : bean.getSleepData())));
        }

        return values;
    }

    /**
     * The x position is the third dash-separated field of the sample time, the day of the month: a
     * field of "15" gives x = 15.
     */
    private ArrayList<Entry> heartRateEntriesByMonth(List<SleepDetailBean.HeartlistBean> sleeplistBeans) {

        ArrayList<Entry> values = new ArrayList<>();
        {
            float x = 0;
            for (SleepDetailBean.HeartlistBean bean : sleeplistBeans) {
                x = Float.parseFloat(bean.getDateTime().split("-")[2]);
                Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(bean.getHeartRate().isEmpty() ? "0" : bean.getHeartRate()));
                values.add(new Entry(x, Float.parseFloat(bean.getHeartRate().isEmpty() ? "0" : bean.getHeartRate())));

            }
        }

        return values;
    }

    /**
     * Same day-of-month placement as the heart-rate version, applied to the sleep values.
     */
    private ArrayList<Entry> sleepEntriesByMonth(List<SleepDetailBean.SleeplistBean> sleeplistBeans) {

        ArrayList<Entry> values = new ArrayList<>();
        {
            float x = 0;
            for (SleepDetailBean.SleeplistBean bean : sleeplistBeans) {
                x = Float.parseFloat(bean.getDateTime().split("-")[2]);
                Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(bean.getSleepData().isEmpty() ? "0" : bean.getSleepData()));
                values.add(new Entry(x, Float.parseFloat(bean.getSleepData().isEmpty() ? "0" : bean.getSleepData())));

            }
        }

        return values;
    }

    /**
     * The x position is the second dash-separated field, the month number, so a year chart has one
     * slot per month from 1 to 12.
     */
    private ArrayList<Entry> heartRateEntriesByYear(List<SleepDetailBean.HeartlistBean> sleeplistBeans) {

        ArrayList<Entry> values = new ArrayList<>();
        {
            float x = 0;
            for (SleepDetailBean.HeartlistBean bean : sleeplistBeans) {
                x = Float.parseFloat(bean.getDateTime().split("-")[1]);
                Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(bean.getHeartRate().isEmpty() ? "0" : bean.getHeartRate()));
                values.add(new Entry(x, Float.parseFloat(bean.getHeartRate().isEmpty() ? "0" : bean.getHeartRate())));

            }
        }

        return values;
    }

    /**
     * Same month-number placement as the heart-rate version, applied to the sleep values.
     */
    private ArrayList<Entry> sleepEntriesByYear(List<SleepDetailBean.SleeplistBean> sleeplistBeans) {

        ArrayList<Entry> values = new ArrayList<>();
        {
            float x = 0;
            for (SleepDetailBean.SleeplistBean bean : sleeplistBeans) {
                x = Float.parseFloat(bean.getDateTime().split("-")[1]);
                Logger.getInstance().log("x : " + x + "  y : " + Float.parseFloat(bean.getSleepData().isEmpty() ? "0" : bean.getSleepData()));
                values.add(new Entry(x, Float.parseFloat(bean.getSleepData().isEmpty() ? "0" : bean.getSleepData())));

            }
        }

        return values;
    }

    /**
     * Keeps the first sample, then keeps each later one only when its time differs from the last
     * kept time and DateUtils2.timeDiff from that time to it is non-negative. Repeated times are
     * dropped, and each kept sample becomes the new reference. If the first sample has an empty
     * time, the reference stays empty and the next sample is also taken as a first.
     */
    private List<SleepDetailBean.SleeplistBean> filterSleepDays(List<SleepDetailBean.SleeplistBean> sleeplist) {
        List<SleepDetailBean.SleeplistBean> temp = new ArrayList<>();
        if (sleeplist == null) {
            return temp;
        }
        String lastTime = "";
        for (SleepDetailBean.SleeplistBean sl : sleeplist) {
            if (TextUtils.isEmpty(lastTime)) {
                lastTime = sl.getDateTime();
                temp.add(sl);
            } else if (!lastTime.equals(sl.getDateTime()) && DateUtils2.timeDiff(lastTime, sl.getDateTime()) >= 0) {
                temp.add(sl);
                lastTime = sl.getDateTime();
            }
        }
        return temp;
    }

    /**
     * Same ordering and duplicate rule as filterSleepDays, applied to heart-rate samples so both
     * chart lines are filtered alike.
     */
    private List<SleepDetailBean.HeartlistBean> filterHeartDays(List<SleepDetailBean.HeartlistBean> heartlist) {
        List<SleepDetailBean.HeartlistBean> temp = new ArrayList<>();
        if (heartlist == null) {
            return temp;
        }
        String lastTime = "";
        for (SleepDetailBean.HeartlistBean sl : heartlist) {
            if (TextUtils.isEmpty(lastTime)) {
                lastTime = sl.getDateTime();
                temp.add(sl);
            } else if (!lastTime.equals(sl.getDateTime()) && DateUtils2.timeDiff(lastTime, sl.getDateTime()) >= 0) {
                temp.add(sl);
                lastTime = sl.getDateTime();
            }
        }
        return temp;
    }

    /**
     * Maps an x value to a label by truncating it to an index: 0.6 gives index 0, and 1.0 gives
     * index 1.
     */
    public class DateAxisFormatter extends ValueFormatter {

        public List<String> labels;

        public DateAxisFormatter(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float v) {
            if (labels == null) {
                return "";
            }
            // Casting truncates toward zero, so values between -1 and 0 also give index 0; only
            // values of -1 or less return an empty label.
            int pos = (int) (v / 1f);
            if (pos >= 0) {
                return labels.get(pos);
            }
            return "";
        }
    }

}
