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
 * Four-tab filter: tab 0 lists sortListData, tab 1 is a grid of the bean's price entries, tab 2
 * a grid of its price2 entries and tab 3 lists sortListData2. A pick titles its tab with the
 * picked text, reports it through that tab's callback, then calls onFilterDone with the tab index.
 */
public class DropMenu3Adapter implements MenuAdapter {
    private final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    private List<InstitutionPriceBean> priceListData;
    private List<InstitutionPriceBean> priceListData2;
    private List<String> sortListData;
    private List<String> sortListData2;

    public DropMenu3Adapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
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
                view = createSingleListView(sortListData, 0);
                break;
            case 1:
                view = createSingleGridView(priceListData, 1);
                break;
            case 2:
                view = createSingleGridView(priceListData2, 2);
                break;
            case 3:
                view = createSingleListView(sortListData2, 3);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Must run before setMenuAdapter, since the grids read the bean's lists when they are built.
     */
    public void setFilterBean(FilterBean filterBean) {
        this.priceListData = filterBean.getPrice();
        this.priceListData2 = filterBean.getPrice2();
    }

    public void setSortListData(List<String> sortListData) {
        this.sortListData = sortListData;
    }

    public void setSortListData2(List<String> sortListData2) {
        this.sortListData2 = sortListData2;
    }

    /**
     * The first field serves the grid of tab 1, the second the grid of tab 2.
     */
    public OnPriceCallbackListener onPriceCallbackListener;
    public OnPriceCallbackListener onPriceCallbackListener2;

    public void setOnPriceCallbackListener(OnPriceCallbackListener onPriceCallbackListener) {
        this.onPriceCallbackListener = onPriceCallbackListener;
    }

    public void setOnPriceCallbackListener2(OnPriceCallbackListener onPriceCallbackListener2) {
        this.onPriceCallbackListener2 = onPriceCallbackListener2;
    }

    public interface OnPriceCallbackListener {
        public void onPriceCallbackListener(InstitutionPriceBean bean);
    }

    /**
     * The first field serves the list of tab 0, the second the list of tab 3.
     */
    public OnSortCallbackListener onSortCallbackListener;
    public OnSortCallbackListener onSortCallbackListener2;

    public void setOnSortCallbackListener(OnSortCallbackListener onSortCallbackListener) {
        this.onSortCallbackListener = onSortCallbackListener;
    }

    public void setOnSortCallbackListener2(OnSortCallbackListener onSortCallbackListener2) {
        this.onSortCallbackListener2 = onSortCallbackListener2;
    }

    /**
     * Receives the index of the picked label in its list.
     */
    public interface OnSortCallbackListener {
        public void onSortCallbackListener(int index);
    }

    private View createSingleGridView(List<InstitutionPriceBean> list, final int tab) {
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
                        FilterUtils.instance().position = tab;
                        FilterUtils.instance().positionTitle = item.getName();
                        OnPriceCallbackListener listener = tab == 1 ? onPriceCallbackListener : onPriceCallbackListener2;
                        if (listener != null) {
                            listener.onPriceCallbackListener(item);
                        }
                        onFilterDone(tab);
                    }
                });
        singleGridView.setList(list, 0);
        return singleGridView;
    }

    private View createSingleListView(final List<String> list, final int tab) {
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
                        FilterUtils.instance().position = tab;
                        FilterUtils.instance().positionTitle = item;
                        OnSortCallbackListener listener = tab == 0 ? onSortCallbackListener : onSortCallbackListener2;
                        if (listener != null) {
                            listener.onSortCallbackListener(list.indexOf(item));
                        }
                        onFilterDone(tab);
                    }
                });
        singleListView.setList(list, 0);
        return singleListView;
    }

    /**
     * Tells the menu listener that the tab is done, with the title now held in FilterUtils.
     */
    private void onFilterDone(int position) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, FilterUtils.instance().positionTitle, "");
        } else {
            MLog.e("DropMenu3Adapter中设置的监听不起作用--onFilterDoneListener==null");
        }
    }
}
