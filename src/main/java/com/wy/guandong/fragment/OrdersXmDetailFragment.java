/*
 * Loads one order record by orderId and writes its fields into text views. init calls getDatas,
 * which calls getDataAsync. That method passes the API response, or the RetrofitError it catches,
 * to showGetDataInUiThread and on to showGetDataResult.
 */
package com.wy.guandong.fragment;

import android.widget.TextView;

import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Ordersxm;

import java.util.List;

import retrofit.RetrofitError;

public class OrdersXmDetailFragment extends RefreshFragment<Ordersxm> {

    int orderId;

    TextView tvuname;
    TextView tvmobile;
    TextView tvordernum;
    TextView tvxiangmuname;
    TextView tvzprice;
    TextView tvaddtime;
    TextView tvstatus;
    TextView tvispay;
    TextView tvbeizhu;


    public String ordernum;
    private Ordersxm orders;

    private double totalPrice = 0.00;

    private double zzprice = 0.00;


    public String content;
    public String contents;

    void init() {
        getDatas();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }


    /**
     * Runs synchronously here; OrdersXmDetailFragment_ overrides it to run on a background thread
     * and posts showGetDataInUiThread back to the main thread.
     */
    void getDataAsync() {
        try {
            ApiResponse<Ordersxm> response = api.getOrdersxm(orderId);
            showGetDataInUiThread(response, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    void showGetDataInUiThread(ApiResponse<Ordersxm> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Ordersxm> datas, boolean isLastPage, String[] params) {
        // Uses only the first element, and an empty list throws here. The price text is the raw
        // value followed by 元, so 88 becomes "88元".
        orders = datas.get(0);
        tvuname.setText(orders.getUname());
        tvmobile.setText(orders.getMobile());
        tvxiangmuname.setText(orders.getXiangmuname());
        tvzprice.setText(orders.getZprice() + "元");
        tvaddtime.setText(orders.getAddtime());
        tvbeizhu.setText(orders.getBeizhu());
    }


    void back() {
        finish();
    }


    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
