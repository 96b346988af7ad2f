/*
 * Shows the list of screen-on time slots under a toolbar with a title and an add icon; start opens
 * the screen through Navigator, and the icon's click is routed to onAddTimeSlot.
 */
package com.base.project.activity;

import android.content.Context;
import android.widget.ListView;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;

import app.util.Navigator;

/**
 * 亮屏时间段设置
 */

public class TimeSlotSettingActivity extends BaseToolbarActivity {
    @BindView(R.id.lv_time_slot_list)
    public ListView mLvList;

    public static void start(Context context) {
        Navigator.startActivityTo(context, TimeSlotSettingActivity.class);
    }


    @Override
    public void initViews() {
        setToolbarTitle("亮屏时段设置", true);
        // The icon runs onAddTimeSlot on each tap, with no throttle applied here.
        setRightIcon(R.drawable.btn_addtime, (v) -> {
            onAddTimeSlot();
        });
    }

    private void onAddTimeSlot() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_slot_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }
}
