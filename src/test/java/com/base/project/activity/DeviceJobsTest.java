/*
 * Covers the device screens end to end with FakeWatch and the test backend: scanning and binding
 * on DeviceBindingActivity; connecting, battery, firmware-version comparison and link guards on
 * DeviceManagementActivity; the OTA hand-off to DfuService; and restore and unbind. WatchJobs
 * prepares the user and the watch before each page opens. The helpers open the pages and give the
 * device list a layout so its rows exist. Where a page waits on scan or upgrade timers, the main
 * looper is advanced by fixed spans; backend and page results are awaited with idleUntil.
 */
package com.base.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.activity.mine.UserInfoActivity;
import com.base.project.app.dfu.DfuService;
import com.base.project.app.dfu.OtaActivity;
import com.base.project.support.Screens;
import com.base.project.support.TestBackend;
import com.base.project.support.WatchJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.util.WatchBleClient;
import app.util.WatchManager;
import backend.Store;
import no.nordicsemi.android.dfu.DfuBaseService;
import watch.FakeWatch;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /** The binding page as the mine tab opens it, after a 3 s scan */
    static DeviceBindingActivity scan() {
        DeviceBindingActivity screen = WatchJobs.open(DeviceBindingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceBindingActivity.class)
                        .putExtra(DeviceBindingActivity.EXTRA_RETURN_MANAGE, false));
        Screens.tap(screen.findViewById(R.id.btn_device_search));
        // Three seconds of main-looper time let the scan started by the search button run before
        // anything is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return screen;
    }

    static View row(DeviceBindingActivity screen) {
        // Without a measure and layout, the RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null; the 1080×1920 bounds give room for the
        // first row.
        screen.mRvList.measure(0, 0);
        screen.mRvList.layout(0, 0, 1080, 1920);
        return screen.mRvList.findViewHolderForAdapterPosition(0).itemView;
    }

    static Intent next(Activity from) {
        // Peeks first, so the wait does not consume the intent; getNextStartedActivity then takes
        // it, so a later call sees the following start.
        TestBackend.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static DeviceManagementActivity management() {
        return WatchJobs.open(DeviceManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManagementActivity.class));
    }

    /** Scan, list the watch once, bind it over BLE and at the backend, go home with the refresh extra */
    @Test
    public void bindsTheWatchFoundInTheScan() {
        Store.User user = WatchJobs.login();
        FakeWatch watch = WatchJobs.install();
        DeviceBindingActivity screen = scan();
        assertEquals(View.VISIBLE, screen.mViewSearch.getVisibility());
        // After the scan, the watch is listed once.
        assertEquals(1, screen.devices.size());
        // rightTextView restarts the search: the list empties at once, and the watch is back
        // within one second.
        Screens.tap(screen.rightTextView);
        assertEquals(0, screen.devices.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, screen.devices.size());
        assertEquals(WatchJobs.NAME, ((TextView) row(screen).findViewById(R.id.tv_item_name)).getText().toString());

        // Binding connects over BLE and records the watch at the backend before home is started.
        Screens.tap(row(screen).findViewById(R.id.tv_item_bind));
        Intent home = next(screen);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("INTENT_REFRESH_BLE_DATA", false));
        assertTrue(watch.isConnected());
        assertEquals(WatchJobs.MAC, WatchManager.getBoundDevice().macAddress);
        // xinmobId on the backend user holds the bound MAC.
        assertEquals(WatchJobs.MAC, user.xinmobId);
    }

    /** Rules: an incomplete profile opens the profile in bind mode and the bind is retried; a failed connect is reported */
    @Test
    public void bindingAsksForTheProfileAndReportsAFailedConnect() {
        Store.User user = WatchJobs.login();
        // An empty weight makes the profile incomplete, so the bind opens UserInfoActivity in bind
        // mode instead of connecting.
        user.weight = "";
        FakeWatch watch = WatchJobs.install();
        DeviceBindingActivity screen = scan();
        Screens.tap(row(screen).findViewById(R.id.tv_item_bind));
        Intent profile = next(screen);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra(UserInfoActivity.INTENT_FROM_BIND_KEY, false));
        assertEquals("请先设置体重", ShadowToast.getTextOfLatestToast());
        // Nothing is bound while the profile is incomplete.
        assertFalse(WatchManager.hasBoundDevice());

        user.weight = "60";
        // With the weight now set at the backend, an OK result from the profile page makes the
        // binding page retry the bind, this time reaching home.
        shadowOf(screen).receiveResult(profile, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals(WatchJobs.MAC, user.xinmobId);

        // a watch out of reach: the connect ends in GATT error 133
        WatchBleClient.getInstance(screen).disconnect();
        // The interceptor posts a disconnect with GATT status 133 to the callback on the main
        // looper, so the connect fails asynchronously rather than inside connectGatt.
        shadowOf(watch.device).setGattConnectionInterceptor(gatt -> new Handler(Looper.getMainLooper())
                .post(() -> shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED)));
        Screens.tap(row(screen).findViewById(R.id.tv_item_bind));
        // The failure is shown in the common tip dialog, whose title is checked.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tip_title);
        assertEquals("绑定失败", title.getText().toString());
        assertFalse(WatchBleClient.getInstance(screen).isConnected());
    }

    /** A tap on the device row connects; battery, then version, compared with the backend's latest */
    @Test
    public void connectsAndComparesTheFirmwareVersion() {
        WatchJobs.login();
        FakeWatch watch = WatchJobs.bind();
        // The battery level the page should show as "64%" and store in WatchManager.
        watch.battery = 64;
        // Older part by part than the backend's 1.0.3, though its digits join to a larger number.
        watch.version = "1.0.2.9";
        DeviceManagementActivity screen = management();
        assertEquals(WatchJobs.NAME, screen.mTvName.getText().toString());
        assertEquals(WatchJobs.MAC, screen.mTvExplain.getText().toString());
        // The page opens with the watch bound but not yet connected.
        assertEquals("未连接", screen.mTvState.getText().toString());

        Screens.tap(screen.findViewById(R.id.ll_management_device));
        // hasNewVersion is set once the watch's version has been compared with the backend's. Here
        // the third part, 2 < 3, decides it, so the fourth part never matters.
        TestBackend.idleUntil(() -> screen.hasNewVersion);
        assertEquals("已连接", screen.mTvState.getText().toString());
        assertEquals("64%", screen.mTvCapacity.getText().toString());
        assertEquals("V1.0.2.9", screen.mTvVer.getText().toString());
        // The backend's latest version is shown with a V prefix.
        assertEquals("有新版本( V1.0.3 )", screen.mTvNewest.getText().toString());
        assertEquals(64, WatchManager.getBattery());
    }

    /** Rules: without the link the watch rows refuse; a version not behind the backend's, part by part, is no update */
    @Test
    public void managementNeedsTheLinkAndANewerVersion() {
        WatchJobs.login();
        WatchJobs.bind().version = "1.0.3.0";
        DeviceManagementActivity screen = management();
        // Each of these rows only toasts while the watch is not connected.
        for (int id : new int[]{R.id.tv_management_setting, R.id.tv_management_auto, R.id.ll_management_firmware, R.id.tv_management_restore}) {
            Screens.tap(screen.findViewById(id));
            assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        }
        // Nor do they start a page or show a dialog.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        Screens.tap(screen.findViewById(R.id.ll_management_device));
        // The version line is empty until the connect and the comparison have run.
        TestBackend.idleUntil(() -> screen.mTvNewest.getText().length() > 0);
        assertEquals("V1.0.3.0", screen.mTvVer.getText().toString());
        assertEquals("已是最新版本", screen.mTvNewest.getText().toString());
        // With no newer version, the firmware row refuses with a toast.
        Screens.tap(screen.findViewById(R.id.ll_management_firmware));
        assertEquals("已是最新版本，无需升级", ShadowToast.getTextOfLatestToast());
    }

    /** Download, unzip, OtaActivity switches the watch to DFU mode, finds it and starts DfuService */
    @Test
    public void upgradesTheFirmwareUpToTheDfuService() {
        WatchJobs.login();
        FakeWatch watch = WatchJobs.connect();
        watch.version = "0.1.0.0";
        DeviceManagementActivity screen = management();
        // No tap on the device row is needed here, since the watch is connected before the page
        // opens.
        TestBackend.idleUntil(() -> screen.hasNewVersion);

        Screens.tap(screen.findViewById(R.id.ll_management_firmware));
        // Download and unzip complete before OtaActivity is started, so this waits for that start.
        TestBackend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Peeked, not taken, so WatchJobs.follow can open the same intent next.
        Intent ota = shadowOf(screen).peekNextStartedActivity();
        String file = ota.getStringExtra(OtaActivity.EXTRA_FILE_PATH_KEY);
        assertTrue(file.endsWith("firmware.zip") && new File(file).length() > 0);
        assertEquals(WatchJobs.MAC, ota.getStringExtra(OtaActivity.EXTRA_DEVICE_ADDRESS_KEY));
        assertEquals(WatchJobs.NAME, ota.getStringExtra(OtaActivity.EXTRA_DEVICE_NAME_KEY));

        OtaActivity upgrade = WatchJobs.follow(screen, OtaActivity.class);
        // 2.5 s lets OtaActivity drop the link, switch the watch to DFU mode and find it by
        // scanning.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertFalse(watch.isConnected());
        assertTrue(upgrade.deviceFound);
        Intent dfu = WatchJobs.nextService(DfuService.class);
        // DfuService is started with the DFU-mode address and name, not the watch's MAC and NAME,
        // while the file path is passed through unchanged.
        assertEquals("C0:B4:00:00:00:02", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals("DfuTarg", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_NAME));
        assertEquals(file, dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
    }

    /** Rules: a watch still seen at its own address closes the upgrade; the end DfuService reports closes it and the watch is reconnected */
    @Test
    public void upgradeClosesOnTheOldAddressAndReconnectsAfterTheDfu() {
        WatchJobs.login();
        FakeWatch watch = WatchJobs.connect();
        DeviceManagementActivity screen = management();
        // The intent is built directly, so no download takes place.
        Intent intent = new Intent(screen, OtaActivity.class)
                .putExtra(OtaActivity.EXTRA_FILE_PATH_KEY, screen.getFilesDir() + "/firmware.zip")
                .putExtra(OtaActivity.EXTRA_DEVICE_ADDRESS_KEY, WatchJobs.MAC)
                .putExtra(OtaActivity.EXTRA_DEVICE_NAME_KEY, WatchJobs.NAME);
        // With dfuName null, only the watch at its own address is seen, which per the Javadoc
        // closes the upgrade.
        watch.dfuName = null;
        OtaActivity stays = WatchJobs.open(OtaActivity.class, intent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(stays.isFinishing());
        assertFalse(stays.deviceFound);

        // Reconnects before the second attempt, which is expected to drop the link again.
        WatchBleClient.getInstance(screen).connect(WatchJobs.MAC);
        ShadowLooper.idleMainLooper();
        // With dfuName set, the watch is found in DFU mode, as in the previous test.
        watch.dfuName = "DfuTarg";
        OtaActivity upgrade = WatchJobs.open(OtaActivity.class, intent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(watch.isConnected());
        watch.dfuDevice = null;
        // A completed progress broadcast over LocalBroadcastManager stands for DfuService
        // finishing.
        LocalBroadcastManager.getInstance(upgrade).sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED));
        // Two seconds for the page to close and the watch to reconnect.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(upgrade.isFinishing());
        assertTrue(watch.isConnected());
        // The management page, still open underneath, sees the reconnect.
        assertEquals("已连接", screen.mTvState.getText().toString());
    }

    /** Restore the watch's defaults after the confirm dialog */
    @Test
    public void restoresTheWatchAfterTheConfirm() {
        WatchJobs.login();
        FakeWatch watch = WatchJobs.connect();
        DeviceManagementActivity screen = management();
        // The watch holds records before the restore, so the empty check afterwards is meaningful.
        assertTrue(watch.records.containsKey(85));

        Screens.tap(screen.findViewById(R.id.tv_management_restore));
        // confirmTip confirms the restore's dialog; the restore then runs to its success toast.
        Screens.confirmTip();
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        // Restoring the defaults empties the watch's records.
        assertTrue(watch.records.isEmpty());
    }

    /** Unbind after the confirm dialog: backend, saved watch and link dropped, binding page opened */
    @Test
    public void unbindsAfterTheConfirm() {
        Store.User user = WatchJobs.login();
        FakeWatch watch = WatchJobs.connect();
        // Marks the backend user as bound to this watch, so the unbind has a binding to clear.
        user.xinmobId = WatchJobs.MAC;
        DeviceManagementActivity screen = management();

        Screens.tap(screen.findViewById(R.id.tv_management_unbind));
        Screens.confirmTip();
        // The page finishes only after the unbind completes.
        TestBackend.idleUntil(screen::isFinishing);
        // The backend clears xinmobId to an empty string, not to null.
        assertEquals("", user.xinmobId);
        assertFalse(WatchManager.hasBoundDevice());
        assertFalse(watch.isConnected());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // The page started on unbinding is the binding page.
        WatchJobs.follow(screen, DeviceBindingActivity.class);
    }
}
