/*
 * Drives the exercise flow from start to finish under Robolectric. A logged-in user with a bound
 * fake watch opens the exercise tab, picks a sport in the dialog, goes through the countdown
 * screen and lands on the map screen. The helpers run in that order: openExerciseTab sets up
 * permissions, GPS, Bluetooth and the bound device before launching home; go and countdown walk
 * the two start screens and pass on the intent each one starts; fix feeds GPS positions through
 * the shadow location manager. Time moves only when runFor idles the main looper, so screen
 * changes and watch replies here wait on it.
 */
package com.base.project.activity.exercise;

import static com.base.project.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.baidu.mapapi.map.PolylineOptions;
import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.app.bean.ble.WatchDevice;
import com.base.project.support.TestBackend;
import com.base.project.support.WatchJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import app.model.type.TransportMode;
import app.util.WatchBleClient;
import app.util.WatchManager;
import backend.Store;
import watch.FakeWatch;

@RunWith(RobolectricTestRunner.class)
public class ExerciseMapJobsTest {

    /**
     * The address the fake watch answers on, and also the id the uploaded exercise must carry
     * under xinmobId at the end of the first test.
     */
    static final String MAC = "C0:11:22:33:44:55";

    /** Run with the map; fixes draw the track, the watch gets distance and pace and shows its figures */
    @Test
    public void runDrawsTheTrackTalksToTheWatchAndEndsWithASync() {
        FakeWatch watch = FakeWatch.install("W1 Watch", MAC);
        MainActivity main = openExerciseTab(watch, true);
        // go returns the intent the countdown screen starts, and launch builds the map screen from
        // it.
        ExerciseMapActivity map = WatchJobs.launch(ExerciseMapActivity.class, go(main, R.id.dialog_go_exercise_tv_run)).get();
        // five steady fixes set the start, then 15 steps of 0.0001° north (11.1 m each), one a second
        for (int i = 0; i < 20; i++) {
            // For i from 0 to 4 the clamp gives 0, so five fixes sit on 22.54. For i from 5 to 19
            // the latitude moves 1 to 15 steps of 0.0001°, which gives the start plus 15 track
            // points, the 16 the polyline check expects.
            fix(22.54 + Math.max(0, i - 4) * 0.0001, 114.05);
            // Each fix is followed by one second of looper time, so the screen sees one fix per
            // second.
            runFor(1000);
        }
        // 15 steps of about 11.1 m make about 166.5 m, shown as 0.16 km.
        assertEquals("0.16", text(map, R.id.tv_exercise_map_distance));
        assertEquals("33.3", text(map, R.id.tv_exercise_map_speed));
        assertEquals("238", text(map, R.id.tv_exercise_map_step)); // 166 m at the watch's 70 cm step
        assertEquals("10.83", text(map, R.id.tv_exercise_map_kcal));
        assertEquals("72", text(map, R.id.tv_exercise_map_heart_rate));
        // The first map overlay is the track; its point count is the anchor fix plus one per step.
        assertEquals(16, ((PolylineOptions) map.mMapView.getMap().getOverlays().get(0)).getPoints().size());
        // standing 3 m off the last point adds no distance, however many fixes come
        for (int i = 0; i < 5; i++) {
            // 15.3 steps is 0.3 of a step, about 3.3 m, past the last track point.
            fix(22.54 + 15.3 * 0.0001, 114.05);
            runFor(1000);
        }
        assertEquals("0.16", text(map, R.id.tv_exercise_map_distance));

        // Back alone must not leave a running sport; ending needs a long press on the end button
        // and then the right button of the confirm tip.
        map.onBackPressed();
        assertFalse(map.isFinishing());
        map.findViewById(R.id.ll_exercise_map_end).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tip_right).performClick();
        assertTrue(map.isFinishing());
        // the watch ended the sport and kept it: a run with the distance and pace the phone sent
        byte[] sport = watch.history(92).get(0);
        assertEquals(0, sport[9]);
        // Bytes 21 to 24 hold the distance as a little-endian float in km, the 0.1667 the phone
        // sent for the 15 steps, checked within 0.00001.
        assertEquals(0.1667f, ByteBuffer.wrap(sport, 21, 4).order(ByteOrder.LITTLE_ENDIAN).getFloat(), 0.00001f);
        assertEquals(1, sport[15]);
        assertEquals(47, sport[16]);
        // the home page syncs the watch again and uploads the run
        Store store = TestBackend.start().store;
        // Each poll advances the looper by 200 ms so home's sync and upload can run, and it reads
        // the backend store under the store's lock.
        TestBackend.idleUntil(() -> {
            runFor(200);
            synchronized (store) {
                // Passes once the seed user's exercise list holds an entry tagged with this
                // watch's MAC.
                return store.byPhone("13800000000").list("exerciseList").values().stream().anyMatch(e -> MAC.equals(e.get("xinmobId")));
            }
        });
    }

    /** Location off opens its settings and goes on on return; no permission asks for it; a watch already in a sport refuses */
    @Test
    public void locationIsAskedForAndABusyWatchRefusesTheStart() {
        FakeWatch watch = FakeWatch.install("W1 Watch", MAC);
        // GPS is left off, so the run option stops at the location check.
        MainActivity main = openExerciseTab(watch, false);
        main.findViewById(R.id.btn_go_exercise).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_go_exercise_tv_run).performClick();
        // With GPS off, the run option shows the gps toast and starts the system location settings
        // screen.
        assertEquals("请先打开gps", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // The provider is switched on before the settings result comes back. The result code is
        // RESULT_CANCELED, and the start still goes on to the run screen.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // This run intent is kept for the last part of the test.
        Intent run = shadowOf(main).getNextStartedActivity();
        assertEquals(GoExerciseActivity.class.getName(), run.getComponent().getClassName());

        // With location permission taken away, the bike option passes through the explain dialog's
        // positive button before the request is made.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
        runFor(1000);
        main.findViewById(R.id.btn_go_exercise).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_go_exercise_tv_bike).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFor(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
        // The two zeros are PERMISSION_GRANTED for each of the two requested permissions, and the
        // answer reuses the request code the activity sent.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        GoExerciseActivity bike = WatchJobs.launch(GoExerciseActivity.class, shadowOf(main).getNextStartedActivity()).get();
        // The go screen names the sport it was opened for; here that is the bike label.
        assertEquals("骑行", text(bike, R.id.act_go_exercise_tv_desc));

        // the watch is still in a sport of its own
        WatchBleClient.getInstance(main).startSport(TransportMode.GO_BIKE, true);
        runFor(100);
        // The saved run intent goes through the countdown again, so the map screen opens and asks
        // the watch to start.
        ExerciseMapActivity map = WatchJobs.launch(ExerciseMapActivity.class, countdown(run)).get();
        runFor(100);
        // The refusal toast comes from the watch's answer, and the map screen then finishes
        // itself.
        assertEquals("发起运动失败,手环可能处于运动模式", ShadowToast.getTextOfLatestToast());
        assertTrue(map.isFinishing());
    }

    /** A user whose watch is bound: the home page connects it; location on when asked, Bluetooth on */
    static MainActivity openExerciseTab(FakeWatch watch, boolean locationOn) {
        // Logs in the backend's seed user before anything reads the session.
        TestBackend.login();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionsUtil.PERMISSIONS_GROUP_MAIN);
        shadowOf(app).grantPermissions(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, locationOn);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WatchDevice bound = new WatchDevice();
        bound.name = watch.name;
        bound.macAddress = watch.mac;
        // The bound device is saved before MainActivity launches, so the home page finds it and
        // connects on create.
        WatchManager.saveBoundDevice(bound);
        MainActivity main = WatchJobs.launch(MainActivity.class, null).get();
        // Blocks until the fake watch reports a link, then gives five seconds of looper time to
        // the first sync.
        TestBackend.idleUntil(watch::isConnected);
        runFor(5000); // the first sync
        main.selectTab(MainActivity.MainTab.EXERCISE);
        return main;
    }

    /** "Go", the option, then the 3-2-1 countdown; gives the screen it opens */
    static Intent go(MainActivity main, int option) {
        main.findViewById(R.id.btn_go_exercise).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // The option's click starts the go screen, and its intent is handed to countdown.
        return countdown(shadowOf(main).getNextStartedActivity());
    }

    static Intent countdown(Intent goExercise) {
        GoExerciseActivity go = WatchJobs.launch(GoExerciseActivity.class, goExercise).get();
        go.findViewById(R.id.act_go_exercise_tv_start).performClick();
        // Right after the start tap the count reads 3. After COUNTDOWN_SECONDS of looper time the
        // screen has finished and started the next one.
        assertEquals("3", text(go, R.id.act_go_exercise_tv_count));
        runFor(GoExerciseActivity.COUNTDOWN_SECONDS * 1000);
        assertTrue(go.isFinishing());
        return shadowOf(go).getNextStartedActivity();
    }

    static void runFor(long millis) {
        // Advances the main looper clock by the given time and runs every task that falls due,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // A 10 m accuracy and both clocks set make a complete fix; simulateLocation passes it to
        // listeners registered with the shadow location manager.
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager()).simulateLocation(fix);
    }
}
