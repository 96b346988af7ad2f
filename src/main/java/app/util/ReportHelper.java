/*
 * Small helpers for report text: a null-or-empty check, and Base64 of a string's UTF-8 bytes.
 */
package app.util;

import java.nio.charset.StandardCharsets;

import app.auth.Base64Util;

public class ReportHelper {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** 上报内容按 UTF-8 做 Base64 */
    public static String encode(String s) {
        return Base64Util.encode(s.getBytes(StandardCharsets.UTF_8));
    }
}
