/*
 * Tests account work against the test backend. It covers SMS-code resets of the login and pay
 * passwords, logout from the profile and by an expired session, editing the profile, nickname and
 * avatar, completing the profile before a watch bind, and the account security screen. setUp
 * starts the backend and resolves the AppApi that each test uses both to prepare state and to
 * check what the server saved. register makes a fresh account by asking for an AUTH code and
 * logging in with it through loginWithSocial, and can keep the answer as the session. The Screens
 * helpers tap, pick, confirm and pass results between activities, while TestBackend.idleUntil
 * waits until a condition on the screen or server holds.
 */
package com.base.project.activity.mine;

import static com.base.project.support.Screens.answerPermissions;
import static com.base.project.support.Screens.authorizeOnPlatform;
import static com.base.project.support.Screens.confirmDialog;
import static com.base.project.support.Screens.idle;
import static com.base.project.support.Screens.next;
import static com.base.project.support.Screens.pick;
import static com.base.project.support.Screens.returnResult;
import static com.base.project.support.Screens.start;
import static com.base.project.support.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.activity.DeviceBindingActivity;
import com.base.project.activity.LoginActivity;
import com.base.project.app.bean.mine.UserInfoBean;
import com.base.project.app.image.GalleryActivity;
import com.base.project.fragment.HomeMineFragment;
import com.base.project.fragment.HomePageFragment;
import com.base.project.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.api.AppApi;
import app.service.ServiceLocator;
import app.util.UserSession;
import app.util.WatchBleClient;
import app.util.WatchManager;
import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;
import watch.FakeWatch;

/**
 * Password resets, logout and the profile, each on an account of its own so the
 * backend's seed users stay as they are for the other tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Robolectric's application, used for permissions and for the external files folder.
     */
    final Application app = RuntimeEnvironment.getApplication();
    BackendServer backend;
    AppApi api;

    @Before
    public void setUp() {
        // Started before each test; lastSmsCode reads the codes it has sent.
        backend = TestBackend.start();
        api = ServiceLocator.resolve(AppApi.class);
    }

    /** A new account made by an SMS-code login; kept as the session when asked. */
    void register(String phone, boolean keepSession) {
        // The code must be requested first, so lastSmsCode has one for this phone under AUTH.
        api.getVerifyCode(phone, "AUTH").blockingFirst();
        Map<String, String> form = new HashMap<>();
        form.put("category", "PHONE_MSG");
        form.put("phone", phone);
        // vaildCode is the key the login form uses for the code.
        form.put("vaildCode", backend.lastSmsCode(phone, "AUTH"));
        if (keepSession) {
            // Only this branch stores the user, so a call with false leaves the test logged out.
            UserSession.saveUser(api.loginWithSocial(form).blockingFirst().data);
        } else {
            api.loginWithSocial(form).blockingFirst();
        }
    }

    void askCode(ForgetPasswordActivity reset, String phone, String business) {
        // Waits until the backend has recorded a code for this phone under the given business, so
        // fillReset can type it.
        tap(reset.mTvGetCode);
        TestBackend.idleUntil(() -> backend.lastSmsCode(phone, business) != null);
    }

    /** Types the code the backend sent and the new password twice, then submits. */
    void fillReset(ForgetPasswordActivity reset, String phone, String business, String pw, String again) {
        // The code is read from the backend at the time of the call, so it is the one sent most
        // recently.
        reset.mEtCode.normalInput.setText(backend.lastSmsCode(phone, business));
        reset.mEtNew.passwordInput.setText(pw);
        reset.mEtNewAgain.passwordInput.setText(again);
        tap(reset.mTvChange);
    }

    UserInfoActivity openProfile() {
        UserInfoActivity profile = start(UserInfoActivity.class);
        // userId is filled only once the profile's load from the backend answers, so the rows can
        // be edited after this.
        TestBackend.idleUntil(() -> profile.userId != null);
        return profile;
    }

    FakeWatch watchOnBluetooth(String mac) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth must be on before the fake watch is installed and then scanned or connected.
        return FakeWatch.install("W1 Watch", mac);
    }

    /** A new account taps the wallet's withdraw button and lands on setting its pay password. */
    ForgetPasswordActivity withdrawWithoutPayPassword(String phone) {
        register(phone, true);
        MyWalletActivity wallet = start(MyWalletActivity.class);
        tap(wallet.findViewById(R.id.btn_money_raise));
        // next expects the withdraw tap to have started the pay-password screen, and builds that
        // screen.
        return next(wallet, ForgetPasswordActivity.class);
    }

    /** From login's "forget": code, two equal new passwords; a mismatch is refused; the next login takes the new one. */
    @Test
    public void resetLoginPasswordBySms() {
        String phone = "13700000108";
        register(phone, false);
        LoginActivity login = start(LoginActivity.class);
        tap(login.findViewById(R.id.act_login_tv_forget));
        ForgetPasswordActivity reset = next(login, ForgetPasswordActivity.class);
        // Opened from login, the phone field is editable; opened from the wallet, it is disabled
        // and masked.
        assertTrue(reset.mTvPhone.isEnabled());
        reset.mTvPhone.setText(phone);
        askCode(reset, phone, "REPASSWD");

        // The two new passwords differ in their last digit, so the local check refuses with its
        // mismatch toast.
        fillReset(reset, phone, "REPASSWD", "abc12345", "abc12346");
        assertEquals("请确认两次输入新密码是否一致", ShadowToast.getTextOfLatestToast());
        fillReset(reset, phone, "REPASSWD", "abc12345", "abc12345");
        // The reset screen finishes with RESULT_OK once the server accepts.
        TestBackend.idleUntil(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        login.mEtPhone.setText(phone);
        login.mEtPw.setText("abc12345");
        // The login uses the new password, and the session's phone shows that it succeeded.
        tap(login.findViewById(R.id.act_login_tv_login));
        TestBackend.idleUntil(login::isFinishing);
        assertEquals(phone, UserSession.getUser().phone);
    }

    /** Checks: each missing or malformed entry stops with the code's message; a wrong code gets the server's. */
    @Test
    public void resetRefusals() {
        // The pay screen fills the phone from the session and masks its middle four digits.
        ForgetPasswordActivity pay = withdrawWithoutPayPassword("13700000109");
        assertFalse(pay.mTvPhone.isEnabled());
        assertEquals("137****0109", pay.mTvPhone.getText().toString());
        // Each tap fills one more field, so the toasts follow the checks in order: empty code,
        // empty new password, then a five-digit one.
        tap(pay.mTvChange);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        pay.mEtCode.normalInput.setText("000000");
        tap(pay.mTvChange);
        assertEquals("请输入6位数字支付密码", ShadowToast.getTextOfLatestToast());
        pay.mEtNew.passwordInput.setText("12345");
        tap(pay.mTvChange);
        assertEquals("请输入6位数字密码", ShadowToast.getTextOfLatestToast());
        pay.mEtNew.passwordInput.setText("123456");
        pay.mEtNewAgain.passwordInput.setText("123456");
        tap(pay.mTvChange);
        // 000000 passes every local check, so the refusal is the server's wrong-code toast. The
        // screen stays open and no pay password is recorded.
        TestBackend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertFalse(UserSession.isPayPasswordSet());
    }

    /** The wallet's withdraw button, with no pay password yet, sets one by SMS code. */
    @Test
    public void setThePayPasswordFromTheWallet() {
        String phone = "13700000110";
        ForgetPasswordActivity pay = withdrawWithoutPayPassword(phone);
        // Setting the pay password from the wallet uses the PAYPASSWD business.
        askCode(pay, phone, "PAYPASSWD");
        fillReset(pay, phone, "PAYPASSWD", "246810", "246810");
        TestBackend.idleUntil(pay::isFinishing);

        assertTrue(UserSession.isPayPasswordSet());
        // Changing from the new password to another shows the server kept 246810.
        assertTrue(api.modifyPayPassword("246810", "135790").blockingFirst().success);
    }

    /** The profile's exit ends the session, and home sends the user to login. */
    @Test
    public void logOutFromTheProfile() {
        register("13700000111", true);
        MainActivity main = start(MainActivity.class);
        // The profile is started after home, so home is still alive to react when the session
        // ends.
        tap(start(UserInfoActivity.class).mTvExit);

        assertEquals("", UserSession.getToken());
        assertNull(UserSession.getUser());
        // Logout also clears the push alias.
        assertNull(JPushInterface.alias);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** An answer saying the session expired logs the user out and home opens login. */
    @Test
    public void expiredSessionLogsOut() {
        register("13700000112", true);
        // Logging out only on the server leaves the local token in place but invalid, so home's
        // first request is answered as expired.
        api.logout().blockingFirst();
        MainActivity main = start(MainActivity.class);
        TestBackend.idleUntil(() -> UserSession.getUser() == null);

        assertEquals("", UserSession.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sex, birthday, region, height and weight each save every field; BMI and stride are worked out and the watch gets them. */
    @Test
    public void editTheProfile() {
        register("13700000113", true);
        FakeWatch watch = watchOnBluetooth("C0:11:22:33:44:13");
        // Connects the fake watch directly, so profile changes are sent to it.
        WatchBleClient.getInstance(app).connect(watch.mac, connected -> { });
        idle();
        UserInfoActivity profile = openProfile();

        tap(profile.mItemSexy);
        // pick(1) is the second sex option, saved as 2; the later pick(0) makes byte 1 of the
        // watch's record 1.
        pick(1);
        tap(profile.mItemBirthday);
        pick(1990, 5, 1);
        tap(profile.mItemLocal);
        pick(0, 0, 0);
        tap(profile.mItemHeight);
        // The height and weight pickers start at 30 and 5, so each index is the value minus that
        // offset: 145 for 175 cm and 65 for 70 kg.
        pick(175 - 30);
        tap(profile.mItemWeight);
        pick(70 - 5);
        // 70 / 1.75² = 22.857, shown as 22.8.
        assertEquals("22.8", profile.mItemBMI.getDesc());

        // Weight is the last field set, so once it is on the server the earlier saves have landed
        // too.
        TestBackend.idleUntil(() -> "70".equals(api.getUserInfo().blockingFirst().data.weight));
        UserInfoBean saved = api.getUserInfo().blockingFirst().data;
        assertEquals(2, saved.sex);
        assertEquals("1990-05-01", saved.birth);
        assertEquals(profile.mItemLocal.getDesc(), saved.address);
        // The region is three names joined by dashes, the same text the row shows.
        assertTrue(saved.address.matches("[^-]+-[^-]+-[^-]+"));
        assertEquals("175", saved.height);
        assertEquals("22.8", saved.bmi);
        // watch.kept.get(66) is what the watch holds for that command: byte 1 follows the sex,
        // byte 3 is height, byte 4 weight and byte 5 stride. The & 0xff reads them unsigned.
        byte[] owner = watch.kept.get(66);
        assertEquals(0, owner[1]);
        assertEquals(175, owner[3] & 0xff);
        assertEquals(70, owner[4] & 0xff);
        assertEquals(72, owner[5] & 0xff);

        // Opened again, the profile works the stride out from the height it loads.
        UserInfoActivity again = openProfile();
        tap(again.mItemSexy);
        pick(0);
        // Waits for the sex byte to flip before checking the stride that was sent with it.
        TestBackend.idleUntil(() -> watch.kept.get(66)[1] == 1);
        assertEquals(72, watch.kept.get(66)[5] & 0xff);
    }

    /** A PNG in the app's pictures folder. */
    String photo(String name) throws Exception {
        // Written under the app's external files folder, at a path the gallery can open.
        File file = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 40 bitmap is enough for a decodable PNG.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The phone's media store holding these pictures: id and path, as the gallery reads them. */
    static void galleryHolds(String... paths) {
        // Every query on the media authority gets the same rows, whatever its selection or order;
        // ids start at 1 in the order given.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
                for (int i = 0; i < paths.length; i++) cursor.addRow(new Object[]{i + 1, paths[i]});
                return cursor;
            }
            public String getType(Uri uri) { return "image/png"; }
            // Writes are ignored, since the gallery only reads.
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    static String glideRequest(ImageView view) {
        // Glide keeps its request on the view under this tag. String.valueOf turns a missing tag
        // into the text null, so a contains check fails rather than throwing.
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /** The avatar row asks for the camera, the gallery takes one picture, it is uploaded, saved and shown on home and mine. */
    @Test
    public void changeTheAvatar() throws Exception {
        register("13700000115", true);
        galleryHolds(photo("a.png"), photo("b.png"));
        MainActivity main = start(MainActivity.class);
        UserInfoActivity profile = openProfile();
        tap(profile.mItemIcon);
        // The dialog the avatar row shows must be confirmed before the camera permission is asked
        // for.
        confirmDialog();
        // Grants exactly the permissions the profile asked for, then answers the request as
        // granted.
        shadowOf(app).grantPermissions(shadowOf(profile).getLastRequestedPermission().requestedPermissions);
        answerPermissions(profile, PackageManager.PERMISSION_GRANTED);

        Intent open = shadowOf(profile).getNextStartedActivity();
        // Built by hand from the intent the profile started, since Robolectric does not launch
        // started activities by itself.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        GridView grid = gallery.findViewById(R.id.fg_gallery_gridview);
        // More than two children means both photos are in the grid, after its first child.
        TestBackend.idleUntil(() -> grid.getChildCount() > 2);
        tap(grid.getChildAt(1));
        // The second pick is refused because it is over the one-picture limit.
        tap(grid.getChildAt(2));
        assertEquals("不可以超过1张", ShadowToast.getTextOfLatestToast());
        tap(gallery.findViewById(R.id.fg_gallery_ok_tv));
        TestBackend.idleUntil(gallery::isFinishing);
        // Delivers the gallery's result to the profile as the answer to the intent it started.
        returnResult(profile, open, gallery);

        TestBackend.idleUntil(() -> UserSession.getUser().head != null && !UserSession.getUser().head.isEmpty());
        String url = UserSession.getUser().head;
        // The upload's url on the test server, which the server also saved under heartImg.
        assertTrue(url.startsWith(backend.url() + "/files/avatar_"));
        assertEquals(url, api.getUserInfo().blockingFirst().data.heartImg);
        // Fragments 4 and 0 are mine and home; each must have asked Glide for the new url.
        assertTrue(glideRequest(((HomeMineFragment) main.fragments.get(4)).mIvUserIcon).contains(url));
        assertTrue(glideRequest(((HomePageFragment) main.fragments.get(0)).mIvUserIcon).contains(url));
    }

    /** The nickname row opens the editor; an empty name is refused; the new one is saved and shown on home and mine. */
    @Test
    public void editTheNickname() {
        register("13700000114", true);
        MainActivity main = start(MainActivity.class);
        UserInfoActivity profile = openProfile();
        tap(profile.mItemName);
        Intent open = shadowOf(profile).getNextStartedActivity();
        EditNickNameActivity edit = Robolectric.buildActivity(EditNickNameActivity.class, open).setup().get();
        // The editor opens on the default name the backend gives a new account, ending in the
        // phone's last four digits.
        assertEquals("用户0114", edit.mEtInput.getText().toString());

        // A single space counts as empty.
        edit.mEtInput.setText(" ");
        tap(edit.rightTextView);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        edit.mEtInput.setText("跑步的人");
        tap(edit.rightTextView);
        assertTrue(edit.isFinishing());
        // Hands the new name back to the profile, which saves it to the server and the session.
        returnResult(profile, open, edit);

        TestBackend.idleUntil(() -> "跑步的人".equals(UserSession.getUser().name));
        assertEquals("跑步的人", api.getUserInfo().blockingFirst().data.nikeName);
        assertEquals("跑步的人", ((HomeMineFragment) main.fragments.get(4)).mTvUserName.getText().toString());
        assertEquals("跑步的人", ((HomePageFragment) main.fragments.get(0)).mTvName.getText().toString());
    }

    /** A bind answered 1010–1014 opens the profile in bind mode; Back with a field missing asks first; complete fields return OK and the bind goes through. */
    @Test
    public void completeTheProfileBeforeBinding() {
        register("13700000117", true);
        // Location permission is needed for the scan on the binding screen.
        shadowOf(app).grantPermissions(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
        FakeWatch watch = watchOnBluetooth("C0:11:22:33:44:17");
        DeviceBindingActivity binding = start(DeviceBindingActivity.class);
        tap(binding.findViewById(R.id.btn_device_search));
        // One second of looper time lets the scan find the fake watch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(binding.mRvList.getChildAt(0).findViewById(R.id.tv_item_bind));
        // The server refuses the bind for the incomplete profile, and the screen shows the toast
        // and starts the profile.
        TestBackend.idleUntil(() -> shadowOf(binding).peekNextStartedActivity() != null);
        assertEquals("请先完善个人资料", ShadowToast.getTextOfLatestToast());

        Intent open = shadowOf(binding).getNextStartedActivity();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        TestBackend.idleUntil(() -> profile.userId != null);
        // In bind mode the avatar row is hidden.
        assertEquals(View.GONE, profile.mItemIcon.getVisibility());
        profile.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请补充性别信息，否则无法正常绑定手环，确定退出吗？",
                ((TextView) ask.findViewById(R.id.dialog_common_tip_title)).getText().toString());
        // The tip's left button keeps the profile open.
        tap(ask.findViewById(R.id.dialog_common_tip_left));
        assertFalse(profile.isFinishing());

        tap(profile.mItemSexy);
        pick(0);
        tap(profile.mItemBirthday);
        pick(1988, 3, 9);
        tap(profile.mItemHeight);
        // Sets 160 cm and 75 kg through the same picker offsets.
        pick(160 - 30);
        tap(profile.mItemWeight);
        pick(75 - 5);
        TestBackend.idleUntil(() -> "75".equals(api.getUserInfo().blockingFirst().data.weight));
        // With these fields the stride byte the watch holds is 40.
        assertEquals(40, watch.kept.get(66)[5]);
        profile.onBackPressed();
        // With every field filled, Back returns RESULT_OK without asking.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        // That result lets the binding screen try the bind again, which now succeeds and opens
        // home with the refresh flag.
        returnResult(binding, open, profile);

        TestBackend.idleUntil(WatchManager::hasBoundDevice);
        assertEquals(watch.mac, WatchManager.getBoundDevice().macAddress);
        assertTrue(shadowOf(binding).getNextStartedActivity().getBooleanExtra(MainActivity.EXTRA_REFRESH_BLE_DATA, false));
    }

    static String socialRow(AccountSafeActivity safe) {
        // Child 1 of the social layout is the WeChat row; its text ends with the bind or unbind
        // action.
        return ((TextView) safe.mSocialLayout.getChildAt(1)).getText().toString();
    }

    /** Account security changes the login and pay passwords, resets the pay password by SMS, binds and unbinds WeChat. */
    @Test
    public void accountSecurity() {
        String phone = "13700000116";
        register(phone, true);
        // A pay password of 111111 is set through the API first, so the change below has an old
        // one to give.
        api.getVerifyCode(phone, "PAYPASSWD").blockingFirst();
        api.savePayPassword(phone, "PAYPASSWD", backend.lastSmsCode(phone, "PAYPASSWD"), "111111").blockingFirst();
        AccountSafeActivity safe = start(AccountSafeActivity.class);
        // Three children mean the social rows have loaded.
        TestBackend.idleUntil(() -> safe.mSocialLayout.getChildCount() == 3);

        safe.mEtLoginOld.setText("wrong1");
        safe.mEtLoginNew.setText("newpass1");
        tap(safe.findViewById(R.id.tv_account_login_modify));
        // A wrong old login password is refused by the server.
        TestBackend.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        safe.mEtPayOld.setText("111111");
        safe.mEtPayNew.setText("222222");
        tap(safe.findViewById(R.id.tv_account_pay_modify));
        // A successful pay change clears the old-password field.
        TestBackend.idleUntil(() -> safe.mEtPayOld.getText().length() == 0);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        tap(safe.findViewById(R.id.tv_account_pay_forget));
        ForgetPasswordActivity reset = next(safe, ForgetPasswordActivity.class);
        assertEquals("找回支付密码", reset.titleView.getText().toString());
        // The forgotten-pay screen opened from account security sends its code under REPASSWD, not
        // PAYPASSWD.
        askCode(reset, phone, "REPASSWD");
        fillReset(reset, phone, "REPASSWD", "333333", "333333");
        TestBackend.idleUntil(reset::isFinishing);
        // Changing from 333333 shows that the reset took.
        assertTrue(api.modifyPayPassword("333333", "444444").blockingFirst().success);

        assertEquals("微信  去绑定", socialRow(safe));
        tap(safe.mSocialLayout.getChildAt(1));
        // authorizeOnPlatform answers the WeChat authorization for this activity.
        authorizeOnPlatform(safe);
        TestBackend.idleUntil(() -> socialRow(safe).endsWith("解绑"));
        // Tapping the bound row unbinds it, and the row goes back to the bind action.
        tap(safe.mSocialLayout.getChildAt(1));
        TestBackend.idleUntil(() -> socialRow(safe).endsWith("去绑定"));
    }
}
