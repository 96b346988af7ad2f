/*
 * Turns second and minute counts into clock-style and Chinese duration text, and turns band date
 * parts or picker strings into date labels; every zero-padded field goes through two().
 */
package app.util;

import android.text.TextUtils;

import app.model.type.TimePeriod;

/**
 * 时长与日期文字的格式化
 */
public class TimeFormatter {

    /**
     * Pads only values below 10, so 5 becomes "05", 123 stays "123" and -5 stays "-5".
     */
    private static String two(long v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }

    /** v/60 与 v%60：分钟给出 "h:mm"，秒给出 "m:ss"；如 95 → "1:35" */
    public static String formatMinSec(long v) {
        return v / 60 + ":" + two(v % 60);
    }

    /** 秒 → "mm:ss"（倒计时） */
    public static String formatMinSecPadded(long seconds) {
        // Minutes are not capped at 59: 3725 seconds gives "62:05".
        return two(seconds / 60) + ":" + two(seconds % 60);
    }

    /** 秒 → "HH:mm:ss" */
    public static String formatHhMmSs(long seconds) {
        // 3725 seconds: 3725/3600 = 1, 125/60 = 2, 3725%60 = 5, giving "01:02:05".
        return two(seconds / 3600) + ":" + two(seconds % 3600 / 60) + ":" + two(seconds % 60);
    }

    /** 秒 → "h:mm"（服务器的高强度运动秒数，与手环分钟数经 formatMinSec 显示一致） */
    public static String formatHoursMinutes(int seconds) {
        // Integer division drops leftover seconds: 5430 becomes 90 minutes, which shows as "1:30".
        return formatMinSec(seconds / 60);
    }

    /** 分钟 → "x小时y分"，不足一小时为 "y分" */
    public static String formatHoursMinutesCn(int minutes) {
        // 125 gives "2小时5分"; the minute part is not padded.
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分" : minutes + "分";
    }

    /** 秒 → "x小时y分" / "y分"（调用处会再接 "钟"） */
    public static String formatHumanDuration(int seconds) {
        return formatHoursMinutesCn(seconds / 60);
    }

    /** 秒 → "x分钟" */
    public static String formatMinutes(int seconds) {
        return seconds / 60 + "分钟";
    }

    /** 手环的年份只有两位，如 24 → "2024-06-03 08:05:00" */
    public static String formatDateTimeParts(int year, int month, int day, int hour, int minute, int second) {
        return formatDateParts(year, month, day) + " " + two(hour) + ":" + two(minute) + ":" + two(second);
    }

    public static String formatDateParts(int year, int month, int day) {
        // Month and day are padded, the year is not: (24, 6, 3) gives "2024-06-03".
        return (2000 + year) + "-" + two(month) + "-" + two(day);
    }

    /**
     * 日期选择的文字：日 "2024-06-03" → "2024年6月3日"，周 "2024-06-03,2024-06-09" → "6月3日-6月9日"，
     * 月 "2024-06" → "2024年6月"，年 "2024" → "2024年"
     */
    public static String formatRangeLabel(String date, TimePeriod type) {
        if (TextUtils.isEmpty(date)) return "";
        if (type == TimePeriod.WEEK) {
            // Only the first and last comma-separated dates are used; a string with no comma
            // labels the same day at both ends.
            String[] ends = date.split(",");
            return monthDay(ends[0]) + "-" + monthDay(ends[ends.length - 1]);
        }
        String[] p = date.split("-");
        if (type == TimePeriod.DAY) return p[0] + "年" + monthDay(date);
        // parseInt drops the leading zero, so "06" becomes 6.
        if (type == TimePeriod.MONTH) return p[0] + "年" + Integer.parseInt(p[1]) + "月";
        if (type == TimePeriod.YEAR) return p[0] + "年";
        // Any other period returns the input unchanged.
        return date;
    }

    /** "2024-06-03" → "6月3日" */
    private static String monthDay(String date) {
        // Needs at least three dash-separated parts in year-month-day order.
        String[] p = date.split("-");
        return Integer.parseInt(p[1]) + "月" + Integer.parseInt(p[2]) + "日";
    }
}
