package com.wy.guandong.widget.DropDownMenuplus;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.wy.guandong.R;
import com.wy.guandong.widget.DropDownMenuplus.demobean.CityBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.ProvinceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.FilterTypeBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.MenuAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.SimpleTextAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.DoubleListView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.SingleGridView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.SingleListView;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.CommonUtil;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.DpUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.FilterUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.MLog;
import com.wy.guandong.widget.DropDownMenuplus.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-tab filter of the product lists: tab 0 shows the first province of the bean on the left
 * and its cities on the right, tab 1 is a grid of the bean's price entries, tab 2 lists the sort
 * labels. A pick titles its tab with the picked text, reports it through that tab's callback,
 * then calls onFilterDone with the tab index.
 */
public class DropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    private List<ProvinceBean> provinceBeanList;
    private List<InstitutionPriceBean> priceListData;
    private List<String> sortListData;

    public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        return DpUtils.dpToPx(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createDoubleListView();
                break;
            case 1:
                view = createSingleGridView();
                break;
            case 2:
                view = createSingleListView();
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Must run before setMenuAdapter, since the panels read the bean's lists when they are built.
     * Tab 0 needs at least one province.
     */
    public void setFilterBean(FilterBean filterBean) {
        this.provinceBeanList = filterBean.getProvince();
        this.priceListData = filterBean.getPrice();
    }

    public void setSortListData(List<String> sortListData) {
        this.sortListData = sortListData;
    }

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

    public OnPriceCallbackListener onPriceCallbackListener;

    public void setOnPriceCallbackListener(OnPriceCallbackListener onPriceCallbackListener) {
        this.onPriceCallbackListener = onPriceCallbackListener;
    }

    public interface OnPriceCallbackListener {
        public void onPriceCallbackListener(InstitutionPriceBean bean);
    }

    public OnSortCallbackListener onSortCallbackListener;

    public void setOnSortCallbackListener(OnSortCallbackListener onSortCallbackListener) {
        this.onSortCallbackListener = onSortCallbackListener;
    }

    /**
     * Receives the picked sort: its place in the sort list counted from 1, so the first label
     * gives 1 and 0 stays "not sorted".
     */
    public interface OnSortCallbackListener {
        public void onSortCallbackListener(int sort);
    }

    private View createDoubleListView() {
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
                        return item.child;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterTypeBean, String>() {
                    @Override
                    public void onRightItemClick(FilterTypeBean item, String subItem) {
                        FilterUtils.instance().doubleListLeft = item.desc;
                        FilterUtils.instance().doubleListRight = subItem;
                        FilterUtils.instance().position = 0;
                        FilterUtils.instance().positionTitle = subItem;
                        int index = item.child.indexOf(subItem);
                        if (onPlaceCallbackListener2 != null) {
                            onPlaceCallbackListener2.onPlaceCallbackListener2(province.getChild().get(index).getId());
                        }
                        onFilterDone(0);
                    }
                });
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
        doubleListView.setLeftList(list, 0);
        doubleListView.setRightList(filterTypeBean.child, -1);
        doubleListView.getLeftListView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.b_c_fafafa));
        return doubleListView;
    }

    private View createSingleGridView() {
        SingleGridView<InstitutionPriceBean> singleGridView = new SingleGridView<InstitutionPriceBean>(mContext)
                .adapter(new SimpleTextAdapter<InstitutionPriceBean>(null, mContext) {
                    @Override
                    public String provideText(InstitutionPriceBean s) {
                        return s.getName();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView mCheckedTextView) {
                        mCheckedTextView.setPadding(0, DpUtils.dpToPx(context, 10), 0, DpUtils.dpToPx(context, 10));
                        mCheckedTextView.setGravity(Gravity.CENTER);
                        mCheckedTextView.setBackgroundResource(R.drawable.filter_btn_reset_style);
                    }
                })
                .onSingleGridViewClick(new SingleGridView.OnSingleGridViewClickListener<InstitutionPriceBean>() {
                    @Override
                    public void onSingleGridViewCallback(InstitutionPriceBean item) {
                        FilterUtils.instance().position = 1;
                        FilterUtils.instance().positionTitle = item.getName();
                        if (onPriceCallbackListener != null) {
                            onPriceCallbackListener.onPriceCallbackListener(item);
                        }
                        onFilterDone(1);
                    }
                });
        singleGridView.setList(priceListData, 0);
        return singleGridView;
    }

    private View createSingleListView() {
        SingleListView<String> singleListView = new SingleListView<String>(mContext)
                .setSingleListAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView mCheckedTextView) {
                        int textPading = DpUtils.dpToPx(mContext, 15);
                        mCheckedTextView.setPadding(textPading, textPading, 0, textPading);
                    }

                    @Override
                    public String provideText(String s) {
                        return s;
                    }
                })
                .onSingleListClick(new SingleListView.OnSingleListClickListener<String>() {
                    @Override
                    public void onSingleListCallback(String item) {
                        FilterUtils.instance().position = 2;
                        FilterUtils.instance().positionTitle = item;
                        if (onSortCallbackListener != null) {
                            onSortCallbackListener.onSortCallbackListener(sortListData.indexOf(item) + 1);
                        }
                        onFilterDone(2);
                    }
                });
        singleListView.setList(sortListData, -1);
        return singleListView;
    }

    /**
     * Tells the menu listener that the tab is done, with the title now held in FilterUtils.
     */
    private void onFilterDone(int position) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, FilterUtils.instance().positionTitle, "");
        } else {
            MLog.e("DropMenuAdapter中设置的监听不起作用--onFilterDoneListener==null");
        }
    }
}
