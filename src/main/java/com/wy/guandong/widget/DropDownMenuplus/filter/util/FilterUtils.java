package com.wy.guandong.widget.DropDownMenuplus.filter.util;

/**
 * Holds the last choice made in the filter menu: the tab it belongs to, the title that tab then
 * shows, and the names picked in the multi-level lists.
 */
public class FilterUtils {

    private static FilterUtils instance;

    /** Tab of the last choice. The menu sets it to the tab it opens. */
    public int position;
    /** Title shown on that tab after the choice. */
    public String positionTitle;

    public String ThreeListfirst;
    public String ThreeListsecond;
    public String ThreeListThrid;

    public String doubleListLeft;
    public String doubleListRight;

    private FilterUtils() {
    }

    public static synchronized FilterUtils instance() {
        if (instance == null) {
            instance = new FilterUtils();
        }
        return instance;
    }
}
