/*
 * Adds a province-and-city panel to the shared drop-down filter adapter. setFilterBean stores the
 * bean's provinces and prices, and createPanel builds each tab's view from them when the menu asks
 * for it. A city pick records the left and right texts in the shared FilterUtils instance, passes
 * the city id to onPlaceCallbackListener2 if it is set, and ends with onFilterDone(0). Price and
 * sort picks go through the base class's grid and list.
 */
package com.wy.guandong.widget.DropDownMenuplus;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.wy.guandong.R;
import com.wy.guandong.widget.DropDownMenuplus.demobean.CityBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.ProvinceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.FilterTypeBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.SimpleTextAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.DoubleListView;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.CommonUtil;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.DpUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.FilterUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-tab filter of the product lists: tab 0 shows the first province of the bean on the left
 * and its cities on the right, tab 1 is a grid of the bean's price entries, tab 2 lists the sort
 * labels with none checked; a sort pick reports its place counted from 1, so 0 stays "not sorted".
 */
public class DropMenuAdapter extends DropMenuBaseAdapter {
    private List<ProvinceBean> provinceBeanList;

    public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        super(context, titles, onFilterDoneListener);
    }

    @Override
    protected View createPanel(int position) {
        switch (position) {
            case 0:
                return createDoubleListView();
            case 1:
                return createSingleGridView(priceListData, 1);
            case 2:
                // With firstIndex 1 the third label reports 3; checkedPosition -1 lies outside the
                // list, so no label starts checked.
                return createSingleListView(sortListData, 2, 1, -1);
            default:
                return null;
        }
    }

    /**
     * Must run before setMenuAdapter, since the panels read the bean's lists when they are built.
     * Tab 0 needs at least one province.
     */
    public void setFilterBean(FilterBean filterBean) {
        this.provinceBeanList = filterBean.getProvince();
        this.priceListData = filterBean.getPrice();
    }

    /**
     * Null until set; picks still close the tab through onFilterDone without it.
     */
    public OnPlaceCallbackListener2 onPlaceCallbackListener2;

    public void setOnPlaceCallbackListener2(OnPlaceCallbackListener2 onPlaceCallbackListener2) {
        this.onPlaceCallbackListener2 = onPlaceCallbackListener2;
    }

    /**
     * Receives the id of the picked city.
     */
    public interface OnPlaceCallbackListener2 {
        public void onPlaceCallbackListener2(int cityId);
    }

    private View createDoubleListView() {
        // Only the first province is shown; any others in the bean are ignored.
        final ProvinceBean province = provinceBeanList.get(0);
        DoubleListView<FilterTypeBean, String> doubleListView = new DoubleListView<FilterTypeBean, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<FilterTypeBean>(null, mContext) {
                    @Override
                    public String provideText(FilterTypeBean s) {
                        return s.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView mCheckedTextView) {
                        mCheckedTextView.setPadding(DpUtils.dpToPx(mContext, 44), DpUtils.dpToPx(mContext, 15), 0,
                                DpUtils.dpToPx(mContext, 15));
                    }
                })
                .rightAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView mCheckedTextView) {
                        mCheckedTextView.setPadding(DpUtils.dpToPx(mContext, 30), DpUtils.dpToPx(mContext, 15), 0,
                                DpUtils.dpToPx(mContext, 15));
                        mCheckedTextView.setBackgroundResource(android.R.color.white);
                    }

                    @Override
                    public String provideText(String s) {
                        return s;
                    }
                })
                .onLeftItemClickListener(new DoubleListView.OnLeftItemClickListener<FilterTypeBean, String>() {
                    @Override
                    public List<String> provideRightList(FilterTypeBean item, int position) {
                        // A province without cities is itself the pick: it reports id 0, all cities.
                        if (CommonUtil.isEmpty(item.child)) {
                            FilterUtils.instance().doubleListLeft = item.desc;
                            FilterUtils.instance().doubleListRight = "";
                            FilterUtils.instance().position = 0;
                            FilterUtils.instance().positionTitle = item.desc;
                            if (onPlaceCallbackListener2 != null) {
                                onPlaceCallbackListener2.onPlaceCallbackListener2(0);
                            }
                            onFilterDone(0);
                        }
                        // The returned list becomes the right-hand list; a province without cities
                        // returns its child list as it is, after it has already reported the pick.
                        return item.child;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterTypeBean, String>() {
                    @Override
                    public void onRightItemClick(FilterTypeBean item, String subItem) {
                        // The left and right texts go into the shared FilterUtils instance, with
                        // position 0 marking tab 0 and the city name as its title.
                        FilterUtils.instance().doubleListLeft = item.desc;
                        FilterUtils.instance().doubleListRight = subItem;
                        FilterUtils.instance().position = 0;
                        FilterUtils.instance().positionTitle = subItem;
                        // The city is found by its place in the name list, which was filled from
                        // province.getChild() in the same order. With cities A, B, C, a pick of B
                        // gives index 1 and reports the id of child 1. Two cities with the same
                        // name both resolve to the first.
                        int index = item.child.indexOf(subItem);
                        if (onPlaceCallbackListener2 != null) {
                            // This uses the province captured above rather than item, which
                            // matches because the left list holds only that province.
                            onPlaceCallbackListener2.onPlaceCallbackListener2(province.getChild().get(index).getId());
                        }
                        onFilterDone(0);
                    }
                });
        // The left list holds a single entry: the province name with its city names in order. A
        // null city list leaves the entry with an empty one.
        List<FilterTypeBean> list = new ArrayList<FilterTypeBean>();
        FilterTypeBean filterTypeBean = new FilterTypeBean();
        filterTypeBean.desc = province.getName();
        filterTypeBean.child = new ArrayList<String>();
        if (province.getChild() != null) {
            for (CityBean cityBean : province.getChild()) {
                filterTypeBean.child.add(cityBean.getName());
            }
        }
        list.add(filterTypeBean);
        // The province starts checked on the left, and its cities are shown on the right with none
        // checked.
        doubleListView.setLeftList(list, 0);
        doubleListView.setRightList(filterTypeBean.child, -1);
        // Tints the left column with the app's colour resource, setting it apart from the white
        // city rows.
        doubleListView.getLeftListView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.b_c_fafafa));
        return doubleListView;
    }
}
