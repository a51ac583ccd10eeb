/*
 * Loads one order, chosen by the orderId argument, and keeps it in orders. init starts the request
 * once the views exist. getDataAsync calls the API off the main thread. showGetDataInUiThread then
 * passes either the response or the Retrofit error to the base class's showGetDataResult on the UI
 * thread.
 */
package com.wy.guandong.fragment;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;

import java.util.List;

import retrofit.RetrofitError;

@EFragment(R.layout.fragment_bandede)
public class YundanDetailFragment extends RefreshFragment<Orders> {

    /**
     * Set by whoever builds the fragment; if no value is supplied, the int field reads 0.
     */
    @FragmentArg
    int orderId;
    private Orders orders;

    @AfterViews
    void init() {
        getDatas();
    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    @Background
    void getDataAsync() {
        // A RetrofitError is passed on with a null response instead of being thrown, so the UI
        // step handles both outcomes.
        try {
            showGetDataInUiThread(api.getOrders(orderId), null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Orders> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean isLastPage, String[] m) {
        // Only the first element is kept, so the list must hold at least one order.
        orders = datas.get(0);
    }

    @Click({R.id.btn_top_out})
    void back(){
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "扩展详情页";
    }
}
