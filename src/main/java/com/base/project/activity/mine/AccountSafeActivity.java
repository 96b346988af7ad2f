/*
 * Lets the user change the login or pay password, open the pay password reset, and bind or unbind
 * social accounts. Each password row checks its two fields and sends one modify call, then empties
 * both fields in the follow-up. The social list is fetched in initData and rebuilt as one text row
 * per binding. Tapping a bound row unbinds it and reloads the list. Tapping an unbound row stores
 * its category in bindingCategory and starts the sign-in screen. onActivityResult takes that
 * sign-in result under REQUEST_CODE_SSO, sends the bind with the stored category and reloads.
 */
package com.base.project.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.project.R;
import com.base.project.activity.SsoLoginTempActivity;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityListBean;
import com.base.project.app.bean.mine.UserBindSocialBean;
import com.social.sso.model.SsoBean;

import app.api.AppApi;
import app.api.ChannelCodes;
import app.api.ResponseHelper;
import app.client.ResponseObserver;
import app.model.type.PasswordType;
import app.util.InputUtils;
import app.util.Navigator;
import app.util.ToastUtils;
import net.rx.transformer.LoadingTransformer;


import java.util.List;

/**
 * 账号安全：修改登录密码、修改或找回支付密码、第三方账号绑定与解绑。每一行只做一件事。
 */
public class AccountSafeActivity extends BaseToolbarActivity {
    /**
     * Request codes for the screens started for a result; of the two, only REQUEST_CODE_SSO is
     * checked in onActivityResult.
     */
    public static final int REQUEST_CODE_PAY_PASSWORD = 11;
    public static final int REQUEST_CODE_SSO = 12;

    public EditText mEtLoginOld;
    public EditText mEtLoginNew;
    public EditText mEtPayOld;
    public EditText mEtPayNew;
    public LinearLayout mSocialLayout;

    /**
     * Server category of the social account being bound, kept until the sign-in result returns.
     */
    public String bindingCategory;

    public static void start(Context context) {
        Navigator.startActivityTo(context, AccountSafeActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initViews() {
        setToolbarTitle("账号安全", true);
        mEtLoginOld = findViewById(R.id.et_account_login_old);
        mEtLoginNew = findViewById(R.id.et_account_login_new);
        mEtPayOld = findViewById(R.id.et_account_pay_old);
        mEtPayNew = findViewById(R.id.et_account_pay_new);
        mSocialLayout = findViewById(R.id.ll_account_socials);
    }

    @Override
    public void initListeners() {
        // Both password rows go through modifyPassword; the type picks the validation rule and
        // which API call is sent.
        findViewById(R.id.tv_account_login_modify).setOnClickListener(v -> modifyPassword(PasswordType.LOGIN_PASSWORD, mEtLoginOld, mEtLoginNew));
        findViewById(R.id.tv_account_pay_modify).setOnClickListener(v -> modifyPassword(PasswordType.PAY_PASSWORD, mEtPayOld, mEtPayNew));
        findViewById(R.id.tv_account_pay_forget).setOnClickListener(v ->
                ForgetPasswordActivity.start(activity, PasswordType.PAY_PASSWORD, REQUEST_CODE_PAY_PASSWORD));
    }

    @Override
    public void initData() {
        loadSocialBindings();
    }

    private void modifyPassword(PasswordType type, EditText oldView, EditText newView) {
        String oldPassword = oldView.getText().toString();
        String newPassword = newView.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            // An empty old password is refused with the field's own hint as the toast text, so the
            // layout hint doubles as the prompt.
            ToastUtils.showToast(activity, oldView.getHint().toString());
            return;
        }
        // Only the new password is checked against the rules for the type; when the check fails
        // nothing is sent.
        if (!InputUtils.validatePassword(activity, type, newPassword)) {
            return;
        }
        AppApi api = createService(AppApi.class);
        // The type picks the request, and the follow-up toasts and empties both fields of the row
        // that was used.
        send(type == PasswordType.LOGIN_PASSWORD ? api.modifyLoginPassword(oldPassword, newPassword)
                : api.modifyPayPassword(oldPassword, newPassword), () -> {
            ToastUtils.showToast(activity, "修改成功");
            oldView.setText("");
            newView.setText("");
        });
    }

    /**
     * 第三方账号：每个一行，已绑定的点击解绑，未绑定的点击去授权绑定
     */
    private void loadSocialBindings() {
        createService(AppApi.class)
                .getSocialBindings()
                .compose(LoadingTransformer.create())
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityListBean<List<UserBindSocialBean>>>(activity) {
                    @Override
                    public void onNext(EntityListBean<List<UserBindSocialBean>> bean) {
                        // Rows are removed before the success check, so a failed reload leaves the
                        // list empty rather than showing old bindings.
                        mSocialLayout.removeAllViews();
                        if (!ResponseHelper.isSuccess(bean) || bean.data == null) {
                            return;
                        }
                        for (UserBindSocialBean social : bean.data) {
                            mSocialLayout.addView(createSocialRow(social));
                        }
                    }
                });
    }

    private TextView createSocialRow(final UserBindSocialBean social) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_account_social, mSocialLayout, false);
        final boolean bound = UserBindSocialBean.isBind(social.isBind);
        // The three known channel codes map to display names; any other category is shown as its
        // raw code.
        String name = ChannelCodes.WX_APP_TYPE.equals(social.category) ? "微信"
                : ChannelCodes.QQ_APP_TYPE.equals(social.category) ? "QQ"
                : ChannelCodes.ALIPAY_APP_TYPE.equals(social.category) ? "支付宝" : social.category;
        // For example, a bound WeChat account with nickname abc reads 微信（abc）  解绑, and an unbound
        // QQ account reads QQ  去绑定.
        row.setText(bound ? name + "（" + social.nickName + "）  解绑" : name + "  去绑定");
        row.setOnClickListener(v -> {
            if (bound) {
                // Unbinding is keyed by openId and reloads the whole list afterwards instead of
                // editing this row.
                send(createService(AppApi.class).unbindSocial(social.openId), this::loadSocialBindings);
            } else {
                // Kept on the activity because the sign-in result arrives later through
                // onActivityResult, which needs the category; tapping another unbound row first
                // overwrites it.
                bindingCategory = social.category;
                SsoLoginTempActivity.start(activity, ChannelCodes.fromChannelCode(social.category), REQUEST_CODE_SSO);
            }
        });
        return row;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled sign-ins and results that carry no data.
        if (requestCode != REQUEST_CODE_SSO || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The sign-in code comes back under the "ssoBean" extra key; an empty value means no code
        // was returned.
        String code = data.getStringExtra("ssoBean");
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastRes(activity, R.string.get_third_code_failed_tip);
            return;
        }
        // As at login: the token and openId go along only when the platform returned them.
        SsoBean ssoInfo = data.hasExtra("RESULT_SSO") ? (SsoBean) data.getSerializableExtra("RESULT_SSO") : null;
        // The bind uses the category saved when the row was tapped, then reloads the list so the
        // row turns into its unbind form.
        send(createService(AppApi.class).bindSocial(bindingCategory, code,
                ssoInfo != null ? code : null, ssoInfo != null ? ssoInfo.openid : null), this::loadSocialBindings);
    }
}
