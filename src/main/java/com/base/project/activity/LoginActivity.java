/*
 * Password login screen that also leads to code login, password recovery, the user agreement page
 * and three third-party sign-in channels. The static start methods put isJumpWebPage and a WebType
 * ordinal into the Intent, and parseIntent reads them back into fields. fromEnum is passed on to
 * UserSession.handleLoginResult and to LoginByPhoneCodeActivity. Third-party sign-in runs through
 * SsoLoginTempActivity; its result arrives in onActivityResult, which hands the code to
 * loginWithThirdParty. A local broadcast receiver, registered in onPreInit and removed in
 * onPreDestroy, closes this screen when a login succeeds.
 */
package com.base.project.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.activity.mine.ForgetPasswordActivity;
import com.base.project.app.base.activity.BaseNetActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.UserBean;
import com.base.project.app.view.ClearEditText;
import com.base.project.app.view.ShowHidePasswordEditText;

import app.api.AppApi;
import app.api.ChannelCodes;
import app.api.ResponseHelper;
import app.client.ResponseObserver;
import app.hook.LoadingCallback;
import app.model.type.LoginChannel;
import app.model.type.PasswordType;
import app.model.type.WebType;
import net.rx.transformer.LoadingTransformer;
import com.social.sso.model.SsoBean;
import app.util.InputUtils;
import app.util.LocalBroadcastUtils;
import app.util.Logger;
import app.util.Navigator;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.throttle.CallThrottle;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录界面
 */

public class LoginActivity extends BaseNetActivity {

    /**
     * The extra holds the enum's ordinal, not its name, and parseIntent maps it back through
     * WebType.values().
     */
    public static final String EXTRA_FROM_ENUM = "FROM_ENUM";
    /**
     * Request codes that tell results apart; only REQUEST_CODE_SSO is handled in onActivityResult
     * here.
     */
    public static final int REQUEST_CODE_FORGET_PASSWORD = 11;
    public static final int REQUEST_CODE_SSO = 12;
    @BindView(R.id.act_login_et_phone)
    public ClearEditText mEtPhone;
    @BindView(R.id.act_login_et_pw)
    public ShowHidePasswordEditText mEtPw;
    /**
     * Read from the Intent in parseIntent and passed to UserSession.openWelcomeLink in initViews.
     */
    public boolean isJumpWebPage;
    /**
     * Set just before SsoLoginTempActivity is started. It is read again when the result returns,
     * both to build the category parameter and to pass to the code-login screen.
     */
    public LoginChannel ssoPlatform;
    // 从哪里来，详见 WebType 枚举类
    public WebType fromEnum;

    /**
     * Shorthand for isJumpWebPage = false and WebType.DEFAULT.
     */
    public static void start(Context context) {
        startWithWebFlag(context, false);
    }

    public static void startWithWebFlag(Context context, boolean isJumpWebPage) {
        startWithFrom(context, isJumpWebPage, WebType.DEFAULT);
    }

    public static void startWithFrom(Context context, boolean isJumpWebPage, WebType fromEnum) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isJumpWebPage", isJumpWebPage);
        intent.putExtra(EXTRA_FROM_ENUM, fromEnum.ordinal());
        // NEW_TASK together with CLEAR_TASK clears the existing task, so this login screen starts
        // as the only activity in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Navigator.startActivityAnimated(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        isJumpWebPage = intent.getBooleanExtra("isJumpWebPage", false);
        // A missing extra falls back to DEFAULT. A stored value outside the range of values()
        // would throw ArrayIndexOutOfBoundsException, so only WebType ordinals should be written
        // to this extra.
        fromEnum = WebType.values()[intent.getIntExtra(EXTRA_FROM_ENUM, WebType.DEFAULT.ordinal())];
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPreInit() {
        super.onPreInit();

        IntentFilter loginFilter = new IntentFilter("broadcast_login_success");
        // Registered here and unregistered in onPreDestroy, so the receiver lives exactly as long
        // as the screen.
        LocalBroadcastUtils.registerReceiver2(this, loginSuccessReceiver, loginFilter);
    }

    @Override
    public void onPreDestroy() {
        super.onPreDestroy();
        LocalBroadcastUtils.unregisterReceiver2(this, loginSuccessReceiver);
    }

    public BroadcastReceiver loginSuccessReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter admits only this action.
            if ("broadcast_login_success".equals(intent.getAction())) {
                finish();
            }
        }
    };


    @Override
    public void initViews() {
        // Depends on isJumpWebPage having been read from the Intent already.
        UserSession.openWelcomeLink(activity, isJumpWebPage);
    }

    @Override
    public void initListeners() {
    }

    @OnClick({R.id.act_login_tv_forget, R.id.act_login_tv_login,
            R.id.act_login_tv_login_by_code, R.id.act_login_by_code_tv_agreement,
            R.id.act_login_iv_wechat, R.id.act_login_iv_alipay, R.id.act_login_iv_qq})
    @Override
    public void onClickEvent(View view) {
        // super runs before the throttle check, so the base class sees every click, including the
        // ones dropped below.
        super.onClickEvent(view);

        if (CallThrottle.isThrottled(view.getId()))
            return;

        switch (view.getId()) {
            case R.id.act_login_tv_forget:
                ForgetPasswordActivity.start(activity, PasswordType.LOGIN_PASSWORD, REQUEST_CODE_FORGET_PASSWORD);
                break;
            case R.id.act_login_tv_login:
                attemptLogin();
                break;
            case R.id.act_login_tv_login_by_code:
                LoginByPhoneCodeActivity.start(activity, fromEnum);
                break;
            case R.id.act_login_by_code_tv_agreement:
                // 用户协议
                WebCommonActivity.startWithUrl(activity, "用户协议", "https://app.example/doc/xy.html");
                break;
            // Each of the three channels first records ssoPlatform and then starts the temporary
            // activity for a result under REQUEST_CODE_SSO.
            case R.id.act_login_iv_wechat:
                ssoPlatform = LoginChannel.WECHAT;
                SsoLoginTempActivity.start(activity, ssoPlatform, REQUEST_CODE_SSO);
                break;
            case R.id.act_login_iv_alipay:
                ssoPlatform = LoginChannel.ALIPAY;
                SsoLoginTempActivity.start(activity, ssoPlatform, REQUEST_CODE_SSO);
                break;
            case R.id.act_login_iv_qq:
                ssoPlatform = LoginChannel.QQ;
                SsoLoginTempActivity.start(activity, ssoPlatform, REQUEST_CODE_SSO);
                break;
        }
    }

    /**
     * Stops at the first failing check: empty phone, empty password, then
     * InputUtils.validatePassword. The request is sent only when all three pass.
     */
    private void attemptLogin() {
        String username = mEtPhone.getText().toString();

        if (TextUtils.isEmpty(username)) {
            // For example, with the phone field empty, the toast shows that field's hint text and
            // no request is made.
            ToastUtils.showToast(activity, mEtPhone.getHint().toString());
            return;
        }

        String password = mEtPw.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(activity, mEtPw.getHint().toString());
            return;
        }

        if (!InputUtils.validatePassword(activity, PasswordType.LOGIN_PASSWORD, password)) {
            return;
        }

        // 用户登录请求
        this.createService(AppApi.class)
                .login(username, password)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void beginRequest() {
                        showLoading();
                    }

                    @Override
                    public void finishRequest() {
                        hideLoading2();
                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<UserBean>>(activity) {
                    @Override
                    public void onNext(EntityBean<UserBean> bean) {
                        // Success handling is delegated, with fromEnum, to UserSession.
                        UserSession.handleLoginResult(activity, bean, fromEnum);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and a null Intent are all ignored.
        if (requestCode == REQUEST_CODE_SSO && resultCode == Activity.RESULT_OK && data != null) {
            // The "ssoBean" extra carries the authorization code as a string; the "RESULT_SSO"
            // extra with the profile object is optional.
            String code = data.getStringExtra("ssoBean");
            if (!TextUtils.isEmpty(code)) {
                SsoBean ssoInfo = null;
                if (data.hasExtra("RESULT_SSO")) {
                    ssoInfo = (SsoBean) data.getSerializableExtra("RESULT_SSO");
                }
                // ssoInfo may be null here, and loginWithThirdParty then sends only category and
                // auth_code.
                loginWithThirdParty(code, ssoInfo);
            } else {
                ToastUtils.showToastRes(activity, R.string.get_third_code_failed_tip);
            }
        }
    }

    private void loginWithThirdParty(String code, SsoBean ssoInfo) {
        // category comes from ssoPlatform through ChannelCodes. When profile data exists,
        // accessToken and openId are added to the map.
        Map<String, String> map = new HashMap<>();
        map.put("category", ChannelCodes.toChannelCode(ssoPlatform));
        map.put("auth_code", code);

        if (ssoInfo != null) {
            map.put("accessToken", code);
            map.put("openId", ssoInfo.openid);
        }

        this.createService(AppApi.class)
                .loginWithSocial(map)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void beginRequest() {
                        showLoading();
                    }

                    @Override
                    public void finishRequest() {
                        hideLoading2();
                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<UserBean>>(activity) {
                    @Override
                    public void onNext(EntityBean<UserBean> bean) {
                        // Three outcomes: success with the "-111" code opens code login with
                        // tempUserId, and nothing happens if data is null. Any other success
                        // finishes the login through UserSession. A failure shows the server
                        // error.
                        if (ResponseHelper.isSuccess(bean)) {
                            // 需要绑定手机号
                            if ("-111".equals(bean.code)) {
                                if (bean.data != null) {
                                    Logger.getInstance().log("------------userId: --------------" + bean.data.tempUserId);
                                    LoginByPhoneCodeActivity.start(activity, ssoPlatform, bean.data.tempUserId, fromEnum);
                                }
                            } else {
                                // 登录成功
                                UserSession.handleLoginResult(activity, bean, fromEnum);
                            }
                        } else {
                            ResponseHelper.showError(activity, bean);
                        }
                    }
                });
    }
}
