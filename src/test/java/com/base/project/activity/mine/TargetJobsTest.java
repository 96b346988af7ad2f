/*
 * Tests for the step and sleep goals, saved through TargetManagementActivity to the FakeWatch and
 * to the backend store. The first test seeds goals on the user (8000 steps, sleep 480 minutes) and
 * opens the step and sleep pages through WatchJobs. It then reaches the goal screen by tapping the
 * step page's goal text, picks new values, saves, and checks the watch's kept bytes, the store and
 * both pages. The second test covers a user without a backend goal.
 */
package com.base.project.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.base.project.activity.SleepMainActivity;
import com.base.project.activity.StepCountIntentActitiy;
import com.base.project.fragment.SleepMainDayFragment;
import com.base.project.fragment.StepCountFragment;
import com.base.project.support.Screens;
import com.base.project.support.TestBackend;
import com.base.project.support.WatchJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import watch.FakeWatch;

@RunWith(RobolectricTestRunner.class)
public class TargetJobsTest {

    /** The goals from the backend, changed with the pickers, saved to the watch and the backend; the step and sleep pages follow */
    @Test
    public void setsTheStepAndSleepGoals() {
        // The target fields are set before any screen opens, so the first load reads them.
        Store.User user = WatchJobs.login();
        user.steepTarget = 8000;
        user.sleepTarget = 480;
        user.hasTarget = true;
        // The returned FakeWatch keeps the data sent to it, which is checked after saving.
        FakeWatch watch = WatchJobs.connect();
        SleepMainActivity sleep = WatchJobs.open(SleepMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), SleepMainActivity.class));
        StepCountIntentActitiy steps = WatchJobs.open(StepCountIntentActitiy.class, new Intent(RuntimeEnvironment.getApplication(), StepCountIntentActitiy.class));
        StepCountFragment stepPage = (StepCountFragment) steps.fragments.get(0);
        SleepMainDayFragment sleepPage = (SleepMainDayFragment) sleep.fragments.get(0);
        // The step page must show the seeded goal before its goal text is tapped.
        TestBackend.idleUntil(() -> stepPage.aimsTextView.getText().toString().contains("8000"));

        Screens.tap(stepPage.aimsTextView);
        // WatchJobs.follow opens the activity the step screen just started.
        TargetManagementActivity screen = WatchJobs.follow(steps, TargetManagementActivity.class);
        TestBackend.idleUntil(() -> "8000".equals(screen.mTvStep.getText().toString()));
        // The 480-minute sleep goal shows as hours and minutes, 08:00.
        assertEquals("08:00", screen.mTvHour.getText() + ":" + screen.mTvMinute.getText());

        Screens.tap(screen.mTvStep);
        Screens.pick("12000");
        Screens.tap(screen.findViewById(com.base.project.R.id.ll_target_time));
        // 07:30 is 7 × 60 + 30 = 450 minutes, the sleep goal expected in the store below.
        Screens.pick("07", "30");
        // rightTextView is the toolbar action that saves both goals.
        Screens.tap(screen.rightTextView);
        TestBackend.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Runs pending main-thread work so the step and sleep pages have refreshed before they are
        // asserted.
        ShadowLooper.idleMainLooper();
        // Bytes 1 and 2 of the kept entry form the step goal low byte first; 12000 is 0x2EE0, so
        // byte 1 is 0xE0 and byte 2 is 0x2E, and & 0xFF stops sign extension of the negative 0xE0.
        assertEquals(12000, (watch.kept.get(75)[1] & 0xFF) | (watch.kept.get(75)[2] & 0xFF) << 8);
        assertEquals(12000, user.steepTarget);
        assertEquals(450, user.sleepTarget);
        assertEquals("目标 12000 步/每天", stepPage.aimsTextView.getText().toString());
        // 450 minutes is rendered as 7小时30分钟.
        assertEquals("目标 7小时30分钟/每天", sleepPage.unitTextView.getText().toString());
    }

    /** Rule: without a step goal at the backend the watch's own goal shows, and sleep starts at 00:00 */
    @Test
    public void withoutAServerGoalTheWatchGoalShows() {
        Store.User user = WatchJobs.login();
        // With hasTarget false the backend offers no goal, so the step value must come from the
        // watch.
        user.hasTarget = false;
        WatchJobs.connect();
        TargetManagementActivity screen = WatchJobs.open(TargetManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TargetManagementActivity.class));
        // 10000 is the goal the connected watch reports when the backend has none.
        TestBackend.idleUntil(() -> "10000".equals(screen.mTvStep.getText().toString()));
        // The sleep time starts at zero without a backend goal.
        assertEquals("00:00", screen.mTvHour.getText() + ":" + screen.mTvMinute.getText());
    }
}
