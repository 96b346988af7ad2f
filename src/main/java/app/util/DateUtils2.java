/*
 * Collects date helpers built on java.util.Calendar and SimpleDateFormat. Strings are parsed with
 * DATE or DATE_TIME, Calendar getters fall back to the current time through orNow, and time
 * differences go through timeBetween. Several public methods are plain aliases of others (parse,
 * parseCalendar, toCalendar(String), formatCalendar, getTimeDiff, timeDiff), so changing a target
 * method changes each of its aliases.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：解析/格式化 "yyyy-MM-dd" 与 "yyyy-MM-dd HH:mm:ss"，取年月日星期，算时间差。
 * 传入 null 的 Calendar 表示现在。
 */
public class DateUtils2 {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Indexed by DAY_OF_WEEK minus one: Sunday (1) maps to index 0 and Saturday (7) to index 6.
     */
    private static final String WEEK = "日一二三四五六";

    /**
     * Unlike the rest of the class, this is an instance method; it returns a new Calendar for now
     * on each call.
     */
    public Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /** 解析失败返回 null */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text, String pattern) {
        return parseDate(text, pattern);
    }

    /** "yyyy-MM-dd" → Calendar */
    public static Calendar parseDate(String date) {
        Date d = parseDate(date, DATE);
        // Null in gives null out, so parseCalendar and toCalendar(String) also return null for
        // unparsable text.
        return d == null ? null : toCalendar(d);
    }

    public static Calendar parseCalendar(String date) {
        return parseDate(date);
    }

    public static Calendar toCalendar(String date) {
        return parseDate(date);
    }

    public static Calendar toCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private static Calendar orNow(Calendar c) {
        // A supplied Calendar is used as is, not copied, so callers that modify the result must
        // clone it first.
        return c == null ? Calendar.getInstance() : c;
    }

    public static int getYear(Calendar c) {
        return orNow(c).get(Calendar.YEAR);
    }

    /** 0 起的月份 */
    public static int getMonth(Calendar c) {
        return orNow(c).get(Calendar.MONTH);
    }

    public static int getDay(Calendar c) {
        return orNow(c).get(Calendar.DAY_OF_MONTH);
    }

    /** "一" … "日" */
    public static String getShortWeekName(Calendar c) {
        return String.valueOf(WEEK.charAt(orNow(c).get(Calendar.DAY_OF_WEEK) - 1));
    }

    /** "星期一" */
    public static String getWeekName(Calendar c) {
        return "星期" + getShortWeekName(c);
    }

    /** "周一" */
    public static String getWeekText(Calendar c) {
        return "周" + getShortWeekName(c);
    }

    /** "yyyy-MM-dd"，null 为今天 */
    public static String formatDate(Calendar c) {
        return formatDate(c, DATE);
    }

    public static String formatCalendar(Calendar c) {
        return formatDate(c);
    }

    public static String formatDate(Calendar c, String pattern) {
        return new SimpleDateFormat(pattern).format(orNow(c).getTime());
    }

    public static String getCurrentDate() {
        return formatDate(null);
    }

    /** 睡眠日从前一天晚上开始：返回 c（null 为今天）前一天的 0 点 */
    public static Calendar startOfPreviousDay(Calendar c) {
        // Clones first so the caller's Calendar is not moved; any time on day 10 yields day 9 at
        // 00:00:00.000, and day 1 rolls back into the previous month.
        Calendar day = (Calendar) orNow(c).clone();
        day.add(Calendar.DAY_OF_MONTH, -1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /** end 减 start 的秒数，两者都是 "yyyy-MM-dd HH:mm:ss" */
    public static long secondsBetween(String start, String end) {
        // An unparsable start or end gives 0 seconds rather than an error, and an end before the
        // start gives a negative count.
        return timeBetween(parseDate(start, DATE_TIME), parseDate(end, DATE_TIME));
    }

    /** 一天中的小时数（带小数），给按天的横轴用: "2020-02-09 14:30:36" 得 14.51 */
    public static float hourOfDay(String dateTime) {
        String[] t = dateTime.split(" ")[1].split(":");
        // Expects a space followed by three colon-separated fields; 14:30:36 gives 14 + (1800 +
        // 36) / 3600 = 14.51.
        return Float.parseFloat(t[0]) + (Float.parseFloat(t[1]) * 60f + Float.parseFloat(t[2])) / 3600f;
    }

    public static long getTimeDiff(String start, String end) {
        return secondsBetween(start, end);
    }

    public static long timeDiff(String start, String end) {
        return secondsBetween(start, end);
    }

    /** end 减 start 的秒数；有一个解析不了（null）时为 0 */
    public static int timeBetween(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        // Integer division truncates toward zero, so 1999 ms gives 1 second.
        return (int) ((end.getTime() - start.getTime()) / 1000);
    }

    /** 比较两个 "yyyy-MM-dd HH:mm:ss"：a 早于 b 为负，相同为 0，晚于为正 */
    public static int compare(String a, String b) {
        // Both strings must parse with DATE_TIME; unlike timeBetween, there is no null fallback
        // here.
        return parseDate(a, DATE_TIME).compareTo(parseDate(b, DATE_TIME));
    }

    /** 周岁 */
    public static int getAge(Date birth) {
        Calendar now = Calendar.getInstance();
        Calendar b = toCalendar(birth);
        // For someone born on day 20 of a month, on day 10 of that same month the year difference
        // drops by one; on day 20 itself it does not.
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        // 今年生日还没到就少一岁
        if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == b.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /** 睡眠分钟数（可带小数）→ "x小时y分" */
    public static String formatDuration(String minutes) {
        // Fractional minutes are truncated, so "95.5" passes 95 to TimeFormatter.
        return TimeFormatter.formatHoursMinutesCn(TextUtils.isEmpty(minutes) ? 0 : (int) Double.parseDouble(minutes));
    }

    /** "yyyy-MM-dd HH:mm:ss" → "HH:mm" */
    public static String formatTime(String dateTime) {
        // Delegates to app.util.DateUtils.formatTime, so unparsable text comes back unchanged and
        // empty text gives "".
        return DateUtils.formatTime(dateTime);
    }
}
