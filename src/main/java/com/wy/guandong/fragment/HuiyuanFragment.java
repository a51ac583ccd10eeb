package com.wy.guandong.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.R;
import com.wy.guandong.alipay.ApayClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

/**
 * Member card page: shows the card's price, order number, validity and the delivery address
 * (or pick-up), lets the user choose Alipay (pay_wap4) or the WeChat mini program (pay_wap5) in a
 * sheet over the page, and shows the success panel once the card is paid. Leaving the page
 * withdraws an order placed here.
 */
@EFragment(R.layout.frag_huiyuan)
public class HuiyuanFragment extends BaseFragment {

    @ViewById
    TextView etprice, etordernum, tvyxq, tvdizhi, score, tvziqu;
    @ViewById
    ImageView ivguanbi;
    @ViewById
    LinearLayout llfuceng, llchenggong;
    @ViewById
    Button btnSave, btnSave2;
    @ViewById
    View imgPayWap4, imgPayWap5, ivyj05;

    @Pref
    UserPrefsProvider_ userPrefsProvider;

    private int ztype = 4;
    int orderId;
    String payingOrder;
    String appid = "YOUR_WECHAT_APP_ID", wxmini_id = "YOUR_MINI_PROGRAM_ID";

    @AfterViews
    void init() {
        llfuceng.setVisibility(View.GONE);
        llchenggong.setVisibility(View.GONE);
        if (!userPrefsProvider.uname().get().equals("")) {
            tvdizhi.setText(userPrefsProvider.address1().get() + userPrefsProvider.address2().get());
        }
        payWap4();
    }

    /** Opens the payment sheet; a guest is sent to the login page first. */
    @Click
    void save2() {
        if (!LoginProvider.getInstance().isLogin()) {
            startFragment(LoginFrament_.builder().build(), false);
            return;
        }
        llfuceng.setVisibility(View.VISIBLE);
    }

    @Click
    void scoreview1() {
        llfuceng.setVisibility(View.VISIBLE);
    }

    /** Closes the payment sheet and pays the card; the success panel shows only once the card is paid. */
    @Click
    void btnsave2() {
        llfuceng.setVisibility(View.GONE);
        String ordernum = String.valueOf(etordernum.getText());
        if (ztype == 4) {
            String contents = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"" + etprice.getText() + "\",\"subject\":\"会员卡\",\"body\":\"" + userPrefsProvider.uname().get() + "\",\"out_trade_no\":\"" + ordernum + "\"}";
            ApayClient.getInstance().StartPay(getActivity(), contents, 0);
        } else {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), appid);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxmini_id;
            req.miniprogramType = 0;
            wxapi.sendReq(req);
        }
        // The payment services tell the server, not the app, so the card's state is asked of it
        // once the user comes back from the payment app.
        payingOrder = ordernum;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (payingOrder != null) {
            String ordernum = payingOrder;
            payingOrder = null;
            getpay(ordernum);
        }
    }

    @Background
    void getpay(String ordernum) {
        ApiResponse<Common> ar = null;
        try {
            ar = api.getPay(LoginProvider.getInstance().getUserId(), ordernum);
            showPayResult(ar, null);
        } catch (RetrofitError e) {
            showPayResult(ar, e);
        }
    }

    @UiThread
    void showPayResult(ApiResponse<Common> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            llchenggong.setVisibility(View.VISIBLE);
        } else {
            String errorMsg = e == null ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Click
    void guanbi() {
        llfuceng.setVisibility(View.GONE);
        llchenggong.setVisibility(View.GONE);
    }

    @Click
    void dizhi() {
        startFragment(AddressFragment_.builder().flag(2).build(), false);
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

    /**
     * Withdraws the order placed on this page; a paid order is kept by the server.
     */
    @Background
    void doback() {
        try {
            api.delorder(orderId, 1);
        } catch (RetrofitError e) {
        }
    }

    @Click
    void back() {
        if (orderId != 0) {
            doback();
        }
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "会员卡页";
    }
}
