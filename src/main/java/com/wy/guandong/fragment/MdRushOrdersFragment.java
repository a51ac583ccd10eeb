/*
 * Shows a paged list of the logged-in user's Orders from api.getMdRushOrders, fetched on a
 * background thread and shown through the base list fragment. init() resets the list, attaches the
 * adapter and loads the current page. Tapping a row opens RushOrdersDetailFragment for that order.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.holder.HolderMdRushOrdersItem_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

/**
 * 会员抢购订单
 *
 */

@EFragment(R.layout.frag_mdrushorder)
public class MdRushOrdersFragment
        extends RefreshListViewFragment<Orders> implements AdapterView.OnItemClickListener {
    @FragmentArg
    String keyword;
    @FragmentArg
    int flag;
    /**
     * Backing list handed to the adapter. It is changed in place, so the adapter never needs a new
     * list.
     */
    private List<Orders> orders = new ArrayList<Orders>();
    private Adapter adapter;

    @AfterViews
    void init() {
        // init() runs each time a new view is created, while orders lives as long as the fragment.
        // Clearing it first keeps a recreated view from showing old rows before the reload
        // arrives.
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // On page 1 the old rows are dropped before adding, so a refresh replaces the list. Later
        // pages append, so 10 rows on page 1 plus 10 on page 2 make 20.
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(datas);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Background
    void getCourseAsync() {
        ApiResponse<Orders> ar = null;
        RetrofitError error = null;
        try {
            // The request uses the flag argument and the user id from LoginProvider, and its last
            // argument is fixed at 1. A RetrofitError leaves ar null and is reported through error
            // instead.
            ar = api.getMdRushOrders(page, pageSize, flag, LoginProvider.getInstance().getUserId(), 1);
        } catch (RetrofitError e) {
            error = e;
        }
        showGetCourseResultInUi(ar, error);
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Orders> ar, RetrofitError e) {

        showGetDataResult(ar, e);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the parent's adapter and ignores a null result.
        Orders item = (Orders) parent.getAdapter().getItem(position);
        if (item != null) {
            // Only the order's id is passed to the detail fragment.
            RushOrdersDetailFragment_.FragmentBuilder_ builder = RushOrdersDetailFragment_.builder().orderId(item.getId());
            startFragment(builder.build(), true);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "我的订单页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }


    private class Adapter extends MyBaseAdapter<Orders, MyBaseAdapterHolder<Orders>> {

        public Adapter(Context context, List<Orders> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Orders> getHolder() {
            return HolderMdRushOrdersItem_.build(getContext());
        }
    }
}
