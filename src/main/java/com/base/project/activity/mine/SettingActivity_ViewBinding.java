/*
 * Binds the settings screen's root layout and five item rows to SettingActivity fields, and sends
 * taps on all five rows to the activity's single onClickEvent handler, which must tell them apart
 * by view id. The constructor finds each required view, casts it into the target's field and
 * attaches a debouncing click listener, keeping the clicked view in a field here as well. unbind
 * reverses this by clearing the target's fields and detaching each listener, and it may run only
 * once per binding.
 */
package com.base.project.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.base.view.BaseToolbarLinearLayout;
import com.base.project.app.view.MineTextInfoItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the binding as
   * released.
   */
  public SettingActivity target;

  /**
   * Clickable views are held here so that unbind can still reach them to remove their listeners
   * after the target's fields are cleared.
   */
  public View userInfoView;

  public View userAccountView;

  public View sysSettingView;

  public View privacyClauseView;

  public View aboutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the search root, so every bound id must sit somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field when the id is absent or the view has another type;
    // the root gets no click listener.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.act_setting_root_view, "field 'mRootView'", BaseToolbarLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.act_setting_user_info, "field 'mItemUserInfo' and method 'onClickEvent'");
    target.mItemUserInfo = Utils.castView(view, R.id.act_setting_user_info, "field 'mItemUserInfo'", MineTextInfoItemView.class);
    userInfoView = view;
    // ButterKnife's debouncing listener drops a repeat click until it re-enables itself on the
    // next main-thread pass, so a fast double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_user_account, "field 'mItemUserAccount' and method 'onClickEvent'");
    target.mItemUserAccount = Utils.castView(view, R.id.act_setting_user_account, "field 'mItemUserAccount'", MineTextInfoItemView.class);
    userAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_privacy_clause, "field 'mPrivacyClause' and method 'onClickEvent'");
    target.mPrivacyClause = Utils.castView(view, R.id.act_setting_privacy_clause, "field 'mPrivacyClause'", MineTextInfoItemView.class);
    privacyClauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_sys_set, "field 'mItemSysSetting' and method 'onClickEvent'");
    target.mItemSysSetting = Utils.castView(view, R.id.act_setting_sys_set, "field 'mItemSysSetting'", MineTextInfoItemView.class);
    sysSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_about, "field 'mItemAbout' and method 'onClickEvent'");
    target.mItemAbout = Utils.castView(view, R.id.act_setting_about, "field 'mItemAbout'", MineTextInfoItemView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mItemUserInfo = null;
    target.mItemUserAccount = null;
    target.mPrivacyClause = null;
    target.mItemSysSetting = null;
    target.mItemAbout = null;

    // Each anonymous listener refers to the activity, so detaching them stops the views from
    // keeping it reachable.
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    userAccountView.setOnClickListener(null);
    userAccountView = null;
    privacyClauseView.setOnClickListener(null);
    privacyClauseView = null;
    sysSettingView.setOnClickListener(null);
    sysSettingView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
