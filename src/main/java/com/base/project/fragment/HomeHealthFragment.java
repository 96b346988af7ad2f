/*
 * Health tab: a large date title, a Monday-first strip of seven days, and a ViewPager of heart
 * rate, body temperature and HRV pages under tabs. Picking a date, from the dialog or by tapping a
 * day in the strip, updates selectedDate and the title and posts the date string on EventBus with
 * tag "EB_HEALTH_DATE". Switching pages posts "EB_REFRESH_VIEW_DATA". selectedCalendar and
 * selectedDate are shared state. buildWeekRow moves selectedCalendar to its week's Monday, while
 * selectedDate keeps the chosen day.
 */
package com.base.project.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.adapter.BaseFragmentPagerAdapter;
import com.base.project.app.MyApplication;
import com.base.project.app.base.fragment.BaseNetFragment;
import com.base.project.app.view.WeekLinearLayout;
import com.google.android.material.tabs.TabLayout;

import app.ui.dialog.DateDialog;
import app.util.DateUtils2;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 主页-健康
 */

public class HomeHealthFragment extends BaseNetFragment implements View.OnClickListener {
    @BindView(R.id.dateTextView)
    public TextView dateTextView;
    @BindView(R.id.dateImageView)
    public ImageView dateImageView;
    @BindView(R.id.weekCointainLinearLayout)
    public LinearLayout weekCointainLinearLayout;
    @BindView(R.id.healthyViewpager)
    public ViewPager healthyViewpager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    public List<BaseNetFragment> fragments = new ArrayList<>();

    /**
     * Read from the application when the field is initialised; the order must match the pages
     * added in initData.
     */
    public String[] titles = {MyApplication.getInstance().getString(R.string.heart_rate),
            MyApplication.getInstance().getString(R.string.body_temperature), MyApplication.getInstance().getString(R.string.hrv)};

    public BaseFragmentPagerAdapter pagerAdapter;
    /**
     * After buildWeekRow this holds the Monday of the shown week, not the chosen day.
     */
    public Calendar selectedCalendar;
    public int weekDayCount = 7;// 一周7天
    /**
     * Empty until the first buildWeekRow sets today. It is compared with DateUtils2.formatDate of
     * each strip day to pick the highlighted cell, so both must use one format.
     */
    public String selectedDate = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_health;
    }

    @Override
    public void initView(View view) {
        applyStatusBarPadding();
        healthyViewpager.setOffscreenPageLimit(3);
        // Null makes the title show today.
        updateDateTitle(null);
        // 构建一周次日期布局
        buildWeekRow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dateImageView:
                // Opens preset to the current selection; selectedDate is already filled because
                // initView ran buildWeekRow.
                DateDialog dateDialog = new DateDialog(mContext, DateUtils2.parseDate(selectedDate)) {
                    @Override
                    public void onDateSelected(String selectedDate) {
                        Logger.getInstance().log("onDateSelect ： " + selectedDate);
                        // Replaced before buildWeekRow so the strip is rebuilt around the week of
                        // the new date.
                        selectedCalendar = DateUtils2.parseDate(selectedDate);
                        HomeHealthFragment.this.selectedDate = selectedDate;
                        // 更新日期标题
                        updateDateTitle(selectedDate);
                        //构建一周次日期布局
                        buildWeekRow();
                        // 通知界面重新加载数据
                        postHealthDate(selectedDate);
                    }
                };
                dateDialog.show();
                break;
        }
    }

    @Override
    public void initData() {
        fragments.add(new HreatRateFragment());//心率
        fragments.add(new BodyTemperatureFragment());//体温
        fragments.add(new HRVFragment());//HRV

        // The second argument turns off TabLayout's automatic refresh from adapter changes; tab
        // titles come from the pager adapter set below.
        tabLayout.setupWithViewPager(healthyViewpager, false);
        pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        // A limit of 3 covers all three pages, so none is destroyed when switching tabs.
        healthyViewpager.setOffscreenPageLimit(3);
        healthyViewpager.setAdapter(pagerAdapter);

        healthyViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The payload is an empty Object; only the tag carries meaning.
                EventBus.getDefault().post(new Object(), "EB_REFRESH_VIEW_DATA");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        dateImageView.setOnClickListener(this);
    }

    @Override
    public void releaseResources() {
    }

    private void postHealthDate(String selectedDate) {
        EventBus.getDefault().post(selectedDate, "EB_HEALTH_DATE");
    }

    private void buildWeekRow() {
        // The first call, from initView, defaults to today.
        if (selectedCalendar == null) {
            selectedCalendar = Calendar.getInstance();
            selectedDate = DateUtils2.formatDate(selectedCalendar);
        }
        //确定星期一是一周的第一天
        selectedCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        //将日期设为所在周的星期一
        selectedCalendar.set(Calendar.DAY_OF_WEEK, selectedCalendar.getFirstDayOfWeek());
        // At this point selectedCalendar is the Monday of its week. For example, a Thursday the
        // 16th moves back to Monday the 13th, and the loop adds 0 to 6 days to give the 13th
        // through the 19th.
        weekCointainLinearLayout.removeAllViews();
        for (int i = 0; i < weekDayCount; i++) {
            // A separate calendar per cell keeps add() from moving selectedCalendar.
            GregorianCalendar week = new GregorianCalendar();
            week.setTime(selectedCalendar.getTime());
            week.add(Calendar.DAY_OF_MONTH, i);
            // Zero width with weight 1 splits the row into seven equal columns.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            WeekLinearLayout weekLayout = new WeekLinearLayout(getActivity());
            weekLayout.setLayoutParams(lp);
            weekLayout.setCalendar(week);
            // 日期
            weekLayout.setDateText(week.get(Calendar.DAY_OF_MONTH) + "");
            // 星期
            weekLayout.setWeekText(DateUtils2.getWeekText(week));
            // 选择背景色
            if (selectedDate.equals(DateUtils2.formatDate(week)))
                weekLayout.setGreenBackground();
            // A tap grays every cell, then highlights the tapped one. selectedCalendar is left
            // unchanged because the strip stays on the same week. The cast holds because only
            // WeekLinearLayout children are added.
            weekLayout.setListener((layout, date) -> {
                for (int index = 0; index < weekCointainLinearLayout.getChildCount(); index++) {
                    WeekLinearLayout dayView = (WeekLinearLayout) weekCointainLinearLayout.getChildAt(index);
                    dayView.setGrayBackground();
                }
                layout.setGreenBackground();
                selectedDate = date;
                updateDateTitle(date);
                Logger.getInstance().log("onDateSelect ： " + date);
                // 通知界面重新加载数据
                postHealthDate(date);
            });
            weekCointainLinearLayout.addView(weekLayout);
        }
    }

    private void updateDateTitle(String curDate) {
        String fmtDate;
        // Null formats the current day from fresh DateUtils2 calendars; otherwise the given string
        // is parsed.
        if (curDate == null) {
            fmtDate = String.format(getString(R.string.healthy_time), "" + DateUtils2.getYear(new DateUtils2().getCalendar()),
                    "" + (DateUtils2.getMonth(new DateUtils2().getCalendar()) + 1),
                    "" + DateUtils2.getDay(new DateUtils2().getCalendar()),
                    "" + DateUtils2.getWeekText(new DateUtils2().getCalendar()));
        } else {
            Calendar calendar = DateUtils2.parseDate(curDate);
            fmtDate = String.format(getString(R.string.healthy_time), "" + DateUtils2.getYear(calendar),
                    "" + (DateUtils2.getMonth(calendar) + 1),
                    "" + DateUtils2.getDay(calendar),
                    "" + DateUtils2.getWeekText(calendar));
        }

        // The formatted healthy_time text must contain 年, 月 and 日, because each index bounds a
        // span and a missing marker gives an index of -1. The number before each marker is drawn
        // at 2x size, and the text after 日 at 1.2x.
        int yearIndex = fmtDate.indexOf("年");
        int monthIndex = fmtDate.indexOf("月");
        int dayIndex = fmtDate.indexOf("日");

        SpannableString sp = new SpannableString(fmtDate);
        sp.setSpan(new RelativeSizeSpan(2f), 0, yearIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new RelativeSizeSpan(2f), yearIndex + 1, monthIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new RelativeSizeSpan(2f), monthIndex + 1, dayIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new RelativeSizeSpan(1.2f), dayIndex + 1, fmtDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dateTextView.setText(sp);
    }
}
