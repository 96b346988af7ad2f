/*
 * Runs the meditation screen against a fake watch installed under a fixed name and address. The
 * exercise tab opens, a go option yields the intent for ThinkingActivity, and runFor advances
 * time. That lets the tests check the countdown, the periodic watch updates and the sport records
 * the watch keeps. One test lets the 120 s countdown finish. The other ends a meditation early,
 * then starts a sport on the watch so that a new meditation is refused.
 */
package com.base.project.activity.exercise;

import static com.base.project.activity.exercise.ExerciseMapJobsTest.go;
import static com.base.project.activity.exercise.ExerciseMapJobsTest.openExerciseTab;
import static com.base.project.activity.exercise.ExerciseMapJobsTest.runFor;
import static com.base.project.support.Screens.text;
import static com.base.project.support.WatchJobs.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.project.MainActivity;
import com.base.project.R;
import com.base.project.app.bean.ble.WatchHeartbeatBean;
import com.base.project.support.TestBackend;
import com.base.project.support.WatchJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import app.model.type.TransportMode;
import app.util.WatchBleClient;
import watch.FakeWatch;

@RunWith(RobolectricTestRunner.class)
public class ThinkingJobsTest {

    /** The watch's answers to the periodic updates */
    int heartbeats;

    /**
     * The event bus calls this for each event posted under this tag, but only after
     * register(this), which only the first test calls. The count never resets within a test
     * instance.
     */
    @Subscriber(tag = "EB_HEARTBEAT_WATCH")
    void onHeartbeat(WatchHeartbeatBean beat) {
        heartbeats++;
    }

    /** The third option counts 120 s down with the watch's real-time test on, then shows the end screen */
    @Test
    public void meditationCountsDownWithTheWatchAndEnds() {
        FakeWatch watch = FakeWatch.install("W1 Watch", ExerciseMapJobsTest.MAC);
        MainActivity main = openExerciseTab(watch, false);
        // Registering just before the launch keeps heartbeats from counting anything posted while
        // the tab opened.
        EventBus.getDefault().register(this);
        ActivityController<ThinkingActivity> screen = launch(ThinkingActivity.class, go(main, R.id.dialog_go_exercise_tv_foot));
        ThinkingActivity thinking = screen.get();
        assertEquals("02:00", text(thinking, R.id.act_thinking_tv_time));
        // The frame animation runs only once its frames have loaded, so the frame count is read
        // after this wait.
        TestBackend.idleUntil(() -> thinking.iconAnimation.isRunning()); // the 200 frames are loaded
        assertEquals(200, thinking.iconAnimation.getNumberOfFrames());
        // Advancing 30.5 s gives 30 one-second ticks: 120 − 30 = 90 s shows as "01:30", with 30
        // heartbeats. The extra half second keeps the 30th tick inside the window.
        runFor(30500);
        assertEquals("01:30", text(thinking, R.id.act_thinking_tv_time));
        assertEquals(30, heartbeats);

        // Steps one second at a time, at most 100 times, until the screen finishes after the
        // remaining 90 s.
        for (int i = 0; i < 100 && !thinking.isFinishing(); i++) {
            runFor(1000);
        }
        Intent end = shadowOf(thinking).getNextStartedActivity();
        assertTrue(thinking.isFinishing());
        // The screen is destroyed before the history is read. runFor(100) lets the shut-down's
        // watch commands run.
        screen.pause().stop().destroy();
        runFor(100);
        // the real-time test was switched off: the watch keeps a meditation of about 120 s
        byte[] sport = watch.history(92).get(0);
        assertEquals(6, sport[9]);
        // Bytes 11 and 12 are read as a little-endian 16-bit count, so 0x79 and 0x00 give 121. The
        // delta of 2 accepts 119 to 123.
        assertEquals(121, (sport[11] & 0xFF) | (sport[12] & 0xFF) << 8, 2);
        ThinkingEndActivity done = launch(ThinkingEndActivity.class, end).get();
        assertEquals("02:00", text(done, R.id.act_thinking_end_tv_time));
    }

    /** "End" and its confirm give the time spent; a watch already in a sport refuses and is left running */
    @Test
    public void endEarlyAndABusyWatch() {
        FakeWatch watch = FakeWatch.install("W1 Watch", ExerciseMapJobsTest.MAC);
        MainActivity main = openExerciseTab(watch, false);
        Intent thinkingIntent = go(main, R.id.dialog_go_exercise_tv_foot);
        ThinkingActivity thinking = launch(ThinkingActivity.class, thinkingIntent).get();
        TestBackend.idleUntil(() -> thinking.iconAnimation.isRunning());
        // After 10.5 s a back press does not end the meditation. Only the toolbar button plus the
        // confirm dialog does, and the elapsed extra then reads "00:10".
        runFor(10500);
        thinking.onBackPressed();
        assertFalse(thinking.isFinishing());
        thinking.findViewById(R.id.toolbar_tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tip_right).performClick();
        Intent end = shadowOf(thinking).getNextStartedActivity();
        assertEquals("00:10", end.getStringExtra(ThinkingEndActivity.EXTRA_ELAPSED));

        // Putting the watch into a GO_RUN sport first means a relaunch with the same intent is
        // refused.
        WatchBleClient.getInstance(main).startSport(TransportMode.GO_RUN, true);
        runFor(100);
        // The record count is taken before the refused launch. An equal count afterwards shows the
        // refused screen added no record when destroyed.
        int kept = watch.history(92).size();
        ActivityController<ThinkingActivity> refused = launch(ThinkingActivity.class, thinkingIntent);
        // The refused screen finishes itself, and its toast is checked after that.
        TestBackend.idleUntil(() -> refused.get().isFinishing());
        assertEquals("发起运动失败,手环可能处于运动模式", ShadowToast.getTextOfLatestToast());
        refused.pause().stop().destroy();
        runFor(100);
        assertEquals(kept, watch.history(92).size());
    }
}
