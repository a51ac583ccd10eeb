package com.wy.guandong.widget.DropDownMenuplus.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Supplies the tabs of a DropDownMenu and the panel that drops down under each tab.
 */
public interface MenuAdapter {

    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * Space in pixels left free under the panel of this tab.
     */
    int getBottomMargin(int position);

    /**
     * The panel of this tab. parentContainer holds the panels already built, one per tab index.
     */
    View getView(int position, FrameLayout parentContainer);
}
