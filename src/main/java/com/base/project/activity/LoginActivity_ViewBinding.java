/*
 * Wires LoginActivity's phone and password fields and its seven clickable views to the layout, and
 * sends every click to onClickEvent, which switches on the view id. unbind clears the fields,
 * removes the listeners and makes the binding unusable. Each clickable view is kept in its own
 * field only so unbind can reach it.
 */
package com.base.project.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.ClearEditText;
import com.base.project.app.view.ShowHidePasswordEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public View forgetView;

  public View loginView;

  public View loginByCodeView;

  public View agreementView;

  public View qqView;

  public View wechatView;

  public View alipayView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or if the view cannot be cast to ClearEditText.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.act_login_et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtPw = Utils.findRequiredViewAsType(source, R.id.act_login_et_pw, "field 'mEtPw'", ShowHidePasswordEditText.class);
    // The clickable views are looked up untyped, because they only receive a listener. The
    // description names the method so a missing id produces a readable error.
    view = Utils.findRequiredView(source, R.id.act_login_tv_forget, "method 'onClickEvent'");
    forgetView = view;
    // Every listener below forwards to the same onClickEvent. Butter Knife's debouncing runs
    // first, and then CallThrottle inside onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_login, "method 'onClickEvent'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_tv_login_by_code, "method 'onClickEvent'");
    loginByCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_iv_wechat, "method 'onClickEvent'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_iv_alipay, "method 'onClickEvent'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_iv_qq, "method 'onClickEvent'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_by_code_tv_agreement, "method 'onClickEvent'");
    agreementView = view;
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
    LoginActivity target = this.target;
    // A second call to unbind throws. Because target is cleared on the next line, that check is
    // what catches the repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The input fields are nulled so the activity no longer holds views from the old layout.
    target.mEtPhone = null;
    target.mEtPw = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    forgetView.setOnClickListener(null);
    forgetView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    loginByCodeView.setOnClickListener(null);
    loginByCodeView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
