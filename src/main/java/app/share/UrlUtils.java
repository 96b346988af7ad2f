package app.share;

import android.net.Uri;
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

    /**
     * Matches on scheme and host only, ignoring case, so any path on that site counts. A null url
     * is never the site.
     */
    public static boolean isSameSite(String url, String site) {
        if (url == null || site == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri origin = Uri.parse(site);
        return current.getScheme() != null && current.getScheme().equalsIgnoreCase(origin.getScheme())
                && current.getHost() != null && current.getHost().equalsIgnoreCase(origin.getHost());
    }
}
