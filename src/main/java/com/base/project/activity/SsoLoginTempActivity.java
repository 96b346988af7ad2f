/*
 * Runs a transparent, short-lived screen that performs a social login for the channel it was
 * started with and returns the outcome to its caller as an activity result. start passes the
 * channel's ordinal, parseIntent turns it back into loginType, and initData branches on it. QQ and
 * WeChat go through SsoLoginActivity and come back in onActivityResult; any other channel fetches
 * an Alipay auth string and then waits for a local broadcast. Each success path ends in
 * setResultAndFinish, which puts the token string under EXTRA_SSO_BEAN. The receiver registered in
 * onPreInit is removed in onPreDestroy.
 */
package com.base.project.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.yo.umsharelibrary.SsoLoginActivity;
import com.base.project.R;
import com.base.project.app.base.activity.BaseNetActivity;
import com.base.project.app.bean.EntityBean;
import com.google.gson.Gson;

import app.auth.AlipayAuth;
import app.client.ResponseObserver;
import app.api.AppApi;
import app.api.ResponseHelper;
import app.hook.LoadingCallback;
import app.model.type.LoginChannel;
import com.social.sso.model.SsoBean;
import app.util.LocalBroadcastUtils;
import app.util.Logger;
import app.util.ToastUtils;
import net.rx.transformer.LoadingTransformer;
import lib.statusbar.util.StatusBarUtils;

import java.util.HashMap;

/**
 *
 * 用于中转参数
 *
 */
public class SsoLoginTempActivity extends BaseNetActivity {
    /**
     * Intent key for the channel ordinal on the way in, and also the key for the token string in
     * the result intent.
     */
    public static final String EXTRA_LOGIN_TYPE = "loginType";
    public static final String EXTRA_SSO_BEAN = "ssoBean";
    /**
     * Result key for the whole SsoBean, which is set only on the WeChat path.
     */
    public static final String EXTRA_RESULT_SSO = "RESULT_SSO";
    @BindView(R.id.activity_sso_progressBar)
    public ProgressBar mPB;
    /**
     * Request codes for SsoLoginActivity; onActivityResult ignores every other code and uses these
     * two to tell QQ from WeChat.
     */
    public final int REQUEST_CODE_QQ = 123;
    public final int REQUEST_CODE_WECHAT = 124;
    /**
     * Set by parseIntent and read by initViews and startSsoLogin, so it must be set before either
     * of them runs.
     */
    public LoginChannel loginType;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent means the SSO screen returned nothing, so this screen closes without
        // setting a result; if a data intent arrives with no bean in it, nothing is done here.
        if (requestCode == REQUEST_CODE_QQ || requestCode == REQUEST_CODE_WECHAT) {
            if (data != null) {
                SsoBean ssoBean = (SsoBean) data.getSerializableExtra(EXTRA_SSO_BEAN);
                if (ssoBean != null) {
                    // Must run before either finish call: it copies token, openid and nickname
                    // into the bean's params map, which the QQ path then serializes.
                    putLoginParams(ssoBean);
                    // QQ returns the Base64 of the params JSON as its token, while WeChat returns
                    // the bean's own token together with the bean itself.
                    if (requestCode == REQUEST_CODE_QQ) {
                        finishWithEncodedJson(ssoBean);
                    } else {
                        finishWithSsoBean(ssoBean);
                    }
                }
            } else {
                finish();
            }
        }
    }

    private void finishWithSsoBean(SsoBean ssoBean) {
        setResultAndFinish(ssoBean.token, ssoBean);
    }

    private void finishWithToken(String token) {
        setResultAndFinish(token, null);
    }

    private void finishWithEncodedJson(SsoBean ssoBean) {
        // Gson writes the map as one JSON object, such as {"token":"t","openid":"o",...} with keys
        // in map order; Base64.DEFAULT then wraps the output at 76 characters and ends it with a
        // newline.
        String encodedStr = new Gson().toJson(ssoBean.params);
        encodedStr = Base64.encodeToString(encodedStr.getBytes(), Base64.DEFAULT);
        finishWithToken(encodedStr);
    }

    /**
     * The token is stored as a String under EXTRA_SSO_BEAN, and the bean, when given, goes under
     * EXTRA_RESULT_SSO; the result code set here is always RESULT_OK.
     */
    private void setResultAndFinish(String token, SsoBean ssoBean) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SSO_BEAN, token);
        if (ssoBean != null) {
            intent.putExtra(EXTRA_RESULT_SSO, ssoBean);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void putLoginParams(SsoBean ssoBean) {
        HashMap<String, String> params = ssoBean.params;
        // openid is stored under both the "openid" and the "openId" key, and any existing entries
        // under these keys are overwritten.
        params.put("token", ssoBean.token);
        params.put("openid", ssoBean.openid);
        params.put("openId", ssoBean.openid);
        params.put("nickname", ssoBean.nickname);
    }

    private void startSsoLogin() {
        // Any channel other than QQ and WeChat, ALIPAY included, takes the Alipay branch, which
        // returns through loginReceiver rather than onActivityResult.
        switch (loginType) {
            case QQ:
                SsoLoginActivity.startForResult(this, 103, REQUEST_CODE_QQ);
                break;
            case WECHAT:
                SsoLoginActivity.startForResult(this, 101, REQUEST_CODE_WECHAT);
                break;
            default:
                requestAlipayAuthInfo();
                break;
        }
    }

    /**
     * context must be an Activity, because it is cast in order to start for a result; the same
     * no-op fade is used on entry as finish uses on exit.
     */
    public static void start(Context context, LoginChannel loginType, int reqCode) {
        Intent intent = new Intent(context, SsoLoginTempActivity.class);
        intent.putExtra(EXTRA_LOGIN_TYPE, loginType.ordinal());
        ((Activity) context).startActivityForResult(intent, reqCode);
        ((Activity) context).overridePendingTransition(R.anim.fade_no, R.anim.fade_no);
    }

    /**
     * Any registered action other than the cancel action counts as success: its "code" extra,
     * which may be null, becomes the result token, with no bean attached.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("LOGIN_SOCIAL_CANCEL".equals(intent.getAction())) {
                SsoLoginTempActivity.this.finish();
            } else {
                String code = intent.getStringExtra("code");
                Logger.getInstance().log("-----code received");
                finishWithToken(code);
            }
        }
    };

    private void requestAlipayAuthInfo() {
        createService(AppApi.class)
                .getAlipayAuthInfo()
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void beginRequest() {

                    }

                    @Override
                    public void finishRequest() {

                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<String>>(activity) {
                    @Override
                    public void onNext(EntityBean<String> response) {
                        // On success with non-empty data, the string goes to AlipayAuth and the
                        // screen stays open for the broadcast; otherwise a toast asks the user to
                        // retry and the screen closes without setting a result.
                        if (ResponseHelper.isSuccess(response) && !TextUtils.isEmpty(response.data)) {
                            new AlipayAuth(activity).authAlipay(response.data);
                        }else {
                            ToastUtils.showToast(activity, "获取支付宝验签失败，请重试");
                            finish();
                        }
                    }
                });
    }

    @Override
    public void initData() {
        startSsoLogin();
    }

    @Override
    public void parseIntent(Intent data) {
        super.parseIntent(data);
        // Falls back to QQ when the extra is absent; the int is used as an index into values(), so
        // it must be a valid ordinal, and start with WECHAT writes WECHAT.ordinal(), which reads
        // back as WECHAT.
        loginType = LoginChannel.values()[data.getIntExtra(EXTRA_LOGIN_TYPE,
                LoginChannel.QQ.ordinal())];
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        IntentFilter filter = new IntentFilter();
        // These are the actions loginReceiver reacts to, and only the cancel action is handled
        // differently from the rest.
        filter.addAction("LOGIN_SOCIAL_QQ");
        filter.addAction("LOGIN_SOCIAL_WX");
        filter.addAction("LOGIN_SOCIAL_ALIPAY");
        filter.addAction("LOGIN_SOCIAL_CANCEL");
        LocalBroadcastUtils.registerReceiver2(activity, loginReceiver, filter);
    }

    @Override
    public void onPreDestroy() {
        super.onPreDestroy();
        //移除广播
        LocalBroadcastUtils.unregisterReceiver2(activity, loginReceiver);
    }

    @Override
    public void initViews() {
        StatusBarUtils.setTransparent(this);
        View root = findViewById(R.id.activity_sso_rootView);
        // An alpha of 120 out of 255 leaves the background partly see-through over the calling
        // screen.
        root.getBackground().setAlpha(120);
        // Only the Alipay path waits on a network request here, so only that path shows the
        // spinner.
        if (loginType == LoginChannel.ALIPAY) {
            mPB.setVisibility(View.VISIBLE);
        } else {
            mPB.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void finish() {
        // Each finish() call in this class, including those from the broadcast and error paths,
        // goes through here, so every one of them uses the no-op fade.
        super.finish();
        overridePendingTransition(R.anim.fade_no, R.anim.fade_no);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sso_login_temp;
    }

    @Override
    public void initListeners() {

    }

}
