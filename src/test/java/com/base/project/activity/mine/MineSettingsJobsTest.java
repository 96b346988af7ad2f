/*
 * Checks the feedback, settings and system settings screens after login by clicking their views.
 * Each check then looks at the latest toast, the store's feedback list, or the intent the activity
 * started next. The next helper taps one row and returns the class of the activity it started, so
 * rows can be checked one after another.
 */
package com.base.project.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.base.project.R;
import com.base.project.activity.WebCommonActivity;
import com.base.project.support.Screens;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineSettingsJobsTest {

    @Test
    public void feedbackRefusesEmptyTextThenSendsIt() {
        TestBackend.login();
        // This is the store's own list, so feedback sent during the test shows up in it.
        List<String> received = TestBackend.start().store.feedbacks;
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Submitting with empty content only shows a prompt toast.
        activity.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        activity.mEtContent.setText("希望能显示血氧");
        activity.findViewById(R.id.toolbar_tv_right).performClick();
        // The screen finishes itself once the submission succeeds. The text sent must then be the
        // last entry in the store's list.
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望能显示血氧", received.get(received.size() - 1));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the activity
     * started by this tap.
     */
    private static String next(SettingActivity activity, int row) {
        Screens.tap(activity.findViewById(row));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsRowsOpenTheirPagesAndAboutShowsTheVersion() {
        TestBackend.login();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(UserInfoActivity.class.getName(), next(activity, R.id.act_setting_user_info));
        assertEquals(AccountSafeActivity.class.getName(), next(activity, R.id.act_setting_user_account));
        assertEquals(WebCommonActivity.class.getName(), next(activity, R.id.act_setting_privacy_clause));
        assertEquals(SysSettingActivity.class.getName(), next(activity, R.id.act_setting_sys_set));
        Screens.tap(activity.findViewById(R.id.act_setting_about));
        Intent about = shadowOf(activity).getNextStartedActivity();
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The about page shows the version as "V1.0".
        assertEquals("V1.0", aboutUs.mTvVersion.getText().toString());
    }

    @Test
    public void systemSettingsOpenTheAppsSettingsAndHelp() {
        TestBackend.login();
        SysSettingActivity activity = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        // The notification row opens the system details page for this app's package, as a package:
        // URI.
        activity.findViewById(R.id.item_notification).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.base.project", settings.getData().toString());
        Screens.tap(activity.findViewById(R.id.item_help_center));
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), help.getComponent().getClassName());
        // The help row opens the web page with a URL ending in /help.html.
        assertTrue(help.getStringExtra(WebCommonActivity.EXTRA_URL).endsWith("/help.html"));
    }
}
