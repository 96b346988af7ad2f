/*
 * Applies one set of WebView settings, and keeps web links inside the WebView while other URL
 * schemes go to an app that can open them.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {

    /** 打开 JS、DOM 存储、缩放与自适应屏幕 */
    public static void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    /**
     * http(s) 链接在本 WebView 内打开；其他协议（tel:、mailto: 等）交给系统处理。
     */
    public static class SimpleWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The prefix match is case-sensitive; returning false lets the WebView load the page
            // itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // 没有能处理该协议的应用时什么也不做
            if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                view.getContext().startActivity(intent);
            }
            // True even when no app resolved, so the WebView never tries to load the non-web URL.
            return true;
        }
    }
}
