/*
 * Converts server time strings for display by parsing with one SimpleDateFormat pattern and
 * formatting with another, in the default locale and time zone.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 运动记录的时间格式化：服务器给 "yyyy-MM-dd HH:mm:ss"（或只有日期），界面显示较短的形式。
 * 解析不了的文字原样返回。
 */
public class DateUtils {

    public static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** 秒数 → "HH:mm:ss"，空值按 0 */
    public static String formatDuration(String seconds) {
        // Fractional seconds are truncated, so "90.7" becomes 90; non-numeric text throws
        // NumberFormatException.
        long s = TextUtils.isEmpty(seconds) ? 0 : (long) Double.parseDouble(seconds);
        return TimeFormatter.formatHhMmSs(s);
    }

    /** "2024-06-03 ..." → "06月03日" */
    public static String formatDate(String dateTime) {
        // Parsing with "yyyy-MM-dd" stops after the date, so both date-only and full date-time
        // text work here.
        return convert(dateTime, "yyyy-MM-dd", "MM月dd日");
    }

    /** "2024-06-03 08:05:00" → "08:05" */
    public static String formatTime(String dateTime) {
        return convert(dateTime, SERVER_PATTERN, "HH:mm");
    }

    /** "2024-06-03 08:05:00" → "06月03日 08:05" */
    public static String formatDateTime(String dateTime) {
        return convert(dateTime, SERVER_PATTERN, "MM月dd日 HH:mm");
    }

    private static String convert(String text, String from, String to) {
        if (TextUtils.isEmpty(text)) return "";
        try {
            // SimpleDateFormat is not thread-safe, and new instances on each call keep concurrent
            // callers apart.
            Date date = new SimpleDateFormat(from).parse(text);
            return new SimpleDateFormat(to).format(date);
        } catch (ParseException e) {
            return text;
        }
    }
}
