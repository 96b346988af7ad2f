/*
 * Shows the system settings screen with two rows, a notification permission entry and a help
 * center entry, and sends taps on either row to one handler.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.R;
import com.base.project.activity.WebCommonActivity;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.view.MineTextInfoItemView;

import app.util.Navigator;
import app.util.throttle.CallThrottle;

/**
 * initViews gives both rows empty descriptions and next arrows, and only the help row hides its
 * divider line. onClickEvent first passes the click to the base class, then drops it if
 * CallThrottle reports that view id as throttled. The help row opens the help page in
 * WebCommonActivity, and the notification row calls PermissionsUtil.goAppSet.
 */
public class SysSettingActivity extends BaseToolbarActivity { @BindView(R.id.item_notification) public MineTextInfoItemView mItemNotification; @BindView(R.id.item_help_center) public MineTextInfoItemView mItemHelp; public static void start(Context context) { Navigator.startActivityTo(context, SysSettingActivity.class); } @Override public int getLayoutId() { return R.layout.activity_sys_setting; } @Override public void initViews() { setToolbarTitle("系统设置", true); mItemNotification.setContent("通知权限"); mItemNotification.setDesc(""); mItemNotification.setNextIconVisible(true); mItemNotification.setLineVisible(true); mItemHelp.setContent(getString(R.string.help_center)); mItemHelp.setDesc(""); mItemHelp.setNextIconVisible(true); mItemHelp.setLineVisible(false); } @Override public void initData() { } @Override public void initListeners() { } @Override @OnClick({R.id.item_help_center, R.id.item_notification}) public void onClickEvent(View view) { super.onClickEvent(view); if (CallThrottle.isThrottled(view.getId())) return; switch (view.getId()) { case R.id.item_help_center: WebCommonActivity.startWithUrl(activity, getString(R.string.help_center), "https://app.example/docs/help.html"); break; case R.id.item_notification: PermissionsUtil.goAppSet(activity); break; default: break; } } }
