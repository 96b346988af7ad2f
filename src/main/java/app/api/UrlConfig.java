/*
 * Fixed server addresses plus a helper that turns server-relative paths into absolute ones.
 */
package app.api;

import android.text.TextUtils;

import app.share.UrlUtils;

public class UrlConfig {
    public static final String BASE_URL = "https://app.example";
    public static final String SHOP_URL = "https://app.example/shop.html";
    public static final String AGREEMENT_URL = "https://app.example/xmdoc/xy.html";
    public static final String TXGZ_URL = "https://app.example/xmdoc/txgz.html";
    public static final String HELP_URL = "https://app.example/xmdoc/help.html";
    public static final String IMAGE_SIZE = "640*1136";
    public static final String SAMPLE_IMAGE_URL = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1584202315770&di=243c8f906dca37e2af8d3474bc8707c3&imgtype=0&src=http%3A%2F%2Fwww.pig66.com%2Fuploadfile%2F2017%2F1222%2F20171222061258539.png";

    public static String toFullUrl(String path) {
        // Null or empty input gives an empty string rather than BASE_URL alone.
        if(TextUtils.isEmpty(path)) {
            return "";
        }
        // Paths that UrlUtils.isHttpUrl accepts pass through unchanged; others are appended to
        // BASE_URL with no separator added, so /img/a.png joins cleanly but img/a.png would run
        // into the host name.
        return UrlUtils.isHttpUrl(path) ? path : BASE_URL + path;
    }
}
