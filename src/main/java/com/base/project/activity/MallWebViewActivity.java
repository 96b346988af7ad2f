/*
 * Hosts the shop web page in a WebView and links it to native features. initViews sets the user
 * agent, a navigation client that records each started page URL in pageUrl, and a "JsApi" script
 * object; initData then loads MALL_URL. From the page, callPay stores a callback name and hands
 * the order to a lazily built PayHelper. The outcome later returns through the EB_PAY_RESULT event
 * and is passed to that callback as true or false. Sharing reads share data from the page script
 * and shows a dialog, and a finished-share broadcast triggers a points request.
 */
package com.base.project.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseNetActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.RechargeOrderRes;
import com.base.project.app.bean.ShareInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.share.ShareDispatcher;
import app.share.UrlUtils;
import app.model.type.PaymentType;
import app.model.type.WebType;
import app.api.AppApi;
import app.ui.dialog.ShareDialog;
import app.util.Logger;
import app.util.Navigator;
import app.util.PhoneUtils;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.WebViewUtils;
import app.util.throttle.CallThrottle;

import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import org.simple.eventbus.Subscriber;

import app.pay2.PayHelper;

import java.util.regex.Pattern;

public class MallWebViewActivity extends BaseNetActivity {
    public static final String EXTRA_LOGIN_STATE = "INTENT_LOGIN_STATE";
    private static final String MALL_URL = "https://app.example/shop.html";
    /**
     * Accepts a dotted chain of JavaScript identifiers such as "vm.onPay". Anything containing
     * parentheses, spaces or quotes fails to match.
     */
    private static final Pattern CALLBACK_NAME_PATTERN =
            Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    /**
     * onPageStarted writes this on the UI thread and isMallPage reads it on the bridge thread;
     * volatile makes the latest URL visible to the reader.
     */
    private volatile String pageUrl;
    @BindView(R.id.act_mall_web_iv_close)
    public TextView mIvClose;
    @BindView(R.id.act_web_common_webview)
    public WebView mWebView;
    @BindView(R.id.act_web_common_pb)
    public ProgressBar mPb;
    @BindView(R.id.tv_mall_web_title)
    public TextView mTvTitle;
    public PayHelper payHelper;
    /**
     * Set by callPay and never cleared, so every later pay-result event calls the most recent
     * name.
     */
    public String callbackName;

    @OnClick({R.id.act_mall_web_iv_close, R.id.act_mall_web_iv_share, R.id.act_mall_web_iv_back})
    @Override
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        if (CallThrottle.isThrottled(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.act_mall_web_iv_back:
                goBack();
                break;
            case R.id.act_mall_web_iv_close:
                onBackPressed();
                break;
            case R.id.act_mall_web_iv_share:
                // evaluateJavascript must run on the UI thread, so the call is posted to the
                // WebView.
                mWebView.post(() -> {
                    mWebView.evaluateJavascript("javascript:vm.getShareInfo()", value -> {
                        Logger.getInstance().log("getShareInfo : " + value);
                        // The callback value is JSON text. If the page function returns a string,
                        // value is a quoted JSON string, and getAsString unwraps it to the inner
                        // object text; an object result is parsed as is. A null result arrives as
                        // "null", which Gson turns into null.
                        JsonElement json = JsonParser.parseString(value);
                        ShareInfo shareInfo = new Gson().fromJson(json.isJsonPrimitive() ? json.getAsString() : value, ShareInfo.class);
                        share(shareInfo);
                    });
                });
                break;
            default:
                break;
        }
    }

    private void goBack() {
        // Back walks the WebView history first and leaves the screen only when there is no earlier
        // page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed here, so it follows the same history-first rule as the toolbar
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent. A true login flag runs the
        // page's onLogin() script, and the empty callback ignores its return value.
        setIntent(intent);
        boolean loginState = intent.getBooleanExtra(EXTRA_LOGIN_STATE, false);
        if (loginState) {
            mWebView.post(() -> mWebView.evaluateJavascript("javascript:onLogin()", value -> {

            }));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void registerReceivers() {
        super.registerReceivers();
        IntentFilter shareFinishFilter = new IntentFilter("BRATEVEL_BROADCAST_SHARE_FINISH");
        // Uses the context-wide registerReceiver, and unregisterReceivers removes it.
        registerReceiver(shareFinishReceiver, shareFinishFilter);
    }

    @Override
    public void unregisterReceivers() {
        super.unregisterReceivers();
        unregisterReceiver(shareFinishReceiver);
    }

    public BroadcastReceiver shareFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("BRATEVEL_BROADCAST_SHARE_FINISH".equals(intent.getAction())) {
                // Each finished share sends one shareIntegral request. Neither onNext nor onError
                // acts on the outcome.
                requestIntegralShare();
            }
        }
    };

    private void requestIntegralShare() {
        Logger.getInstance().log("requestIntegralShare");
        createService(AppApi.class).shareIntegral()
                .compose(LoadingTransformer.create())
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<String>>(mActivity) {
                    @Override
                    public void onNext(EntityBean<String> stringEntityBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to PayHelper, which is created here if needed.
        getPayHelper().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        mWebView.loadUrl(MALL_URL);
    }

    private boolean isMallPage() {
        // Any path on the mall host counts as the mall page.
        return UrlUtils.isSameSite(pageUrl, MALL_URL);
    }

    @Override
    public void initViews() {
        WebViewUtils.initSettings(mWebView);
        WebSettings webSetting = mWebView.getSettings();
        String ua = webSetting.getUserAgentString() + ";guagua";
        Logger.getInstance().log("ua : " + ua);
        webSetting.setUserAgentString(ua);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewUtils.SimpleWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The URL is recorded before super runs, so isMallPage already sees the new page
                // while it loads.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.getInstance().log("shouldOverrideUrlLoading : " + url);
                // A tel: link opens the dialer with the text after the prefix, e.g. "tel:123"
                // dials "123". Any other URL loads in this same WebView, and returning true stops
                // the WebView from handling the link itself.
                if (url.startsWith("tel:")) {
                    PhoneUtils.dialPhone(mActivity, url.replace("tel:", ""));
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // Exposes JsApiBridge's @JavascriptInterface methods to page script under the name JsApi.
        mWebView.addJavascriptInterface(new JsApiBridge(mActivity), "JsApi");
    }

    /**
     * The WebView calls these methods on a background thread, so any view or WebView work is
     * posted to the UI thread.
     */
    public class JsApiBridge {
        public Activity activity;

        public JsApiBridge(Activity activity) {
            this.activity = activity;
        }

        /**
         * 支付
         *
         * @param orderStr 支付交易参数
         * @param callBackFn 回调函数
         */
        @JavascriptInterface
        public void callPay(final String orderStr, final String callBackFn) {
            Logger.getInstance().log("callPay : " + orderStr + "  callBackFn : " + callBackFn);
            // Off the mall site the call returns before callbackName changes, so a name stored by
            // an earlier mall call stays.
            if (!isMallPage()) {
                return;
            }
            callbackName = callBackFn;
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // Dispatches on the numeric type. WeChat receives the whole order, while
                    // Alipay and UnionPay receive only its orderStr; any other type starts no
                    // payment.
                    RechargeOrderRes rechargeOrderRes = new Gson().fromJson(orderStr, RechargeOrderRes.class);
                    if (rechargeOrderRes.type == PaymentType.WE_CHAT.getPaymentType()) {
                        getPayHelper().payWeChat(rechargeOrderRes);
                    } else if (rechargeOrderRes.type == PaymentType.ALI_PAY.getPaymentType()) {
                        getPayHelper().payAlipay(rechargeOrderRes.orderStr);
                    } else if (rechargeOrderRes.type == PaymentType.UN_PAY.getPaymentType()) {
                        getPayHelper().payUnion(rechargeOrderRes.orderStr);
                    }
                }
            });
        }

        @JavascriptInterface
        public String getAccessToken() {
            Logger.getInstance().log("getAccessToken");
            if (!isMallPage()) {
                // Outside the mall site, the page gets null instead of the session token.
                return null;
            }
            return UserSession.getToken();
        }

        @JavascriptInterface
        public void closePage() {
            Logger.getInstance().log("closePage");
            // Skipped when the activity is already finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }

        /**
         * 跳转原生页面
         */
        @JavascriptInterface
        public Boolean toNativePage(String name, String params) {
            Logger.getInstance().log("toNativePage : " + name);
            // Only "LoginPage" is handled, and it opens login with MALL_WEB as the source. params
            // is not read, and true is returned for any name.
            if (name.equals("LoginPage")) {
                LoginActivity.startWithFrom(activity, false, WebType.MALL_WEB);
            }
            return true;
        }

        @JavascriptInterface
        public Boolean setPageTitle(String title) {
            Logger.getInstance().log("setPageTitle : " + title);
            // JS 接口运行在后台线程，需切回主线程更新视图
            mTvTitle.post(() -> mTvTitle.setText(title));
            return true;
        }
    }

    public static void start(Context c) {
        Navigator.startActivityTo(c, MallWebViewActivity.class);
    }

    public static void start(Context c, boolean isLogined) {
        Intent i = new Intent(c, MallWebViewActivity.class);
        i.putExtra(EXTRA_LOGIN_STATE, isLogined);
        // CLEAR_TOP removes screens above an existing mall instance. When that instance receives
        // the intent, onNewIntent runs onLogin() for a true flag.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Navigator.startActivityAnimated(c, i);
    }

    @Override
    public void releaseResources() {
        // PayHelper is released only if a payment created it.
        mWebView.destroy();
        if (payHelper != null) {
            payHelper.release();
            payHelper = null;
        }
    }

    private PayHelper getPayHelper() {
        if (payHelper == null) {
            payHelper = new PayHelper(mActivity);
        }
        return payHelper;
    }

    @Subscriber(tag = "EB_PAY_RESULT")
    private void onPayResult(boolean isPaySuccess) {
        // Example: with callbackName "vm.payDone", a success event loads
        // "javascript:vm.payDone(true)". A null name, or one that fails CALLBACK_NAME_PATTERN,
        // sends nothing.
        if (callbackName == null || !CALLBACK_NAME_PATTERN.matcher(callbackName).matches()) {
            return;
        }
        String json = callbackName + "(";
        if (isPaySuccess) {
            json += "true";
        } else {
            json += "false";
        }
        json += ")";
        Logger.getInstance().log("onPayResult : " + json);
        String finalJson = json;
        // Posted so loadUrl runs on the WebView's UI thread, whatever thread delivered the event.
        mWebView.post(() -> mWebView.loadUrl("javascript:" + finalJson));
    }

    private void share(ShareInfo shareInfo) {
        // Null arrives when the page result was null.
        if (shareInfo == null) {
            ToastUtils.showToast(mActivity, "分享信息不存在，请重试");
            return;
        }

        ShareDialog shareDialog = new ShareDialog(mActivity) {
            @Override
            public void onBikeClick() {
                // The first dialog option shares to WeChat with the page's title, description,
                // icon and link.
                ShareDispatcher.shareToWeiXin(context,
                        shareInfo.title,
                        shareInfo.describe,
                        shareInfo.icon,
                        shareInfo.href);
            }

            @Override
            public void onBike2Click() {
                // The second option goes through sharePageWithUrl, passing the title twice and a
                // false flag.
                ShareDispatcher.sharePageWithUrl(context,
                        shareInfo.title,
                        shareInfo.describe,
                        shareInfo.icon,
                        shareInfo.href,
                        shareInfo.title,
                        false);
            }
        };
        shareDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_web_view;
    }
}
