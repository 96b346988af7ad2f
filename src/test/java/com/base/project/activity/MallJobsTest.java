package com.base.project.activity;

import static com.base.project.support.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;

import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.support.Screens;
import com.base.project.support.TestBackend;
import com.google.gson.Gson;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.api.AppApi;
import app.model.type.WebType;
import app.service.ServiceLocator;
import app.util.UserSession;
import wechat.WeChatPay;

@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * Order payloads as the page passes them to callPay. The type field picks the payment channel.
     */
    private static final String ORDER_UNION = "{\"type\":4,\"orderStr\":\"tn-1\"}";
    private static final String ORDER_WECHAT = "{\"type\":2,\"appid\":\"wx0000000000000000\",\"prepayid\":\"p1\",\"sign\":\"s\"}";

    @Before
    @After
    public void reset() {
        UPPayAssistEx.setNextPayResult(null);
        WeChatPay.setNextPaid(false);
    }

    /** The mall as the mall tab of the main screen opens it. */
    private static MallWebViewActivity openMall() {
        TestBackend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabLayout.getTabAt(MainActivity.MainTab.MALL.ordinal()).select();
        return next(main, MallWebViewActivity.class);
    }

    /** The page at url has loaded in the mall's WebView. */
    private static void load(MallWebViewActivity mall, String url) {
        // Page callbacks fire only for this load. They are turned off again afterwards, so the
        // javascript: callbacks loaded later fire no page-finished callbacks.
        shadowOf(mall.mWebView).performSuccessfulPageLoadClientCallbacks();
        mall.mWebView.loadUrl(url);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(mall.mWebView).performNoPageLoadClientCallbacks();
    }

    private static MallWebViewActivity.JsApiBridge bridge(MallWebViewActivity mall) {
        // The mall registers its bridge under the name "JsApi".
        return (MallWebViewActivity.JsApiBridge) shadowOf(mall.mWebView).getJavascriptInterface("JsApi");
    }

    private static String pay(MallWebViewActivity mall, String order, String callback) {
        bridge(mall).callPay(order, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // If the page URL comes back unchanged, the page was not called back.
        return shadowOf(mall.mWebView).getLastLoadedUrl();
    }

    /**
     * The mall tab opens the shop; a tel: link opens the dialer; the bridge gives the token
     * to the shop page, retitles it, opens the login from the mall and closes it.
     */
    @Test
    public void mallTabOpensTheShopAndItsBridge() {
        MallWebViewActivity mall = openMall();
        WebView web = mall.mWebView;
        assertEquals("https://app.example/shop.html", shadowOf(web).getLastLoadedUrl());
        load(mall, "https://app.example/shop.html");
        MallWebViewActivity.JsApiBridge bridge = bridge(mall);
        assertEquals(UserSession.getUser().token, bridge.getAccessToken());

        // A dialer is registered for ACTION_DIAL on tel:, so the intent the mall starts resolves
        // to an activity.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dialer");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(mall.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(mall.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567");
        Intent dialing = shadowOf(mall).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialing.getAction());
        assertEquals("tel:4001234567", dialing.getDataString());

        bridge.setPageTitle("订单");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单", mall.mTvTitle.getText().toString());
        bridge.toNativePage("LoginPage", "{}");
        Intent toLogin = shadowOf(mall).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion.
        assertEquals(WebType.MALL_WEB.ordinal(), toLogin.getIntExtra(LoginActivity.EXTRA_FROM_ENUM, -1));
        bridge.closePage();
        assertTrue(mall.isFinishing());
    }

    /**
     * A UnionPay order goes to the billing stand-in, which answers unpaid (the page hears
     * nothing) unless the test's own call makes it answer paid or failed; the page is called back
     * with true or false.
     */
    @Test
    public void payingAMallOrderCallsThePageBack() {
        MallWebViewActivity mall = openMall();
        load(mall, "https://app.example/shop.html#/order/1");

        assertEquals("https://app.example/shop.html#/order/1", pay(mall, ORDER_UNION, "payDone"));
        assertNull(ShadowToast.getTextOfLatestToast());

        UPPayAssistEx.setNextPayResult("success");
        assertEquals("javascript:payDone(true)", pay(mall, ORDER_UNION, "payDone"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        UPPayAssistEx.setNextPayResult("fail");
        // A dotted callback name is accepted and called as written.
        assertEquals("javascript:app.payDone(false)", pay(mall, ORDER_UNION, "app.payDone"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A WeChat order: with no WeChat app here it stops at the code's tip. WeChat's answer,
     * played by its stand-in, reaches the pay-result screen, which closes and calls the page back:
     * unpaid unless the test's own call makes WeChat answer paid.
     */
    @Test
    public void aWeChatPayResultCallsThePageBack() {
        MallWebViewActivity mall = openMall();
        load(mall, "https://app.example/shop.html#/order/1");
        assertEquals("https://app.example/shop.html#/order/1", pay(mall, ORDER_WECHAT, "payDone"));
        assertEquals("请安装最新的微信客户端", ShadowToast.getTextOfLatestToast());

        assertTrue(WeChatPay.answer("p1").isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:payDone(false)", shadowOf(mall.mWebView).getLastLoadedUrl());
        WeChatPay.setNextPaid(true);
        WeChatPay.answer("p1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:payDone(true)", shadowOf(mall.mWebView).getLastLoadedUrl());
    }

    /**
     * The real Alipay SDK, with no Alipay here, answers a failure that reaches the page as false.
     * A page off the mall host, a callback that is not a plain name and an unknown pay type get
     * nothing.
     */
    @Test
    public void payRulesAndTheRealSdksAnswers() {
        MallWebViewActivity mall = openMall();
        load(mall, "https://app.example/shop.html");
        bridge(mall).callPay("{\"type\":3,\"orderStr\":\"app_id=1&biz_content=x\"}", "payDone");
        // The real SDK answers asynchronously, so this waits for the callback rather than a single
        // idle.
        TestBackend.idleUntil(() -> "javascript:payDone(false)".equals(shadowOf(mall.mWebView).getLastLoadedUrl()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Reload, because the last loaded URL is now a javascript: callback and the host rule
        // checks the page.
        load(mall, "https://app.example/shop.html");
        UPPayAssistEx.setNextPayResult("success");
        // Anything but a plain name is refused even with a paid answer queued. The same holds at
        // 457 for an unknown type.
        assertEquals("https://app.example/shop.html", pay(mall, ORDER_UNION, "alert(1);payDone"));
        assertEquals("https://app.example/shop.html", pay(mall, "{\"type\":1,\"orderStr\":\"x\"}", "payDone"));
        load(mall, "https://other.example/pay.html");
        // Pages off the mall host get no token.
        assertNull(bridge(mall).getAccessToken());
        UPPayAssistEx.setNextPayResult("success");
        // The paid answer is queued again, so the refusal can only come from the page's host.
        assertEquals("https://other.example/pay.html", pay(mall, ORDER_UNION, "payDone"));
    }

    /**
     * The share icon asks the page for its share info, the dialog shares it to WeChat or to
     * Moments, and each finished share earns the share points from the backend. A page without
     * share info gets the code's tip.
     */
    @Test
    public void sharingAMallPageEarnsSharePoints() {
        MallWebViewActivity mall = openMall();
        AppApi api = ServiceLocator.resolve(AppApi.class);
        // Earnings are counted from here, so entries left by other activity do not matter.
        int before = api.getIntegralIncome().blockingFirst().data.size();
        ShadowWebView web = shadowOf(mall.mWebView);

        mall.findViewById(R.id.act_mall_web_iv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:vm.getShareInfo()", web.getLastEvaluatedJavascript());
        // An answer of "null" means the page has no share info.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals("分享信息不存在，请重试", ShadowToast.getTextOfLatestToast());

        int shares = 0;
        // The two dialog options share to WeChat and to Moments. Every share intent goes to the
        // WeChat package.
        for (int option : new int[]{R.id.dialog_go_exercise_tv_bike, R.id.dialog_go_exercise_tv_bike2}) {
            Screens.tap(mall.findViewById(R.id.act_mall_web_iv_share));
            String info = "{\"title\":\"手表\",\"describe\":\"新品\",\"icon\":\"\",\"href\":\"https://app.example/shop.html#/goods/7\"}";
            // The page may answer with the object or with it as a JSON string.
            web.getLastEvaluatedJavascriptCallback().onReceiveValue(shares == 0 ? info : new Gson().toJson(info));
            ShadowDialog.getLatestDialog().findViewById(option).performClick();

            Intent shared = shadowOf(mall).getNextStartedActivity();
            assertEquals("com.tencent.mm", shared.getPackage());
            assertEquals("手表\n新品\nhttps://app.example/shop.html#/goods/7", shared.getStringExtra(Intent.EXTRA_TEXT));
            // Each finished share adds exactly one income entry: before+1 after the first share,
            // before+2 after the second. earned is a local so the lambda can capture it.
            int earned = before + ++shares;
            TestBackend.idleUntil(() -> api.getIntegralIncome().blockingFirst().data.size() == earned);
            // The newest entry is first in the list.
            assertEquals("分享", api.getIntegralIncome().blockingFirst().data.get(0).type);
        }
    }
}
