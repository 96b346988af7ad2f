/*
 * Checks that the splash, with permissions granted, first-open off and no login token, starts
 * LoginActivity once its delay has passed. The main looper is advanced by exactly
 * AdActivity.SPLASH_DELAY_MILLIS, so a splash that waited any longer would have started nothing
 * yet and next would be null.
 */
package com.base.project.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.support.TestBackend;

import app.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void withoutTokenTheSplashGoesOnToLogin() {
        // The backend runs but no login is made, so there is no token.
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionsUtil.PERMISSIONS_GROUP_MAIN);
        UserSession.setFirstOpen(false);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, launch).setup().get();

        // idleFor runs every main-looper task due within that span, including the splash's delayed
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdActivity.SPLASH_DELAY_MILLIS));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
