/*
 * Shows one order in detail: init() requests the order by orderId, and the success callback fills
 * the header text views, toggles the delivery section, loads the store image and lists the order's
 * products. Here the request and the result hand-off are plain calls; RushOrdersDetailFragment_
 * moves getDataAsync onto a background thread and showGetDataInUiThread back onto the main thread.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.holder.HolderRushOrderdetailItem_;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class RushOrdersDetailFragment extends RefreshFragment<Orders> {
    View peisong;
    TextView peiaddtime,peiname,peibeizhu;
    ListView all;
    TextView ordernum,orderstatus, orderprice, ordertime, ordersh, orderph;
    TextView mendian, orderaddress, paymet,orderpay;
    ImageView mdpic;
    /**
     * Set from the orderId argument; stays 0 when that argument is absent.
     */
    int orderId;
    private Orders orders;
    private double totalPrice = 0;
    private double zzprice = 0;
    private List<Product> products = new ArrayList<>();
    private Adapter adapter2;
    private DisplayImageOptions displayImageOptions;

    void init() {
        getDatas();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    void getDataAsync() {
        try {
            // A RetrofitError from the call is passed on as the second argument instead of thrown,
            // so showGetDataResult receives either the response or the error.
            showGetDataInUiThread(api.getRushOrders(orderId), null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    void showGetDataInUiThread(ApiResponse<Orders> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean hasMore, String[] backinfo) {
        // Only the first element is used; an empty list throws IndexOutOfBoundsException here.
        orders = datas.get(0);
        // A peisong value of 1 shows the delivery block with its name, time and note; any other
        // value hides it.
        if(orders.getPeisong()==1){
            peisong.setVisibility(View.VISIBLE);
            peiname.setText(orders.getPeiname());
            peiaddtime.setText(orders.getPaddtime());
            peibeizhu.setText(orders.getPbeizhu());
        }else{
            peisong.setVisibility(View.GONE);
        }
        ordernum.setText(orders.getOrdernum());
        orderstatus.setText(orders.getOrderstate());
        orderprice.setText(orders.getZprice() + "");
        ordersh.setText(orders.getUname());
        ordertime.setText(orders.getAddtime());
        orderph.setText(orders.getMobile());
        // The two address parts are joined with no separator.
        orderaddress.setText(orders.getAddress1() + orders.getAddress2());
        mendian.setText(orders.getMdname());
        paymet.setText(orders.getPaymet());
        orderpay.setText(orders.getZhifustate());
        // The image is requested only for a non-empty file name, which is appended to a fixed
        // upload path; otherwise mdpic keeps whatever it showed before.
        if (orders.getMdimg()!=null&&!orders.getMdimg().equals("")){
            ImageLoader.getInstance().displayImage("http://cdn.app.example/uppic/"+orders.getMdimg(), mdpic, displayImageOptions);
        }
        zzprice = orders.getZprice();
        // The list is cleared and refilled and a fresh Adapter is set each time, so a repeated
        // result shows only the latest order's items.
        products.clear();
        products.addAll(orders.getProducts());
        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
    }

    void showDeleteItemResult() {}

    void back() {
        finish();
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> data, Object extra) {
            super(context, data, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderRushOrderdetailItem_.build(getContext(), 1);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
