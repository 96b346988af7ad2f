/*
 * Assigns WebCommonActivity's WebView and progress bar fields from its layout, and clears them in
 * unbind. Construction looks up both ids as required views of the stated types; unbind nulls them
 * and throws if called again.
 */
package com.base.project.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class WebCommonActivity_ViewBinding implements Unbinder {
    public WebCommonActivity activity;

    @UiThread
    public WebCommonActivity_ViewBinding(WebCommonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebCommonActivity_ViewBinding(WebCommonActivity target, View source) {
        activity = target;

        // Fails with the description text if the id is missing or the view has another type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_web_common_webview, "field 'mWebView'", WebView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.act_web_common_pb, "field 'mPb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebCommonActivity target = activity;
        // A second unbind throws here, before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mWebView = null;
        target.mPb = null;
    }
}
