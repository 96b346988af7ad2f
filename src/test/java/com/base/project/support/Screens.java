package com.base.project.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.yo.umsharelibrary.SsoLoginActivity;
import com.base.project.R;
import com.base.project.activity.SsoLoginTempActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.throttle.CallRecord;
import app.util.throttle.CallThrottle;
import butterknife.internal.DebouncingOnClickListener;

/**
 * What a user does on the screens, as the tests of the start, login and account jobs do it.
 */
public final class Screens {

    public static void idle() {
        // Robolectric holds main-looper tasks until told to run them, so posted work such as
        // replies, dialogs and ButterKnife's re-enable happens only here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap: the throttle window since the last one has passed; the looper runs after it (ButterKnife takes one click per frame) */
    public static void tap(View view) {
        // This goes before the click, otherwise a throttled listener drops a second tap made
        // within the interval.
        waitOutThrottle();
        view.performClick();
        // Runs what the click posted, including the runnable that ButterKnife posts to re-enable
        // taps.
        idle();
    }

    /** The text of the view with that id */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Lets the taps' windows pass for every view, as if the user waited: the screens' own throttle,
     * and ButterKnife's debounce, which a tap re-opens only through a runnable it posts.
     */
    private static void waitOutThrottle() {
        // Every record is moved back one millisecond past INTERVAL_MS, so the time since its last
        // call is longer than the interval for every view, not just the tapped one.
        for (CallRecord record : CallThrottle.recentCalls.toList()) {
            record.lastCallTime -= CallRecord.INTERVAL_MS + 1;
        }
        // The name must match ButterKnife's static field; if the library renames it, the
        // reflective set throws instead of silently doing nothing.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the screen through create, start, resume and visible, so its views can be
        // found at once.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen the last one opened, with the intent it was opened with. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when a different screen was started. If nothing was started, the intent is null
        // and this throws NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The intent is passed as it was recorded, without the parcel round trip that sent()
        // makes.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Hands a finished screen's result back to the one that opened it with the given intent,
     * through a parcel as the system does.
     */
    public static void returnResult(Activity caller, Intent request, Activity callee) {
        ShadowActivity done = shadowOf(callee);
        Intent result = done.getResultIntent();
        // A screen that set no result intent gives null to the caller, not an empty intent.
        shadowOf(caller).receiveResult(request, done.getResultCode(), result == null ? null : sent(result));
        idle();
    }

    /** The intent as the other screen gets it: through a parcel, as the system hands it on */
    static Intent sent(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading; otherwise reading starts after the written
        // data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy has already been read out, so the parcel can go back to the pool.
        parcel.recycle();
        // Extras are unparcelled lazily, and Parcelable extras of app classes need this class
        // loader to load.
        copy.setExtrasClassLoader(Screens.class.getClassLoader());
        return copy;
    }

    /** Taps the positive button of the alert dialog shown last (a permission request, a picker). */
    public static void confirmDialog() {
        // Throws when no dialog was shown, or when the latest dialog is not an AlertDialog.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits for the app's tip dialog and taps its right (confirm) button */
    public static void confirmTip() {
        // The tip dialog can appear only after a network answer, so this keeps running the looper,
        // for at most 10 s, until the button exists.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tip_right) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tip_right));
    }

    /** The system's answer to the last permission request, the same for each permission. */
    public static void answerPermissions(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same result; mixed answers cannot be given here.
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Turns the open picker's wheels to the given positions and confirms. */
    public static void pick(int... positions) {
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first in view-tree order, and that order is the order of the
        // positions. Extra positions throw; missing ones leave wheels as they are.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setValue(positions[i]);
        }
        confirmDialog();
    }

    /** Chooses these texts on the open picker's wheels, wheel by wheel, and confirms. */
    public static void pick(String... texts) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < texts.length; i++) {
            // The index in the displayed values is used as the value, which matches only when the
            // wheel's minimum is 0. A text that is not shown gives -1.
            wheels.get(i).setValue(Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(texts[i]));
        }
        confirmDialog();
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        // The children of a NumberPicker are not searched.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** The relay the caller just opened runs the platform's sign-in, the user authorizes, the result goes back. */
    public static void authorizeOnPlatform(Activity caller) {
        // The caller opens the relay, and the relay opens the platform screen; each intent is
        // taken in that order.
        Intent relayStart = shadowOf(caller).getNextStartedActivity();
        SsoLoginTempActivity relay = Robolectric.buildActivity(SsoLoginTempActivity.class, relayStart).setup().get();
        Intent platformStart = shadowOf(relay).getNextStartedActivity();
        SsoLoginActivity platform = Robolectric.buildActivity(SsoLoginActivity.class, platformStart).setup().get();
        tap(platform.findViewById(android.R.id.button1));
        // The platform's result must reach the relay before the relay can finish with a result of
        // its own.
        returnResult(relay, platformStart, platform);
        // The relay must report RESULT_OK before its result goes on to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(relay).getResultCode());
        returnResult(caller, relayStart, relay);
    }
}
