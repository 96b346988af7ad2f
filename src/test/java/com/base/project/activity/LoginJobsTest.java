/*
 * Runs the app's start and login screens under Robolectric against a test backend that setUp
 * starts fresh for every test. Each test drives the views a user would touch, then checks the
 * saved session, what the screen started next and the toasts it showed. typeAndLogin and
 * socialLogin hold the shared paths: build LoginActivity, act, wait for the backend to answer, and
 * hand back the screen the flow reaches. UserSession, WatchManager and the push alias are read
 * after each flow to show what a login left behind.
 */
package com.base.project.activity;

import static com.base.project.support.Screens.answerPermissions;
import static com.base.project.support.Screens.authorizeOnPlatform;
import static com.base.project.support.Screens.confirmDialog;
import static com.base.project.support.Screens.next;
import static com.base.project.support.Screens.start;
import static com.base.project.support.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.app.bean.UserBean;
import com.base.project.app.bean.ble.WatchDevice;
import com.base.project.fragment.GuideFragment;
import com.base.project.support.HostGuard;
import com.base.project.support.Screens;
import com.base.project.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.api.AppApi;
import app.model.type.LoginChannel;
import app.model.type.WebType;
import app.service.ServiceLocator;
import app.util.UserSession;
import app.util.WatchManager;
import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

/**
 * Start, login and the social logins, each run from the screen a user reaches it from.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Credentials the test backend accepts: loginWithPassword logs in with them, and loginRefusals
     * keeps this phone but changes the password to get the server's refusal.
     */
    static final String PHONE = "13800000000", PASSWORD = "123456";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in setUp, so each test reads the welcome image URL and the SMS codes from its own
     * server.
     */
    BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Waits until the login screen finishes, so it returns only after a successful login; a
     * refused login would leave idleUntil waiting. The returned screen lets callers read what it
     * started next.
     */
    LoginActivity typeAndLogin(Intent start, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        login.mEtPhone.setText(phone);
        login.mEtPw.setText(password);
        tap(login.findViewById(R.id.act_login_tv_login));
        TestBackend.idleUntil(login::isFinishing);
        return login;
    }

    /** Permissions asked, welcome image loaded and kept, a tap goes to login and its link. */
    @Test
    public void openTheApp() {
        // Without this the launch takes the first-open path that firstOpenGuide checks, and
        // AdActivity goes to the guide instead of asking for permissions.
        UserSession.setFirstOpen(false);
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, launcher()).setup().get();
        // The welcome image stays disabled until it has loaded; the wait below relies on it
        // turning enabled.
        assertFalse(ad.adImage.isEnabled());

        confirmDialog();
        // The grant goes into the shadow application before the callback runs, so permission
        // checks made after the answer see the permissions as granted.
        shadowOf(app).grantPermissions(shadowOf(ad).getLastRequestedPermission().requestedPermissions);
        answerPermissions(ad, PackageManager.PERMISSION_GRANTED);
        TestBackend.idleUntil(ad.adImage::isEnabled);
        // The welcome image must come from this test's backend, which shows it was fetched rather
        // than left unset.
        assertTrue(UserSession.getWelcomeImage().picPath.startsWith(backend.url()));

        tap(ad.adImage);
        assertTrue(ad.isFinishing());
        LoginActivity login = next(ad, LoginActivity.class);
        // The login screen opens the welcome image's link as soon as it starts, so that link is
        // the next activity it launched.
        Intent link = shadowOf(login).getNextStartedActivity();
        assertEquals(UserSession.getWelcomeImage().jumpLink, link.getStringExtra(WebCommonActivity.EXTRA_URL));
    }

    /** Branches: a token goes home after 4 s, a second launch ends itself, two refusals exit. */
    @Test
    public void splashBranches() {
        UserSession.setFirstOpen(false);
        String[] group = PermissionsUtil.PERMISSIONS_GROUP_MAIN;
        shadowOf(app).grantPermissions(group);
        TestBackend.login();
        AdActivity ad = start(AdActivity.class);
        // Advances the main looper by exactly the splash delay, so the home launch can only come
        // from that timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdActivity.SPLASH_DELAY_MILLIS));
        Intent home = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.getBooleanExtra(AdActivity.KEY_IS_JUMP_WEB_PAGE, true));

        ActivityController<AdActivity> again = Robolectric.buildActivity(AdActivity.class, launcher());
        // A splash that is not the task root counts as a second launch and must finish in
        // onCreate.
        shadowOf(again.get()).setIsTaskRoot(false);
        assertTrue(again.create().get().isFinishing());
        again.destroy();
        // The second launch must start nothing, not even home.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Denied permissions, with the rationale flag set for every one of them, take the dialog
        // path: the first refusal leaves the splash open and a second dialog must be confirmed
        // before the second refusal.
        shadowOf(app).denyPermissions(group);
        for (String permission : group) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        AdActivity refused = Robolectric.buildActivity(AdActivity.class, launcher()).setup().get();
        confirmDialog();
        answerPermissions(refused, PackageManager.PERMISSION_DENIED);
        assertFalse(refused.isFinishing());
        confirmDialog();
        // Installed just before the second refusal, so the app's exit arrives as HostGuard.Exit
        // with its status instead of ending the test run; if no exit is raised the next line fails
        // the test.
        HostGuard.install();
        try {
            answerPermissions(refused, PackageManager.PERMISSION_DENIED);
            throw new AssertionError("the app did not exit");
        } catch (HostGuard.Exit exit) {
            assertEquals(0, exit.status);
        }
        // Before exiting, the app opens its own details page in the system settings so the user
        // can grant the permissions there.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(refused).getNextStartedActivity().getAction());
        assertTrue(refused.isFinishing());
    }

    /** The first open shows the three guide pages; the last one goes on to the splash. */
    @Test
    public void firstOpenGuide() {
        // UserSession is not set here, so this launch is the first open: the splash finishes at
        // once and clears the first-open flag.
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, launcher()).setup().get();
        assertTrue(ad.isFinishing());
        assertFalse(UserSession.isFirstOpen());
        GuideActivity guide = next(ad, GuideActivity.class);
        assertEquals(3, guide.mPager.getAdapter().getCount());

        // Jumps straight to the last of the three pages without smooth scrolling; idling lets the
        // pager create that page's fragment before it is read.
        guide.mPager.setCurrentItem(2, false);
        Screens.idle();
        GuideFragment last = ((GuideActivity.GuidePagerAdapter) guide.mPager.getAdapter()).fragments.get(2);
        tap(last.mImg);
        assertTrue(guide.isFinishing());
        assertEquals(AdActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** Phone and password log in, keep the session, set the push alias and open home. */
    @Test
    public void loginWithPassword() {
        LoginActivity login = typeAndLogin(null, PHONE, PASSWORD);

        UserBean user = UserSession.getUser();
        assertEquals(PHONE, user.phone);
        assertEquals(user.token, UserSession.getToken());
        assertEquals(user.id, JPushInterface.alias);
        next(login, MainActivity.class);
    }

    /** Checks: empty fields and a short password stop with the code's message; a wrong one gets the server's. */
    @Test
    public void loginRefusals() {
        LoginActivity login = start(LoginActivity.class);
        View button = login.findViewById(R.id.act_login_tv_login);
        tap(button);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        login.mEtPhone.setText(PHONE);
        tap(button);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        login.mEtPw.setText("12345");
        tap(button);
        assertEquals("最少需要输入6位密码,请重新输入", ShadowToast.getTextOfLatestToast());

        // Six digits pass the local length check, so this password reaches the server, which
        // refuses it; the user stays logged out.
        login.mEtPw.setText("654321");
        tap(button);
        TestBackend.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(UserSession.getUser());
    }

    /** Session rules: a watch saved for another account is dropped; a web page's login returns to it. */
    @Test
    public void loginMatchesTheSavedWatchAndReturnsToTheWebPage() {
        // A watch is saved under a MAC address before logging in; after this account logs in it
        // must be gone.
        WatchDevice other = new WatchDevice();
        other.macAddress = "C0:11:22:33:44:55";
        WatchManager.saveBoundDevice(other);
        // startWithFrom launches from the application, so the intent is taken from the app's
        // started activities and used to build the login screen.
        LoginActivity.startWithFrom(app, false, WebType.COMMON_WEB);
        LoginActivity login = typeAndLogin(shadowOf(app).getNextStartedActivity(), PHONE, PASSWORD);

        assertFalse(WatchManager.hasBoundDevice());
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), web.getComponent().getClassName());
        // Coming from a web page, a successful login returns to WebCommonActivity with the
        // login-state flag set instead of going home.
        assertTrue(web.getBooleanExtra(WebCommonActivity.EXTRA_LOGIN_STATE, false));
    }

    /** The code is asked of the backend, the countdown runs, a wrong code is refused, the right one logs in. */
    @Test
    public void loginWithSmsCode() {
        LoginActivity login = start(LoginActivity.class);
        tap(login.findViewById(R.id.act_login_tv_login_by_code));
        LoginByPhoneCodeActivity byCode = next(login, LoginByPhoneCodeActivity.class);
        byCode.mEtPhone.setText(PHONE);
        tap(byCode.mTvGetCode);
        // The code button is disabled the moment it is tapped, before the backend has answered.
        assertFalse(byCode.mTvGetCode.isEnabled());
        TestBackend.idleUntil(() -> backend.lastSmsCode(PHONE, "AUTH") != null);
        // Two more seconds on the main looper take the countdown from 60 to 58, the text checked
        // next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("58s后重新获取", byCode.mTvGetCode.getText().toString());

        String code = backend.lastSmsCode(PHONE, "AUTH");
        View button = byCode.findViewById(R.id.act_login_by_code_tv_login);
        // Chooses a code that cannot equal the real one: if the backend sent 000000 the test types
        // 111111, otherwise 000000.
        byCode.mEtPhoneCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(button);
        TestBackend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(byCode.isFinishing());

        byCode.mEtPhoneCode.setText(code);
        tap(button);
        TestBackend.idleUntil(byCode::isFinishing);
        assertEquals(PHONE, UserSession.getUser().phone);
        // A code login also finishes the password screen that opened it.
        assertTrue(login.isFinishing());
        next(byCode, MainActivity.class);
    }

    /** Taps a platform's icon, authorizes there and waits for the screen the social login opens. */
    LoginByPhoneCodeActivity socialLogin(int icon) {
        LoginActivity login = start(LoginActivity.class);
        tap(login.findViewById(icon));
        authorizeOnPlatform(login);
        // Peeking leaves the started intent in place, so next can still take it once the social
        // login has answered.
        TestBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, LoginByPhoneCodeActivity.class);
    }

    /** QQ sign-in through the relay reaches /social/oauth.do; a new QQ account is asked to bind a phone. */
    @Test
    public void loginWithQq() {
        LoginByPhoneCodeActivity byCode = socialLogin(R.id.act_login_iv_qq);
        assertEquals(LoginChannel.QQ, byCode.loginType);
        // The platform user id is carried to the phone-code screen, where a new social account
        // binds its phone.
        assertFalse(byCode.userId.isEmpty());
    }

    /** A new WeChat account binds the phone by SMS code and logs in. */
    @Test
    public void loginWithWeChatBindsThePhone() {
        String phone = "13700000107";
        LoginByPhoneCodeActivity byCode = socialLogin(R.id.act_login_iv_wechat);
        assertEquals(LoginChannel.WECHAT, byCode.loginType);

        byCode.mEtPhone.setText(phone);
        tap(byCode.mTvGetCode);
        TestBackend.idleUntil(() -> backend.lastSmsCode(phone, "AUTH") != null);
        byCode.mEtPhoneCode.setText(backend.lastSmsCode(phone, "AUTH"));
        tap(byCode.findViewById(R.id.act_login_by_code_tv_login));
        TestBackend.idleUntil(byCode::isFinishing);
        next(byCode, MainActivity.class);
        assertEquals(phone, UserSession.getUser().phone);
        // Exactly one WX_APP binding must be marked bound after the phone is bound, read back
        // through the app's own API.
        assertEquals(1, ServiceLocator.resolve(AppApi.class).getSocialBindings().blockingFirst().data.stream()
                .filter(s -> "WX_APP".equals(s.category) && s.isBind == 1).count());
    }

    /** The Alipay auth info comes from the backend; the real SDK can't reach Alipay here, answers, and the relay closes. */
    @Test
    public void loginWithAlipayEndsInTheSdkAnswer() {
        LoginActivity login = start(LoginActivity.class);
        tap(login.findViewById(R.id.act_login_iv_alipay));
        Intent relayStart = shadowOf(login).getNextStartedActivity();
        HostGuard.install();
        // The relay is built from the intent the login screen started, so it runs with the extras
        // the Alipay tap supplied.
        SsoLoginTempActivity relay = Robolectric.buildActivity(SsoLoginTempActivity.class, relayStart).setup().get();
        assertEquals(View.VISIBLE, relay.mPB.getVisibility());
        TestBackend.idleUntil(relay::isFinishing);
        // With the SDK's answer the relay closes cancelled and starts no further screen.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(relay).getResultCode());
        assertNull(shadowOf(relay).getNextStartedActivity());
    }
}
