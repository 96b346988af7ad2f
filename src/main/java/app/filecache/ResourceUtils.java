/*
 * Looks up drawable resource ids by name at runtime, within the app's own package.
 */
package app.filecache;

import android.content.Context;

public class ResourceUtils {

    /** 按名字查 drawable 资源 id，没有返回 0 */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
