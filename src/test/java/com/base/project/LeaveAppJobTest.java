/*
 * Checks the home screen's double-Back exit. The first Back shows a toast and keeps the activity.
 * A Back after the 2 s window only repeats the toast. A Back inside the window finishes the
 * activity and ends the process with status 0, which HostGuard turns into an Exit exception.
 */
package com.base.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.project.support.HostGuard;
import com.base.project.support.Screens;
import com.base.project.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Back on home shows the hint; a second Back within 2 s ends the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveAppJobTest {

    @Test
    public void backTwiceLeavesTheApp() throws InterruptedException {
        TestBackend.login();
        MainActivity main = Screens.start(MainActivity.class);
        main.onBackPressed();
        // The first Back only shows the hint.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // the hint's 2 s pass: the next Back only shows it again
        Thread.sleep(2100);
        // Real time was slept 100 ms past the window, so this Back counts as a first press again.
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // HostGuard is installed only now, so the earlier Backs could not have exited unnoticed;
        // if no Exit is thrown, the AssertionError below fails the test.
        HostGuard.install();
        try {
            main.onBackPressed();
            throw new AssertionError("the app did not exit");
        } catch (HostGuard.Exit exit) {
            assertEquals(0, exit.status);
        }
        // Besides the exit call, the activity is also marked finishing.
        assertTrue(main.isFinishing());
    }
}
