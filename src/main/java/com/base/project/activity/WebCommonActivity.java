/*
 * Hosts a WebView that loads a URL passed in the intent and shows load progress. Page scripts can
 * call native code through a JsBridge exposed as "JsApi". parseIntent fills title, rawUrl and
 * loadUrl, initViews configures the WebView and its clients, and initData loads loadUrl, so
 * parseIntent must have run before initData. The chrome client adopts the page's title when none
 * was given. The view client records each starting page URL in mPageUrl, which getAccessToken
 * compares with rawUrl. A later intent carrying the login flag runs the page's onLogin() function,
 * and the back key walks WebView history before leaving.
 */
package com.base.project.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.RechargeOrderRes;
import com.google.gson.Gson;

import app.model.type.WebType;
import app.share.UrlUtils;
import app.util.Logger;
import app.util.Navigator;
import app.util.UserSession;
import app.util.WebViewUtils;

/**
 * 通用的webView的activity
 */
public class WebCommonActivity extends BaseToolbarActivity {

    /**
     * Read by parseIntent; startWithUrl writes both.
     */
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_URL = "url";
    /**
     * Read in onNewIntent, where true triggers the page's onLogin() callback.
     */
    public final static String EXTRA_LOGIN_STATE = "INTENT_LOGIN_STATE";

    @BindView(R.id.act_web_common_webview)
    public WebView mWebView;
    @BindView(R.id.act_web_common_pb)
    public ProgressBar mPb;

    /**
     * title may be replaced by the page's own title. rawUrl is the URL after an HTTP prefix is
     * added and is the reference for same-site checks. loadUrl is what initData loads.
     */
    public String title, rawUrl, loadUrl;

    /**
     * Written on the UI thread by onPageStarted and read by bridge calls that WebView runs on its
     * own thread. volatile makes the newest page URL visible to getAccessToken.
     */
    private volatile String mPageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_common;
    }

    @Override
    public void initData() {
        // 加载url
        mWebView.loadUrl(loadUrl);
    }

    @Override
    public void initViews() {
        setToolbarTitle(title,true);

        //配置webView
        WebViewUtils.initSettings(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        // Appends a marker to the default user agent that loaded pages can detect.
        String userAgent = webSettings.getUserAgentString() + ";guagua";
        Logger.getInstance().log("ua : " + userAgent);
        webSettings.setUserAgentString(userAgent);


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The bar hides once progress passes 96: at 97 to 100 it is gone, and at 96 it
                // stays visible showing 96.
                if (newProgress > 96) {
                    mPb.setVisibility(View.GONE);
                } else {
                    mPb.setVisibility(View.VISIBLE);
                    mPb.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // A title from the intent wins. The page title is used only when the intent gave
                // none, and once it is set, title is no longer empty, so later page titles are
                // ignored.
                String activityTitle = getTitle(WebCommonActivity.this);
                if (TextUtils.isEmpty(activityTitle) && !TextUtils.isEmpty(title)) {
                    // 如果当前页面没有标题，并且加载的页面有标题，设置新的标题
                    setTitle(WebCommonActivity.this, title);
                    updateTitle(WebCommonActivity.this, title);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewUtils.SimpleWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new navigation overwrites this with the page now loading.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });

        // JsBridge methods marked @JavascriptInterface become callable from page scripts as
        // JsApi.methodName(...).
        mWebView.addJavascriptInterface(new JsBridge(mActivity), "JsApi");
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null) {
            title = intent.getStringExtra(EXTRA_TITLE);
            rawUrl = intent.getStringExtra(EXTRA_URL);
        }
        // A null or empty title becomes "", which onReceivedTitle treats as no title given.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        rawUrl = UrlUtils.addHttpPrefix(rawUrl);
        // loadUrl starts equal to rawUrl; only loadUrl is handed to the WebView.
        loadUrl = rawUrl;
    }

    /**
     * WebView的返回键
     *
     * @param keyCode 当前按键
     * @param event   事件
     * @return 返回true会拦截处理后续的按键逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here; goBackOrExit chooses between history and closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes getIntent return this newer intent.
        setIntent(intent);
        boolean isInfo = intent.getBooleanExtra(EXTRA_LOGIN_STATE, false);
        // Only a true login flag notifies the page, and the value returned by onLogin() is
        // ignored.
        if (isInfo) {
            // 通知js当前的登陆状态改变了
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // 登陆成功
                    String url = "javascript:onLogin()";
                    mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView together with the activity and resumes it in onResume.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void releaseResources() {
        // After destroy, the WebView must not be used again.
        mWebView.destroy();
    }

    private void goBackOrExit() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
        } else {
            onBackPressed();
        }
    }

    public static void startWithUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        Navigator.startActivityAnimated(context, intent);
    }

    /**
     * Carries only the login flag; FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
     * instance.
     */
    public static void startWithLoginState(Context context, boolean isLogin) {
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtra(EXTRA_LOGIN_STATE, isLogin);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Navigator.startActivityAnimated(context, intent);
    }

    /**
     * Static accessors let the anonymous clients and JsBridge read and write the stored title.
     */
    public static String getTitle(WebCommonActivity activity) {
        return activity.title;
    }

    public static String setTitle(WebCommonActivity activity, String title) {
        activity.title = title;
        return title;
    }

    /**
     * Changes only the toolbar text, not the stored title field.
     */
    public static void updateTitle(WebCommonActivity activity, String title) {
        activity.setToolbarTitle(title);
    }

    public class JsBridge {
        /**
         * Activity that closePage finishes and that toNativePage launches from.
         */
        public Activity activity;

        public JsBridge(Activity activity) {
            this.activity = activity;
        }

        /**
         * 解析支付订单
         */
        @JavascriptInterface
        public void callPay(String json) {
            Logger.getInstance().log("callPay : " + json);
            Gson gson = new Gson();
            // Gson maps the JSON string's fields onto a RechargeOrderRes.
            RechargeOrderRes data = gson.fromJson(json, RechargeOrderRes.class);

        }


        /**
         * 跳转原生页面
         */
        @JavascriptInterface
        public Boolean toNativePage(String page, String data) {
            Logger.getInstance().log("toNativePage : " + page);

            // Only "LoginPage" is handled; any other page name does nothing but still returns
            // true.
            if (page.equals("LoginPage")) {
                // 登陆页面
                LoginActivity.startWithFrom(activity, false, WebType.COMMON_WEB);
            }
            return true;
        }

        /**
         * 获取accessToken
         */
        @JavascriptInterface
        public String getAccessToken() {
            Logger.getInstance().log("getAccessToken");
            // Returns null unless UrlUtils.isSameSite matches the page now loading with the URL
            // the screen was opened with, so pages reached elsewhere get no token.
            if (!UrlUtils.isSameSite(mPageUrl, rawUrl)) {
                return null;
            }
            return UserSession.getToken();
        }

        /**
         * 动态设置标题
         */
        @JavascriptInterface
        public Boolean setPageTitle(String title) {
            Logger.getInstance().log("setPageTitle : " + title);
            // The stored title is left as it was, so onReceivedTitle can still replace it if it
            // was empty.
            updateTitle(WebCommonActivity.this, title);
            return true;
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void closePage() {
            Logger.getInstance().log("closePage");
            // Skips finish when the activity is already finishing, so repeated calls close it only
            // once.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }


    }
}
