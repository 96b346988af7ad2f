/*
 * Checks the push flow end to end: login through LoginActivity sets the push alias to the user's
 * id, an opened banner push starts MainActivity, which opens the banner's web page, a push of
 * another type opens nothing, and logout clears the alias. push() broadcasts the
 * opened-notification action with a JSON extra and returns the MainActivity intent it started,
 * which the test then feeds into MainActivity.
 */
package com.base.project.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.activity.LoginActivity;
import com.base.project.activity.WebCommonActivity;
import com.base.project.activity.mine.UserInfoActivity;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.util.UserSession;
import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /** The user opens a push notification of the given type; the intent it starts. */
    private static Intent push(String type) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\",\"url\":\"app.example/news/1.html\"}"));
        // The receiver's work runs on the main looper, so it is drained before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /**
     * Login sets the push alias; an opened banner push opens the main screen, which opens
     * the banner's page (http prefix added, titled by the page); a push of another type opens no
     * page; logout removes the alias.
     */
    @Test
    public void openedBannerPushOpensItsPage() {
        TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtPhone.setText("13800000000");
        login.mEtPw.setText("123456");
        login.findViewById(R.id.act_login_tv_login).performClick();
        // The alias is set asynchronously after the login answer, so the test waits for it.
        TestBackend.idleUntil(() -> JPushInterface.alias != null);
        assertEquals(UserSession.getUser().id, JPushInterface.alias);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // MainActivity built from the push intent starts the banner page itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, push("banner")).setup();
        Intent banner = shadowOf(main.get()).getNextStartedActivity();
        WebCommonActivity page = Robolectric.buildActivity(WebCommonActivity.class, banner).setup().get();
        assertEquals("http://app.example/news/1.html", shadowOf(page.mWebView).getLastLoadedUrl());
        // The page's title comes from the web client's received title, fed here by hand.
        shadowOf(page.mWebView).getWebChromeClient().onReceivedTitle(page.mWebView, "新品上市");
        assertEquals("新品上市", page.titleView.getText().toString());
        main.newIntent(push("notice"));
        // A notice push delivered through newIntent starts no further activity.
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Exit on the user info page logs out, which clears the alias.
        info.mTvExit.performClick();
        assertNull(JPushInterface.alias);
    }
}
