/*
 * Drives a screen that resets a login or pay password. The caller launches it through start with a
 * PasswordType, parseIntent reads that type back, and initViews sets hints, length limits and
 * keyboards to match it. initData uses the phone number stored in UserSession when there is one,
 * shown masked in a locked field, and otherwise lets the user type one; getPhoneNumber picks
 * between the two. Clicks first pass a throttle, then either request a verification code, which
 * starts a countdown on the code button, or validate the form and submit it through one of three
 * API calls chosen by the type. A successful submit shows a toast, sets RESULT_OK and finishes,
 * and the two pay-related submits also mark the pay password as set in UserSession.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.view.MineTextInputItemView;

import app.model.type.PasswordType;
import app.api.AppApi;
import app.api.ResponseHelper;
import app.client.ResponseObserver;
import app.hook.LoadingCallback;
import net.rx.transformer.LoadingTransformer;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.VerifyCodeTimer;
import app.util.InputUtils;
import app.util.Navigator;
import app.util.PhoneUtils;
import app.util.throttle.CallThrottle;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseToolbarActivity {

    @BindView(R.id.act_forget_pw_tv_phone) public EditText mTvPhone;//手机号
    @BindView(R.id.act_forget_pw_tv_get_code) public TextView mTvGetCode;//获取验证码
    @BindView(R.id.act_forget_pw_tv_change) public Button mTvChange;
    @BindView(R.id.act_forget_pw_et_code) public MineTextInputItemView mEtCode;
    @BindView(R.id.act_forget_pw_et_new) public MineTextInputItemView mEtNew;
    @BindView(R.id.act_forget_pw_et_new_origin) public MineTextInputItemView mEtNewAgain;

    /**
     * Read from the intent in parseIntent; it selects the hints and limits in initViews, the code
     * type in requestVerifyCode and the submit call in onClickEvent.
     */
    public PasswordType passwordType;
    /**
     * Number read from UserSession in initData; when it is empty, the text typed into mTvPhone is
     * used instead.
     */
    public String phone;
    /**
     * Created lazily by getCodeCountDown and tied to mTvGetCode; initListeners stops and clears
     * it.
     */
    public VerifyCodeTimer codeCountDown;

    @OnClick({R.id.act_forget_pw_tv_change, R.id.act_forget_pw_tv_get_code})
    @Override
    public void onClickEvent(View view) {
        super.onClickEvent(view);
        // When CallThrottle reports this view id as throttled, the click is dropped before any
        // validation or request runs.
        if (CallThrottle.isThrottled(view.getId())) {
            return;
        }
        switch (view.getId()){
            case R.id.act_forget_pw_tv_change:
                // 修改
                if (validateInput()) {
                    // LOGIN_PASSWORD resets the login password and PAY_PASSWORD_FIRST_SET saves a
                    // new pay password; any other type, such as PAY_PASSWORD, goes to
                    // submitLoginPasswordAlt.
                    if (passwordType == PasswordType.LOGIN_PASSWORD) {
                        submitLoginPassword();
                    } else if (passwordType == PasswordType.PAY_PASSWORD_FIRST_SET) {
                        submitPayPassword();
                    } else {
                        submitLoginPasswordAlt();
                    }
                }
                break;
            case R.id.act_forget_pw_tv_get_code:
                // 获取验证码
                requestVerifyCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        phone = UserSession.getPhone();
        // With a stored number the field is disabled and shows only a masked copy, so its text is
        // never sent; getPhoneNumber returns the stored value instead.
        if (isPhoneEmpty()) {
            mTvPhone.setEnabled(true);
        } else {
            mTvPhone.setEnabled(false);
            mTvPhone.setText(PhoneUtils.maskPhone(phone));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initViews(){
        String title = "";
        if (passwordType == PasswordType.LOGIN_PASSWORD) {
            // Login passwords allow up to 18 characters; the pay types are capped at 6 by the
            // block after this chain.
            mEtNew.setInputPWMaxLen(18);
            mEtNewAgain.setInputPWMaxLen(18);
            mEtNew.setInputTextHint(getString(R.string.password_new_input_tip));
            mEtNewAgain.setInputTextHint(getString(R.string.password_new_again_input_tip));
            title = "找回登录密码";
        } else if (passwordType == PasswordType.PAY_PASSWORD) {
            mEtNew.setInputTextHint(getString(R.string.password_new_input_tip));
            mEtNewAgain.setInputTextHint(getString(R.string.password_new_again_input_tip));
            title = "找回支付密码";
        } else {
            mTvChange.setText(getString(R.string.finish));
            mEtNew.setInputTextHint(getString(R.string.password_pay_new_input_tip));
            mEtNewAgain.setInputTextHint(getString(R.string.password_pay_new_again_input_tip));
            title = "支付密码";
        }
        // Runs after the chain so that every non-login type gets the numeric keyboard and the
        // 6-character limit.
        if (passwordType != PasswordType.LOGIN_PASSWORD) {
            mEtNew.setPasswordNumberKeyboard();
            mEtNewAgain.setPasswordNumberKeyboard();
            mEtNew.setInputPWMaxLen(6);
            mEtNewAgain.setInputPWMaxLen(6);
        }

        setToolbarTitle(title, true);
        mEtCode.setNormalVisible(true);
        mEtCode.setContent(getString(R.string.phone_code));
        mEtCode.setInputTextHint(getString(R.string.phone_code_input_tip));
        mEtCode.setNumberKeyboard();
        mEtCode.setLineVisible(false);

        mEtNew.setContent(getString(R.string.password_new));
        mEtNewAgain.setContent(getString(R.string.password_new_again));
        mEtNewAgain.setLineVisible(false);
    }

    @Override
    public void initListeners() {
        // Drops any timer left over from earlier, so the next code request builds a fresh one
        // through getCodeCountDown.
        if (codeCountDown != null) {
            codeCountDown.stopCountdown();
            codeCountDown = null;
        }
    }

    public static void start(Context context, PasswordType pwType, int requestCode) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        // The type travels as its ordinal and parseIntent maps it back with values(), so both
        // sides rely on the same enum order.
        intent.putExtra("pwType", pwType.ordinal());
        Navigator.startActivityForResultAnimated(context, intent, requestCode);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Without the extra the screen falls back to LOGIN_PASSWORD. For example, start with
        // PAY_PASSWORD stores its ordinal, and values()[ordinal] yields PAY_PASSWORD again.
        passwordType = PasswordType.values()[intent.getIntExtra("pwType", PasswordType.LOGIN_PASSWORD.ordinal())];
    }

    /**
     * Checks the phone, the code, the new password and the repeated password in that order, stops
     * at the first failure and shows a toast (mostly the field's hint), and returns true only when
     * every check passes.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(getPhoneNumber())) {
            ToastUtils.showToast(activity, mTvPhone.getHint().toString());
            return false;
        }

        if (TextUtils.isEmpty(mEtCode.getInputText())) {
            ToastUtils.showToast(activity, mEtCode.getInputHintText());
            return false;
        }

        String pw = mEtNew.getInputText();
        if (TextUtils.isEmpty(pw)) {
            ToastUtils.showToast(activity, mEtNew.getInputHintText());
            return false;
        }
        // InputUtils.validatePassword applies rules for the type and returns false when they fail;
        // this method adds no toast of its own then.
        if (!InputUtils.validatePassword(activity, passwordType, pw)) {
            return false;
        }

        String pwAgain = mEtNewAgain.getInputText();
        if (TextUtils.isEmpty(pwAgain)) {
            ToastUtils.showToast(activity, mEtNewAgain.getInputHintText());
            return false;
        }
        if (!InputUtils.validatePassword(activity, passwordType, pwAgain)) {
            return false;
        }

        // Compared last, after each entry has passed on its own. For example, "123456" and
        // "123465" each pass the checks above but fail here.
        if (!pw.equals(pwAgain)) {
            ToastUtils.showToast(activity, "请确认两次输入新密码是否一致");
            return false;
        }

        return true;
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        if (TextUtils.isEmpty(getPhoneNumber())) {
            ToastUtils.showToast(activity, mTvPhone.getHint().toString());
            return;
        }
        // The countdown starts before the response arrives; a failed response resets the button in
        // onNext so the user can ask again.
        getCodeCountDown().startCountdown();

        // The code type is "PAYPASSWD" only for PAY_PASSWORD_FIRST_SET, the same type
        // submitPayPassword sends; every other type uses "REPASSWD".
        String type = "REPASSWD";
        if(passwordType == PasswordType.PAY_PASSWORD_FIRST_SET){
            type = "PAYPASSWD";
        }
        createService(AppApi.class).getVerifyCode(getPhoneNumber(), type)
                .compose(LoadingTransformer.create())
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<String>>(activity){
                    @Override
                    public void onNext(EntityBean<String> bean) {
                        // On success nothing more is done here and the countdown keeps running.
                        if (!ResponseHelper.isSuccess(bean)) {
                            getCodeCountDown().resetButton();//重置获取验证码按钮
                            return;
                        }
                    }
                });
    }

    /**
     * 登录密码提交
     *
     */
    private void submitLoginPassword() {
        String vCode = mEtCode.getInputText();
        String pw = mEtNew.getInputText();

        // The loading callback shows the activity's loading view when the request begins and hides
        // it when it finishes.
        createService(AppApi.class).modifyPassword(getPhoneNumber(), "REPASSWD", vCode, pw)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override public void beginRequest() {
                        showLoading();
                    }

                    @Override public void finishRequest() {
                        hideLoading2();
                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<String>>(activity){
                    @Override
                    public void onNext(EntityBean<String> bean) {
                        if (!ResponseHelper.isSuccess(bean)) {
                            ResponseHelper.showError(activity, bean);
                            return;
                        }
                        // Unlike onResponse, this path leaves the pay-password flag in UserSession
                        // untouched.
                        showSuccessAndFinish();
                    }
                });
    }

    private void submitLoginPasswordAlt() {
        String vCode = mEtCode.getInputText();
        String pw = mEtNew.getInputText();

        createService(AppApi.class).modifyPayPasswordByPhone(getPhoneNumber(), "REPASSWD", vCode, pw)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override public void beginRequest() {
                        showLoading();
                    }

                    @Override public void finishRequest() {
                        hideLoading2();
                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<String>>(activity){
                    @Override
                    public void onNext(EntityBean<String> bean) {
                        onResponse(bean);
                    }
                });
    }

    /**
     * 支付密码提交
     *
     */
    private void submitPayPassword() {

        String type = "PAYPASSWD";
        String vCode = mEtCode.getInputText();
        String pw = mEtNew.getInputText();
        createService(AppApi.class).savePayPassword(getPhoneNumber(), type, vCode, pw)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override public void beginRequest() {
                        showLoading();
                    }

                    @Override public void finishRequest() {
                        hideLoading2();
                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<String>>(activity){
                    @Override
                    public void onNext(EntityBean<String> bean) {
                        onResponse(bean);
                    }
                });
    }

    /**
     * Result handler shared by both pay-related submits. On failure it shows the server error and
     * keeps the screen open; on success it records the pay password as set before finishing.
     */
    private void onResponse(EntityBean<String> bean) {
        if (!ResponseHelper.isSuccess(bean)) {
            ResponseHelper.showError(activity, bean);
            return;
        }
        UserSession.markPayPasswordSet();
        showSuccessAndFinish();
    }

    private void showSuccessAndFinish() {
        ToastUtils.showToast(activity, "修改成功");
        // RESULT_OK lets a caller that used start with a requestCode know the change went through.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 获取手机号码
     * <p>
     * 当手机端设置过手机号码后优先使用，否则使用用户输入的
     */
    private String getPhoneNumber() {
        // The stored number takes priority; the typed text is read only when nothing is stored.
        return !isPhoneEmpty() ? phone : mTvPhone.getText().toString();
    }

    /**
     * 判断手机号码是否已存储
     */
    private boolean isPhoneEmpty() {
        return TextUtils.isEmpty(phone);
    }

    /**
     * Builds the timer on first use, so repeated code requests reuse one instance until
     * initListeners clears it.
     */
    private VerifyCodeTimer getCodeCountDown() {
        if (codeCountDown == null) {
            codeCountDown = new VerifyCodeTimer(mTvGetCode);
        }
        return codeCountDown;
    }
}
