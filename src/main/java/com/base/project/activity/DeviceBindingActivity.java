/*
 * Lets the user find a watch over Bluetooth Low Energy and register it with the server. A search
 * tap checks location permission, then whether Bluetooth is on, asking the system to enable it
 * when needed; either path ends in showScanUi and startScan. startScan runs a ten-second LE scan
 * whose results onLeScan adds to the devices list, one entry per MAC address. Tapping bind on a
 * row connects to the watch through WatchBleClient and, on success, calls bindToServer. Certain
 * server codes detour through UserInfoActivity, whose result comes back through onActivityResult,
 * which retries with pendingDevice; after a successful bind the device is saved and the screen
 * moves on according to returnToManage.
 */
package com.base.project.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.activity.mine.UserInfoActivity;
import com.base.project.adapter.DeviceBindingAdapter;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.ble.WatchDevice;
import com.base.project.app.util.list.SpacingDecoration;

import app.api.AppApi;
import app.filecache.DisplayUtils;
import app.client.ResponseObserver;
import app.hook.LoadingCallback;
import app.ui.dialog.OneButtonTipDialog;
import app.util.Logger;
import app.util.Navigator;
import app.util.ToastUtils;
import app.util.WatchBleClient;
import app.util.WatchManager;

import net.rx.transformer.LoadingTransformer;

import java.util.ArrayList;
import java.util.List;

public class DeviceBindingActivity extends BaseToolbarActivity implements BluetoothAdapter.LeScanCallback, DeviceBindingAdapter.DeviceBindListener {

    /**
     * Opens the screen so that a successful bind leads to MainActivity rather than to device
     * management.
     */
    public static void start(Context context) {
        startWithReturnMode(context, false);
    }

    /**
     * returnToManage travels as an intent extra and is read back in parseIntent; it decides where
     * bindToServer navigates after success.
     */
    public static void startWithReturnMode(Context context, boolean returnToManage) {
        Intent intent = new Intent(context, DeviceBindingActivity.class);
        intent.putExtra(EXTRA_RETURN_MANAGE, returnToManage);
        Navigator.startActivityAnimated(context, intent);
    }

    /**
     * Request codes that onActivityResult uses to tell the Bluetooth enable prompt apart from the
     * login detour.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 1001;
    public static final int REQUEST_BIND_LOGIN = 1002;
    public static final String EXTRA_RETURN_MANAGE = "INTENT_RETURN_MANAGE";

    @BindView(R.id.rl_device_binding_tips)
    public View mViewTips;
    @BindView(R.id.rl_device_binding_search)
    public View mViewSearch;
    @BindView(R.id.rv_device_binding_list)
    public RecyclerView mRvList;

    public DeviceBindingAdapter deviceAdapter;
    /**
     * Devices found in the current scan, unique by MAC address; emptied at the start of every scan
     * and handed as a whole to the adapter.
     */
    public List<WatchDevice> devices = new ArrayList<>();

    /**
     * Fetched lazily on the first scan, so it stays null if no scan ever ran, which is why the
     * cleanup methods check it.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Main-thread handler that holds only the scan timeout, so removing all its callbacks cancels
     * just that timeout.
     */
    public Handler handler = new Handler();
    public boolean returnToManage = false;
    /**
     * Device whose bind is in progress, kept so the retry after the login detour knows which
     * device to bind.
     */
    public WatchDevice pendingDevice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_binding;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing extra means false, the same as start().
        returnToManage = intent.getBooleanExtra(EXTRA_RETURN_MANAGE, false);
    }

    @Override
    public void initViews() {
        setToolbarTitle(R.string.act_device_binding, true);
        deviceAdapter = new DeviceBindingAdapter(activity);
        deviceAdapter.setBindListener(this);
        // Ten dp gap between rows, converted to pixels for the current screen density.
        mRvList.addItemDecoration(new SpacingDecoration(0, DisplayUtils.dp2px(activity, 10.0F), false));
        mRvList.setLayoutManager(new LinearLayoutManager(activity));
        mRvList.setAdapter(deviceAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothAdapter != null) {
            // Stops the scan so the system no longer delivers results to this destroyed activity,
            // which is the scan callback.
            bluetoothAdapter.stopLeScan(this);
        }
    }

    // Cancels the pending scan timeout and stops a running scan.
    @Override
    public void releaseResources() {
        handler.removeCallbacksAndMessages(null);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(this);
        }
    }

    @OnClick(R.id.btn_device_search)
    public void onSearchClick() {
        // BLE scans on Android need location permission, so that is settled first; the grant
        // callback continues with checkBluetoothAndScan.
        if (shouldShowPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_LOCATION)) {
            showPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
        } else {
            checkBluetoothAndScan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are checked with separate ifs; because the codes differ, only one
        // branch runs for a given result.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                showScanUi();
                startScan();
            } else {
                ToastUtils.showToastRes(activity, R.string.please_open_ble_tips);
            }
        }
        if (requestCode == REQUEST_BIND_LOGIN) {
            if (resultCode == RESULT_OK) {
                // The login detour finished, so the server bind is retried for the device picked
                // earlier.
                bindToServer(pendingDevice);
            } else {
                showBindFailed();
            }
        }
    }

    private void checkBluetoothAndScan() {
        // When Bluetooth is off, the scan waits for the system prompt; a RESULT_OK under
        // REQUEST_ENABLE_BLUETOOTH in onActivityResult then starts it.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            Navigator.startActivityForResultAnimated(activity, enableBtIntent, REQUEST_ENABLE_BLUETOOTH);
        } else {
            showScanUi();
            startScan();
        }
    }

    private void showScanUi() {
        mViewTips.setVisibility(View.GONE);
        mViewSearch.setVisibility(View.VISIBLE);
        // Turns the toolbar's right text into a rescan button; startScan resets the list and the
        // timeout itself.
        setRightText(getString(R.string.research), v -> startScan());
    }

    private void showBindFailed() {
        // Drops the BLE connection opened in onBindClick, since the bind did not complete.
        WatchBleClient.getInstance(activity).disconnect();
        new OneButtonTipDialog(activity, "绑定失败") {
            @Override
            public void onButtonClick() {
            }
        }.show();
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        checkBluetoothAndScan();
    }

    @Override
    public void onPermissionCancel() {
        super.onPermissionCancel();
        ToastUtils.showToastRes(activity, R.string.search_ble_location_tips);
    }

    @Override
    public void onPermissionDenied() {
        super.onPermissionDenied();
        ToastUtils.showToastRes(activity, R.string.search_ble_location_tips);
    }

    private void startScan() {
        Logger.getInstance().log("scan");
        devices.clear();
        // Refreshes the list at once, so rows from a previous scan disappear before new results
        // arrive.
        deviceAdapter.notifyDataSetChanged();
        if (bluetoothAdapter == null) {
            bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        // Stopping any running scan and clearing the old timeout first lets a rescan restart
        // cleanly; an earlier timeout would otherwise stop the new scan early.
        bluetoothAdapter.stopLeScan(this);
        handler.removeCallbacksAndMessages(null);
        showLoading();
        bluetoothAdapter.startLeScan(this);
        // Timeout of 1000 * 10 = 10,000 ms: the scan stops and the loading view hides even if
        // nothing was found.
        handler.postDelayed(() -> {
            bluetoothAdapter.stopLeScan(this);
            hideLoading2();
        }, 1000 * 10);
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Logger.getInstance().log("onLeScan");
        addDevice(device);
    }

    private void addDevice(BluetoothDevice device) {
        // Devices that advertise no name are skipped and never listed.
        if (TextUtils.isEmpty(device.getName())) {
            return;
        }
        // Loading hides at the first named device, while the scan keeps running until the timeout.
        hideLoading2();
        String address = device.getAddress();
        boolean flag = false;
        // Linear search by MAC address; a watch reported ten times during one scan still gives a
        // single row.
        for (WatchDevice dev : devices) {
            if (dev.macAddress.equals(address)) {
                flag = true;
                break;
            }
        }
        Logger.getInstance().log("flag : " + flag + "  " +address);
        if (!flag) {
            WatchDevice bean = new WatchDevice();
            bean.macAddress = device.getAddress();
            bean.name = device.getName();
            bean.device = device;
            devices.add(bean);
            deviceAdapter.setData(devices);
        }
    }

    @Override
    public void onBindClick(WatchDevice device) {
        pendingDevice = device;
        // The row is marked as binding while the connection attempt runs, and the callback clears
        // the flag whatever the outcome.
        device.binding = true;
        deviceAdapter.notifyDataSetChanged();
        // success reports whether the BLE connection was made; only then is the server asked to
        // bind.
        WatchBleClient.getInstance(activity).connect(device.macAddress, success -> {
            device.binding = false;
            deviceAdapter.notifyDataSetChanged();
            if (success) {
                bindToServer(device);
            } else {
                showBindFailed();
            }
        });
    }

    private void bindToServer(WatchDevice device) {
        showLoading();
        // Sends the MAC address, an empty second argument and the device name. The loading view
        // shown above is hidden by finishRequest when the request ends.
        createService(AppApi.class)
                .bindPlatformAccount(device.macAddress, "", device.name)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void finishRequest() {
                        DeviceBindingActivity.this.hideLoading2();
                    }

                    @Override
                    public void beginRequest() {
                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<String>>(activity) {
                    @Override
                    public void onNext(EntityBean<String> response) {
                        String code = response.code;
                        // For these five codes the device is not saved: the server message is
                        // shown and UserInfoActivity opens for a result. The flow resumes in
                        // onActivityResult under REQUEST_BIND_LOGIN.
                        if (TextUtils.equals(code, "1010") || TextUtils.equals(code, "1011") || TextUtils.equals(code, "1012") || TextUtils.equals(code, "1013") || TextUtils.equals(code, "1014")) {
                            ToastUtils.showToast(DeviceBindingActivity.this.activity, response.message);
                            UserInfoActivity.startForResult(DeviceBindingActivity.this.activity, REQUEST_BIND_LOGIN);
                            return;
                        }
                        // Any other code counts as success, and the device is stored as the bound
                        // watch.
                        WatchManager.saveBoundDevice(device);
                        if (returnToManage) {
                            // In manage mode this screen closes after opening device management;
                            // in the other branch it is not finished here.
                            DeviceManagementActivity.launch(DeviceBindingActivity.this.activity);
                            DeviceBindingActivity.this.finish();
                        } else {
                            Intent intent = new Intent(DeviceBindingActivity.this.activity, MainActivity.class);
                            intent.putExtra("INTENT_REFRESH_BLE_DATA", true);
                            Navigator.startActivityAnimated(DeviceBindingActivity.this.activity, intent);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After the base observer's error handling, the BLE connection is dropped
                        // because the server bind did not succeed.
                        WatchBleClient.getInstance(DeviceBindingActivity.this.activity).disconnect();
                    }
                });
    }
}
