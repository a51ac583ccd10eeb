/*
 * Order detail screen. init calls getDatas, which calls getDataAsync: it fetches the order by
 * orderId through api.getOrders and passes either the response or the RetrofitError to
 * showGetDataInUiThread, then to RefreshFragment's showGetDataResult. On success, onGetDataSuccess
 * fills the header views with the first order's numbers, status, price, time, freight and store,
 * loads the store picture, and lists the order's products through a ListView adapter.
 * OrdersDetail2Fragment_ sets orderId and the views before init runs and moves the fetch and
 * display onto their own threads.
 */
package com.wy.guandong.fragment;

import android.content.Context;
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
import com.wy.guandong.holder.HolderOrderdetailItem_;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class OrdersDetail2Fragment extends RefreshFragment<Orders> {

    ListView all;

    TextView ordernum;

    TextView orderznum;

    TextView tvyunfei;

    TextView orderstatus;
    TextView orderprice;

    TextView ordertime;

    TextView mdname;
    ImageView mdpic;


    int orderId;

    private Adapter adapter2;

    private Orders orders;
    private DisplayImageOptions displayImageOptions;

    private double totalPrice = 0;
    private double zzprice = 0;

    void init() {
        getDatas();
    }

    private List<Product> products = new ArrayList<>();

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    /**
     * Blocking network call; only RetrofitError is caught, and either outcome goes to the same
     * display path.
     */
    void getDataAsync() {
        try {
            ApiResponse<Orders> ar = api.getOrders(orderId);
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    void showGetDataInUiThread(ApiResponse<Orders> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean isLastPage, String[] m) {
        // Only the first order is used, so datas must hold at least one element.
        this.orders = datas.get(0);
        orderznum.setText(orders.getOrdernum_main());
        ordernum.setText(orders.getOrdernum());
        orderstatus.setText(orders.getOrderstate());
        // Appending "" turns the value into a String, so setText shows it as text instead of
        // taking an int as a resource id.
        orderprice.setText(orders.getZpricex() + "");
        ordertime.setText(orders.getAddtime());
        tvyunfei.setText(orders.getYunfei() + "");
        // The picture is loaded only when the order has an image name; that name is appended to
        // the upload base URL.
        if (orders.getMdimg().length() != 0) {
            ImageLoader.getInstance().displayImage("http://ccc.shop.example/uppic/"+ orders.getMdimg(), mdpic, displayImageOptions);
        }
        mdname.setText(orders.getMdname());
        zzprice = orders.getZprice();
        //解析产品数组

        products.clear();
        // The shared list is cleared first, so reloading replaces the rows instead of adding to
        // them.
        products.addAll(orders.getProducts());

        // A fresh adapter is built over the refilled list on every successful load.
        adapter2 = new Adapter(getContext(), products, null);
        all.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
    }

    void showDeleteItemResult() {

    }

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }


    /**
     * Rows are built by HolderOrderdetailItem_ over the products list.
     */
    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderOrderdetailItem_.build(getContext(), 1);
        }
    }


}
