/*
 * Runs the watch client end to end against a FakeWatch under Robolectric. A BLE scan finds the
 * watch, the singleton client connects, and each request's answer is read back from EventBus posts
 * that Screen stores by tag. Every request is followed by idling the main looper, because that is
 * where the replies arrive. The steps depend on their order: the subscriber registers only after
 * the connect, the settings read back are handed to WatchManager before the SMS and call alerts,
 * and the watch is reset before the 60 step totals are added.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.base.project.app.bean.ble.StepTotalBean;
import com.base.project.app.bean.ble.WatchSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import watch.FakeWatch;

@RunWith(RobolectricTestRunner.class)
public class WatchBleClientTest {

    /**
     * NAME and MAC are what FakeWatch is installed with, and the scan assertion expects them
     * joined by a single space.
     */
    static final String NAME = "W1 Watch", MAC = "C0:11:22:33:44:55";

    /** What the screens would receive, by tag */
    final Map<String, Object> posts = new HashMap<>();

    /**
     * Tag-keyed subscriber methods that copy each payload into posts. Anything posted before
     * EventBus registration at the connect step is not recorded.
     */
    class Screen {
        @Subscriber(tag = "EB_GET_WATCH_SETTING")
        void onSetting(Object e) { posts.put("EB_GET_WATCH_SETTING", e); }

        @Subscriber(tag = "EB_PUT_WATCH_SETTING")
        void onPut(Object e) { posts.put("EB_PUT_WATCH_SETTING", e); }

        @Subscriber(tag = "EB_ELECTRIC_QUANTITY_OTHER")
        void onBattery(Object e) { posts.put("EB_ELECTRIC_QUANTITY_OTHER", e); }

        @Subscriber(tag = "EB_STEP_TOTAL")
        void onStepTotal(Object e) { posts.put("EB_STEP_TOTAL", e); }
    }

    final Screen screen = new Screen();

    @Test
    public void findsConnectsAndTalksToTheWatch() {
        Context context = RuntimeEnvironment.getApplication();
        // LE scanning needs an enabled adapter, and the Robolectric shadow sets that flag.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        FakeWatch watch = FakeWatch.install(NAME, MAC);

        // scan as DeviceBindingActivity does
        List<String> found = new ArrayList<>();
        // Records each scan result as "name address"; only the first result is asserted.
        BluetoothAdapter.LeScanCallback scan = (device, rssi, record) -> found.add(device.getName() + " " + device.getAddress());
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.startLeScan(scan);
        // One second of main-looper time lets the watch's advertisement reach the callback before
        // the scan is stopped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        adapter.stopLeScan(scan);
        assertEquals(NAME + " " + MAC, found.get(0));

        WatchBleClient client = WatchBleClient.getInstance(context);
        // A one-element array, because the lambda cannot assign a local variable; the callback
        // runs only when the looper is idled on the next line.
        boolean[] result = new boolean[1];
        client.connect(MAC, connected -> result[0] = connected);
        ShadowLooper.idleMainLooper();
        assertTrue(result[0]);
        assertTrue(client.isConnected());
        EventBus.getDefault().register(screen);

        // settings: read, switch to miles, read back
        client.requestWatchSetting();
        ShadowLooper.idleMainLooper();
        // The subscriber stores Object, so the payload is cast back to WatchSetting.
        WatchSetting setting = (WatchSetting) posts.get("EB_GET_WATCH_SETTING");
        assertEquals(WatchSetting.UNIT_KM, setting.distanceUnit);
        assertTrue(setting.totalSwitch && setting.msg);
        // Overwrites the raw byte at index 1 of the setting's data. After setSetting and a fresh
        // read, distanceUnit is expected to be UNIT_MILE while totalSwitch and msg both stay on.
        setting.data[1] = (byte) 0x81;
        client.setSetting(setting);
        ShadowLooper.idleMainLooper();
        // The put reply must be a Boolean true, since assertEquals compares it with the boxed
        // true.
        assertEquals(true, posts.get("EB_PUT_WATCH_SETTING"));
        client.requestWatchSetting();
        ShadowLooper.idleMainLooper();
        setting = (WatchSetting) posts.get("EB_GET_WATCH_SETTING");
        assertEquals(WatchSetting.UNIT_MILE, setting.distanceUnit);
        assertTrue(setting.totalSwitch && setting.msg);

        // an SMS and a call reach the watch as alerts 2 and 0 through the listeners started on connect
        WatchManager.setSetting(setting);
        // Only the broadcast action is set. The assertion reads alerts.get(0), so no alert may
        // have been recorded on the watch earlier in this run.
        context.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, (int) watch.alerts.get(0));
        // The shadow TelephonyManager reports the ringing state to registered listeners; the
        // call's alert is read as the last entry, after the SMS alert.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        ShadowLooper.idleMainLooper();
        assertEquals(0, (int) watch.alerts.get(watch.alerts.size() - 1));

        // The battery level is set on the watch before the request. The posted payload must be an
        // Integer, because assertEquals here compares 64 boxed with the stored Object.
        watch.battery = 64;
        client.requestBattery();
        ShadowLooper.idleMainLooper();
        assertEquals(64, posts.get("EB_ELECTRIC_QUANTITY_OTHER"));

        // 60 days of step totals come in two batches (50, then "more"), newest first
        watch.restoreDefaults();
        // After restoreDefaults the loop starts 59 days back, so i = 0 is today minus 59 and i =
        // 59 is today, with 1000 + 59 = 1059 steps.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -59);
        for (int i = 0; i < 60; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            watch.addStepTotal(day, 1000 + i, 600, 70, 5000, 5);
        }
        // The reply comes in two batches, yet after one idle the last EB_STEP_TOTAL post must hold
        // all 60 days, not just the later batch.
        client.clearStepTotal();
        ShadowLooper.idleMainLooper();
        @SuppressWarnings("unchecked")
        List<StepTotalBean> steps = (List<StepTotalBean>) posts.get("EB_STEP_TOTAL");
        assertEquals(60, steps.size());
        // Newest first, so index 0 is today's total: 1059 steps and today's day of month.
        StepTotalBean today = steps.get(0);
        assertEquals(1059, today.step);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), today.day);
        assertEquals("10000", today.target);
        assertEquals("0.70", today.toDistanceKM());

        // No looper idle follows, so the disconnect must reach the watch synchronously.
        client.disconnect();
        assertFalse(watch.isConnected());
    }
}
