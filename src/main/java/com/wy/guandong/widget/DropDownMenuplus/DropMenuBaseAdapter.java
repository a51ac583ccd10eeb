package com.wy.guandong.widget.DropDownMenuplus;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.wy.guandong.R;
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
 * What DropMenuAdapter, DropMenu2Adapter and DropMenu3Adapter share: one menu a title, 140 dp
 * below every panel, the price grid and sort list panels and their callbacks. A pick titles its
 * tab with the picked text, reports it through that tab's callback, then calls onFilterDone with
 * the tab index. Subclasses choose the panel of each tab in createPanel.
 */
public abstract class DropMenuBaseAdapter implements MenuAdapter {
    protected final Context mContext;
    private String[] titles;
    private OnFilterDoneListener onFilterDoneListener;

    protected List<InstitutionPriceBean> priceListData;
    protected List<String> sortListData;

    protected DropMenuBaseAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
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

    /**
     * A fresh panel for the tabs createPanel knows; any other position keeps the container's child.
     */
    @Override
    public View getView(int position, FrameLayout parentContainer) {
        View view = createPanel(position);
        return view != null ? view : parentContainer.getChildAt(position);
    }

    /**
     * The panel of the given tab, or null where the adapter has none.
     */
    protected abstract View createPanel(int position);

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
     * Receives the index of the picked label in its list; DropMenuAdapter counts it from 1, so its
     * first label gives 1 and 0 stays "not sorted".
     */
    public interface OnSortCallbackListener {
        public void onSortCallbackListener(int sort);
    }

    /**
     * The price callback of the grid on the given tab, looked up when an entry is picked.
     */
    protected OnPriceCallbackListener priceListener(int tab) {
        return onPriceCallbackListener;
    }

    /**
     * The sort callback of the list on the given tab, looked up when a label is picked.
     */
    protected OnSortCallbackListener sortListener(int tab) {
        return onSortCallbackListener;
    }

    /**
     * A grid of the price entries' names with the first one checked.
     */
    protected View createSingleGridView(List<InstitutionPriceBean> list, final int tab) {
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
                        OnPriceCallbackListener listener = priceListener(tab);
                        if (listener != null) {
                            listener.onPriceCallbackListener(item);
                        }
                        onFilterDone(tab);
                    }
                });
        singleGridView.setList(list, 0);
        return singleGridView;
    }

    /**
     * A list of the labels with the one at checkedPosition checked (none if outside the list). A
     * pick reports its index in the list plus firstIndex.
     */
    protected View createSingleListView(final List<String> list, final int tab, final int firstIndex,
                                        int checkedPosition) {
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
                        OnSortCallbackListener listener = sortListener(tab);
                        if (listener != null) {
                            listener.onSortCallbackListener(list.indexOf(item) + firstIndex);
                        }
                        onFilterDone(tab);
                    }
                });
        singleListView.setList(list, checkedPosition);
        return singleListView;
    }

    /**
     * Tells the menu listener that the tab is done, with the title now held in FilterUtils.
     */
    protected void onFilterDone(int position) {
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, FilterUtils.instance().positionTitle, "");
        } else {
            MLog.e(getClass().getSimpleName() + "中设置的监听不起作用--onFilterDoneListener==null");
        }
    }
}
