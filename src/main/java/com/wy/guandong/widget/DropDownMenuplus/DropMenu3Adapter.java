package com.wy.guandong.widget.DropDownMenuplus;

import android.content.Context;
import android.view.View;

import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;

import java.util.List;

/**
 * Four-tab filter: tab 0 lists sortListData, tab 1 is a grid of the bean's price entries, tab 2
 * a grid of its price2 entries and tab 3 lists sortListData2.
 */
public class DropMenu3Adapter extends DropMenuBaseAdapter {
    private List<InstitutionPriceBean> priceListData2;
    private List<String> sortListData2;

    public DropMenu3Adapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        super(context, titles, onFilterDoneListener);
    }

    @Override
    protected View createPanel(int position) {
        switch (position) {
            case 0:
                return createSingleListView(sortListData, 0, 0, 0);
            case 1:
                return createSingleGridView(priceListData, 1);
            case 2:
                return createSingleGridView(priceListData2, 2);
            case 3:
                return createSingleListView(sortListData2, 3, 0, 0);
            default:
                return null;
        }
    }

    /**
     * Must run before setMenuAdapter, since the grids read the bean's lists when they are built.
     */
    public void setFilterBean(FilterBean filterBean) {
        this.priceListData = filterBean.getPrice();
        this.priceListData2 = filterBean.getPrice2();
    }

    public void setSortListData2(List<String> sortListData2) {
        this.sortListData2 = sortListData2;
    }

    /**
     * Serves the grid of tab 2; onPriceCallbackListener serves the grid of tab 1.
     */
    public OnPriceCallbackListener onPriceCallbackListener2;

    public void setOnPriceCallbackListener2(OnPriceCallbackListener onPriceCallbackListener2) {
        this.onPriceCallbackListener2 = onPriceCallbackListener2;
    }

    /**
     * Serves the list of tab 3; onSortCallbackListener serves the list of tab 0.
     */
    public OnSortCallbackListener onSortCallbackListener2;

    public void setOnSortCallbackListener2(OnSortCallbackListener onSortCallbackListener2) {
        this.onSortCallbackListener2 = onSortCallbackListener2;
    }

    @Override
    protected OnPriceCallbackListener priceListener(int tab) {
        return tab == 1 ? onPriceCallbackListener : onPriceCallbackListener2;
    }

    @Override
    protected OnSortCallbackListener sortListener(int tab) {
        return tab == 0 ? onSortCallbackListener : onSortCallbackListener2;
    }
}
