package com.wy.guandong.widget.DropDownMenuplus.filter.util;

import java.util.Collection;

/**
 * Small checks shared by the filter menu.
 */
public class CommonUtil {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
