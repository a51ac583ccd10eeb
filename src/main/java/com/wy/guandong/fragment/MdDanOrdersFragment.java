/*
 * Shows the signed-in user's orders as a paged list and opens an order's detail when a row is
 * tapped. getDatas calls getCourseAsync, which requests the current page for flag and the
 * LoginProvider user id. MdDanOrdersFragment_ runs that request in the background and the result
 * handling on the UI thread. onGetDataSuccess replaces the list on page 1 and appends later pages.
 * EventBus registration follows the view's lifetime, and any CateEvent reloads from page 1.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderMddanOrdersItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * 订单页
 */
public class MdDanOrdersFragment extends RefreshListViewFragment<Orders> implements AdapterView.OnItemClickListener {
    String keyword;
    /**
     * Order filter sent to getMddanOrders; 0 unless the builder's flag argument was set.
     */
    int flag;
    private Adapter adapter;
    private List<Orders> orders = new ArrayList<Orders>();

    void init() {
        // Cleared so that a recreated view does not show rows from the previous one before the
        // first page arrives.
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // Registered once per view creation; this pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list and later pages append, so 10 orders on page 1 plus 10 on page
        // 2 show 20 rows.
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(CateEvent event) {
        // Any CateEvent reloads from page 1; the event's contents are not read.
        page = 1;
        getDatas();
    }

    @Override
    public void onDestroyView() {
        // Balances the register call in init, which runs again for each new view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        ApiResponse<Orders> ar = null;
        RetrofitError error = null;
        try {
            // A RetrofitError becomes the error argument with ar left null instead of propagating.
            ar = api.getMddanOrders(page, pageSize, flag, LoginProvider.getInstance().getUserId(), 1);
        } catch (RetrofitError e) {
            error = e;
        }
        showGetCourseResultInUi(ar, error);
    }

    void showGetCourseResultInUi(ApiResponse<Orders> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    private class Adapter extends MyBaseAdapter<Orders, MyBaseAdapterHolder<Orders>> {
        public Adapter(Context context, List<Orders> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Orders> getHolder() {
            return HolderMddanOrdersItem_.build(getContext());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the ListView's own adapter so that position is resolved the way
        // the list reports it; a null item starts nothing.
        Orders item = (Orders) parent.getAdapter().getItem(position);
        if (item != null) {
            startFragment(OrdersDetailFragment_.builder().orderId(item.getId()).build(), true);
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
}
