/*
 * Shows the signed-in user's orders in a paged list and opens a detail fragment when one is
 * tapped. init builds the adapter over the shared orders list and starts the first load.
 * getCourseAsync asks the API for the current page, filtered by flag and f, and its result goes to
 * the inherited showGetDataResult. onGetDataSuccess replaces the rows on page 1 and appends on
 * later pages, and a CateEvent on the EventBus restarts loading from page 1.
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
import com.wy.guandong.holder.HolderOrdersItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class OrdersFragment extends
        RefreshListViewFragment<Orders> implements AdapterView.OnItemClickListener {
    int type = 2;
    int flag;
    int f;

    String keyword;
    private List<Orders> orders = new ArrayList<Orders>();
    private Adapter adapter;

    void init() {
        // The adapter wraps this same list instance, so the screen is updated by later clear and
        // addAll calls followed by notifyDataSetChanged.
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // Registration happens each time the view is set up and is undone in onDestroyView,
        // keeping one registration per live view.
        EventBus.getDefault().register(this);

    }

    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected void onGetDataSuccess(List<Orders> datas, boolean isLastPage,
                                    String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 means a fresh load, so the old rows are dropped. On page 2, for example, 10 new
        // items grow a 10-row list to 20.
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    private class Adapter extends
            MyBaseAdapter<Orders, MyBaseAdapterHolder<Orders>> {

        public Adapter(Context context, List<Orders> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Orders> getHolder() {
            return HolderOrdersItem_.build(getContext());
        }
    }

    public void onEventMainThread(CateEvent msg) {
        // Any value other than 999 resets to page 1 and reloads; 999 is ignored.
        if (msg.getMorder() != 999) {
            page = 1;
            getDatas();
        }
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Here this runs on whichever thread calls it; OrdersFragment_ moves it to a background thread
     * and posts showGetCourseResultInUi to the main thread. A RetrofitError does not propagate and
     * is passed on as the second argument with a null response.
     */
    void getCourseAsync() {
        try {
            ApiResponse<Orders> res = api.getOrders(page, pageSize, flag,
                    LoginProvider.getInstance().getUserId(), f);
            showGetCourseResultInUi(res, null);
        } catch (RetrofitError exception) {
            showGetCourseResultInUi(null, exception);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Orders> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A null item is ignored; otherwise only the order's id is passed to the detail fragment's
        // builder.
        Orders orders = (Orders) parent.getAdapter().getItem(position);
        if (orders != null) {
            startFragment(OrdersDetailFragment_.builder()
                    .orderId(orders.getId()).build(), true);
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
