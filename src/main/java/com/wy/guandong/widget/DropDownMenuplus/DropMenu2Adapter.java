package com.wy.guandong.widget.DropDownMenuplus;

import android.content.Context;
import android.view.View;

import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;

/**
 * Two-tab filter: tab 0 is a grid of the bean's price entries, tab 1 a list of the sort labels.
 */
public class DropMenu2Adapter extends DropMenuBaseAdapter {

    public DropMenu2Adapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        super(context, titles, onFilterDoneListener);
    }

    @Override
    protected View createPanel(int position) {
        switch (position) {
            case 0:
                return createSingleGridView(priceListData, 0);
            case 1:
                return createSingleListView(sortListData, 1, 0, 0);
            default:
                return null;
        }
    }

    /**
     * Must run before setMenuAdapter, since the grid reads the bean's price list when it is built.
     */
    public void setFilterBean(FilterBean filterBean) {
        this.priceListData = filterBean.getPrice();
    }
}
