/*
 * Paged list of the user's orders for one status filter; tapping an order opens its detail. init
 * binds an adapter over the shared orders list and starts the first load. Each load calls the
 * orders endpoint with page, pageSize, flag, the user id and type, and a successful page is
 * appended, with page 1 replacing the list. A CateEvent whose value is anything other than 999
 * resets to page 1 and reloads.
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
import com.wy.guandong.holder.HolderOrdersJfItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class OrdersJfFragment extends RefreshListViewFragment<Orders> implements AdapterView.OnItemClickListener {

    String keyword;
    /**
     * Starts at 2 and is sent as the last parameter of every request.
     */
    int type = 2;
    int flag;
    int f;
    final private List<Orders> orders = new ArrayList<>();
    private Adapter adapter;

    void init() {
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // Registration comes after the first load starts and is undone in onDestroyView, so events
        // reach this fragment only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 is a fresh load, so old rows are dropped before the new ones are added; later
        // pages only append.
        if(page == 1){
            orders.clear();
        }
        orders.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(CateEvent event){
        if(event.getMorder()!=999){
            page = 1;
            getDatas();
        }
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync(){
        try{
            // Runs on the caller's thread; a RetrofitError is passed on as the second argument
            // instead of being thrown.
            ApiResponse<Orders> ar = api.getOrdersJf(page, pageSize, flag, LoginProvider.getInstance().getUserId(), type);
            showGetCourseResultInUi(ar, null);
        }catch(RetrofitError e){
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Orders> ar,RetrofitError e){
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Orders item = (Orders) parent.getAdapter().getItem(position);
        // Null rows are ignored; otherwise the detail fragment is built with the tapped order's id
        // and started.
        if(item!=null){
            startFragment(OrdersJfDetailFragment_.builder().orderId(item.getId()).build(), true);
        }
    }

    @Override
    protected boolean isHidePlayer(){
        return false;
    }

    private class Adapter extends MyBaseAdapter<Orders, MyBaseAdapterHolder<Orders>> {
        public Adapter(Context context, List<Orders> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Orders> getHolder() {
            return HolderOrdersJfItem_.build(getContext());
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "我的订单页";
    }


}
