/*
 * Shows the band's distance unit, clock format and lift-to-show switch, and writes changes back to
 * the device over BLE. initData asks WatchBleClient for the current setting. The
 * EB_GET_WATCH_SETTING event stores it in `setting`, refreshes the views and then requests the
 * device name, which arrives through EB_GET_NAME. Each radio or switch tap edits both a typed
 * field and the matching byte of setting.data, then saveSetting shows a loading indicator that the
 * EB_PUT_WATCH_SETTING event hides. The name row opens NameSettingActivity for a result, and
 * onActivityResult reads the new name from it.
 */
package com.base.project.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.ble.WatchSetting;

import app.util.ToastUtils;
import app.util.WatchBleClient;
import app.util.Navigator;
import app.util.throttle.CallThrottle;

import org.simple.eventbus.Subscriber;

public class WatchSettingActivity extends BaseToolbarActivity {

    /**
     * Key under which onActivityResult reads the new name from the result intent.
     */
    public static final String EXTRA_NEW_NAME = "INTENT_NEW_NAME";
    /**
     * Passed to NameSettingActivity.start and matched in onActivityResult to recognise the name
     * result.
     */
    public static final int REQUEST_CODE_NAME = 1001;

    @BindView(R.id.radio_watch_setting_km)
    public RadioButton mRadioKM;
    @BindView(R.id.radio_watch_setting_mile)
    public RadioButton mRadioMile;
    @BindView(R.id.radio_watch_setting_12)
    public RadioButton mRadioHour12;
    @BindView(R.id.radio_watch_setting_24)
    public RadioButton mRadioHour24;
    @BindView(R.id.iv_watch_setting_lift)
    public ImageView mIvLift;
    @BindView(R.id.tv_watch_setting_name)
    public TextView mTvName;

    /**
     * Last setting received from the device, null until EB_GET_WATCH_SETTING arrives. Taps edit
     * this object and its data array in place, and then the whole object is sent.
     */
    public WatchSetting setting;

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_setting;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WatchSettingActivity.class);
        Navigator.startActivityAnimated(context, intent);
    }

    @Override
    public void initViews() {
        setToolbarTitle("手环设置", true);

    }

    @Override
    public void initData() {
        // The reply comes back later as the EB_GET_WATCH_SETTING event, not as a return value.
        WatchBleClient.getInstance(mActivity).requestWatchSetting();
    }

    @Override
    public void releaseResources() {

    }

    @OnClick({R.id.tv_watch_setting_name, R.id.tv_watch_setting_time_slot})
    public void onItemClick(View v) {
        if (!WatchBleClient.getInstance(mActivity).isConnected()) {
            ToastUtils.showToast(mActivity,"请先连接设备");
            return;
        }

        // Passes the name now shown, so the next screen can start from it; its result comes back
        // under REQUEST_CODE_NAME.
        if (v.getId() == R.id.tv_watch_setting_name) {
            String name = mTvName.getText().toString();
            NameSettingActivity.start(mActivity, name, REQUEST_CODE_NAME);
        } else if (v.getId() == R.id.tv_watch_setting_time_slot) {
            TimeSlotSettingActivity.start(mActivity);
        }
    }

    @OnClick({R.id.radio_watch_setting_km, R.id.radio_watch_setting_mile,
            R.id.radio_watch_setting_12, R.id.radio_watch_setting_24})
    public void onRadioClick(View v) {
        // Throttling is keyed by view id; when CallThrottle reports this id as throttled, the tap
        // is dropped before the connection check.
        if (CallThrottle.isThrottled(v.getId())) {
            return;
        }
        if (!WatchBleClient.getInstance(mActivity).isConnected()) {
            ToastUtils.showToast(mActivity,"请先连接设备");
            return;
        }

        // Nothing has been read from the device yet, so there is no data array to edit and nothing
        // is sent.
        if (setting == null) {
            return;
        }

        // 下发字节为 0x80 | 设置值
        if (v.getId() == R.id.radio_watch_setting_km) {
            // As a signed byte, -128 is 0x80 (0x80 | 0) and -127 is 0x81 (0x80 | 1). Byte 1
            // carries the distance unit, and distanceUnit is kept in step so updateViews shows the
            // same choice.
            setting.data[1] = -128;
            setting.distanceUnit = WatchSetting.UNIT_KM;
        } else if (v.getId() == R.id.radio_watch_setting_mile) {
            setting.data[1] = -127;
            setting.distanceUnit = WatchSetting.UNIT_MILE;
        } else if (v.getId() == R.id.radio_watch_setting_24) {
            // Byte 2 carries the clock format with the same encoding: 24-hour writes 0x80 and
            // 12-hour writes 0x81.
            setting.data[2] = -128;
            setting.timeUnit = WatchSetting.UNIT_24;
        } else if (v.getId() == R.id.radio_watch_setting_12) {
            setting.data[2] = -127;
            setting.timeUnit = WatchSetting.UNIT_12;
        }
        // Sends the whole edited setting, including the bytes this tap did not touch.
        saveSetting();
    }

    @OnClick({R.id.iv_watch_setting_lift})
    public void onLiftClick(View v) {
        if (!WatchBleClient.getInstance(mActivity).isConnected()) {
            ToastUtils.showToast(mActivity,"请先连接设备");
            return;
        }

        // Toggles from the stored flag, not the icon. Byte 3 becomes 0x81 (-127) when turning on
        // and 0x80 (-128) when turning off, and the icon is swapped before the device replies.
        if (setting.liftShow) {
            setting.liftShow = false;
            setting.data[3] = -128;
            mIvLift.setImageResource(R.drawable.ic_switch_off);
        } else {
            setting.liftShow = true;
            setting.data[3] = -127;
            mIvLift.setImageResource(R.drawable.ic_switch_on);
        }
        saveSetting();
    }

    @Subscriber(tag = "EB_GET_WATCH_SETTING")
    private void onGetSettingSubscribe(WatchSetting data) {
        // Replaces `setting` with the device's copy, then chains the name request so the name is
        // asked for only after the settings arrive.
        setting = data;
        updateViews();
        WatchBleClient.getInstance(mActivity).requestName();
    }

    @Subscriber(tag = "EB_GET_NAME")
    private void onNameSubscribe(String name) {
        // A null name is shown as empty text.
        if (name == null) name = "";
        mTvName.setText(name);
    }

    @Subscriber(tag = "EB_PUT_WATCH_SETTING")
    private void onPutSettingSubscribe(boolean isSaveOK) {
        // The result flag is not inspected; any reply ends the loading state that saveSetting
        // opened.
        hideLoading();
    }

    /**
     * With no connection, the controls are disabled and left unchanged. Otherwise each radio is
     * checked from the typed fields; for example, distanceUnit == UNIT_MILE checks mRadioMile and
     * unchecks mRadioKM.
     */
    private void updateViews() {
        if (!WatchBleClient.getInstance(mActivity).isConnected()) {
            ToastUtils.showToast(mActivity,"请先连接设备");

            mRadioKM.setEnabled(false);
            mRadioMile.setEnabled(false);
            mRadioHour12.setEnabled(false);
            mRadioHour24.setEnabled(false);
            mIvLift.setEnabled(false);

            return;
        }

        mRadioKM.setChecked(setting.distanceUnit == WatchSetting.UNIT_KM);
        mRadioMile.setChecked(setting.distanceUnit == WatchSetting.UNIT_MILE);
        mRadioHour12.setChecked(setting.timeUnit == WatchSetting.UNIT_12);
        mRadioHour24.setChecked(setting.timeUnit == WatchSetting.UNIT_24);
        mIvLift.setImageResource(setting.liftShow ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the name request updates the label, and an empty or missing new
        // name keeps the old one.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_NAME) {
                String newName = data.getStringExtra(EXTRA_NEW_NAME);
                if (!TextUtils.isEmpty(newName)) {
                    mTvName.setText(newName);
                }
            }
        }
    }

    private void saveSetting() {
        // Checks the connection again because this runs after the edit. On success, the loading
        // indicator stays until EB_PUT_WATCH_SETTING arrives.
        if (!WatchBleClient.getInstance(mActivity).isConnected()) {
            ToastUtils.showToast(mActivity,"请先连接设备");
            return;
        }

        showLoading();
        WatchBleClient.getInstance(mActivity).setSetting(setting);
    }
}
