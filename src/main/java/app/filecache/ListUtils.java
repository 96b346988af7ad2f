/*
 * Null-tolerant emptiness check for collections, in which null counts as empty.
 */
package app.filecache;

import java.util.Collection;

public class ListUtils {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
