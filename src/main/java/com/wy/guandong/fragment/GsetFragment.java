/*
 * Runs the payment choice and submission for one order. init() fills the order number, the title
 * and the amount and preselects Alipay; payWap4 and payWap5 set ztype and mark the matching image
 * selected. save() either starts Alipay and then asks the server for the order state through
 * getpay, or asks for the pay password and sends it through yuePayAsync. Both background calls end
 * in showPayResult, which runs on the UI thread.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.alipay.ApayClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

/**
 * Payment page of a placed order: shows the order number and the amount due, and pays it with
 * Alipay (pay_wap4) or from the wallet balance with the pay password (pay_wap5). The server then
 * says whether the order is paid; a paid order goes on to PaycgFrament.
 */
@EFragment(R.layout.frag_gset)
public class GsetFragment extends BaseFragment {

    /**
     * The four arguments are filled from the fragment's arguments bundle before onCreate; one not
     * supplied keeps its default, 0.0 or null.
     */
    @FragmentArg
    double zzprice;
    @FragmentArg
    String content;
    @FragmentArg
    String ordernum;
    @FragmentArg
    Product product;

    @ViewById
    TextView etprice, etordernum, tvzprice;
    @ViewById
    Button btnSave;
    @ViewById
    View imgPayWap4, imgPayWap5;

    /**
     * 4 means Alipay and 5 the wallet; save() treats any value but 4 as the wallet.
     */
    private int ztype = 4;

    @Pref
    UserPrefsProvider_ userPrefsProvider;

    @AfterViews
    void init() {
        etordernum.setText(ordernum);
        // The order rows hand on the order's first product; the checkout screens name the order by
        // content only.
        etprice.setText(product != null ? product.getTitle() : content);
        // The rounding is for display only; the Alipay request uses the raw zzprice.
        tvzprice.setText("￥" + StringUtils.round(zzprice, 2));
        // Alipay is preselected so ztype and the images agree from the first draw.
        payWap4();
    }

    @Click
    void payWap4() {
        ztype = 4;
        imgPayWap4.setSelected(true);
        imgPayWap5.setSelected(false);
    }

    @Click
    void payWap5() {
        ztype = 5;
        imgPayWap4.setSelected(false);
        imgPayWap5.setSelected(true);
    }

    @Click
    void save() {
        if (ztype == 4) {
            // total_amount is Java's text form of the double, e.g. 12.5 gives "12.5" and 10 gives
            // "10.0"; subject is content, body the stored user name, out_trade_no the order
            // number.
            String contents = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"" + zzprice + "\",\"subject\":\"" + content + "\",\"body\":\"" + userPrefsProvider.uname().get() + "\",\"out_trade_no\":\"" + ordernum + "\"}";
            ApayClient.getInstance().StartPay(getActivity(), contents, 0);
            // Alipay tells the server, not the app, so the order's state is asked of the server.
            getpay();
        } else {
            goyue();
        }
    }

    void goyue() {
        // The password field exists only in this dialog; its text is read when the submit button
        // is pressed, and cancel just closes the dialog.
        final EditText inputServer = new EditText(getActivity());
        new AlertDialog.Builder(getActivity()).setTitle("请输入支付密码").setIcon(android.R.drawable.ic_dialog_info)
                .setView(inputServer)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        yuePayAsync(inputServer.getText().toString());
                    }
                }).show();
    }

    @Background
    void getpay() {
        // ar stays null when the call throws, so showPayResult then gets a null response and the
        // error.
        ApiResponse<Common> ar = null;
        try {
            ar = api.getPay(LoginProvider.getInstance().getUserId(), ordernum);
            showPayResult(ar, null);
        } catch (RetrofitError e) {
            showPayResult(ar, e);
        }
    }

    @Background
    void yuePayAsync(String pass) {
        ApiResponse<Address> ar = null;
        try {
            ar = api.posyuerpay(ordernum, pass, LoginProvider.getInstance().getUserId());
            showPayResult(ar, null);
        } catch (RetrofitError e) {
            showPayResult(ar, e);
        }
    }

    @UiThread
    void showPayResult(ApiResponse<?> ar, RetrofitError e) {
        // e is tested first, so on a network error the null ar is never touched.
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            // This page is closed before the success page is started.
            finish();
            startFragment(PaycgFrament_.builder().build(), false);
        } else {
            // A server refusal shows its own message after the failure prefix; a network error
            // shows a fixed retry message.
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
        return "支付页";
    }
}
