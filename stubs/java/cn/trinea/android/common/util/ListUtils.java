// Replaces cn.trinea.android.common.util.ListUtils (trinea-android-common), which the registry does not serve.
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {

    private ListUtils() {
    }

    /** The list's size, 0 for null. */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
