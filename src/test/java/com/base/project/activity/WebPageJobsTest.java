package com.base.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.base.project.R;
import com.base.project.app.bean.UserBean;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.model.type.WebType;

@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {

    /**
     * The agreement link of the login screen opens its page with the title and URL; the
     * bridge hands out the token, retitles the page, opens the login from the web and, once the
     * login is done, tells the page onLogin(); closePage closes it.
     */
    @Test
    public void webPageShowsItsUrlAndAnswersItsBridge() {
        UserBean user = TestBackend.login();
        LoginActivity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        from.findViewById(R.id.act_login_by_code_tv_agreement).performClick();
        Intent open = shadowOf(from).getNextStartedActivity();
        // The page is built from the intent the login screen started, so the title and URL come
        // from that intent's extras.
        ActivityController<WebCommonActivity> controller = Robolectric.buildActivity(WebCommonActivity.class, open).setup();
        WebCommonActivity page = controller.get();

        assertEquals("用户协议", page.titleView.getText().toString());
        assertEquals("https://app.example/doc/xy.html", shadowOf(page.mWebView).getLastLoadedUrl());

        WebCommonActivity.JsBridge bridge = (WebCommonActivity.JsBridge) shadowOf(page.mWebView).getJavascriptInterface("JsApi");
        // The token goes only to a page of the site the screen opened, as the WebView reports it.
        shadowOf(page.mWebView).performSuccessfulPageLoadClientCallbacks();
        // The other site loads first, so the null proves a foreign host gets no token. The
        // same-site load after it then shows the token is handed out again.
        page.mWebView.loadUrl("https://other.example/doc/xy.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(bridge.getAccessToken());
        page.mWebView.loadUrl("https://app.example/doc/qa.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(user.token, bridge.getAccessToken());
        bridge.setPageTitle("常见问题");
        assertEquals("常见问题", page.titleView.getText().toString());

        // The extra tells login it was opened from a web page, so after signing in it starts
        // WebCommonActivity again instead of going home.
        bridge.toNativePage("LoginPage", null);
        Intent toLogin = shadowOf(page).getNextStartedActivity();
        assertEquals(WebType.COMMON_WEB.ordinal(), toLogin.getIntExtra(LoginActivity.EXTRA_FROM_ENUM, -1));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.mEtPhone.setText("13800000000");
        login.mEtPw.setText("123456");
        login.findViewById(R.id.act_login_tv_login).performClick();
        // The login request runs in the background. The loop waits until the screen has started
        // its next activity.
        TestBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), back.getComponent().getClassName());
        // The intent goes to the existing page through newIntent, not to a new activity. That page
        // instance is the one that evaluates onLogin().
        controller.newIntent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onLogin()", shadowOf(page.mWebView).getLastEvaluatedJavascript());

        bridge.closePage();
        assertTrue(page.isFinishing());
    }
}
