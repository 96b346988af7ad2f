/*
 * Lists the alarms kept on the watch and sends every change back through WatchBleClient. The list
 * field is the single instance the adapter holds, so each update clears and refills it and then
 * notifies the adapter. Updates come from the EB_GET_ALARM event, from an editor result, or from a
 * delete. Adding and editing open AlarmEditActivity with the whole list. Deleting or toggling a
 * switch sends the whole list to the device.
 */
package com.base.project.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.base.project.R;
import com.base.project.adapter.AlarmAdapter;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.ble.AlarmBean;

import app.ui.dialog.TipDialog;
import app.util.Navigator;
import app.util.WatchBleClient;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class AlarmActivity extends BaseToolbarActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AlarmAdapter.AlarmSwitchListener {

    /**
     * Both codes are handled the same way in onActivityResult; the editor tells add from edit by
     * the index it receives, -1 for add.
     */
    public static final int REQUEST_ADD_ALARM = 100;
    public static final int REQUEST_EDIT_ALARM = 101;
    public static final String EXTRA_ALARM_LIST = "INTENT_ALARM_List";

    public static void start(Context context) {
        Navigator.startActivityTo(context, AlarmActivity.class);
    }

    @Override
    public void initData() {
        WatchBleClient.getInstance(mContext).clearAlarms();
    }

    @BindView(R.id.lv_alarm_list)
    public ListView mLvList;

    public AlarmAdapter adapter;
    public ArrayList<AlarmBean> alarms = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    public void initViews() {
        setToolbarTitle("智能闹钟", true);
        setRightIcon(R.drawable.btn_addtime, v -> openAddAlarm());
        adapter = new AlarmAdapter(mContext, alarms);
        adapter.setSwitchListener(this);
        mLvList.setAdapter(adapter);
        mLvList.setOnItemClickListener(this);
        mLvList.setOnItemLongClickListener(this);
    }

    private void openAddAlarm() {
        AlarmEditActivity.start(mContext, alarms, -1, REQUEST_ADD_ALARM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK carries a list. The editor returns the whole updated list, which
            // replaces the contents of the list the adapter holds while keeping that same
            // instance.
            ArrayList<AlarmBean> list = data.getParcelableArrayListExtra(AlarmActivity.EXTRA_ALARM_LIST);
            alarms.clear();
            alarms.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is also the index into the list passed to the editor.
        AlarmEditActivity.start(mContext, alarms, position, REQUEST_EDIT_ALARM);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new TipDialog(mContext, "确定删除闹钟？") {
            @Override
            public void onRightClick() {
                AlarmActivity.deleteAlarm(AlarmActivity.this, position);
            }

            @Override
            public void onLeftClick() {

            }
        }.show();
        // Returning true consumes the long press so it does not also count as a click.
        return true;
    }

    @Override
    public void onSwitchChanged(AlarmBean alarm) {
        // The whole list is sent, not only the changed alarm.
        WatchBleClient.getInstance(mContext).setAlarms(alarms);
    }

    @Subscriber(tag = "EB_GET_ALARM")
    private void onGetSubscribe(ArrayList<AlarmBean> alarms) {
        this.alarms.clear();
        this.alarms.addAll(alarms);
        adapter.notifyDataSetChanged();
    }

    /**
     * Static bridge that lets the dialog's anonymous subclass reach the private removeAlarm.
     */
    public static void deleteAlarm(AlarmActivity activity, int position) {
        activity.removeAlarm(position);
    }

    /**
     * The list is changed and redrawn first; then the remaining alarms are sent to the device.
     */
    private void removeAlarm(int position) {
        alarms.remove(position);
        adapter.notifyDataSetChanged();
        WatchBleClient.getInstance(mContext).setAlarms(alarms);
    }

    @Override
    public void releaseResources() {

    }
}
