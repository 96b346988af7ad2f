/*
 * Routes WebView callbacks for one owner to the listener from PageEventHandler.getListener,
 * fetched again on every callback. A true return means the listener handled the event and the
 * default WebViewClient behaviour is skipped; false falls through to super.
 */
package app.webview.handler;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebEventClient extends WebViewClient {

    public final PageEventHandler owner;

    public WebEventClient(final PageEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!PageEventHandler.getListener(owner).onPageFinished(owner, url)) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (!PageEventHandler.getListener(owner).onReceivedError(owner, errorCode, description, failingUrl)) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base WebViewClient cancels the load on an SSL error, so that happens unless the
        // listener returns true.
        if (!PageEventHandler.getListener(owner).onReceivedSslError(owner, handler, error)) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Give the host application a chance to take over the control when a new url is loaded.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // When the listener returns true, super is not called; otherwise the base result, false,
        // lets the WebView load the url itself.
        return PageEventHandler.getListener(owner).shouldOverrideUrlLoading(owner, url)
                || super.shouldOverrideUrlLoading(view, url);
    }

}
