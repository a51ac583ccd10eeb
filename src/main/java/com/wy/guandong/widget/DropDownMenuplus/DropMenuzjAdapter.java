/*
 * Builds the panels of a drop-down filter menu and turns each selection into typed callbacks. The
 * menu reads its tab count and titles from the titles array. getView builds a new panel for tabs 0
 * to 2: two sort lists and a price grid. Each panel reads its data from fields at build time, so
 * setFilterBean and the two setSortListData setters must run before getView. A selection fires the
 * matching public listener and then onFilterDone, which reports a fixed title to the
 * OnFilterDoneListener. The three-level place list and the double list also write the chosen names
 * into the shared FilterUtils instance.
 */
package com.wy.guandong.widget.DropDownMenuplus;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.wy.guandong.R;
import com.wy.guandong.widget.DropDownMenuplus.demobean.AreaBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.CityBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.FilterBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionHuxingBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.InstitutionPriceBean;
import com.wy.guandong.widget.DropDownMenuplus.demobean.ProvinceBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.FilterTypeBean;
import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.MenuAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.adapter.SimpleTextAdapter;
import com.wy.guandong.widget.DropDownMenuplus.filter.interfaces.OnFilterDoneListener;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.DoubleGridView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.DoubleListView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.MultiGridView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.SingleGridView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.SingleListView;
import com.wy.guandong.widget.DropDownMenuplus.filter.typeview.ThreeListView;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.CommonUtil;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.DpUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.FilterUtils;
import com.wy.guandong.widget.DropDownMenuplus.filter.util.MLog;
import com.wy.guandong.widget.DropDownMenuplus.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * MenuAdapter for a filter bar whose panels are built in getView from data and listeners set on
 * this instance.
 */
public class DropMenuzjAdapter implements MenuAdapter {
    /**
     * Used for dp-to-pixel conversion, colour lookup and creating every panel view.
     */
    private final Context mContext;
    /**
     * One entry per tab; its length is the menu count and each index is that tab's title.
     */
    private String[] titles;
    /**
     * May be null, in which case onFilterDone only logs and no panel closes through this adapter.
     */
    private OnFilterDoneListener onFilterDoneListener;

    /**
     * Kept whole because MultiGridView takes the full bean; the lists below are unpacked from it
     * by setFilterBean.
     */
    private FilterBean filterBean;
    private List<ProvinceBean> provinceBeanList;
    private List<InstitutionPriceBean> priceListData;
    private List<InstitutionPriceBean> priceListData2;
    private List<InstitutionHuxingBean> huxingListData;
    private List<String> sortListData;
    private List<String> sortListData2;

    public DropMenuzjAdapter(Context context, String[] titles, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        // A null titles array throws here, so the constructor must get a real array.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        // Indexes titles directly, so a position outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Tab 4 gets no bottom margin; every other position gets 140 dp converted to pixels, for
        // example 420 px at density 3.
        if (position == 4) {
            return 0;
        }
        return DpUtils.dpToPx(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Starts from the container's existing child at this index; for positions 0 to 2 it is
        // replaced by a newly built panel, while any other position returns that child unchanged,
        // which is null if there is none.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createSingleListView();
                break;
            case 1:
                view = createSingleList2View();
                break;
            case 2:
                view = createSingleGrid2View();
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Dereferences filterBean at once, so null throws; the price list for tab 2 is read when that
     * panel is built, so call this first.
     */
    public void setFilterBean(FilterBean filterBean) {
        this.filterBean = filterBean;
        this.provinceBeanList = filterBean.getProvince();
        this.priceListData = filterBean.getPrice();
        this.priceListData2 = filterBean.getPrice2();
        this.huxingListData = filterBean.getHuxing();
    }

    /**
     * Items for the tab 0 sort list; read when createSingleListView runs.
     */
    public void setSortListData(List<String> sortListData) {
        this.sortListData = sortListData;
    }

    /**
     * Items for the tab 1 sort list; read when createSingleList2View runs.
     */
    public void setSortListData2(List<String> sortListData2) {
        this.sortListData2 = sortListData2;
    }

    /**
     * Called with province, city and area ids from the three-level list; not null-checked before
     * use.
     */
    public OnPlaceCallbackListener onPlaceCallbackListener;

    public void setOnPlaceCallbackListener(OnPlaceCallbackListener onPlaceCallbackListener) {
        this.onPlaceCallbackListener = onPlaceCallbackListener;
    }

    public interface OnPlaceCallbackListener {
        /**
         * A level that was not chosen is passed as 0, for example a province with no cities
         * reports (id, 0, 0).
         */
        public void onPlaceCallbackListener(int province, int city, int area);
    }


    /**
     * Called from the double list with the id of the city whose name matches the clicked right
     * item.
     */
    public OnPlaceCallbackListener2 onPlaceCallbackListener2;

    public void setOnPlaceCallbackListener2(OnPlaceCallbackListener2 onPlaceCallbackListener2) {
        this.onPlaceCallbackListener2 = onPlaceCallbackListener2;
    }

    public interface OnPlaceCallbackListener2 {
        public void onPlaceCallbackListener2(int cityId);
    }

    public OnMultiFilterCallbackListener onMultiFilterCallbackListener;

    public void setOnMultiFilterCallbackListener(OnMultiFilterCallbackListener onMultiFilterCallbackListener) {
        this.onMultiFilterCallbackListener = onMultiFilterCallbackListener;
    }

    public interface OnMultiFilterCallbackListener {
        /**
         * createMutiGrid passes the three ints in the order MultiGridView reports them: area,
         * price, hot.
         */
        public void onMultiFilterCallbackListener(int priceId, int areaId, int hotId);
    }

    public OnPriceCallbackListener onPriceCallbackListener;
    /**
     * The first listener serves createSingleGridView; this second one serves the tab 2 grid from
     * createSingleGrid2View.
     */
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

    //sort
    public OnSortCallbackListener onSortCallbackListener;
    /**
     * The first sort listener serves tab 0; this second one serves tab 1.
     */
    public OnSortCallbackListener onSortCallbackListener2;

    public void setOnSortCallbackListener(OnSortCallbackListener onSortCallbackListener) {
        this.onSortCallbackListener = onSortCallbackListener;
    }

    public void setOnSortCallbackListener2(OnSortCallbackListener onSortCallbackListener2) {
        this.onSortCallbackListener2 = onSortCallbackListener2;
    }

    public interface OnSortCallbackListener {
        public void onSortCallbackListener(int sort);
    }

    //huxing
    public onHuxingCallbackListener onHuxingCallbackListener;

    public void setOnHuxingCallbackListener(onHuxingCallbackListener onHuxingCallbackListener) {
        this.onHuxingCallbackListener = onHuxingCallbackListener;
    }

    public interface onHuxingCallbackListener {
        public void onHuxingCallbackListener(InstitutionHuxingBean bean);
    }

    /**
     * Three cascading columns for province, city and area. Each adapter starts with null data, and
     * setFirstList and the calls after it fill the columns once the listeners are in place.
     */
    private View createThreeListView() {
        final ThreeListView mThreeListView = new ThreeListView(mContext);
        mThreeListView
                .firstAdapter(new SimpleTextAdapter<ProvinceBean>(null, mContext) {
                    @Override
                    public String provideText(ProvinceBean provinceBean) {
                        return provinceBean.getName();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView mCheckedTextView) {
                        // 10 dp padding on all four sides for first-column items.
                        mCheckedTextView.setPadding(DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10),
                                DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10));
                    }
                })
                .secondAdapter(new SimpleTextAdapter<CityBean>(null, mContext) {
                    @Override
                    public String provideText(CityBean s) {
                        return s.getName();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView mCheckedTextView) {
                        mCheckedTextView.setPadding(DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10),
                                DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10));
                        // Second and third column items get a white background, while the list
                        // views behind them are set to b_c_fafafa below.
                        mCheckedTextView.setBackgroundResource(android.R.color.white);
                    }
                })
                .thirdAdapter(new SimpleTextAdapter<AreaBean>(null, mContext) {
                    @Override
                    public String provideText(AreaBean s) {
                        return s.getName();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView mCheckedTextView) {
                        mCheckedTextView.setPadding(DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10),
                                DpUtils.dpToPx(mContext, 10), DpUtils.dpToPx(mContext, 10));
                        mCheckedTextView.setBackgroundResource(android.R.color.white);
                    }
                })
                .onFirstListItemClickListener(new ThreeListView.OnFirstListItemClickListener<ProvinceBean, CityBean, AreaBean>() {
                    @Override
                    public List<CityBean> onFistListItemClick(ProvinceBean item, int position) {
                        // The province's cities are returned as the list for the next column.
                        List<CityBean> nextList = item.getChild();
                        // Picking a province hides the third column, because its areas belonged to
                        // the city chosen before.
                        mThreeListView.getThirdListView().setVisibility(View.INVISIBLE);
                        mThreeListView.getSecondListView().setVisibility(View.VISIBLE);
                        // A province with no cities is a final choice: record its name, report
                        // (id, 0, 0) and close tab 0.
                        if (CommonUtil.isEmpty(nextList)) {
                            FilterUtils.instance().ThreeListfirst = item.getName();
                            FilterUtils.instance().position = 0;
                            FilterUtils.instance().positionTitle = item.getName();
                            //首先要给个结果
                            onPlaceCallbackListener.onPlaceCallbackListener(item.getId(), 0, 0);
                            onFilterDone(0);
                        }
                        // Id 0 is the whole-area entry: the title becomes a fixed label, all ids
                        // are reported as 0 and both child columns are hidden. An id-0 province
                        // with no cities passes both checks, so it fires the place callback and
                        // onFilterDone twice.
                        if (item.getId() == 0) {
                            FilterUtils.instance().ThreeListfirst = item.getName();
                            FilterUtils.instance().position = 0;
                            FilterUtils.instance().positionTitle = "全市";
                            onFilterDone(0);
                            onPlaceCallbackListener.onPlaceCallbackListener(0, 0, 0);
                            mThreeListView.getSecondListView().setVisibility(View.INVISIBLE);
                            mThreeListView.getThirdListView().setVisibility(View.INVISIBLE);
                        }
                        return nextList;
                    }
                })
                .onSecondListItemClickListener(new ThreeListView.OnSecondListItemClickListener<ProvinceBean, CityBean, AreaBean>() {
                    @Override
                    public List<AreaBean> onSecondListItemClick(ProvinceBean firststSelectItem, CityBean item, int position) {
                        // The city's areas are returned as the list for the third column.
                        List<AreaBean> nextList = item.getChild();
                        mThreeListView.getThirdListView().setVisibility(View.VISIBLE);
                        // This block only records names and closes the tab; the id check below
                        // still sends the place callback.
                        if (CommonUtil.isEmpty(nextList)) {//第二级没有数据,刚给个返回结果
                            FilterUtils.instance().ThreeListfirst = firststSelectItem.getName();
                            FilterUtils.instance().ThreeListsecond = item.getName();
                            FilterUtils.instance().position = 0;
                            FilterUtils.instance().positionTitle = item.getName();
                            onFilterDone(0);
                        }
                        // Both branches record the province and city names, title the tab with the
                        // province name, close it and hide the third column again. Id 0 reports
                        // only the province, for example (5, 0, 0); any other id adds the city,
                        // for example (5, 12, 0).
                        if (item.getId() == 0) {//取消这个范围了,我就是要按区域来查询
                            FilterUtils.instance().ThreeListfirst = firststSelectItem.getName();
                            FilterUtils.instance().ThreeListsecond = item.getName();
                            FilterUtils.instance().position = 0;
                            FilterUtils.instance().positionTitle = firststSelectItem.getName();
                            onFilterDone(0);
                            onPlaceCallbackListener.onPlaceCallbackListener(firststSelectItem.getId(), 0, 0);
                            mThreeListView.getThirdListView().setVisibility(View.INVISIBLE);
                        } else {
                            FilterUtils.instance().ThreeListfirst = firststSelectItem.getName();
                            FilterUtils.instance().ThreeListsecond = item.getName();
                            FilterUtils.instance().position = 0;
                            FilterUtils.instance().positionTitle = firststSelectItem.getName();
                            onFilterDone(0);
                            onPlaceCallbackListener.onPlaceCallbackListener(firststSelectItem.getId(), item.getId(), 0);
                            mThreeListView.getThirdListView().setVisibility(View.INVISIBLE);
                        }
                        return nextList;
                    }
                })
                .onThirdListItemClickListener(new ThreeListView.OnThirdListItemClickListener<ProvinceBean, CityBean, AreaBean>() {
                    @Override
                    public void onThreelistItemClick(ProvinceBean firststSelectItem, CityBean secondSelectItem, AreaBean item) {
                        // Both branches report all three ids, with 0 as the area id for the id-0
                        // entry. The only difference is the tab title: the city name for id 0, the
                        // area name otherwise.
                        if (item.getId() == 0) {//不想点第三级了
                            FilterUtils.instance().ThreeListfirst = firststSelectItem.getName();
                            FilterUtils.instance().ThreeListsecond = secondSelectItem.getName();
                            FilterUtils.instance().ThreeListThrid = item.getName();
                            FilterUtils.instance().position = 0;
                            FilterUtils.instance().positionTitle = secondSelectItem.getName();
                            onPlaceCallbackListener.onPlaceCallbackListener(firststSelectItem.getId(), secondSelectItem.getId(), item.getId());
                            onFilterDone(0);
                        } else {//点第三级了
                            FilterUtils.instance().ThreeListfirst = firststSelectItem.getName();
                            FilterUtils.instance().ThreeListsecond = secondSelectItem.getName();
                            FilterUtils.instance().ThreeListThrid = item.getName();
                            FilterUtils.instance().position = 0;
                            FilterUtils.instance().positionTitle = item.getName();
                            onPlaceCallbackListener.onPlaceCallbackListener(firststSelectItem.getId(), secondSelectItem.getId(), item.getId());
                            onFilterDone(0);
                        }
                    }
                });
        // Preselects index 0 in every column. This requires a non-empty province list whose first
        // province has at least one city, or get(0) throws.
        mThreeListView.setFirstList(provinceBeanList, 0);
        mThreeListView.setSecondList(provinceBeanList.get(0).getChild(), 0);
        mThreeListView.setThirdList(provinceBeanList.get(0).getChild().get(0).getChild(), 0);
        // The first and second columns share the b_c_fafafa background; the third keeps its
        // default.
        mThreeListView.getFirstListView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.b_c_fafafa));
        mThreeListView.getSecondListView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.b_c_fafafa));
        return mThreeListView;
    }

    /**
     * 多样选择的子菜单
     *
     */
    private View createMutiGrid() {
        // The builder setters must run before build(), since MultiGridView gets the whole
        // filterBean and the done listener through them.
        MultiGridView mutilGridView = new MultiGridView(mContext).setFilterBean(filterBean).setOnFilterDoneListener(onFilterDoneListener).build();
        mutilGridView.setOnMultiGridViewClick(new MultiGridView.OnMultiGridViewCallbackListener() {
            @Override
            public void onSureClickListener(int areaType, int priceType, int hotType) {
                MLog.e("MultiGridView回调给==DropMenuAdapter的结果==", areaType, priceType, hotType);
                // onFilterDone(2) is reported to the done listener as index 1 with the filter
                // title.
                onMultiFilterCallbackListener.onMultiFilterCallbackListener(areaType, priceType, hotType);
                onFilterDone(2);
            }
        });
        return mutilGridView;
    }

    /**
     * 单选网格的子菜单
     *
     */
    private View createSingleGridView() {
        // Single-choice price grid filled from priceListData. A click goes to the first price
        // listener and closes through onFilterDone(1).
        SingleGridView<InstitutionPriceBean> singleGridView2 = new SingleGridView(mContext).adapter(new SimpleTextAdapter<InstitutionPriceBean>(null,
                mContext) {
            @Override
            public String provideText(InstitutionPriceBean s) {
                MLog.d("createSingleGridView--item点击" + s.getName());
                return s.getName();
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView mCheckedTextView) {
                // context here is a field inherited from SimpleTextAdapter, not this class's
                // mContext. Items get 10 dp of vertical padding only, centred text and the
                // reset-style drawable.
                mCheckedTextView.setPadding(0, DpUtils.dpToPx(context, 10), 0, DpUtils.dpToPx(context, 10));
                mCheckedTextView.setGravity(Gravity.CENTER);
                mCheckedTextView.setBackgroundResource(R.drawable.filter_btn_reset_style);
            }
        })
                .onSingleGridViewClick(new SingleGridView.OnSingleGridViewClickListener<InstitutionPriceBean>() {
                    @Override
                    public void onSingleGridViewCallback(InstitutionPriceBean item) {
                        onPriceCallbackListener.onPriceCallbackListener(item);
                        onFilterDone(1);
                    }
                });
        // Preselects the first price entry; priceListData must already be set through
        // setFilterBean.
        singleGridView2.setList(priceListData, 0);
        return singleGridView2;
    }

    /**
     * Tab 2 panel: the same grid as createSingleGridView, but it uses priceListData2, reports to
     * onPriceCallbackListener2 and closes through onFilterDone(2).
     */
    private View createSingleGrid2View() {
        SingleGridView<InstitutionPriceBean> singleGridView2 = new SingleGridView(mContext).adapter(new SimpleTextAdapter<InstitutionPriceBean>(null,
                mContext) {
            @Override
            public String provideText(InstitutionPriceBean s) {
                MLog.d("createSingleGridView--item点击" + s.getName());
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
                        onPriceCallbackListener2.onPriceCallbackListener(item);
                        onFilterDone(2);
                    }
                });
        // priceListData2 comes from setFilterBean, so that call must happen before getView(2).
        singleGridView2.setList(priceListData2, 0);
        return singleGridView2;
    }

    /**
     * 单列表选择的子菜单
     *
     */
    private View createSingleListView() {
        // Tab 0 panel: a single-choice list of sort labels. A click turns the label into a sort
        // code, reports it to onSortCallbackListener and closes through onFilterDone(0).
        SingleListView<String> singleListView2 = new SingleListView(mContext).setSingleListAdapter(new SimpleTextAdapter<String>(null, mContext) {
            @Override
            protected void initCheckedTextView(FilterCheckedTextView mCheckedTextView) {
                // 15 dp on the left, top and bottom, and none on the right.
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
                        // The label is checked by substring in this order, and the first match
                        // wins: the low-to-high phrase gives 1, the next phrase 2, and the two
                        // time phrases 3 and 4. The comprehensive-sort label, and any label
                        // matching none of them, stays at 0.
                        int sort = 0;
                        if (item.contains("从低到高")) {
                            sort = 1;
                        } else if (item.contains("从高到底")) {
                            sort = 2;
                        } else if (item.contains("综合排序")) {
                            sort = 0;
                        } else if (item.contains("时间顺序")) {
                            sort = 3;
                        } else if (item.contains("时间倒序")) {
                            sort = 4;
                        }
                        onSortCallbackListener.onSortCallbackListener(sort);
                        onFilterDone(0);
                    }
                });
        // Preselects the first label; sortListData must be set first.
        singleListView2.setList(sortListData, 0);
        return singleListView2;
    }

    /**
     * 单列表选择的子菜单
     *
     */
    private View createSingleList2View() {
        // Tab 1 panel: the same label-to-code mapping as tab 0, but it reads sortListData2,
        // reports to onSortCallbackListener2 and closes through onFilterDone(1).
        SingleListView<String> singleListView2 = new SingleListView(mContext).setSingleListAdapter(new SimpleTextAdapter<String>(null, mContext) {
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
                        int sort = 0;
                        if (item.contains("从低到高")) {
                            sort = 1;
                        } else if (item.contains("从高到底")) {
                            sort = 2;
                        } else if (item.contains("综合排序")) {
                            sort = 0;
                        } else if (item.contains("时间顺序")) {
                            sort = 3;
                        } else if (item.contains("时间倒序")) {
                            sort = 4;
                        }
                        onSortCallbackListener2.onSortCallbackListener(sort);
                        // Reported to the done listener as index 1 with the area title.
                        onFilterDone(1);
                    }
                });
        singleListView2.setList(sortListData2, 0);
        return singleListView2;
    }

    /**
     * 完成单项菜单选择的点击
     *
     */
    private void onFilterDone(int position) {
        // Maps the caller's code to an index and title: 0 gives (0, sort title), 1 gives (1, area
        // title) and 2 gives (1, filter title). Codes 1 and 2 therefore both report index 1.
        if (onFilterDoneListener != null) {
            if (position == 0) {
                onFilterDoneListener.onFilterDone(0, "综合排序", "");
            } else if (position == 1) {
                onFilterDoneListener.onFilterDone(1, "区域", "");
            } else if (position == 2) {
                onFilterDoneListener.onFilterDone(1, "筛选", "");
            } else {
                // Any other code is passed through with a fixed error text; every caller in this
                // class passes 0, 1 or 2.
                onFilterDoneListener.onFilterDone(position, "代码错误", "");
            }
        } else {
            MLog.e("DropMenuAdapter中设置的监听不起作用--onFilterDoneListener==null");
        }
    }

    /**
     * 全是文字的GridView
     * 2 list
     *
     */
    private View createDoubleGrid() {
        // The top grid gets 10 generated labels, 3top0 to 3top9, and the bottom grid 11, 3top9 to
        // 3top19, so 3top9 appears in both.
        List<String> list = new ArrayList<String>();
        for (int x = 0; x < 10; x++) {
            list.add("3top" + x);
        }
        List<String> list2 = new ArrayList<String>();
        for (int x = 9; x < 20; x++) {
            list2.add("3top" + x);
        }
        return new DoubleGridView(mContext)
                .setmTopGridData(list)
                .setmBottomGridList(list2)
                .setOnFilterDoneListener(onFilterDoneListener).build();
    }

    private View createDoubleListView() {
        // Two-column list. The left column holds a single entry for the first province, and the
        // right column holds the names of that province's cities. A right click maps the name back
        // to a city id.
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
                    public List<String> provideRightList(final FilterTypeBean item, int position) {
                        // A left entry with no sublist is a final choice: record it with an empty
                        // right part and close tab 0.
                        final List<String> subList = item.child;
                        if (CommonUtil.isEmpty(subList)) {
                            FilterUtils.instance().doubleListLeft = item.desc;
                            FilterUtils.instance().doubleListRight = "";
                            FilterUtils.instance().position = 1;
                            FilterUtils.instance().positionTitle = item.desc;
                            onFilterDone(0);
                        }
                        return subList;
                    }
                })
                .onRightItemClickListener(new DoubleListView.OnRightItemClickListener<FilterTypeBean, String>() {
                    @Override
                    public void onRightItemClick(FilterTypeBean item, String subItem) {
                        FilterUtils.instance().doubleListLeft = item.desc;
                        FilterUtils.instance().doubleListRight = subItem;
                        FilterUtils.instance().position = 1;
                        FilterUtils.instance().positionTitle = subItem;
                        // Every city of the first province whose name equals the clicked text
                        // fires the callback. Duplicate names fire it more than once, and no match
                        // fires none, but the tab still closes.
                        for (CityBean cityBean :provinceBeanList.get(0).getChild()) {
                            if (subItem.equals(cityBean.getName())) {
                                onPlaceCallbackListener2.onPlaceCallbackListener2(cityBean.getId());
                            }
                        }
                        onFilterDone(0);
                    }
                });
        //左菜单
        List<FilterTypeBean> list = new ArrayList<FilterTypeBean>();
        FilterTypeBean mFilterTypeBean = new FilterTypeBean();
        mFilterTypeBean.desc = provinceBeanList.get(0).getName();
        List<String> subList = new ArrayList<String>();
        for (CityBean cityBean : provinceBeanList.get(0).getChild()) {
            subList.add(cityBean.getName());
        }
        mFilterTypeBean.child = subList;
        list.add(mFilterTypeBean);
        doubleListView.setLeftList(list, 0);
        // 右侧列表默认不选中
        doubleListView.setRightList(list.get(0).child, -1);
        // Only the left column gets the b_c_fafafa background; right items are white through their
        // adapter.
        doubleListView.getLeftListView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.b_c_fafafa));
        return doubleListView;
    }
}
