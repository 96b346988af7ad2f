/*
 * Checks the running platform level and whether a context can still be used for UI work.
 */
package app.filecache;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class ContextUtils {

    public static boolean isAboveLollipop() {
        // True on API level 21 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** 非空，且若是 Activity 则未结束、未销毁 */
    public static boolean isContextValid(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any non-Activity context, such as the application context, counts as valid.
        return true;
    }
}
