/*
 * Reads the colorPrimary color resource through ContextCompat, which also covers API levels before
 * 23.
 */
package app.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.base.project.R;

public class ColorUtils {

    /** 主题色 */
    public static int getPrimaryColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }
}
