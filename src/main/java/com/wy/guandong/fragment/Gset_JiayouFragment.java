/*
 * Fills the item label and rounded amount and selects Alipay. When no order number was handed in,
 * it places the fuel order off the UI thread through getOrder, whose reply showGetCourseResultInUi
 * stores on the UI thread as orderId, ordernum, orderCd, sign and qrdata. save needs that order
 * number, then opens Alipay with qrdata or the WeChat mini program with orderCd and sign. back
 * withdraws a placed order in the background and closes the page.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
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
 * Payment page of a fuel purchase: places the fuel order (addorder_jiayou) for the chosen item,
 * shows its number and amount, and pays it with Alipay (pay_wap4) or the WeChat mini program
 * (pay_wap5). Leaving the page withdraws the order that was placed here.
 */
@EFragment(R.layout.frag_gsetjiayou)
public class Gset_JiayouFragment extends BaseFragment {

    @FragmentArg
    double zzprice;
    @FragmentArg
    int num;
    @FragmentArg
    int mid;
    @FragmentArg
    String st;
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

    @Pref
    UserPrefsProvider_ userPrefsProvider;

    private int ztype = 4;
    /**
     * Zero until an order is placed on this page; a handed-in order leaves it zero, so back never
     * withdraws that one.
     */
    private int orderId;
    /**
     * Set only by showGetCourseResultInUi, from the placed order.
     */
    String orderCd, sign, qrdata;
    String appid = "YOUR_WECHAT_APP_ID", wxmini_id = "YOUR_MINI_PROGRAM_ID";

    @AfterViews
    void init() {
        // The product's title is preferred; st is the label when no product was passed.
        etprice.setText(product != null ? product.getTitle() : st);
        tvzprice.setText("￥" + StringUtils.round(zzprice, 2));
        // Alipay is preselected before the order arrives, so save takes the Alipay branch unless
        // the user switches.
        payWap4();
        // An order handed in is paid as it is; otherwise the page places it first.
        if (TextUtils.isEmpty(ordernum)) {
            getOrder();
        } else {
            etordernum.setText(ordernum);
        }
    }

    @Background
    void getOrder() {
        ApiResponse<Orders> ar = null;
        try {
            // ordernum is empty here, since getOrder runs only then; zzprice goes as Java's double
            // text, so 35 becomes "35.0".
            ar = api.addorder_jiayou(1, LoginProvider.getInstance().getUserId(), ordernum,
                    "" + zzprice, num, mid, st);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(ar, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Orders> ar, RetrofitError e) {
        // Only the first order of a successful, non-empty reply is used; a success with no results
        // shows the server message as a failure.
        if (e == null && ar.isSuccess() && ar.getResults().size() > 0) {
            Orders o = ar.getResults().get(0);
            orderId = o.getId();
            ordernum = o.getOrdernum();
            orderCd = o.getOrderCd();
            sign = o.getSign();
            qrdata = o.getQrdata();
            etordernum.setText(ordernum);
        } else {
            String errorMsg = e == null ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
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
        // Blocks paying while the order is still being placed or when placing it failed, since
        // ordernum stays empty in both cases.
        if (TextUtils.isEmpty(ordernum)) {
            Toast.makeText(getActivity(), "订单未生成，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        if (ztype == 4) {
            try {
                Intent intent = Intent.parseUri("alipayqr://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=" + qrdata, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                startActivity(intent);
            } catch (Exception e2) {
                Toast.makeText(getActivity(), "无法打开支付宝，请确认已安装", Toast.LENGTH_SHORT).show();
            }
        } else {
            String weixinpay_appid = "YOUR_WECHAT_APP_ID";
            // appid wins when set; the fixed id is used only for an empty appid.
            if (!TextUtils.isEmpty(appid)) {
                weixinpay_appid = appid;
            }
            IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), weixinpay_appid);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxmini_id;
            req.path = "pages/index/index?orderCd=" + orderCd + "&sign=" + sign;
            req.miniprogramType = 0;
            wxapi.sendReq(req);
        }
    }

    /**
     * Withdraws the order placed on this page; a paid order is kept by the server.
     */
    @Background
    void doback() {
        try {
            // Errors are dropped: the page is already closing and nothing retries the withdrawal.
            api.delorder(orderId, 1);
        } catch (RetrofitError e) {
        }
    }

    @Click
    void back() {
        if (orderId != 0) {
            // doback runs in the background, so finish does not wait for the withdrawal.
            doback();
        }
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "油品支付页";
    }
}
