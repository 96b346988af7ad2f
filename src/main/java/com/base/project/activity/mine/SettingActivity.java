/*
 * Shows the settings menu: five rows whose labels are set in initViews. The user-info row also
 * shows the user's avatar, which initData loads, falling back to a default image when there is no
 * user or no avatar path. Row clicks go through onClickEvent, which drops throttled repeats and
 * opens the screen for the tapped row. The privacy row opens a fixed web page in the shared web
 * screen.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.activity.WebCommonActivity;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.base.view.BaseToolbarLinearLayout;
import com.base.project.app.bean.UserBean;
import com.base.project.app.view.MineTextInfoItemView;

import app.util.ImageLoader;
import app.util.Navigator;
import app.util.UserSession;
import app.util.throttle.CallThrottle;


public class SettingActivity extends BaseToolbarActivity {

    @BindView(R.id.act_setting_root_view)
    public BaseToolbarLinearLayout mRootView;

    @BindView(R.id.act_setting_user_info)
    public MineTextInfoItemView mItemUserInfo;
    @BindView(R.id.act_setting_user_account)
    public MineTextInfoItemView mItemUserAccount;
    @BindView(R.id.act_setting_privacy_clause)
    public MineTextInfoItemView mPrivacyClause;
    @BindView(R.id.act_setting_sys_set)
    public MineTextInfoItemView mItemSysSetting;
    @BindView(R.id.act_setting_about)
    public MineTextInfoItemView mItemAbout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        UserBean user = UserSession.getUser();
        // The remote avatar is used only when a user exists and its head path is non-empty.
        // Otherwise the same default drawable that is passed with the remote load is shown
        // directly.
        if (user != null && !TextUtils.isEmpty(user.head)) {
            ImageLoader.load(mItemUserInfo.getRightIconView(), user.head,
                    R.drawable.ic_user_icon_small);
        } else {
            ImageLoader.load(mItemUserInfo.getRightIconView(), R.drawable.ic_user_icon_small);
        }
    }

    @Override
    public void initViews() {

        setToolbarTitle("设置", true);

        mRootView.setWhiteBackground();
        mItemUserInfo.setContent("个人资料");
        // Only the user-info row shows its right icon, which initData fills with the avatar.
        mItemUserInfo.setRightIconVisible(true);

        mItemUserAccount.setContent("账号安全");
        mPrivacyClause.setContent("隐私条款");
        mItemSysSetting.setContent("系统设置");
        mItemAbout.setContent("关于");
        // The line is turned off for the about row only; every other row keeps its default.
        mItemAbout.setLineVisible(false);
    }

    @Override
    public void initListeners() {
    }

    @Override
    @OnClick({
            R.id.act_setting_user_info,
            R.id.act_setting_user_account,
            R.id.act_setting_privacy_clause,
            R.id.act_setting_sys_set,
            R.id.act_setting_about
    })
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        // Repeat taps on the same row inside the throttle window are dropped after the superclass
        // has seen them, so a target screen is not opened twice.
        if (CallThrottle.isThrottled(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.act_setting_user_info:
                UserInfoActivity.start(mActivity);
                break;
            case R.id.act_setting_user_account:
                AccountSafeActivity.start(mActivity);
                break;
            case R.id.act_setting_privacy_clause:
                String url = "https://app.company.example/doc/xy.html";
                // The page title is the same text as the row label set in initViews.
                WebCommonActivity.startWithUrl(mActivity, "隐私条款", url);
                break;
            case R.id.act_setting_sys_set:
                SysSettingActivity.start(mActivity);
                break;
            case R.id.act_setting_about:
                AboutUsActivity.start(mActivity);
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        Navigator.startActivityTo(context, SettingActivity.class);
    }

}
