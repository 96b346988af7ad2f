/*
 * Reads screen width and density from the context's display metrics.
 */
package app.filecache;

import android.content.Context;

public class DisplayUtils {

    /** 屏幕宽度（px） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
