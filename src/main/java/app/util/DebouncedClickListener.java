/*
 * Passes a click on to onDebouncedClick only when more than one second has passed since the last
 * forwarded click; clicks in between are dropped.
 */
package app.util;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final long DEBOUNCE_MS = 1000L;
    public long lastClickTime = 0L;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (isDebounceElapsed(lastClickTime, now)) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);

    public static boolean isDebounceElapsed(long lastClick, long now) {
        // Strictly greater, so a click exactly 1000 ms later is still dropped.
        return (now - lastClick) > DEBOUNCE_MS;
    }
}
