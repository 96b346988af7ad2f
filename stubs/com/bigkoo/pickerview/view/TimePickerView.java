package com.bigkoo.pickerview.view;

// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView): view.TimePickerView.
// One number column per shown field (year, month, day, hour, minute, second); the picked date is
// kept inside the range and the fields not shown keep the values of the date given to setDate.

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate, boolean[] type) {
        super(context);
        this.listener = listener;
        this.date = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        // 默认范围 1900 年到 2100 年
        start = startDate != null ? startDate : new GregorianCalendar(1900, 0, 1);
        end = endDate != null ? endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            pickers[i] = addColumn();
            pickers[i].setMinValue(min[i]);
            pickers[i].setMaxValue(max[i]);
            // the month column shows 1..12
            pickers[i].setValue(this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            if (i < 2) pickers[i].setOnValueChangedListener(days);
        }
        updateDays();
    }

    private Calendar picked() {
        Calendar c = (Calendar) date.clone();
        // 先定年月，再定日，免得日期溢出到下个月
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void updateDays() {
        if (pickers[2] != null) pickers[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onConfirm() {
        Calendar c = picked();
        // The library narrows its month and day wheels in the range's first and last year; here
        // they keep their full span, and an out-of-range pick is only replaced by start or end on
        // 确定.
        if (c.before(start)) c = start;
        if (c.after(end)) c = end;
        listener.onTimeSelect(c.getTime(), null);
    }
}
