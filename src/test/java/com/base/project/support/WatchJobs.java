package com.base.project.support;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.app.bean.ble.WatchDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.api.AppApi;
import app.service.ServiceLocator;
import app.util.UserSession;
import app.util.WatchBleClient;
import app.util.WatchManager;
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
        // The server's request threads use the same store, so the lookup and the writes are kept
        // under its lock.
        synchronized (server.store) {
            user = server.store.byPhone(PHONE);
            if (user == null) {
                // The user is created on the first call only, and the password is set only then.
                user = server.store.newUser(PHONE);
                user.password = "123456";
            }
            // The profile is written on every call. bindWatch refuses a user without sex,
            // birthday, height or weight (codes 1010 to 1014).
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
        // Bluetooth is turned on through the shadow, with no system prompt.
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
        // Callbacks of the connect are posted to the main looper, so they run only in the idle
        // that follows.
        WatchBleClient.getInstance(RuntimeEnvironment.getApplication()).connect(MAC);
        ShadowLooper.idleMainLooper();
        return watch;
    }

    /** Starts a screen as the system does; reset() closes it, so no screen stays registered for events */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so that reset() can close the screen after the test.
        opened.add(controller);
        return controller;
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = launch(type, intent).get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Opens the screen that from started last, with the intent it was given */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // With nothing started, this gives an AssertionError naming null rather than a
        // NullPointerException.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next);
        }
        // The intent goes through a parcel, as the system hands it on.
        return open(type, Screens.sent(next));
    }

    /** Taps the row with that id and opens the screen it starts */
    public static <T extends Activity> T reach(Activity from, int rowId, Class<T> type) {
        Screens.tap(from.findViewById(rowId));
        return follow(from, type);
    }

    /** The next start of that service, past the others started */
    public static Intent nextService(Class<?> type) {
        Intent next;
        // Starts of other services are taken off the queue and lost. The result is null once the
        // queue is empty.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** Closes the screens a test opened that it has not closed itself */
    public static void reset() {
        for (ActivityController<?> controller : opened) {
            // Screens a test already destroyed are skipped; the rest go through pause, stop and
            // destroy in lifecycle order.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        // The list is static, so without this clear it would carry controllers into the next test.
        opened.clear();
    }
}
