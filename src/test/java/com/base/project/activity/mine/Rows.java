package com.base.project.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.project.R;
import com.base.project.support.TestBackend;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import app.util.throttle.CallThrottle;
import app.util.throttle.RingBuffer;

/** Lays a list out tall enough to hold its rows, so a test can tap them as a user does. */
public final class Rows {

    static View row(RecyclerView list, int position) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(w, h);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the tip dialog and taps its right (confirm) button */
    static void confirm() {
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tip_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tip_right).performClick();
    }

    /**
     * Lets the taps' windows pass for every view: the screens' own throttle, and butterknife's
     * debounce, which a test that ends right after a tap would leave closed.
     */
    public static void passThrottle() {
        CallThrottle.recentCalls = new RingBuffer<>(20);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
