/*
 * Menu screen with three entries: the alarm list, intelligent notifications and reminders. Each
 * click is first checked against CallThrottle by view id, so a repeated tap on the same entry
 * within the throttle opens nothing. Otherwise the matching screen is started with the activity's
 * context.
 */
package com.base.project.activity;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;

import app.util.Navigator;
import app.util.throttle.CallThrottle;

public class AlarmNotificationActivity extends BaseToolbarActivity {

    public static void start(Context context) {
        Navigator.startActivityTo(context, AlarmNotificationActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_notification;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setToolbarTitle("闹钟提醒", true);
    }

    @Override
    public void releaseResources() {

    }

    /**
     * Bound by ButterKnife to the three entry ids; an id outside the switch does nothing.
     */
    @OnClick({R.id.tv_alarm, R.id.tv_notification, R.id.tv_reminder})
    public void onClick(View view) {
        if (CallThrottle.isThrottled(view.getId()))
            return;

        switch (view.getId()) {
            case R.id.tv_alarm:
                AlarmActivity.start(mContext);
                break;
            case R.id.tv_notification:
                IntelligentNotificationActivity.launch(mContext);
                break;
            case R.id.tv_reminder:
                RemindActivity.start(mContext);
                break;
        }
    }
}
