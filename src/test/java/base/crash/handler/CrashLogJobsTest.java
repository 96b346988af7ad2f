/*
 * Checks that launching the splash installs a crash handler. The handler writes an exception that
 * nothing catches, on any thread, to a file under files/crash and then passes it to the handler
 * that was set before. @Before installs a recording lambda as that earlier handler. @After puts
 * back the JVM's own handler and clears CrashHandler.instance, so the next test starts without an
 * installed instance.
 */
package base.crash.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.activity.AdActivity;
import com.base.project.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class CrashLogJobsTest {

    private Thread.UncaughtExceptionHandler before;
    /**
     * Set by the recording handler on the worker thread and read after join, which makes the write
     * visible to the test thread.
     */
    private Throwable handedOn;

    @Before
    public void keepHandler() {
        // Saved before replacement, so the lambda installed next is the "handler before" that the
        // splash's handler must chain to.
        before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn = e);
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        CrashHandler.instance = null;
    }

    /**
     * The splash installs the crash handler; an exception no one catches is written to the
     * crash log with its thread and stack, then handed on to the handler that was there before.
     */
    @Test
    public void uncaughtExceptionIsWrittenToTheCrashLog() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The same launch setup as AdActivityTest: main permissions granted and first-open off.
        shadowOf(app).grantPermissions(PermissionsUtil.PERMISSIONS_GROUP_MAIN);
        UserSession.setFirstOpen(false);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(AdActivity.class, launch).setup();

        IllegalStateException crash = new IllegalStateException("同步失败");
        // The thread is named "sync" so the log's first line can be checked; its runnable throws
        // the exception out uncaught.
        Thread worker = new Thread(() -> {
            throw crash;
        }, "sync");
        worker.start();
        // The uncaught-exception handler runs on the worker thread before it terminates, so after
        // join the log file is written and handedOn is set.
        worker.join();

        File[] logs = new File(app.getFilesDir(), "crash").listFiles();
        // A single crash must produce exactly one file in the crash directory.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.startsWith("thread: sync"));
        assertTrue(log.contains("java.lang.IllegalStateException: 同步失败"));
        // The stack trace includes the lambda frame from this class.
        assertTrue(log.contains("at base.crash.handler.CrashLogJobsTest"));
        // The same object, not a wrapper or a copy, must reach the previous handler.
        assertSame(crash, handedOn);
    }
}
