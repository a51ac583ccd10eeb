/*
 * Shows the order's number, description and rounded amount, with Alipay chosen by default. The two
 * payment rows set ztype and mark the chosen image. save opens either Alipay with qrdata or the
 * WeChat mini program with orderCd and sign, and raises paying. When the page next resumes,
 * onResume clears that flag and starts getpay, which asks the server off the UI thread and reports
 * through showPayResult on the UI thread.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

/**
 * Payment page of an order placed at checkout with its payment code (orderCd, sign, qrdata): pays
 * it with the Alipay QR code (pay_wap4) or the WeChat mini program (pay_wap5), then asks the server
 * whether the order is paid; a paid order goes on to PaycgFrament.
 */
@EFragment(R.layout.frag_gset)
public class GsetTFragment extends BaseFragment {

    @FragmentArg
    double zzprice;
    @FragmentArg
    String content;
    @FragmentArg
    String ordernum;
    @FragmentArg
    String orderCd;
    @FragmentArg
    String sign;
    @FragmentArg
    String qrdata;

    @ViewById
    TextView etprice, etordernum, tvzprice;
    @ViewById
    Button btnSave;
    @ViewById
    View imgPayWap4, imgPayWap5;

    /**
     * 4 selects Alipay and 5 WeChat; save treats any value other than 4 as WeChat.
     */
    private int ztype = 4;
    /**
     * Raised by save and cleared in onResume, so each press of the pay button leads to one server
     * check on the next resume.
     */
    private boolean paying;
    /**
     * appid is registered through WXAPIFactory; wxmini_id becomes the request's userName, the mini
     * program to open.
     */
    String appid = "YOUR_WECHAT_APP_ID", wxmini_id = "YOUR_MINI_PROGRAM_ID";

    @AfterViews
    void init() {
        etordernum.setText(ordernum);
        etprice.setText(content);
        tvzprice.setText("￥" + StringUtils.round(zzprice, 2));
        // Starts on Alipay so ztype and the images agree before any tap.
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
            try {
                // qrdata is appended as it is; a URI that fails to parse and a device with no app
                // for the alipayqr scheme both end in the catch and its toast.
                Intent intent = Intent.parseUri("alipayqr://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=" + qrdata, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component leaves the system to resolve the intent by its scheme and
                // category alone.
                intent.setComponent(null);
                startActivity(intent);
            } catch (Exception e2) {
                Toast.makeText(getActivity(), "无法打开支付宝", Toast.LENGTH_SHORT).show();
            }
        } else {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), appid);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = wxmini_id;
            req.path = "pages/index/index?orderCd=" + orderCd + "&sign=" + sign;
            // Type 0 asks WeChat for the release version of the mini program.
            req.miniprogramType = 0;
            wxapi.sendReq(req);
        }
        // The payment services tell the server, not the app, so the order's state is asked of it
        // when the user comes back from the payment app.
        paying = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paying) {
            paying = false;
            getpay();
        }
    }

    @Background
    void getpay() {
        ApiResponse<Common> ar = null;
        try {
            // ar stays null if getPay throws, so showPayResult then takes its network-failure
            // branch.
            ar = api.getPay(LoginProvider.getInstance().getUserId(), ordernum);
            showPayResult(ar, null);
        } catch (RetrofitError e) {
            showPayResult(ar, e);
        }
    }

    @UiThread
    void showPayResult(ApiResponse<?> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            finish();
            startFragment(PaycgFrament_.builder().build(), false);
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
        return "支付页";
    }
}
