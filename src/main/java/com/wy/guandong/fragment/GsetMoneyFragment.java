/*
 * Shows the top-up's order number, description and rounded amount from the fragment arguments. On
 * the pay button it builds an Alipay request from those same values, hands it to ApayClient, and
 * at once queries the server for the order's state. That query runs in getpay off the UI thread,
 * and its outcome comes back through showPayResult on the UI thread.
 */
package com.wy.guandong.fragment;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.alipay.ApayClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.event.UserEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.StringUtils;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Payment page of a wallet top-up (opened by ChongzhiFragment): shows the top-up's order number and
 * amount and pays it with Alipay. Alipay tells the server, not the app, so the server is then asked
 * whether the order is paid; a paid top-up closes the page and has the balance shown again.
 */
@EFragment(R.layout.frag_gsetmoney)
public class GsetMoneyFragment extends BaseFragment {

    @FragmentArg
    double zzprice;
    @FragmentArg
    String content;
    @FragmentArg
    String ordernum;
    @FragmentArg
    int flag;

    @ViewById
    TextView etprice, etordernum, tvzprice;
    @ViewById
    Button btnSave;

    @AfterViews
    void init() {
        etordernum.setText(ordernum);
        etprice.setText(content);
        tvzprice.setText("￥" + StringUtils.round(zzprice, 2));
    }

    @Click
    void save() {
        // total_amount is zzprice in Java's double-to-string form, so 12.5 is sent as "12.5" and
        // 100 as "100.0", not the rounded text shown in tvzprice; out_trade_no is the same
        // ordernum that getpay later sends to the server.
        String contents = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"" + zzprice + "\",\"subject\":\"" + content + "\",\"body\":\"" + content + "\",\"out_trade_no\":\"" + ordernum + "\"}";
        ApayClient.getInstance().StartPay(getActivity(), contents, flag);
        // getpay is called as soon as StartPay returns, without waiting for any Alipay outcome.
        getpay();
    }

    @Background
    void getpay() {
        // ar stays null when getPay3 throws, so the catch passes the error and showPayResult takes
        // its network-failure branch.
        ApiResponse<Common> ar = null;
        try {
            ar = api.getPay3(LoginProvider.getInstance().getUserId(), ordernum);
            showPayResult(ar, null);
        } catch (RetrofitError e) {
            showPayResult(ar, e);
        }
    }

    @UiThread
    void showPayResult(ApiResponse<Common> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            finish();
            // Posted only for a paid order; a failure leaves the page open so the user can try
            // again.
            EventBus.getDefault().post(new UserEvent("", 1, 1));
        } else {
            String errorMsg = e == null ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Click
    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "充值支付页";
    }
}
