package app.webview.handler;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * One web page: its WebView reports page events to the listener through a WebEventClient until
 * close().
 */
public class PageEventHandler {

    /**
     * Returning true means the event was handled and the default WebViewClient handling is
     * skipped.
     */
    public interface Listener {
        boolean onPageFinished(PageEventHandler handler, String url);

        boolean onReceivedError(PageEventHandler handler, int errorCode, String description, String failingUrl);

        boolean onReceivedSslError(PageEventHandler handler, SslErrorHandler sslHandler, SslError error);

        boolean shouldOverrideUrlLoading(PageEventHandler handler, String url);
    }

    public WebView webView;
    public Listener listener;

    public PageEventHandler(WebView webView, Listener listener) {
        this.webView = webView;
        this.listener = listener;
        // From here on, page events of this WebView go through WebEventClient.
        webView.setWebViewClient(new WebEventClient(this));
    }

    public static Listener getListener(PageEventHandler handler) {
        return handler.listener;
    }

    /**
     * Stops the page and detaches the listener from the WebView.
     */
    public void close() {
        // The current load is stopped before the client is swapped.
        webView.stopLoading();
        // A plain WebViewClient replaces the event client, so later page events no longer reach
        // the listener.
        webView.setWebViewClient(new WebViewClient());
    }
}
