/*
 * Steps a date through days, weeks, months or years and reports the chosen period as a string. It
 * inflates its own layout: the previous and next buttons move by one unit of the current
 * TimePeriod, and the middle label opens a wheel picker. Day, month and year modes use
 * currentDate, while week mode uses the weekStart and weekEnd pair instead. Every change ends in
 * refreshDisplay, which updates the label and passes the server-format string to the callback when
 * one is set.
 */
package com.base.project.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.project.R;

import app.model.type.TimePeriod;
import app.util.DateUtils2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期选择器，按日，周，月，年，
 */
public class MoDateSelectView extends LinearLayout implements View.OnClickListener {
    public TextView contentView;
    public Calendar currentDate;
    public Calendar weekStart;//周开始
    public Calendar weekEnd;//周结束
    public TimePeriod timeType = TimePeriod.DAY;
    public DateCallback callback;

    public MoDateSelectView(Context context) {
        this(context, null);
    }

    public MoDateSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoDateSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must come first so contentView exists when refreshDisplay writes to it; no callback
        // is set yet, so this refresh only fills the label.
        init(context);
        resetCalendars();
        refreshDisplay();
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_date_select, this);
        contentView = layout.findViewById(R.id.tv_date_select_content);
        layout.findViewById(R.id.tv_date_select_last).setOnClickListener(this);
        layout.findViewById(R.id.tv_date_select_next).setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    private void resetCalendars() {
        initCalendars(null);
    }

    /**
     * Copies one instant into three fresh calendars, using now when date is null. For a Wednesday
     * the 10th, weekStart becomes Monday the 8th and weekEnd Sunday the 14th, and each keeps the
     * source time of day.
     */
    private void initCalendars(Calendar date) {
        if (date == null)
            date = Calendar.getInstance();
        currentDate = new GregorianCalendar();
        currentDate.setTime(date.getTime());
        weekStart = new GregorianCalendar();
        weekStart.setTime(date.getTime());
        // The first day of the week must be set before DAY_OF_WEEK, so the week resolves as
        // Monday-based and the date moves back to Monday rather than to the locale's first day.
        weekStart.setFirstDayOfWeek(Calendar.MONDAY);
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
        weekEnd = new GregorianCalendar();
        weekEnd.setTime(weekStart.getTime());
        weekEnd.add(Calendar.DAY_OF_MONTH, 6);
    }

    private void previous() {
        if (timeType == TimePeriod.DAY) {
            currentDate.add(Calendar.DAY_OF_MONTH, -1);
        } else if (timeType == TimePeriod.WEEK) {
            // Both ends shift by seven days, which keeps the range running Monday to Sunday.
            weekStart.add(Calendar.DAY_OF_MONTH, -7);
            weekEnd.add(Calendar.DAY_OF_MONTH, -7);
        } else if (timeType == TimePeriod.MONTH) {
            // Calendar.add clamps the day, so the 31st stepped into a 30-day month lands on the
            // 30th.
            currentDate.add(Calendar.MONTH, -1);
        } else if (timeType == TimePeriod.YEAR) {
            currentDate.add(Calendar.YEAR, -1);
        }
        refreshDisplay();
    }

    private void next() {
        if (timeType == TimePeriod.DAY) {
            currentDate.add(Calendar.DAY_OF_MONTH, 1);
        } else if (timeType == TimePeriod.WEEK) {
            weekStart.add(Calendar.DAY_OF_MONTH, 7);
            weekEnd.add(Calendar.DAY_OF_MONTH, 7);
        } else if (timeType == TimePeriod.MONTH) {
            currentDate.add(Calendar.MONTH, 1);
        } else if (timeType == TimePeriod.YEAR) {
            currentDate.add(Calendar.YEAR, 1);
        }
        refreshDisplay();
    }

    private void showPicker() {
        if (timeType == TimePeriod.WEEK) return;
        // The range ends at the current moment, so later dates cannot be picked; month 0 in the
        // start date is January.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //设置起始时间
        startDate.set(1900, 0, 1);
        //设置终止时间
        TimePickerBuilder pv = new TimePickerBuilder(getContext(), (date, v) -> {//选中事件回调

            currentDate = DateUtils2.toCalendar(date);

            refreshDisplay();
        }).setDate(currentDate)
                .setRangDate(startDate, endDate);

        // The picker library reads these six flags as the year, month, day, hour, minute and
        // second wheels; YEAR shows one wheel, MONTH two and DAY three.
        boolean[] type = new boolean[6];
        if (timeType == TimePeriod.YEAR) {
            type[0] = true;
        } else if (timeType == TimePeriod.MONTH) {
            type[0] = true;
            type[1] = true;
        } else if (timeType == TimePeriod.DAY) {
            type[0] = true;
            type[1] = true;
            type[2] = true;
        }

        pv.setType(type).build().show();
    }

    /**
     * Re-runs refreshDisplay so the callback receives the current period string again.
     */
    public void getCurrent() {
        refreshDisplay();
    }

    private void refreshDisplay() {
        String display2Server = "";
        String display = "";
        if (timeType == TimePeriod.DAY) {
            // Calendar months are zero-based, hence the + 1: month index 2 with day 5 sends
            // yyyy-03-05 and shows 3/5.
            display2Server = DateUtils2.formatDate(currentDate, "yyyy-MM-dd");
            display = (currentDate.get(Calendar.MONTH) + 1) + "/" + currentDate.get(Calendar.DAY_OF_MONTH);
        } else if (timeType == TimePeriod.WEEK) {
            // Week mode sends both ends joined by a comma and shows them as M/d-M/d.
            display2Server = DateUtils2.formatDate(weekStart, "yyyy-MM-dd") + "," + DateUtils2.formatDate(weekEnd, "yyyy-MM-dd");
            display = (weekStart.get(Calendar.MONTH) + 1) + "/" + weekStart.get(Calendar.DAY_OF_MONTH) + "-"
                    + (weekEnd.get(Calendar.MONTH) + 1) + "/" + weekEnd.get(Calendar.DAY_OF_MONTH);
        } else if (timeType == TimePeriod.MONTH) {
            display2Server = DateUtils2.formatDate(currentDate, "yyyy-MM");
            display = currentDate.get(Calendar.YEAR) + "/" + (currentDate.get(Calendar.MONTH) + 1);
        } else if (timeType == TimePeriod.YEAR) {
            display2Server = DateUtils2.formatDate(currentDate, "yyyy");
            display = currentDate.get(Calendar.YEAR) + "";
        }
        contentView.setText(display);
        if (callback != null)
            callback.onDateSelected(display2Server);
    }

    public void setDate(String date) {
        // Rebuilds the calendars without refreshing the label or calling back; if parseCalendar
        // returns null, initCalendars uses now.
        Calendar ca = DateUtils2.parseCalendar(date);
        initCalendars(ca);
    }

    public void setTimeType(TimePeriod type) {
        setTimeTypeEnum(type);
        refreshDisplay();
    }

    public void setTimeTypeEnum(TimePeriod type) {
        this.timeType = type;
    }

    public void setOnDateCallback(DateCallback onDateCallback) {
        this.callback = onDateCallback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_date_select_last) {
            previous();
        } else if (v.getId() == R.id.tv_date_select_next) {
            next();
        } else if (v.getId() == R.id.tv_date_select_content) {
            showPicker();
        }
    }


    public interface DateCallback {
        void onDateSelected(String date);
    }

}
