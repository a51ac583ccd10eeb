/*
 * Loads one order by orderId, shows its details and lets the user carry its price, content and
 * order number on to GsetFragment_. init starts the load through getDatas and getDataAsync, which
 * passes the API response or RetrofitError to the base class's showGetDataResult. onGetDataSuccess
 * reads the first item into the text views and keeps the fields topay sends on.
 */
package com.wy.guandong.fragment;

import android.widget.TextView;

import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.OrdersPinglun;

import java.util.List;

import retrofit.RetrofitError;

public class OrdersCheDetailFragment extends RefreshFragment<OrdersPinglun> {

    int orderId;
    TextView tvuname;
    TextView tvzprice;
    TextView tvispay;
    TextView tvbaoriqi;
    TextView tvordernum;
    TextView tvaddtime;
    TextView tvcontent;
    TextView tvbeizhu;
    TextView tvxianzhong;
    TextView tvfenqiname;
    public String content;
    public String ordernum;
    public String contents;
    

    void init() {
        getDatas();

    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    void getDataAsync() {
        try {
            ApiResponse<OrdersPinglun> response = api.getOrdersPinglun(orderId);
            showGetDataInUiThread(response, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    void showGetDataInUiThread(ApiResponse<OrdersPinglun> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<OrdersPinglun> datas,
            boolean isLastPage, String[] ary) {
        // Only the first item is used. An empty list throws IndexOutOfBoundsException here, before
        // any view is filled.
        orders = datas.get(0);
        tvuname.setText(orders.getUname());
        // Example: a zprice of "120" is shown as 120元.
        tvzprice.setText(orders.getZprice() + "元");
        tvispay.setText(orders.getIspay());
        tvbaoriqi.setText(orders.getTbriqi());
        tvordernum.setText(orders.getOrdernum());
        tvaddtime.setText(orders.getAddtime());
        tvcontent.setText(orders.getContent());
        tvbeizhu.setText(orders.getBeizhu());
        tvxianzhong.setText(orders.getXianzhong());
        ordernum = orders.getOrdernum();
        content = orders.getContent();
        // Parsing comes after the views are filled. A non-numeric price throws
        // NumberFormatException with the text already shown and zzprice left unchanged; a null
        // price throws NullPointerException.
        zzprice = Double.parseDouble(orders.getZprice());
    }

    private OrdersPinglun orders;
    private double totalPrice = 0;
    private double zzprice = 0;

    /**
     * Passes the loaded order's zzprice, content and ordernum to the next page.
     */
    void topay() {

        // Before a successful load, zzprice is still 0 and content and ordernum are null, and
        // those values are what get passed.
        startFragment(
                GsetFragment_
                        .builder()
                        .zzprice(zzprice)

                        .content(content).ordernum(ordernum).build(), false);
    }

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }

}
