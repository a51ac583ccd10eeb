/*
 * Lists the current user's orders page by page and opens RushOrdersDetailFragment for a tapped
 * order. init() binds an adapter over the shared orders list and starts the load. Each page's
 * result is merged into that list, and the adapter is notified so the list view redraws.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.holder.HolderRushOrdersItem_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class RushOrdersFragment extends RefreshListViewFragment<Orders> implements AdapterView.OnItemClickListener {
    String keyword;
    int flag;
    private List<Orders> orders = new ArrayList<>();
    private Adapter adapter;

    void init() {
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean hasMore, String[] backinfo) {
        super.onGetDataSuccess(datas, hasMore, backinfo);
        // Page 1 replaces the list and later pages append, e.g. 10 items on page 1 then 10 on page
        // 2 leave 20 rows; the adapter sees this because it wraps the same list object.
        if(page==1)orders.clear();
        orders.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        try {
            // Requests one page for the flag and the logged-in user id; a RetrofitError becomes
            // the error argument instead of propagating.
            showGetCourseResultInUi(api.getRushOrders(page, pageSize, flag, LoginProvider.getInstance().getUserId(), 1), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Orders> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is taken from the view's own adapter at the tapped position; a null item opens
        // nothing.
        Orders clickItem = (Orders) adapterView.getAdapter().getItem(position);
        if (clickItem != null) startFragment(RushOrdersDetailFragment_.builder().orderId(clickItem.getId()).build(), true);
    }

    private class Adapter extends MyBaseAdapter<Orders, MyBaseAdapterHolder<Orders>> {

        public Adapter(Context context, List<Orders> data, Object extra) {
            super(context, data, extra);
        }

        @Override
        public MyBaseAdapterHolder<Orders> getHolder() {
            return HolderRushOrdersItem_.build(getContext());
        }
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "我的订单页";
    }
}
