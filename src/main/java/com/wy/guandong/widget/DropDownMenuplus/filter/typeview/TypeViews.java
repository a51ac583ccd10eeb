package com.wy.guandong.widget.DropDownMenuplus.filter.typeview;

import android.widget.AbsListView;

import java.util.List;

/**
 * Check-state helper shared by the list and grid panels.
 */
class TypeViews {

    /**
     * Checks the entry at checkedPosition, or clears the check when that index is outside list.
     */
    static void check(AbsListView view, List<?> list, int checkedPosition) {
        if (list != null && checkedPosition >= 0 && checkedPosition < list.size()) {
            view.setItemChecked(checkedPosition, true);
        } else {
            view.clearChoices();
            view.requestLayout();
        }
    }
}
