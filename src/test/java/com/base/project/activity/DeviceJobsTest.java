package com.base.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.app.dfu.DfuService;
import com.base.project.app.dfu.OtaActivity;
import com.base.project.support.TestBackend;
import com.base.project.support.WatchJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.util.WatchManager;
import backend.Store;
import no.nordicsemi.android.dfu.DfuBaseService;
import watch.FakeWatch;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    @After
    public void tearDown() {
        WatchJobs.reset();
    }

    /** J36: scan, list the watch once, bind it over BLE and at the backend, go home with the refresh extra */
    @Test
    public void bindsTheWatchFoundInTheScan() {
        Store.User user = WatchJobs.login();
        FakeWatch watch = WatchJobs.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBindingActivity.class)
                .putExtra(DeviceBindingActivity.EXTRA_RETURN_MANAGE, false);
        DeviceBindingActivity screen = WatchJobs.open(DeviceBindingActivity.class, intent);

        screen.findViewById(R.id.btn_device_search).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.mViewSearch.getVisibility());
        assertEquals(1, screen.devices.size());
        RecyclerView list = screen.mRvList;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(WatchJobs.NAME, ((android.widget.TextView) row.findViewById(R.id.tv_item_name)).getText().toString());

        row.findViewById(R.id.tv_item_bind).performClick();
        TestBackend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("INTENT_REFRESH_BLE_DATA", false));
        assertTrue(watch.isConnected());
        assertEquals(WatchJobs.MAC, WatchManager.getBoundDevice().macAddress);
        assertEquals(WatchJobs.MAC, user.xinmobId);
    }

    /** J37: a tap on the device row connects; battery, then version, compared with the backend's latest */
    @Test
    public void connectsAndComparesTheFirmwareVersion() {
        WatchJobs.login();
        FakeWatch watch = WatchJobs.bind();
        watch.battery = 64;
        watch.version = "0.1.0.0";
        DeviceManagementActivity screen = WatchJobs.open(DeviceManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManagementActivity.class));
        assertEquals(WatchJobs.NAME, screen.mTvName.getText().toString());
        assertEquals(WatchJobs.MAC, screen.mTvExplain.getText().toString());
        assertEquals("未连接", screen.mTvState.getText().toString());

        screen.findViewById(R.id.ll_management_device).performClick();
        TestBackend.idleUntil(() -> screen.hasNewVersion);
        assertEquals("已连接", screen.mTvState.getText().toString());
        assertEquals("64%", screen.mTvCapacity.getText().toString());
        assertEquals("V0.1.0.0", screen.mTvVer.getText().toString());
        assertEquals("有新版本( V1.0.3 )", screen.mTvNewest.getText().toString());
        assertEquals(64, WatchManager.getBattery());
    }

    /** J39: restore the watch's defaults after the confirm dialog */
    @Test
    public void restoresTheWatchAfterTheConfirm() {
        WatchJobs.login();
        FakeWatch watch = WatchJobs.connect();
        DeviceManagementActivity screen = WatchJobs.open(DeviceManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManagementActivity.class));
        assertTrue(watch.records.containsKey(85));

        screen.findViewById(R.id.tv_management_restore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tip_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(watch.records.isEmpty());
    }

    /** J40: unbind after the confirm dialog: backend, saved watch and link dropped, binding page opened */
    @Test
    public void unbindsAfterTheConfirm() {
        Store.User user = WatchJobs.login();
        FakeWatch watch = WatchJobs.connect();
        user.xinmobId = WatchJobs.MAC;
        DeviceManagementActivity screen = WatchJobs.open(DeviceManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManagementActivity.class));

        screen.findViewById(R.id.tv_management_unbind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tip_right).performClick();
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("", user.xinmobId);
        assertFalse(WatchManager.hasBoundDevice());
        assertFalse(watch.isConnected());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        WatchJobs.follow(screen, DeviceBindingActivity.class);
    }

    /** J38: download, unzip, OtaActivity switches the watch to DFU mode, finds it and starts DfuService */
    @Test
    public void upgradesTheFirmwareUpToTheDfuService() {
        WatchJobs.login();
        FakeWatch watch = WatchJobs.connect();
        watch.version = "0.1.0.0";
        DeviceManagementActivity screen = WatchJobs.open(DeviceManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManagementActivity.class));
        TestBackend.idleUntil(() -> screen.hasNewVersion);

        screen.findViewById(R.id.ll_management_firmware).performClick();
        TestBackend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent ota = shadowOf(screen).peekNextStartedActivity();
        String file = ota.getStringExtra(OtaActivity.EXTRA_FILE_PATH_KEY);
        assertTrue(file.endsWith("firmware.zip") && new File(file).length() > 0);
        assertEquals(WatchJobs.MAC, ota.getStringExtra(OtaActivity.EXTRA_DEVICE_ADDRESS_KEY));
        assertEquals(WatchJobs.NAME, ota.getStringExtra(OtaActivity.EXTRA_DEVICE_NAME_KEY));

        OtaActivity upgrade = WatchJobs.follow(screen, OtaActivity.class);
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertFalse(watch.isConnected());
        assertTrue(upgrade.deviceFound);
        Intent dfu = WatchJobs.nextService(DfuService.class);
        assertEquals("C0:B4:00:00:00:02", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals("DfuTarg", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_NAME));
        assertEquals(file, dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
    }
}
