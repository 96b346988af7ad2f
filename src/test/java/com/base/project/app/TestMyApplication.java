package com.base.project.app;

import com.anthonycr.grant.PermissionsManager;
import com.base.project.MainActivity;
import com.base.project.fragment.HomePageFragment;
import com.base.project.support.HostGuard;
import com.base.project.support.TestBackend;
import com.base.project.support.WatchJobs;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Method;

import app.util.throttle.RingBuffer;
import app.util.UserSession;
import app.util.WatchBleClient;
import app.util.WatchManager;
import app.util.throttle.CallThrottle;
import butterknife.internal.DebouncingOnClickListener;
import cn.jpush.android.api.JPushInterface;

/**
 * The application under Robolectric (found by its name, "Test" + MyApplication). The app keeps
 * its session, its watch link, its screens' subscriptions and its tap throttles in static fields,
 * which outlive a test: after each test the screens WatchJobs opened are closed, these fields are
 * set back as a fresh start of the app has them,
 * and the backend stand-in starts again from its seed, so no test sees what another one left.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

    /**
     * Nothing is set up here; all resetting happens after each test, so the first test runs on the
     * app's own fresh state.
     */
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        WatchJobs.reset();
        HostGuard.uninstall();
        TestBackend.stop();
        // Disconnects before the instance is dropped, so no link stays open without a reference.
        if (WatchBleClient.instance != null) {
            WatchBleClient.instance.disconnect();
        }
        WatchBleClient.instance = null;
        MyApplication.watchSetting = null;
        WatchManager.currentSetting = null;
        UserSession.token = null;
        JPushInterface.alias = null;
        MainActivity.exitPending = false;
        HomePageFragment.isRefreshing = false;
        HomePageFragment.isUploading = false;
        // A fresh buffer of 20 clears the throttle's memory of the last test's calls.
        CallThrottle.recentCalls = new RingBuffer<>(20);
        // screens a test left open stay subscribed; a later test's events must not reach them
        ReflectionHelpers.setStaticField(EventBus.class, "sDefault", null);
        // Drops the permission manager, so a request pending from one test is not answered in the
        // next.
        ReflectionHelpers.setStaticField(PermissionsManager.class, "instance", null);
        // ButterKnife turns this off for a moment after a tap. If a test ends inside that window,
        // the next test's first tap would be swallowed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
