/*
 * Screen for the sedentary reminder kept on the connected device. initData asks the device for the
 * current settings. They come back through the EB_GET_SPORT_SPACING event, and fillViews writes
 * them into the views. The user then edits start and end times, interval, step threshold, weekdays
 * and an on/off switch, and each edit lives only in view state: text or the selected flag. Saving
 * reads those texts back, converts them into a SportSpacingBean and sends it through
 * WatchBleClient, and a loading indicator stays up until the EB_SET_SPORT_SPACING result arrives.
 */
package com.base.project.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.ble.SportSpacingBean;

import app.util.Navigator;
import app.util.ToastUtils;
import app.util.WatchBleClient;
import app.util.throttle.CallThrottle;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 久坐提醒页面界面
 */
public class RemindActivity extends BaseToolbarActivity {
    @BindView(R.id.ll_remind_content)
    public View mViewContent;
    @BindView(R.id.iv_remind_switch)
    public ImageView mIvSwitch;
    @BindView(R.id.tv_remind_start)
    public TextView mTvStart;
    @BindView(R.id.tv_remind_end)
    public TextView mTvEnd;
    @BindView(R.id.tv_remind_spacing)
    public TextView mTvSpacing;
    @BindView(R.id.tv_remind_step)
    public TextView mTvStep;
    @BindView(R.id.tv_remind_monday)
    public TextView mTvMonday;
    @BindView(R.id.tv_remind_tuesday)
    public TextView mTvTuesday;
    @BindView(R.id.tv_remind_wednesday)
    public TextView mTvWednesday;
    @BindView(R.id.tv_remind_thursday)
    public TextView mTvThursday;
    @BindView(R.id.tv_remind_friday)
    public TextView mTvFriday;
    @BindView(R.id.tv_remind_saturday)
    public TextView mTvSaturday;
    @BindView(R.id.tv_remind_sunday)
    public TextView mTvSunday;

    /**
     * Weekday views in Sunday-to-Saturday order, filled by initViews. This order defines how
     * saveSettings builds the days array and how fillViews reads it back.
     */
    public List<TextView> dayViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind;
    }

    @Override
    public void initData() {
        // This only sends a request; the reply is handled later by onGetSubscribe, so until then
        // the views keep whatever text they already had.
        WatchBleClient.getInstance(activity).requestSportSpacing();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        setToolbarTitle("久坐提醒", true);
        // The toolbar's right-hand text acts as the save button.
        setRightText("保存", view -> saveSettings());
        dayViews.add(mTvSunday);
        dayViews.add(mTvMonday);
        dayViews.add(mTvTuesday);
        dayViews.add(mTvWednesday);
        dayViews.add(mTvThursday);
        dayViews.add(mTvFriday);
        dayViews.add(mTvSaturday);
    }

    public static void start(Context context) {
        Navigator.startActivityTo(context, RemindActivity.class);
    }

    @OnClick({R.id.iv_remind_switch, R.id.ll_remind_start, R.id.ll_remind_end, R.id.ll_remind_spacing,
            R.id.ll_remind_step})
    public void onSettingClick(View view) {
        // Repeated taps on the same control are dropped while CallThrottle reports its id as
        // throttled, so a picker is not opened twice.
        if (CallThrottle.isThrottled(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_remind_switch:
                // The switch keeps its on/off state in the view's selected flag. The icon and the
                // visibility of the settings block are derived from that flag, and saveSettings
                // reads it as enable.
                mIvSwitch.setSelected(!mIvSwitch.isSelected());
                mIvSwitch.setImageResource(mIvSwitch.isSelected() ? R.drawable.ic_switch_on :
                        R.drawable.ic_switch_off);
                mViewContent.setVisibility(mIvSwitch.isSelected() ? View.VISIBLE : View.GONE);
                break;
            case R.id.ll_remind_start:
                showTimePicker(true);
                break;
            case R.id.ll_remind_end:
                showTimePicker(false);
                break;
            case R.id.ll_remind_spacing:
                showSpacingPicker();
                break;
            case R.id.ll_remind_step:
                showStepPicker();
                break;
        }
    }

    @OnClick({R.id.tv_remind_sunday, R.id.tv_remind_monday, R.id.tv_remind_tuesday, R.id.tv_remind_wednesday,
                     R.id.tv_remind_thursday, R.id.tv_remind_friday, R.id.tv_remind_saturday})
    public void onDayClick(View view) {
        // Selecting a day only marks it active on screen; nothing reaches the device until save.
        view.setSelected(!view.isSelected());
    }

    /**
     * 保存设置到设备
     */
    private void saveSettings() {
        // Without a connection nothing is built or sent and no loading indicator is shown.
        if (!WatchBleClient.getInstance(activity).isConnected()) {
            ToastUtils.showToast(activity, "请先连接设备");
            return;
        }
        SportSpacingBean bean = new SportSpacingBean();
        // Times are expected in HH:mm form, as written by showTimePicker and fillViews; for
        // example "08:30" gives startHour "08" and startMinute "30", both kept as strings.
        String[] times = mTvStart.getText().toString().split(":");
        bean.startHour = times[0];
        bean.startMinute = times[1];
        times = mTvEnd.getText().toString().split(":");
        bean.endHour = times[0];
        bean.endMinute = times[1];
        char[] days = new char[dayViews.size()];
        for (int i = 0; i < dayViews.size(); i++) {
            // Days are stored reversed: dayViews index i goes to position 6 - i, so days[0] is
            // Saturday and days[6] is Sunday. With only Monday and Sunday selected the array reads
            // 0000011.
            days[dayViews.size() - 1 - i] = dayViews.get(i).isSelected() ? '1' : '0';
        }
        bean.days = days;
        // The unit suffix that the pickers and fillViews append is stripped before parsing, so
        // "90分钟" becomes 90 and "150步" becomes 150.
        bean.spcaing= Integer.parseInt(mTvSpacing.getText().toString().replace("分钟", ""));
        bean.step = Integer.parseInt(mTvStep.getText().toString().replace("步", ""));
        bean.enable = mIvSwitch.isSelected();
        WatchBleClient.getInstance(activity).setSportSpacing(bean);
        // This indicator is cleared in onSetSubscribe once the device reports the result.
        showLoading();
    }

    /**
     * 显示时间选择器
     *
     * @param isStart 是否是开始时间
     */
    private void showTimePicker(boolean isStart) {
        TextView tvTime;
        if (isStart) {
            tvTime = mTvStart;
        } else {
            tvTime = mTvEnd;
        }
        // The current text preselects the wheels; if it has no colon, both wheels start at index
        // 0.
        String[] times = tvTime.getText().toString().split(":");
        OptionsPickerView pickerView;
        List<String> hours = new ArrayList<>();
        List<List<String>> minutes = new ArrayList<>();
        String minute;
        // Builds 24 hour labels 00 to 23, each with its own list of 60 minute labels 00 to 59, the
        // two-level data OptionsPickerView takes.
        for (int h = 0; h < 24; h++) {
            if (h < 10) {
                hours.add("0" + h);
            } else {
                hours.add(h + "");
            }
            List<String> subset = new ArrayList<>();
            for (int m = 0; m <= 59; m++) {
                if (m < 10) {
                    minute = "0" + m;
                } else {
                    minute = m + "";
                }
                subset.add(minute);
            }
            minutes.add(subset);
        }
        // The labels are zero-padded numbers in order, so a parsed value equals its index: "07:45"
        // selects hours[7] and minutes[7][45].
        int h = 0, m = 0;
        if (times.length >= 2) {
            h = Integer.parseInt(times[0]);
            m = Integer.parseInt(times[1]);
        }
        // On confirm, the chosen hour and minute labels are joined back into HH:mm, the format
        // saveSettings splits.
        pickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) ->
                tvTime.setText(hours.get(options1) + ":" + minutes.get(options1).get(options2)))
                             .setSelectOptions(h, m)
                             .build();
        pickerView.setPicker(hours, minutes);
        pickerView.show();
    }

    /**
     * 显示间隔时间选择
     */
    private void showSpacingPicker() {
        int select = 0;
        String text = mTvSpacing.getText().toString();
        OptionsPickerView pickerView;
        List<String> items = new ArrayList<>();
        // Eight choices, 30 to 240 minutes in 30-minute steps.
        for (int i = 30; i <= 240; i += 30) {
            items.add(i + "分钟");
        }
        // An exact text match preselects that entry; any other text, such as a value not on the
        // 30-minute grid, starts the picker at the first item.
        if (items.contains(text)) {
            select = items.indexOf(text);
        }
        pickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) ->
                mTvSpacing.setText(items.get(options1))).setSelectOptions(select).build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * 显示步数选择
     */
    private void showStepPicker() {
        int select = 0;
        String text = mTvStep.getText().toString();
        OptionsPickerView pickerView;
        List<String> items = new ArrayList<>();
        // Five choices, 50 to 250 steps in steps of 50.
        for (int i = 50; i <= 250; i += 50) {
            items.add(i + "步");
        }
        // Same preselection rule as showSpacingPicker: exact match or else the first item.
        if (items.contains(text)) {
            select = items.indexOf(text);
        }
        pickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) ->
                mTvStep.setText(items.get(options1))).setSelectOptions(select).build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * Receives the settings requested in initData.
     */
    @Subscriber(tag = "EB_GET_SPORT_SPACING")
    private void onGetSubscribe(SportSpacingBean bean) {
        fillViews(bean);
    }

    @Subscriber(tag = "EB_SET_SPORT_SPACING")
    private void onSetSubscribe(boolean success) {
        // Ends the loading started by saveSettings, whether the save succeeded or failed.
        hideLoading2();
        ToastUtils.showToast(activity, success ? "保存成功" : "保存失败");
    }

    /**
     * 填充控件
     */
    private void fillViews(SportSpacingBean bean) {
        mTvStart.setText(bean.startHour + ":" + bean.startMinute);
        mTvEnd.setText(bean.endHour + ":" + bean.endMinute);
        // Reverses the mapping used in saveSettings: days[i] lands on dayViews[offsize - 1 - i].
        // For a 7-character array, days[0] sets Saturday and days[6] sets Sunday; a shorter array
        // fills only the first offsize entries of dayViews.
        int offsize = bean.days.length;
        int validSize = dayViews.size() - offsize;
        for (int i = 0; i < offsize; i++) {
            dayViews.get(dayViews.size() - 1 - validSize - i).setSelected(bean.days[i] == '1');
        }
        // Texts are written with the same suffixes the pickers produce, so a later picker or save
        // can parse them.
        mTvSpacing.setText(bean.spcaing + "分钟");
        mTvStep.setText(bean.step + "步");
        // Switch state, icon and content visibility are updated together, as in the switch click.
        mIvSwitch.setSelected(bean.enable);
        mIvSwitch.setImageResource(mIvSwitch.isSelected() ? R.drawable.ic_switch_on :
                R.drawable.ic_switch_off);
        mViewContent.setVisibility(mIvSwitch.isSelected() ? View.VISIBLE : View.GONE);
    }
}
