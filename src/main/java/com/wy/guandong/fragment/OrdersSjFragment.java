/*
 * Paged list of Ordersxm orders for the logged-in user, filtered by flag. init() resets the list
 * and adapter and starts a load. getDatas calls getCourseAsync, which fetches the current page and
 * passes the result or RetrofitError to the parent's showGetDataResult. onGetDataSuccess merges
 * each delivered page into orders. Tapping a row opens OrdersXmDetailFragment_ for that order's
 * id.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Ordersxm;
import com.wy.guandong.holder.HolderOrdersSjItem_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class OrdersSjFragment extends RefreshListViewFragment<Ordersxm>
        implements AdapterView.OnItemClickListener {
    String keyword;
    int flag;
    /**
     * Backing list handed to the adapter in init; onGetDataSuccess changes it in place and then
     * notifies the adapter.
     */
    private List<Ordersxm> orders=new ArrayList<>();

    private Adapter adapter;

    void init() {
        // Clearing first makes a recreated view start from an empty list, not from rows left over
        // from before.
        orders.clear();

        adapter=new Adapter(getActivity(),orders,null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        getDatas();
    }

    private class Adapter extends MyBaseAdapter<Ordersxm, MyBaseAdapterHolder<Ordersxm>> {

        public Adapter(Context context, List<Ordersxm> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Ordersxm> getHolder() {
            return HolderOrdersSjItem_.build(getContext());
        }

    }
    @Override
    protected void onGetDataSuccess(List<Ordersxm> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);

        // Page 1 replaces the list and later pages append: 10 rows on page 1 and 10 on page 2 give
        // 20, and a refresh that loads page 1 again falls back to that page's rows.
        if(page==1){
            orders.clear();
        }
        this.orders.addAll(datas);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync(){
        ApiResponse<Ordersxm> result=null;
        RetrofitError retError=null;
        try {
            // Blocking call with page, pageSize, flag and the user's id; a RetrofitError leaves
            // result null and is passed on rather than thrown.
            result=api.getOrdersxm(page,pageSize,flag,LoginProvider.getInstance().getUserId(),1);
        } catch (RetrofitError e) {
            retError=e;
        }
        showGetCourseResultInUi(result, retError);

    }

    void showGetCourseResultInUi(ApiResponse<Ordersxm> ar, RetrofitError e){
        showGetDataResult(ar, e);
    }
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Here adapter is the AdapterView parameter, which shadows the field, so the item comes
        // from whatever adapter the list view holds.
        Ordersxm item=(Ordersxm)adapter.getAdapter().getItem(position);
        if(item!=null){
        startFragment(OrdersXmDetailFragment_.builder().orderId(item.getId()).build(),true);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "我的订单页";
    }
}
