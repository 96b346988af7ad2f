package app.share;

import android.text.TextUtils;

public class UrlUtils {

    public static boolean isHttpUrl(String userInput) {
        // The "https" check is always covered by the "http" prefix test, so any string starting
        // with "http" is accepted.
        return !TextUtils.isEmpty(userInput) && (userInput.startsWith("http") || userInput.startsWith("https"));
    }

    /**
     * 没有协议头的地址补上 "http://"
     */
    public static String addHttpPrefix(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return "http://" + url;
    }
}
