/*
 * Edits a start time and an end time shown as "HH:mm" text. Tapping either text view opens a
 * two-column hour and minute picker preselected from that view's current text, and the chosen pair
 * is written back into the same view. The toolbar carries a save action wired to doSave.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import app.util.throttle.CallThrottle;

import java.util.ArrayList;

/**
 * 亮屏时间段编辑
 */

public class TimeSlotEditActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_start_time)
    public TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    public TextView mTvEndTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_slot_edit;
    }

    @Override
    public void initViews() {
        setToolbarTitle("亮屏时段设置", true);
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSave();
            }
        });
    }

    private void doSave() {

    }

    private void showTimePicker(boolean isStartTime) {
        // The picker writes its result back into whichever view it was opened from.
        final TextView mTextView = isStartTime ? mTvStartTime : mTvEndTime;
        String str = mTextView.getText().toString();
        String[] times = str.split(":");
        ArrayList<String> hour = new ArrayList<>();
        ArrayList<ArrayList<String>> min = new ArrayList<>();
        ArrayList<String> tempList = null;

        // Hours run from 00 to 23, so each entry's index equals its hour; one minute list from 00
        // to 59 is added per hour, because the picker's linked second column takes one list for
        // each first-column option.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hour.add("0" + i);
            } else {
                hour.add("" + i);
            }
            tempList = new ArrayList<String>();
            for (int j = 0; j <= 59; j++) {
                if (j < 10) {
                    tempList.add("0" + j);
                } else {
                    tempList.add(j + "");
                }
            }
            min.add(tempList);
        }

        int hourPosition = 0;
        int minutePosition = 0;

        // Text without a colon keeps both positions at 0, while "07:30" gives positions 7 and 30,
        // which works because indices equal values; parts that are not integers make parseInt
        // throw NumberFormatException.
        if (times.length >= 2) {
            hourPosition = Integer.parseInt(times[0]);
            minutePosition = Integer.parseInt(times[1]);
        }
        // The selection is turned back into text from the chosen indices, so hour 8 and minute 5
        // give "08:05".
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String str = hour.get(options1) + ":" + min.get(options1).get(options2);
                mTextView.setText(str);
            }
        }).setSelectOptions(hourPosition, minutePosition).build();

        pvOptions.setPicker(hour, min);
        pvOptions.show();

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onSettingClick(View v) {

        // Taps that CallThrottle reports as throttled for this view id are ignored, so they open
        // no further picker.
        if (CallThrottle.isThrottled(v.getId()))
            return;

        switch (v.getId()) {
            case R.id.tv_start_time:
                showTimePicker(true);
                break;
            case R.id.tv_end_time:
                showTimePicker(false);
                break;
        }
    }


    @Override
    public void initListeners() {

    }
}
