package com.wy.guandong.widget.DropDownMenuplus.filter.interfaces;

/**
 * Told when a choice in the filter menu is complete.
 */
public interface OnFilterDoneListener {

    /**
     * @param position      the menu tab the choice belongs to
     * @param positionTitle the text that tab should now show
     * @param urlValue      an extra value of the choice, empty when there is none
     */
    void onFilterDone(int position, String positionTitle, String urlValue);
}
