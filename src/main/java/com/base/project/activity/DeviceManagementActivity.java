/*
 * Shows the bound watch's name, MAC, battery, connection state and firmware version, and handles
 * connecting, settings, health monitoring, factory reset, unbinding and firmware upgrade. Data
 * moves through a chain of event-bus handlers. A battery reading reaches onElectricQuantity, which
 * requests the version. onVersionSubscribe shows the version and asks the server for the latest
 * one, which sets hasNewVersion and latestVersion. A firmware click downloads the zip and posts
 * its path to onUpdateFirmware, which unzips it and opens OtaActivity; one second after a
 * DFU-completed event the screen reconnects. Connecting goes permission check, then Bluetooth
 * enable, then connect, and each step can resume from a callback.
 */
package com.base.project.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.R;
import com.base.project.app.base.activity.BaseToolbarActivity;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.ble.WatchDevice;
import com.base.project.app.dfu.OtaActivity;

import app.ui.dialog.TipDialog;
import app.util.FileDownloader;

import core.service.di.DiContainer;
import app.util.FileUtils;
import app.util.Logger;
import app.util.Navigator;
import app.util.ToastUtils;
import app.util.WatchBleClient;
import app.util.WatchManager;
import app.util.throttle.CallThrottle;
import app.api.AppApi;
import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.io.File;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DeviceManagementActivity extends BaseToolbarActivity {
    /**
     * Set only by checkLatestVersion. The firmware button refuses to download while it is false,
     * so a download can start only after the server has answered with a newer version.
     */
    public boolean hasNewVersion = false;

    /**
     * Request code for the system Bluetooth-enable screen; onActivityResult acts only on results
     * that carry this code.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 100;

    @BindView(R.id.tv_management_name)
    public TextView mTvName;
    //固件版本号
    @BindView(R.id.tv_management_ver)
    public TextView mTvVer;
    //设备MAC地址
    @BindView(R.id.tv_management_explain)
    public TextView mTvExplain;

    //电量
    @BindView(R.id.iv_management_battery)
    public ImageView mIvBattery;
    //电量文字
    @BindView(R.id.tv_management_capacity)
    public TextView mTvCapacity;

    //蓝牙状态
    @BindView(R.id.iv_management_connected)
    public ImageView mIvConnected;
    @BindView(R.id.iv_management_disconnected)
    public ImageView mIvDisconnected;
    //蓝牙连接状态说明
    @BindView(R.id.tv_management_state)
    public TextView mTvState;
    //新版本信息
    @BindView(R.id.tv_management_newest)
    public TextView mTvNewest;

    /**
     * The server's version string, stored only when it compares newer than the watch's.
     * downloadFirmware puts it in the query and onUpdateFirmware builds the unzip folder name from
     * it, so it must be set before either runs.
     */
    public String latestVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_management;
    }

    @Override
    public void initViews() {
        setToolbarTitle(R.string.act_device_management, true);

        // Fills the header from the bound device and from values WatchManager already holds, so
        // the last known battery shows before a fresh reading arrives.
        WatchDevice watchDevice = WatchManager.getBoundDevice();
        mTvName.setText(watchDevice.name);
        mTvExplain.setText(watchDevice.macAddress);
        updateConnectionState();
        mIvBattery.setImageResource(WatchManager.getBatteryIconRes());
        mTvCapacity.setText(WatchManager.getBatteryText());
    }

    /**
     * Also called again after each successful connect, so every new connection restarts the
     * battery, version and latest-version chain.
     */
    @Override
    public void initData() {
        //请求设备电量
        WatchBleClient.getInstance(activity).requestBattery();
    }

    @Override
    public void initListeners() {
    }

    /**
     * Clicks are dropped when CallThrottle reports the same view id as throttled. Settings, health
     * monitoring, firmware and restore need a live connection and otherwise only show a toast,
     * while connect and unbind go ahead without one.
     */
    @OnClick({R.id.tv_management_unbind, R.id.tv_management_setting, R.id.tv_management_auto, R.id.ll_management_firmware,
            R.id.tv_management_restore, R.id.ll_management_device})
    public void onClick(View view) {
        //防抖
        if (CallThrottle.isThrottled(view.getId())) {
            return;
        }

        switch (view.getId()) {
            //设备连接
            case R.id.ll_management_device:
                checkPermissionAndConnect();
                break;
            //设备设置
            case R.id.tv_management_setting:
                if (!WatchBleClient.getInstance(activity).isConnected()) {
                    ToastUtils.showToast(activity, "请先连接设备");
                    return;
                }
                WatchSettingActivity.start(activity);
                break;
            //健康监测
            case R.id.tv_management_auto:
                if (!WatchBleClient.getInstance(activity).isConnected()) {
                    ToastUtils.showToast(activity, "请先连接设备");
                    return;
                }
                HealthMonitoringActivity.start(activity);
                break;
            //设备固件
            case R.id.ll_management_firmware:
                if (!WatchBleClient.getInstance(activity).isConnected()) {
                    ToastUtils.showToast(activity, "请先连接设备");
                    return;
                }
                // A newer version is known only after the battery, version and server replies have
                // all arrived; until then this path only shows the no-upgrade toast.
                if (!hasNewVersion) {
                    ToastUtils.showToast(activity, "已是最新版本，无需升级");
                    return;
                }
                //开始下载固件版本
                showLoading();
                // The loading shown just above is hidden by onSuccess or onError of the download
                // callback.
                downloadFirmware(latestVersion);
                break;
            //恢复原厂设置
            case R.id.tv_management_restore:
                if (!WatchBleClient.getInstance(activity).isConnected()) {
                    ToastUtils.showToast(activity, "请先连接设备");
                    return;
                }
                showRestoreDialog();
                break;
            //解除绑定
            case R.id.tv_management_unbind:
                showUnbindDialog();
                break;
            default:
                break;
        }
    }

    private void downloadFirmware(String version) {
        String url = "https://app.watchvendor.example/service/firmware/downloadFirmware.do?version=" + version;
        // The app.base.url setting points the firmware host at another server too (the backend stand-in).
        String baseUrl = System.getProperty(DiContainer.BASE_URL_PROPERTY);
        // When the system property is set, the regex swaps the https scheme and host, up to the
        // first slash after them, for the property value and keeps the path and query; without it
        // the URL is used as written.
        if (baseUrl != null) url = url.replaceFirst("https://[^/]+", baseUrl);
        // Files go into a firmware subfolder of the app's external files directory and are named
        // by version, so version 1.2.3 is saved as 1.2.3.zip.
        File targetFolder = new File(getExternalFilesDir(null) + File.separator + "firmware");
        FileDownloader.getInstance().download(url, targetFolder.getAbsolutePath(), version + ".zip", new FileDownloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(String targetPath) {
                //success
                Logger.getInstance().log(targetPath);
                dismissDownloadProgress(DeviceManagementActivity.this);

                // Posting the path under this tag hands it to onUpdateFirmware through the event
                // bus rather than by a direct call.
                EventBus.getDefault().post(targetPath, "EB_TO_UPDATE_FIRMWARE");
            }

            @Override
            public void onError() {
                dismissErrorProgress(DeviceManagementActivity.this);
            }
        });
    }

    /**
     * Takes the watch's version and passes the server's string first, so a positive result means
     * the server holds a newer build. Server 1.2.10 against watch 1.2.9 gives 1 and marks a new
     * version.
     */
    private void checkLatestVersion(String version) {
        AppApi appApi = createService(AppApi.class);
        appApi.getLatestFirmwareVersion()
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void beginRequest() {

                    }

                    @Override
                    public void finishRequest() {

                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<String>>(activity) {
                    @Override
                    public void onNext(EntityBean<String> stringEntityBean) {
                        String latestVersionStr = stringEntityBean.data;
                        // Any result of zero or below counts as up to date. compareVersions
                        // returns 1 when the watch's string is empty, so that case counts as newer,
                        // and -1 when the server's string is missing or empty.
                        if (compareVersionsOf(DeviceManagementActivity.this, latestVersionStr, version) <= 0) {
                            mTvNewest.setText("已是最新版本");
                            hasNewVersion = false;
                        } else {
                            mTvNewest.setText("有新版本( V" + latestVersionStr + " )");
                            latestVersion = latestVersionStr;
                            // The highlight color is set only on this branch.
                            mTvNewest.setTextColor(Color.parseColor("#F8C96B"));
                            hasNewVersion = true;
                        }
                    }
                });
    }

    /**
     * The local teardown sits in finishRequest of the loading callback, not in onNext, which is
     * empty. finishRequest clears the stored binding, disconnects, opens the binding screen and
     * closes this one.
     */
    private void requestUnbind() {
        showLoading();
        WatchDevice watchDevice = WatchManager.getBoundDevice();
        AppApi appApi = createService(AppApi.class);
        appApi.unbindPlatformAccount(watchDevice.macAddress)
                .compose(LoadingTransformer.create(new LoadingCallback() {
                    @Override
                    public void beginRequest() {

                    }

                    @Override
                    public void finishRequest() {
                        dismissLoading(DeviceManagementActivity.this);
                        WatchManager.unbindDevice();
                        WatchBleClient.getInstance(getBindingContext(DeviceManagementActivity.this)).disconnect();
                        ToastUtils.showToast(getToastContext(DeviceManagementActivity.this), "解绑成功");
                        WatchBleClient.getInstance(DeviceManagementActivity.this).disconnect();

                        //打开绑定页面并关闭当前页面
                        DeviceBindingActivity.start(getNavigationContext(DeviceManagementActivity.this));
                        finish();
                    }
                }))
                .as(createRequest())
                .subscribe(new ResponseObserver<EntityBean<String>>(activity) {
                    @Override
                    public void onNext(EntityBean<String> stringEntityBean) {

                    }
                });
    }


    /**
     * Cancelling and denying the location permission end the same way: a tip toast and no
     * connection attempt.
     */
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

    /**
     * Granting resumes the connect path at the Bluetooth check, where checkPermissionAndConnect
     * stopped when it showed the dialog.
     */
    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        ensureBluetoothEnabled();
    }

    /**
     * Does nothing when already connected. Otherwise it either shows the location-permission
     * dialog and waits for onPermissionGranted, or goes straight to the Bluetooth check.
     */
    private void checkPermissionAndConnect() {
        if (!WatchBleClient.getInstance(activity).isConnected()) {//未连接蓝牙
            //申请权限，连接蓝牙
            if (shouldShowPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_LOCATION)) {
                showPermissionDialog(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
                return;
            }
            ensureBluetoothEnabled();
        }
    }

    //确保蓝牙已打开并连接设备
    private void ensureBluetoothEnabled() {
        //获取蓝牙适配器的默认引用
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {//蓝牙未开启，请求开启
            // The system enable screen answers through onActivityResult with
            // REQUEST_ENABLE_BLUETOOTH, which then continues with connectDevice.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            Navigator.startActivityForResultAnimated(activity, intent, REQUEST_ENABLE_BLUETOOTH);
            return;
        }
        connectDevice();
    }

    //连接设备
    private void connectDevice() {
        Logger.getInstance().log("connectDevice");
        showLoading();
        WatchDevice watchDevice = WatchManager.getBoundDevice();
        // Connects by the bound device's MAC. The callback hides loading, reruns initData on
        // success to refresh battery and version, and redraws the connection icons in both cases.
        WatchBleClient.getInstance(activity).connect(watchDevice.macAddress, success -> {
            hideLoading();
            if (success) {
                initData();
                ToastUtils.showToast(activity, "设备连接成功");
            } else {
                ToastUtils.showToast(activity, "设备连接失败");
            }
            updateConnectionState();
        });
    }

    /**
     * Reads the live state from the client on each call, so it serves both startup and any later
     * connect attempt.
     */
    private void updateConnectionState() {
        if (WatchBleClient.getInstance(activity).isConnected()) {
            mIvConnected.setVisibility(View.VISIBLE);
            mIvDisconnected.setVisibility(View.GONE);
            mTvState.setText("已连接");
        } else {
            mIvConnected.setVisibility(View.GONE);
            mIvDisconnected.setVisibility(View.VISIBLE);
            mTvState.setText("未连接");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.getInstance().log("onActivityResult");
        // Other request codes are left to the superclass.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                connectDevice();
            } else {
                //用户未开启蓝牙，提示打开蓝牙
                ToastUtils.showToastRes(activity, R.string.please_open_ble_tips);
            }
        }
    }

    //收到设备固件版本，检查是否有新版本
    @Subscriber(tag = "EB_GET_VERSION")
    private void onVersionSubscribe(String version) {
        // For version 1.2.3 the label reads V1.2.3, and the server lookup for the latest version
        // starts right after.
        mTvVer.setText("V" + version);
        checkLatestVersion(version);
    }

    //接收到更新的固件zip包
    @Subscriber(tag = "EB_TO_UPDATE_FIRMWARE")
    private void onUpdateFirmware(String filePath) {
        Logger.getInstance().log(filePath);
        //升级固件
        showLoading();
        // The unzip folder sits beside the downloaded zip. Its name is latestVersion without dots
        // plus the current millisecond count, so 1.2.3 gives 123 followed by that number, and each
        // attempt gets a fresh folder.
        File downloadedFile = new File(filePath);
        String targetPath = downloadedFile.getParent() + File.separator + latestVersion.replaceAll("\\.", "")
                + System.currentTimeMillis();
        //解压zip包到指定目录
        boolean flag = FileUtils.unzip(filePath, targetPath);
        if (flag) {
            // The archive is expected to hold an inner firmware.zip, and that inner file is what
            // OtaActivity receives.
            String firmwarePath = targetPath + File.separator + "firmware.zip";
            hideLoading();
            openOtaActivity(firmwarePath);
        } else {
            hideLoading();
            ToastUtils.showToast(activity, "固件升级失败");
        }
    }

    //收到设备电量
    @Subscriber(tag = "EB_ELECTRIC_QUANTITY_OTHER")
    private void onElectricQuantity(int batteryPower) {
        // Each battery reading stores the value and redraws the icon and text. It then asks for
        // the firmware version, which leads on to onVersionSubscribe.
        WatchManager.setBattery(batteryPower);
        mIvBattery.setImageResource(WatchManager.getBatteryIconRes()); // 电池图标
        mTvCapacity.setText(WatchManager.getBatteryText()); // 电量文字
        //请求固件版本
        WatchBleClient.getInstance(activity).requestVersion();
    }

    //接收恢复出厂设置的结果
    @Subscriber(tag = "EB_RESTORE")
    private void onRestore(boolean restored) {
        // Hides the loading shown when the restore was confirmed in showRestoreDialog.
        ToastUtils.showToast(activity, restored ? "恢复成功" : "恢复失败");
        hideLoading();
    }

    //恢复出厂设置
    private void showRestoreDialog() {
        TipDialog dialog = new TipDialog(activity, "确定要恢复原厂设置?") {
            @Override
            public void onRightClick() {
                // Loading stays up until onRestore receives the result.
                showProgress(DeviceManagementActivity.this);

                //恢复原厂设置
                WatchBleClient.getInstance(context).restoreDefaults();
            }

            @Override
            public void onLeftClick() {

            }
        };
        dialog.highlightTitle("确定要恢复原厂设置?", "恢复原厂设置", R.color.red_DE5858);
        dialog.show();
    }

    //解除绑定
    private void showUnbindDialog() {
        TipDialog dialog = new TipDialog(activity, "确定要解除绑定?") {
            @Override
            public void onRightClick() {
                // Confirming starts requestUnbind; the left button has no action here.
                unbindDevice(DeviceManagementActivity.this);
            }

            @Override
            public void onLeftClick() {

            }
        };

        dialog.highlightTitle("确定要解除绑定?", "解除绑定", R.color.red_DE5858);
        dialog.show();
    }

    /**
     * Static bridge so the server-response observer in checkLatestVersion can reach the private
     * compareVersions.
     */
    public static int compareVersionsOf(DeviceManagementActivity deviceManagementActivity, String version1, String version2) {
        return deviceManagementActivity.compareVersions(version1, version2);
    }

    //跳转到Ota升级界面
    private void openOtaActivity(String firmwarePath) {
        // The address and name are read back from the header labels filled in initViews, so they
        // carry the bound device's MAC and name.
        Intent intent = new Intent(this, OtaActivity.class);
        intent.putExtra("EXTRA_FILE_PATH", firmwarePath);
        intent.putExtra("EXTRA_DEVICE_ADDRESS", mTvExplain.getText().toString());
        intent.putExtra("EXTRA_DEVICE_NAME", mTvName.getText().toString());
        startActivity(intent);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, DeviceManagementActivity.class);
        Navigator.startActivityAnimated(context, intent);
    }

    //比较版本号
    private int compareVersions(String version1, String version2) {
        //数据做判空处理
        //服务器版本号为空时返回-1，设备版本号为空时返回1
        if (version1 == null || "".equals(version1)) return -1;
        if ("".equals(version2)) return 1;

        // The dot is escaped because split takes a regex, where a bare dot would match every
        // character.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        try {
            // The dot-separated parts are compared one by one as integers, and a missing part
            // counts as 0.
            for (int i = 0; i < Math.max(version1Array.length, version2Array.length); i++) {
                // Tracing 1.2 against 1.2.0: parts 1=1 and 2=2, then the missing third part counts
                // as 0 against 0, so the loop ends and 0 is returned. 1.3 against 1.2.9 returns 1
                // at the second part.
                int firstPart = i < version1Array.length ? Integer.parseInt(version1Array[i]) : 0;
                int secondPart = i < version2Array.length ? Integer.parseInt(version2Array[i]) : 0;
                if (firstPart > secondPart) {
                    return 1;
                } else if (firstPart < secondPart) {
                    return -1;
                }
            }

        } catch (Exception e) {
            // A part that is not numeric, or a part beyond int range, makes the comparison
            // return -1.
            return -1;
        }
        // Reached only when every part is equal, with missing parts counted as 0.
        return 0;

    }

    /**
     * These static helpers forward to the activity's own members, so anonymous callbacks and
     * dialogs can call them with the activity passed in.
     */
    public static void unbindDevice(DeviceManagementActivity activity) {
        activity.requestUnbind();
    }

    public static void dismissLoading(DeviceManagementActivity activity) {
        activity.hideLoading();
    }

    public static Activity getBindingContext(DeviceManagementActivity activity) {
        return activity.activity;
    }

    public static Activity getToastContext(DeviceManagementActivity activity) {
        return activity.activity;
    }

    public static Activity getNavigationContext(DeviceManagementActivity activity) {
        return activity.activity;
    }

    public static void showProgress(DeviceManagementActivity activity) {
        activity.showLoading();
    }

    public static void dismissDownloadProgress(DeviceManagementActivity activity) {
        activity.hideLoading();
    }

    public static void dismissErrorProgress(DeviceManagementActivity activity) {
        activity.hideLoading();
    }

    /**
     * Waits 1000 ms on a Handler bound to the current thread's looper. It then reconnects through
     * the normal permission and Bluetooth path, which does nothing if the watch is already
     * connected.
     */
    @Subscriber(tag = "EB_DFU_COMPLETED")
    private void onDfuUpdated(boolean isSuccess) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reconnectAfterUpdate(DeviceManagementActivity.this);
            }
        }, 1000);
    }

    public static void reconnectAfterUpdate(DeviceManagementActivity activity) {
        // 固件升级完成后，重新连接设备
        activity.checkPermissionAndConnect();
    }
}
