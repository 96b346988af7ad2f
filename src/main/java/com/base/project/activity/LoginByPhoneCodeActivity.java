/*
 * Drives a phone-number-and-SMS-code login screen. parseIntent fills loginType, userId and
 * fromSource from the extras that the two start() overloads write. Every bound button goes through
 * onClickEvent, which requests a code, submits the login or opens the agreement page. requestCode
 * starts a countdown on the get-code button before the request goes out, and login sends a map
 * built from the form and that intent state. The page closes itself when a
 * "broadcast_login_success" local broadcast arrives, and releaseResources stops any running
 * countdown.
 */
package com.base.project.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.base.view.BaseToolbarLinearLayout;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.UserBean;
import com.base.project.app.view.ClearEditText;

import app.model.type.LoginChannel;
import app.model.type.WebType;
import app.util.LocalBroadcastUtils;
import app.util.Navigator;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.VerifyCodeTimer;
import app.util.throttle.CallThrottle;
import app.api.AppApi;
import app.api.ChannelCodes;
import app.api.ResponseHelper;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码登录页
 */

public class LoginByPhoneCodeActivity extends BaseToolbarActivity {
    /**
     * Rebuilt from the ordinal in EXTRA_FROM and passed to UserSession.handleLoginResult with the
     * login response.
     */
    public WebType fromSource;
    public static final String EXTRA_LOGIN_TYPE = "loginType";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_FROM = "FROM_ENUM";
    /**
     * Turned into the request's "category" value by ChannelCodes; it falls back to PHONE when the
     * extra is missing.
     */
    public LoginChannel loginType;
    /**
     * Never null after parseIntent, because an absent or empty extra becomes "". login() then
     * leaves it out of the request.
     */
    public String userId;
    public VerifyCodeTimer codeTimer;
    @BindView(R.id.act_login_by_phone_code_root_view)
    public BaseToolbarLinearLayout mRootView;
    @BindView(R.id.act_login_by_code_et_phone)
    public ClearEditText mEtPhone;
    @BindView(R.id.act_login_by_code_et_phone_code)
    public ClearEditText mEtPhoneCode;
    @BindView(R.id.act_login_by_code_tv_get_code)
    public TextView mTvGetCode;

    @Override
    public void initViews() {
        setToolbarTitle("", true);
        mRootView.setWhiteBackground();
        mRootView.removeDivider();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone_code;
    }

    @OnClick({R.id.act_login_by_code_tv_get_code, R.id.act_login_by_code_tv_login, R.id.act_login_by_code_tv_agreement})
    @Override
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        // When CallThrottle reports this view id as throttled, the tap is dropped before any
        // request starts.
        if (CallThrottle.isThrottled(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.act_login_by_code_tv_get_code:
                requestCode();
                break;
            case R.id.act_login_by_code_tv_login:
                login();
                break;
            case R.id.act_login_by_code_tv_agreement:
                WebCommonActivity.startWithUrl(mActivity, "用户协议", "https://app.example/doc/xy.html");
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void registerReceivers() {
        super.registerReceivers();
        // This action string must match the one checked in loginReceiver.
        IntentFilter loginFilter = new IntentFilter("broadcast_login_success");
        LocalBroadcastUtils.registerReceiver2(this, loginReceiver, loginFilter);
    }

    @Override
    public void unregisterReceivers() {
        super.unregisterReceivers();
        LocalBroadcastUtils.unregisterReceiver2(this, loginReceiver);
    }

    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action closes the screen; any other action is ignored.
            if ("broadcast_login_success".equals(intent.getAction())) {
                finish();
            }
        }
    };

    /**
     * 获取验证码
     */
    private void requestCode() {
        String phoneNumber = mEtPhone.getText().toString();
        // With an empty field, the field's own hint text is shown as the toast and nothing is
        // sent.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(mActivity, mEtPhone.getHint().toString());
            return;
        }
        // The countdown starts before the request, so the button is already counting while the
        // call is in flight. It is reset only inside onNext, and only for a response that
        // ResponseHelper does not count as success.
        getCodeTimer().startCountdown();
        createService(AppApi.class).getVerifyCode(phoneNumber, "AUTH")
                .compose(LoadingTransformer.create())
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<String>>(mActivity) {
                    @Override
                    public void onNext(EntityBean<String> baseBean) {
                        if (!ResponseHelper.isSuccess(baseBean)) {
                            // 失败才重置
                            getCodeTimer().resetButton();
                        }
                    }
                });
    }

    /**
     * 获取验证码倒计时类
     */
    private VerifyCodeTimer getCodeTimer() {
        // The timer is bound to mTvGetCode, so the view binding must have set that field before
        // the first call.
        if (codeTimer == null) {
            codeTimer = new VerifyCodeTimer(mTvGetCode);
        }
        return codeTimer;
    }

    /**
     * 登录
     */
    private void login() {
        String phoneNumber = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(mActivity, mEtPhone.getHint().toString());
            return;
        }

        String phoneCode = mEtPhoneCode.getText().toString();
        // Fields are checked in order: with an empty phone number, the code field is never
        // checked.
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.showToast(mActivity, mEtPhoneCode.getHint().toString());
            return;
        }

        // Example: loginType PHONE with userId "" gives a map with only "category", "phone" and
        // "vaildCode". A non-empty userId adds a "userId" entry, because EXTRA_USER_ID doubles as
        // the request key. Key spellings are sent exactly as written.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("category", ChannelCodes.toChannelCode(loginType));
        if (!TextUtils.isEmpty(userId)) {
            requestMap.put(EXTRA_USER_ID, userId);
        }
        requestMap.put("phone", phoneNumber);
        requestMap.put("vaildCode", phoneCode);

        createService(AppApi.class).loginWithSocial(requestMap)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void finishRequest() {
                        hideLoading();
                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<UserBean>>(mActivity) {
            @Override
            public void onNext(EntityBean<UserBean> baseBean) {
                // UserSession handles the whole result, including failures and where to go next
                // based on fromSource.
                UserSession.handleLoginResult(mActivity, baseBean, fromSource);
            }
        });
    }

    @Override
    public void releaseResources() {
        // The countdown is stopped before the reference is dropped. A later getCodeTimer call
        // would build a fresh timer.
        if (codeTimer != null) {
            codeTimer.stopCountdown();
            codeTimer = null;
        }
    }

    public static void start(Context c, WebType from) {
        Intent i = new Intent(c, LoginByPhoneCodeActivity.class);
        // This overload always logs in by phone and carries no user id, so parseIntent sets userId
        // to "".
        i.putExtra(EXTRA_LOGIN_TYPE, LoginChannel.PHONE.ordinal());
        i.putExtra(EXTRA_FROM, from.ordinal());
        Navigator.startActivityAnimated(c, i);
    }

    public static void start(Context c, LoginChannel loginType, String userId, WebType from) {
        Intent i = new Intent(c, LoginByPhoneCodeActivity.class);
        i.putExtra(EXTRA_LOGIN_TYPE, loginType.ordinal());
        i.putExtra(EXTRA_USER_ID, userId);
        i.putExtra(EXTRA_FROM, from.ordinal());
        Navigator.startActivityAnimated(c, i);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        userId = intent.getStringExtra(EXTRA_USER_ID);
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        // The enums travel as ordinals and are indexed back into values(). A missing extra falls
        // back to PHONE and DEFAULT, and an ordinal outside the enum range throws
        // ArrayIndexOutOfBoundsException.
        loginType = LoginChannel.values()[intent.getIntExtra(EXTRA_LOGIN_TYPE, LoginChannel.PHONE.ordinal())];
        fromSource = WebType.values()[intent.getIntExtra(EXTRA_FROM, WebType.DEFAULT.ordinal())];
    }
}
