/*
 * Reads and writes a watch's automatic health-monitoring interval over BLE. initData asks for the
 * current settings when WatchBleClient is connected. The reply arrives as a MonitorBean on the
 * EventBus tag EB_GET_MONITOR_TIME, which stores it and shows either the off item or the interval
 * in mTvTime. The picker only changes that text; the toolbar's save action encodes the text into
 * monitorBean.data and sends it, and the result returns on EB_PUT_MONITOR_TIME as a toast. Saving
 * does nothing until a MonitorBean has arrived.
 */
package com.base.project.activity;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.ble.MonitorBean;

import app.util.HexUtils;
import app.util.Navigator;
import app.util.ToastUtils;
import app.util.WatchBleClient;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class HealthMonitoringActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_monitoring_time)
    public TextView mTvTime;

    /**
     * Holds the last settings received from the watch; its data array is edited in place and sent
     * back whole, so bytes that are not touched keep the values the watch reported.
     */
    public MonitorBean monitorBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_monitoring;
    }

    @Override
    public void initData() {

        // With no connection nothing is requested and monitorBean stays null, which makes save a
        // no-op.
        if (WatchBleClient.getInstance(activity).isConnected()) {
            showLoading();
            WatchBleClient.getInstance(activity).requestMonitor();
        }

    }

    @Override
    public void initViews() {
        setToolbarTitle("自动健康监测", true);
        setRightText("保存", view -> applyMonitorData());
    }

    @Override
    public void initListeners() {

    }

    @OnClick(R.id.ll_monitoring_operate)
    public void onOperateClick() {
        String curMonitorTimeTexst = mTvTime.getText().toString();
        List<String> items = new ArrayList<>();
        items.add("关闭");

        // Adds twelve steps from 5 to 60 minutes after the off item, so items holds 13 entries and
        // options1 maps straight to an index.
        for (int i = 5; i <= 60; i += 5) {
            items.add(i * 1 + "分钟");
        }

        int selPosition = 0;
        // Preselects the entry that matches the current text, or the first entry when none
        // matches.
        if (items.contains(curMonitorTimeTexst)) {
            selPosition = items.indexOf(curMonitorTimeTexst);
        }


        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = items.get(options1);
            mTvTime.setText(tx);
        }).setSelectOptions(selPosition).build();

        pvOptions.setPicker(items);
        pvOptions.show();
    }

    private void applyMonitorData() {

        // Without data from the watch there is no packet to edit, so nothing is sent.
        if (monitorBean == null || monitorBean.data == null) {
            return;
        }

        String curMonitorTimeTexst = mTvTime.getText().toString();

        // byte 1 holds the monitoring mode, byte 7 the interval in minutes
        if ("关闭".equals(curMonitorTimeTexst)) {
            // The off branch skips the connection check that the interval branch below makes.
            monitorBean.data[1] = 0x0;
        } else {

            if (!WatchBleClient.getInstance(activity).isConnected()) {
                ToastUtils.showToast(activity, "请先连接设备");
                return;
            }

            monitorBean.data[1] = 0x02;

            // Once monitorBean is set, the text comes from onMonitorSubscribe or the picker, so
            // stripping the unit leaves a whole number: "30分钟" becomes "30", then 30, then hex
            // "1e", which goes to HexUtils.hexToByte.
            String time = curMonitorTimeTexst.replace("分钟", "");
            String timeHex = Integer.toHexString(Integer.parseInt(time));

            monitorBean.data[7] = HexUtils.hexToByte(timeHex);
        }

        // The loading indicator stays until onSaveSubscribe runs on EB_PUT_MONITOR_TIME.
        showLoading();

        WatchBleClient.getInstance(activity).setMonitorTime(monitorBean.data);
    }

    public static void start(Context context) {
        Navigator.startActivityTo(context, HealthMonitoringActivity.class);
    }

    @Subscriber(tag = "EB_GET_MONITOR_TIME")
    private void onMonitorSubscribe(MonitorBean monitorBean) {
        // Ends the loading started in initData.
        hideLoading2();
        this.monitorBean = monitorBean;
        if (monitorBean.mode == MonitorBean.MODE_OFF) {
            mTvTime.setText("关闭");
        } else {
            // Any spacing is shown as it is, even one that is not a picker step; onOperateClick
            // then falls back to preselecting the first entry.
            mTvTime.setText(monitorBean.spacing + "分钟");
        }
    }

    @Subscriber(tag = "EB_PUT_MONITOR_TIME")
    private void onSaveSubscribe(boolean isSuccess) {
        hideLoading2();
        ToastUtils.showToast(activity, isSuccess ? "保存成功" : "保存失败");
    }
}
