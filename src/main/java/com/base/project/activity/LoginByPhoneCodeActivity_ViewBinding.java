/*
 * Connects LoginByPhoneCodeActivity's annotated fields and click handler to views under a root.
 * The one-argument constructor uses the activity's decor view as that root. The two-argument
 * constructor looks up each required id, fills the four view fields and attaches three debounced
 * click listeners that forward to onClickEvent. unbind reverses this and may run only once.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.base.view.BaseToolbarLinearLayout;
import com.base.project.app.view.ClearEditText;

public class LoginByPhoneCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  public LoginByPhoneCodeActivity target;

  /**
   * The three click views are kept only so unbind can detach their listeners.
   */
  public View viewGetCode;

  public View viewLogin;

  public View viewAgreement;

  @UiThread
  public LoginByPhoneCodeActivity_ViewBinding(LoginByPhoneCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPhoneCodeActivity_ViewBinding(final LoginByPhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, this throws an exception naming the field,
    // so a layout change fails here rather than as a later null.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.act_login_by_phone_code_root_view, "field 'mRootView'", BaseToolbarLinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.act_login_by_code_et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.act_login_by_code_et_phone_code, "field 'mEtPhoneCode'", ClearEditText.class);
    // The get-code view is both a bound field and a click target, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.act_login_by_code_tv_get_code, "field 'mTvGetCode' and method 'onClickEvent'");
    target.mTvGetCode = Utils.castView(view, R.id.act_login_by_code_tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run once
    // after the previous one. This comes on top of the activity's own CallThrottle check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_by_code_tv_login, "method 'onClickEvent'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_by_code_tv_agreement, "method 'onClickEvent'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPhoneCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.mRootView = null;
    target.mEtPhone = null;
    target.mEtPhoneCode = null;
    target.mTvGetCode = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
