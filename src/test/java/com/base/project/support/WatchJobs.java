package com.base.project.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.app.bean.ble.WatchDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.AppApi;
import app.service.ServiceLocator;
import app.util.UserSession;
import app.util.WatchBleClient;
import app.util.WatchManager;
import app.util.throttle.CallRecord;
import app.util.throttle.CallThrottle;
import backend.BackendServer;
import backend.Store;
import watch.FakeWatch;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone and the watch stand-in as the device screens meet them: Bluetooth on, location granted,
 * the watch in reach (bound and connected when asked), and the screens a test opened.
 */
public final class WatchJobs {

    public static final String NAME = "B4 Watch", MAC = "C0:B4:00:00:00:01", PHONE = "13900000004";

    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** This issue's own user at the backend stand-in, with a full profile, logged in as the login screen keeps it */
    public static Store.User login() {
        BackendServer server = TestBackend.start();
        Store.User user;
        synchronized (server.store) {
            user = server.store.byPhone(PHONE);
            if (user == null) {
                user = server.store.newUser(PHONE);
                user.password = "123456";
            }
            user.sex = 1;
            user.birthday = "1990-01-01";
            user.height = "170";
            user.weight = "60";
        }
        UserSession.saveUser(ServiceLocator.resolve(AppApi.class).login(PHONE, "123456").blockingFirst().data);
        UserSession.token = null;
        return user;
    }

    public static FakeWatch install() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(PermissionsUtil.PERMISSIONS_GROUP_LOCATION);
        return FakeWatch.install(NAME, MAC);
    }

    /** Bound as the binding screen saves it */
    public static FakeWatch bind() {
        FakeWatch watch = install();
        WatchDevice device = new WatchDevice();
        device.name = NAME;
        device.macAddress = MAC;
        WatchManager.saveBoundDevice(device);
        return watch;
    }

    /** Bound and connected */
    public static FakeWatch connect() {
        FakeWatch watch = bind();
        WatchBleClient.getInstance(RuntimeEnvironment.getApplication()).connect(MAC);
        ShadowLooper.idleMainLooper();
        return watch;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Opens the screen that from started last, with the intent it was given */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next);
        }
        return open(type, sent(next));
    }

    /** Taps the row with that id and opens the screen it starts */
    public static <T extends Activity> T reach(Activity from, int rowId, Class<T> type) {
        tap(from.findViewById(rowId));
        return follow(from, type);
    }

    /** Hands the finished screen's result back to the screen that started it */
    public static void result(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                sent(shadowOf(finished).getResultIntent()));
    }

    /** The intent as the other screen gets it: through a parcel, as the system hands it on */
    static Intent sent(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(WatchJobs.class.getClassLoader());
        return copy;
    }

    /** The next start of that service, past the others started */
    public static Intent nextService(Class<?> type) {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** A user's tap: the throttle window since the last one has passed; the looper runs after it (ButterKnife takes one click per frame) */
    public static void tap(View view) {
        pass();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Chooses these texts in the picker shown last, column by column, and confirms */
    public static void pick(String... texts) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), columns);
        for (int i = 0; i < texts.length; i++) {
            columns.get(i).setValue(Arrays.asList(columns.get(i).getDisplayedValues()).indexOf(texts[i]));
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void collect(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Lets the screens' tap throttle window pass */
    public static void pass() {
        for (CallRecord record : CallThrottle.recentCalls.toList()) {
            record.lastCallTime -= CallRecord.INTERVAL_MS + 1;
        }
    }

    public static void reset() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }
}
