/*
 * Runs a firmware update on a BLE device through the Nordic DFU library and shows its progress.
 * onCreate reads the zip path, address and name from the intent, registers dfuReceiver, starts a
 * 20-second LE scan, and queues startDfu with the intent's values for 3 seconds later. A scanned
 * device whose name contains "dfu" replaces any pending start with one aimed at that device.
 * Progress and error broadcasts flow through updateProgress into onDfuCompleted or reportDfuError,
 * which post true or false to EventBus under "EB_DFU_COMPLETED".
 */
package com.base.project.app.dfu;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.project.R;

import app.util.WatchBleClient;

import ble.dfu.error.code.ErrorCodes;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

import org.simple.eventbus.EventBus;

public class OtaActivity extends Activity {
    public static final String TAG = "OtaActivity";

    public static final String EXTRA_FILE_PATH_KEY = "EXTRA_FILE_PATH";
    public static final String EXTRA_DEVICE_ADDRESS_KEY = "EXTRA_DEVICE_ADDRESS";
    public static final String EXTRA_DEVICE_NAME_KEY = "EXTRA_DEVICE_NAME";
    public static final int REQUEST_CODE_ONE = 1;
    public static final int REQUEST_CODE_TWO = 2;

    public TextView statusText;
    public ProgressBar progressBar;

    /**
     * Set on the first scan result whose name matches, so later matching results cannot schedule a
     * second update.
     */
    public boolean deviceFound = false;

    public String filePath;
    public String deviceAddress;
    public String deviceName;
    public String lastDeviceName;
    public Uri fileUri;
    public ProgressDialog progressDialog;
    public BluetoothAdapter bluetoothAdapter;

    //100%完成后的广播
    public static final String ACTION_DFU_COMPLETE = "Action_Dfu_Complete";
    //dfu失败的广播
    public static final String ACTION_DFU_FAILED = "Action_Dfu_Failed";
    //没有进入dfu模式的广播
    public static final String ACTION_ENTER_DFU_MODE_FAILED = "Action_EnterDfuMode_Failed";

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public final BroadcastReceiver dfuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            // EXTRA_DATA holds either one of DfuService's PROGRESS_* state codes or a percentage,
            // and updateProgress tells them apart. The part counts default to 1 when absent.
            if (DfuService.BROADCAST_PROGRESS.equals(action)) {
                final int progress = intent.getIntExtra(DfuService.EXTRA_DATA, 0);
                final int currentPart = intent.getIntExtra(DfuService.EXTRA_PART_CURRENT, 1);
                final int totalParts = intent.getIntExtra(DfuService.EXTRA_PARTS_TOTAL, 1);
                updateProgress(progress, currentPart, totalParts, false);

            } else if (DfuService.BROADCAST_ERROR.equals(action)) {
                // The error code is passed as progress with error set. Unless it equals a
                // PROGRESS_* code, it reaches the default branch and reportDfuError.
                final int error = intent.getIntExtra(DfuService.EXTRA_DATA, 0);
                //如果报错了，取消对话框并显示错误
                progressDialog.cancel();
                updateProgress(error, 0, 0, true);
                // A new Handler, not the shared one, cancels the DFU notification after 200 ms, so
                // onDestroy clearing handler does not stop it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        manager.cancel(DfuService.NOTIFICATION_ID);
                    }
                }, 200);
            }
        }
    };
    public String deviceNameFilter = "dfu";
    /**
     * Holds the 20-second scan timeout and the delayed starts. removeCallbacksAndMessages(null)
     * drops all of them at once.
     */
    public Handler handler = new Handler();
    public BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String name = device.getName();
                    final String address = device.getAddress();
                    // This check runs before the name test. Seeing the original address stops the
                    // scan and closes the activity, and a null or empty deviceAddress skips the
                    // check. The match is exact, case included.
                    if (!TextUtils.isEmpty(deviceAddress) && address.equals(deviceAddress)) {
                        //不跳转到dfu模式
                        setScanning(false);
                        closeActivity(ACTION_ENTER_DFU_MODE_FAILED);
                    } else {
                        //按照名称搜索
                        if (name != null && name.toLowerCase().contains(deviceNameFilter) && !deviceFound) {
                            deviceFound = true;
                            // Stopping the scan also clears handler. That removes the timeout and,
                            // if it has not yet run, the 3-second start from onCreate, so the
                            // update targets the found name and address 2 seconds later.
                            setScanning(false);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startDfu(name, address);
                                }
                            }, 2000);

                        }
                    }
                }
            });
        }
    };

    /**
     * With true, it queues a 20-second timeout that stops the scan and finishes, then starts
     * scanning. With false, it stops scanning and clears every callback queued on handler. The
     * timeout stays armed until setScanning(false) or onDestroy.
     */
    public void setScanning(boolean scanning) {
        if (scanning) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bluetoothAdapter.stopLeScan(leScanCallback);
                    finishOnAction(ACTION_DFU_FAILED, "扫描超时");
                }
            }, 20000);
            bluetoothAdapter.startLeScan(leScanCallback);
        } else {
            bluetoothAdapter.stopLeScan(leScanCallback);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ota);

        BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        bluetoothAdapter = manager.getAdapter();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(DfuService.BROADCAST_PROGRESS);
        filter.addAction(DfuService.BROADCAST_ERROR);
        filter.addAction("onDescriptorWrite");

        filePath = getIntent().getStringExtra(EXTRA_FILE_PATH_KEY);
        deviceAddress = getIntent().getStringExtra(EXTRA_DEVICE_ADDRESS_KEY);
        deviceName = getIntent().getStringExtra(EXTRA_DEVICE_NAME_KEY);
        //dfu模式下设备名称需要包含的关键字
        if (!TextUtils.isEmpty("dfu")) {
            deviceNameFilter = "dfu".toLowerCase();
        }

        // The receiver is registered with both the local broadcast manager and the context, so it
        // hears broadcasts sent either way, and onDestroy unregisters both.
        LocalBroadcastManager.getInstance(this).registerReceiver(dfuReceiver, filter);
        registerReceiver(dfuReceiver, filter);

        setScanning(true);

        setupViews();
        WatchBleClient.getInstance(this).requestDeviceInfo();
        //延迟3秒后开始升级
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startDfu(deviceName, deviceAddress);
            }
        }, 3 * 1000);
    }

    /**
     * 申请权限
     */
    private void requestRequiredPermissions() {
        // Collects only the permissions whose check result is not PERMISSION_GRANTED (0) and
        // requests them in one call with request code 12. When all are granted, nothing is
        // requested.
        final String[] permissions = { android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE };

        List<String> permissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                permissionList.add(permission);
            }
        }

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 12);
        }
    }

    /**
     * Undoes both registrations, stops the scan, and clears handler so no timeout or delayed
     * startDfu runs later. The 200 ms Handlers created in the receiver and in updateProgress are
     * separate and are not cleared here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dfuReceiver);
        unregisterReceiver(dfuReceiver);
        bluetoothAdapter.stopLeScan(leScanCallback);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * DFU升级之初始化控件
     */
    private void setupViews() {
        progressDialog = new ProgressDialog(OtaActivity.this); // 查找中对话框。
        progressDialog.setTitle("请稍等.....");
        progressDialog.setCanceledOnTouchOutside(false);

        statusText = (TextView) findViewById(R.id.textviewProgress);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_file);
    }

    /*
     * 根据升级进度刷新UI
     */
    private void updateProgress(int progress, int part, int total, final boolean error) {
        // progress is either a state code matched by a case or, in the default branch, a
        // percentage or an error code, and error decides which. For example, 45 with error false
        // sets the bar to 45, while 45 with error true goes to reportDfuError.
        switch (progress) {
            case DfuService.PROGRESS_CONNECTING:
                // Only CONNECTING cancels the dialog and makes the bar and text visible; the later
                // states assume this has already happened.
                progressDialog.cancel();
                progressBar.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                statusText.setText(R.string.dfu_status_connecting);
                break;
            case DfuService.PROGRESS_STARTING:
                progressBar.setIndeterminate(true);
                statusText.setText(R.string.dfu_status_starting);
                break;
            case DfuService.PROGRESS_ENABLING_DFU_MODE:
                progressBar.setIndeterminate(true);
                statusText.setText(R.string.dfu_status_switching_to_dfu);
                break;
            case DfuService.PROGRESS_VALIDATING:
                progressBar.setIndeterminate(true);
                statusText.setText(R.string.dfu_status_validating);
                break;
            case DfuService.PROGRESS_DISCONNECTING:
                progressBar.setIndeterminate(true);
                statusText.setText(R.string.dfu_status_disconnecting);
                break;
            case DfuService.PROGRESS_COMPLETED:
                statusText.setText(R.string.dfu_status_completed);
                // This runs on a new Handler, so onDestroy clearing handler does not cancel the
                // completion step.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onDfuCompleted();
                    }
                }, 200);
                break;
            case DfuService.PROGRESS_ABORTED:
                // Aborted only changes the text: it neither finishes the activity nor posts to
                // EventBus.
                statusText.setText(R.string.dfu_status_aborted);
                break;
            default:
                progressBar.setIndeterminate(false);
                if (error) {
                    reportDfuError(progress);
                } else {
                    progressBar.setProgress(progress);
                    statusText.setText("已完成：" + getString(R.string.progress, progress) + "，请勿关闭应用");
                }
                break;
        }
    }

    public void onDfuCompleted() {
        progressBar.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);

        Toast.makeText(OtaActivity.this, R.string.ota_success, Toast.LENGTH_SHORT).show();
        // Posts true on the same tag that reportDfuError uses for false, so subscribers learn the
        // outcome from the boolean.
        EventBus.getDefault().post(true, "EB_DFU_COMPLETED");
        /*
         *当ota升级完成后退出activity
         */
        closeActivity(ACTION_DFU_COMPLETE);
    }

    /**
     * 关闭activity方法
     */
    private void closeActivity(final String action) {
        finish();
    }

    /**
     * 关闭activity
     */
    private void finishOnAction(String action, String msg) {
        finish();
    }

    /**
     * 报告dfu错误信息。并结束
     *
     * @param errorCode 错误码。
     */
    private void reportDfuError(final int errorCode) {
        // finish does not return early, so the EventBus post below still runs. The mask clears
        // bits 0x1000 and 0x2000, so errorCode 0x2085 prints as "(133)" after the ErrorCodes
        // description.
        finishOnAction(ACTION_DFU_FAILED, ErrorCodes.describe(errorCode) + " (" + (errorCode & ~(0x3000)) + ")");

        EventBus.getDefault().post(false, "EB_DFU_COMPLETED");
    }

    /**
     * 开始DFU升级操作。
     *
     * @param deviceName 在升级时候的设备名称。
     * @param address 在升级时候的设备地址。
     */
    private void startDfu(final String deviceName, final String address) {
        // The name and address come from the caller, either the intent's values or the scanned
        // ones. The bond is not kept and DFU is not forced. Packet receipt notifications are on
        // only below Android 6.0, with a value of 12, the experimental buttonless option is on,
        // and the zip is read from filePath.
        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(deviceName)
                .setKeepBond(false)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                .setZip(filePath);

        // Android 8.0及以上不以前台服务运行，并禁用通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            starter.setForeground(false);
            starter.setDisableNotification(true);
        }
        starter.start(getApplicationContext(), DfuService.class);
    }

    /**
     * 对于Android8.0及以上添加通知渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(@NonNull final Context context) {
        final NotificationChannel channel = new NotificationChannel("dfu", context.getString(R.string.dfu_channel_name), NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(context.getString(R.string.dfu_channel_description));
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null)
            manager.createNotificationChannel(channel);
    }

    public void initData() {
    }
}
