package com.wy.guandong.widget.DropDownMenuplus;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.wy.guandong.R;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.MenuAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.SimpleTextAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.SingleGridView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.SingleListView;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.DpUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.FilterUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.MLog;
import com.wy.guandong.widget.DropDownMenuplus.filter.view.FilterCheckedTextView;

import java.util.List;

/**
 * Two-tab filter: tab 0 is a grid of the bean's price entries, tab 1 a list of the sort labels.
 * A pick titles its tab with the picked text, reports it through the tab's callback, then calls
 * onFilterDone with the tab index.
 */
public class DropMenu2Adapter implements MenuAdapter {
    private final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    private List<InstitutionPriceBean> priceListData;
    private List<String> sortListData;

    public DropMenu2Adapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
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
                view = createSingleGridView();
                break;
            case 1:
                view = createSingleListView();
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Must run before setMenuAdapter, since the grid reads the bean's price list when it is built.
     */
    public void setFilterBean(FilterBean filterBean) {
        this.priceListData = filterBean.getPrice();
    }

    public void setSortListData(List<String> sortListData) {
        this.sortListData = sortListData;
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
     * Receives the index of the picked label in the sort list.
     */
    public interface OnSortCallbackListener {
        public void onSortCallbackListener(int sort);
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
                        FilterUtils.instance().position = 0;
                        FilterUtils.instance().positionTitle = item.getName();
                        if (onPriceCallbackListener != null) {
                            onPriceCallbackListener.onPriceCallbackListener(item);
                        }
                        onFilterDone(0);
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
                        FilterUtils.instance().position = 1;
                        FilterUtils.instance().positionTitle = item;
                        if (onSortCallbackListener != null) {
                            onSortCallbackListener.onSortCallbackListener(sortListData.indexOf(item));
                        }
                        onFilterDone(1);
                    }
                });
        singleListView.setList(sortListData, 0);
        return singleListView;
    }

    /**
     * Tells the menu listener that the tab is done, with the title now held in FilterUtils.
     */
    private void onFilterDone(int position) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, FilterUtils.instance().positionTitle, "");
        } else {
            MLog.e("DropMenu2Adapter中设置的监听不起作用--onFilterDoneListener==null");
        }
    }
}
