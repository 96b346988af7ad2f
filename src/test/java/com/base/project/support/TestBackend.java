package com.base.project.support;

import android.os.Looper;

import app.api.AppApi;
import app.service.ServiceLocator;
import app.util.UserSession;
import backend.BackendServer;
import backend.Store;

import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.UserBean;

import core.service.di.DiContainer;

import java.time.LocalDateTime;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once on a free loopback port and points the app at it.
 */
public final class TestBackend {

    private static BackendServer server;

    public static synchronized BackendServer start() {
        if (server == null) {
            // Port 0 lets the system choose a free port, so the URL is read from the server
            // afterwards.
            server = BackendServer.start(0);
            // Only the first start sets this, so the property must be in place before the DI
            // container builds retrofit.
            System.setProperty(DiContainer.BASE_URL_PROPERTY, server.url());
        }
        return server;
    }

    /**
     * Ends the stand-in after a test, so that the next test starts from the seed again.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
            // A new server may get another port, so cached retrofit and services built for the old
            // URL are dropped.
            DiContainer.getInstance().retrofit = null;
            DiContainer.getInstance().services.clear();
        }
    }

    /**
     * Logs the seed's first user in and keeps the session as the login screen does.
     */
    public static UserBean login() {
        start();
        // Blocks the test thread until the backend answers. The phone and password must match the
        // seed's first user.
        EntityBean<UserBean> answer = ServiceLocator.resolve(AppApi.class).login("13800000000", "123456").blockingFirst();
        UserSession.saveUser(answer.data);
        return answer.data;
    }

    /**
     * Stores a reading of this minute for the user with that phone: the seed holds none of today's before its hour.
     */
    public static void readingNow(String phone, String list, String field, String value) {
        Store store = start().store;
        // Seconds are zeroed, so the record's dateTime carries minute precision in the Store.DT
        // format.
        store.putRecord(store.byPhone(phone), list, Store.rec("dateTime", LocalDateTime.now().withSecond(0).format(Store.DT), field, value));
    }

    /**
     * Runs the main looper until the condition holds: network answers arrive from the io thread.
     */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        // Gives up after 10 s with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the io thread time to post its answer before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
