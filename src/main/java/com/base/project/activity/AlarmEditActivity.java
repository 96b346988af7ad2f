/*
 * Edits one alarm inside the full list handed over by AlarmActivity, or adds a new one when the
 * index is -1. The time and type pickers and the seven day toggles only write to views. saveAlarm
 * reads those views back into the alarm and sends the whole list through WatchBleClient. The
 * screen stays open until the EB_SET_ALARM event reports the outcome, and only success returns the
 * list to the caller.
 */
package com.base.project.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.ble.AlarmBean;

import app.util.Navigator;
import app.util.ToastUtils;
import app.util.WatchBleClient;
import app.util.throttle.CallThrottle;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AlarmEditActivity extends BaseToolbarActivity {

    /**
     * selectedIndex -1 means a new alarm; any other value must be a valid index into alarms.
     */
    public static void start(Context context, ArrayList<AlarmBean> alarms, int selectedIndex, int requestCode) {
        Intent intent = new Intent(context, AlarmEditActivity.class);
        intent.putExtra(EXTRA_INDEX, selectedIndex);
        intent.putParcelableArrayListExtra(EXTRA_ALARM_LIST, alarms);
        Navigator.startActivityForResultAnimated(context, intent, requestCode);
    }

    @BindView(R.id.tv_edit_time)
    public TextView mTvTime;
    @BindView(R.id.tv_edit_monday)
    public TextView mTvMonday;
    @BindView(R.id.tv_edit_tuesday)
    public TextView mTvTuesday;
    @BindView(R.id.tv_edit_wednesday)
    public TextView mTvWednesday;
    @BindView(R.id.tv_edit_thursday)
    public TextView mTvThursday;
    @BindView(R.id.tv_edit_friday)
    public TextView mTvFriday;
    @BindView(R.id.tv_edit_saturday)
    public TextView mTvSaturday;
    @BindView(R.id.tv_edit_sunday)
    public TextView mTvSunday;
    @BindView(R.id.tv_edit_type)
    public TextView mTvType;

    /**
     * Filled in initViews in Sunday-to-Saturday order; both the load loop and saveAlarm depend on
     * this order.
     */
    public List<TextView> dayViews = new ArrayList<>();

    public static final String EXTRA_INDEX = "INTENT_INDEX";
    public static final String EXTRA_ALARM_LIST = "INTENT_ALARM_LIST";
    public int selectedIndex;
    /**
     * Null for a new alarm until saveAlarm creates it. Otherwise it is the list element itself, so
     * edits change the list that gets sent.
     */
    public AlarmBean alarm;
    public ArrayList<AlarmBean> alarms = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_edit;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        setToolbarTitle("编辑闹钟", true);
        setRightText("保存", v -> saveAlarm());

        dayViews.add(mTvSunday);
        dayViews.add(mTvMonday);
        dayViews.add(mTvTuesday);
        dayViews.add(mTvWednesday);
        dayViews.add(mTvThursday);
        dayViews.add(mTvFriday);
        dayViews.add(mTvSaturday);

        if (alarm != null) {
            // Hour and minute are joined as stored, e.g. "07" and "30" give 07:30; showTimePicker
            // and saveAlarm later split this text on the colon.
            mTvTime.setText(alarm.hour + ":" + alarm.minute);
            // A type outside the three constants leaves the type text as the layout set it.
            if (alarm.type == AlarmBean.TYPE_NORMAL) {
                mTvType.setText("普通闹钟");
            } else if (alarm.type == AlarmBean.TYPE_MEDICINE) {
                mTvType.setText("吃药闹钟");
            } else if (alarm.type == AlarmBean.TYPE_DRINK) {
                mTvType.setText("喝水闹钟");
            }
            int daysSize = alarm.days.length;
            // The days string is stored reversed: with 7 entries days[0] is Saturday. A shorter
            // array, the mask without its leading zeros, lines up at the Sunday end, e.g. length 5
            // gives offset 2 and leaves Friday and Saturday unselected.
            int offset = dayViews.size() - daysSize;
            for (int i = 0; i < daysSize; i++) {
                dayViews.get(dayViews.size() - 1 - offset - i).setSelected(alarm.days[i] == '1');
            }
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        alarms = intent.getParcelableArrayListExtra(EXTRA_ALARM_LIST);
        // A missing extra gives -1, which leaves alarm null and makes save append a new one.
        selectedIndex = intent.getIntExtra(EXTRA_INDEX, -1);
        if (selectedIndex >= 0) {
            alarm = alarms.get(selectedIndex);
        }
    }

    @Override
    public void releaseResources() {

    }

    @OnClick({R.id.tv_edit_time, R.id.tv_edit_type})
    public void onSettingClick(View view) {
        // CallThrottle is keyed by view id, so the time and type views are throttled separately.
        if (CallThrottle.isThrottled(view.getId()))
            return;

        switch (view.getId()) {
            case R.id.tv_edit_time:
                showTimePicker();
                break;
            case R.id.tv_edit_type:
                showTypePicker();
                break;
        }
    }

    @OnClick({R.id.tv_edit_monday, R.id.tv_edit_tuesday, R.id.tv_edit_wednesday, R.id.tv_edit_thursday, R.id.tv_edit_friday, R.id.tv_edit_saturday, R.id.tv_edit_sunday})
    public void onDayClick(View view) {
        view.setSelected(!view.isSelected());
    }

    /**
     * 保存
     */
    private void saveAlarm() {
        // The connection check comes before a new alarm is created, so a refused save adds nothing
        // to the list.
        if (!WatchBleClient.getInstance(mContext).isConnected()) {
            ToastUtils.showToast(mContext, "请先连接设备");
            return;
        }

        // A new alarm is enabled and appended once; later saves reuse it because alarm is no
        // longer null.
        if (alarm == null) {
            alarm = new AlarmBean();
            alarm.enable = true;
            alarms.add(alarm);
        }


        // An unrecognised label leaves type as it was.
        String type = mTvType.getText().toString();
        if ("普通闹钟".equals(type)) {
            alarm.type = AlarmBean.TYPE_NORMAL;
        } else if ("吃药闹钟".equals(type)) {
            alarm.type = AlarmBean.TYPE_MEDICINE;
        } else if ("喝水闹钟".equals(type)) {
            alarm.type = AlarmBean.TYPE_DRINK;
        }

        String time = mTvTime.getText().toString();
        // The text must be in hour:minute form, e.g. "07:30" gives hour "07" and minute "30".
        String[] split = time.split(":");
        alarm.hour = split[0];
        alarm.minute = split[1];

        // Written in reverse, matching initViews: with only Sunday and Monday selected, the array
        // reads 0000011, with Sunday last.
        char[] days = new char[dayViews.size()];
        for (int i = 0; i < dayViews.size(); i++) {
            days[dayViews.size() - 1 - i] = dayViews.get(i).isSelected() ?
                    '1' : '0';
        }
        alarm.days = days;
        // The screen is not closed here; onSetSubscribe closes it once the device confirms.
        WatchBleClient.getInstance(mContext).setAlarms(alarms);
    }

    @Subscriber(tag = "EB_SET_ALARM")
    private void onSetSubscribe(boolean result) {
        ToastUtils.showToast(mContext, result ? "保存成功" : "保存失败");
        if (result) {
            Intent intent = new Intent();
            intent.putExtra(AlarmActivity.EXTRA_ALARM_LIST, alarms);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 时间选择
     */
    private void showTimePicker() {
        // List positions equal the values: hours 00 to 23, each with minutes 00 to 59. So the text
        // "07:30" preselects indices 7 and 30, and text without a colon starts the picker at
        // 00:00.
        String time = mTvTime.getText().toString();
        String[] split = time.split(":");
        OptionsPickerView pvOptions;
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                options1Items.add(("0" + i));
            } else {
                options1Items.add((i + ""));
            }
            List<String> list = new ArrayList<>();
            for (int j = 0; j <= 59; j++) {
                if (j < 10) {
                    list.add(("0" + j));
                } else {
                    list.add((j + ""));
                }
            }
            options2Items.add(list);
        }
        int select1 = 0;
        int select2 = 0;
        if (split.length >= 2) {
            select1 = Integer.parseInt(split[0]);
            select2 = Integer.parseInt(split[1]);
        }
        // The chosen pair is written back zero-padded, e.g. indices 9 and 5 give 09:05.
        pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1)
                    + ":"
                    + options2Items.get(options1).get(option2);
            mTvTime.setText(tx);
        }).setSelectOptions(select1, select2).build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * 类型选择
     */
    private void showTypePicker() {
        String type = mTvType.getText().toString();
        OptionsPickerView pvOptions;
        List<String> options1Items = new ArrayList<>();
        options1Items.add("普通闹钟");
        options1Items.add("吃药闹钟");
        options1Items.add("喝水闹钟");
        // The current label preselects its own row; any other text starts at the first label.
        int select = 0;
        if (options1Items.contains(type)) {
            select = options1Items.indexOf(type);
        }
        pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1);
            mTvType.setText(tx);
        }).setSelectOptions(select).build();
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }
}
