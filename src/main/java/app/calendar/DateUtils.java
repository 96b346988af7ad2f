/*
 * Builds month-calendar day cells and year-month keys on java.util.Calendar. createDateBean and
 * MonthGrid both hand a positioned Calendar to toDateBean. toDateBean copies year, 0-based month
 * and day into a DateBean, builds the "yyyy-MM-dd" key through padYearMonth, and places the day
 * before, on or after today via compareDay. Months are 0-based for Calendar work and 1-based only
 * in formatYearMonth.
 */
package app.calendar;

import java.util.Calendar;

import app.calendar.bean.DateBean;

/**
 * 月历用的日期工具，月份参数注明是 0 起还是 1 起。
 */
public class DateUtils {

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 0 起的当前月份 */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /** year 年 month0 月（0 起）偏移 monthOffset 个月后的那个月，取其 1 号 */
    public static DateBean createDateBean(int year, int month0, int monthOffset) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, including the time of day, so the set below yields midnight
        // on the 1st with nothing left over from the current moment.
        c.clear();
        c.set(year, month0, 1);
        // add() rolls the year when needed: month0 11 with offset 1 gives month 0 of year + 1.
        c.add(Calendar.MONTH, monthOffset);
        return toDateBean(c, DateBean.MonthType.CUR_MONTH, Calendar.getInstance());
    }

    /** 1 起的月份 → "yyyy-MM" */
    public static String formatYearMonth(int year, int month1) {
        return padYearMonth(String.valueOf(year), String.valueOf(month1));
    }

    /** ("2024", "3") → "2024-03" */
    public static String padYearMonth(String year, String month) {
        return year + "-" + (month.length() < 2 ? "0" + month : month);
    }

    /** 一天的格子：dateStr 为日，fullDateStr 为 "yyyy-MM-dd"，todayType 相对 today */
    static DateBean toDateBean(Calendar c, DateBean.MonthType monthType, Calendar today) {
        DateBean bean = new DateBean();
        bean.year = c.get(Calendar.YEAR);
        bean.month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        bean.dateStr = String.valueOf(day);
        // Month is stored 0-based, so it is raised by one for the key; day 5 of month 2 gives
        // "-03-05" after the year.
        bean.fullDateStr = padYearMonth(String.valueOf(bean.year), String.valueOf(bean.month + 1))
                + (day < 10 ? "-0" : "-") + day;
        bean.monthType = monthType;
        int cmp = compareDay(c, today);
        bean.todayType = cmp < 0 ? DateBean.TodayType.TODAY_BEFORE
                : cmp == 0 ? DateBean.TodayType.TODAY : DateBean.TodayType.TODAY_AFTER;
        return bean;
    }

    private static int compareDay(Calendar a, Calendar b) {
        int d = a.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        // Year is compared first and day of year only within the same year, so the hour on either
        // Calendar never matters; any earlier year gives a negative result whatever the day.
        return d != 0 ? d : a.get(Calendar.DAY_OF_YEAR) - b.get(Calendar.DAY_OF_YEAR);
    }
}
