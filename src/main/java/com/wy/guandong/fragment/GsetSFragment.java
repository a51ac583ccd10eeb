/*
 * Runs a points-exchange checkout screen for one product passed in as a fragment argument: it
 * loads the user's point balance, lets the user pick a quantity, an address and a payment route,
 * and submits the exchange. For routes 4 and 5, the first tap on save asks getMybank3 for an
 * order, stores ordernum, orderCd, sign and qrdata, then opens a payment QR intent or a WeChat
 * mini program and starts a timer that polls getPay2 until it reports success. Route 6, the
 * default ztype, is only allowed when the product has no cash price and goes through a password
 * dialog to posyuerscore. Network calls run in @Background methods and hand their results to
 * @UiThread methods. The fragment stays registered on EventBus from init until onDestroy, so
 * address changes refresh the shown address.
 */
package com.wy.guandong.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateAddEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.BitmapUtils;
import com.wy.guandong.util.MD5Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

@EFragment(R.layout.fragment_exchange)
public class GsetSFragment extends BaseFragment {




    /**
     * Product being exchanged: its integral is the point cost, its price is the cash part, and its
     * id is sent with every request.
     */
    @FragmentArg
    Product product;

    @ViewById
    TextView tvname,tvtel,tvaddress,yyy,etprice,etprice2,count;
    int zscore=0;
    /**
     * Point balance returned by the server. It stays 0 until getMybank2 or getMybank3 answers, so
     * save rejects any product with a positive integral before then.
     */
    int yscore=0;
    @ViewById
    Button btnSave;

    @ViewById
    LinearLayout llPayWap4,llPayWap5,ll_pay_wap6,lljifen;
    @ViewById
    View imgPayWap4,imgPayWap5,imgPayWap6;
    /**
     * Order number from the last created order. Empty means no order yet, which save uses to
     * choose between creating an order and reopening the payment app; getPay2 polls with this
     * value.
     */
    String ordernum="";

    CountDownTimer countDownTimer;

    /**
     * Selected payment route: 4 opens the QR payment intent, 5 the WeChat mini program, and 6 pays
     * with points only. payWap4, payWap5 and payWap6 set it.
     */
    private int ztype = 6;

    /**
     * Filled from the order response and reused when save is tapped again for the same order.
     */
    String qrdata,orderCd,sign;

    /**
     * Set to 1 while an order request is in flight, so repeated taps on save do not start a second
     * request. It is reset on the UI thread when the reply arrives.
     */
    int flag=0;
    private ProgressDialog dialog;

    @Pref
    UserPrefsProvider_ userPrefsProvider;    //用户数据
    private Activity activity;
    private ProgressDialog progressDialog;

    @AfterViews
    void init() {
        // Type 3 products hide the points section and the route 6 option.
        if(product.getStype()==3){
            lljifen.setVisibility(View.GONE);
            ll_pay_wap6.setVisibility(View.GONE);
        }
        count.setText("1");
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        progressDialog=new ProgressDialog(getActivity());
        etprice.setText(""+product.getIntegral());
        etprice2.setText(""+product.getPrice());

        // Cash routes 4 and 5 are only offered when the product carries a cash price; at price 0,
        // only route 6 is left.
        if(product.getPrice()>0){
            llPayWap4.setVisibility(View.VISIBLE);
            llPayWap5.setVisibility(View.VISIBLE);
        }else{
            llPayWap4.setVisibility(View.GONE);
            llPayWap5.setVisibility(View.GONE);
        }
        sinit();
        getDatas();
        // Must be matched by the unregister in onDestroy; while registered, onEventMainThread
        // receives CateAddEvent posts.
        EventBus.getDefault().register(this);

    }
    /**
     * Copies the saved receiver name, phone and address into the views and takes rid, the saved
     * address id later sent with the order. With no saved name, the layout texts and rid stay
     * unchanged.
     */
    void sinit(){
        if(!userPrefsProvider.uname().get().equals("")){
            tvname.setText(userPrefsProvider.uname().get());
            tvtel.setText(userPrefsProvider.mobile().get());
            tvaddress.setText(userPrefsProvider.address1().get()+userPrefsProvider.address2().get());
            rid=userPrefsProvider.rid().get();
        }

    }

    /**
     * Quantity ordered, kept in step with the count view. reduce stops at 1, add has no cap, and
     * the value is sent as the last argument of getMybank3.
     */
    int c=1;
    @Click
    void add(){
        c++;
        count.setText(""+c);
    }
    @Click
    void reduce(){
        if(c>1){
            c--;
            count.setText(""+c);
        }
    }

    /**
     * Guards order creation with flag: a second call while a request is pending returns at once.
     */
    protected void getDatas2() {
        if(flag==1){
            return;
        }
        flag=1;
        getCourseAsync2();
    }
    @Background
    void getCourseAsync2() {
        ApiResponse<Product> ar = null;
        try {
            int uid=LoginProvider.getInstance().getUserId();
            String version=getLocalVersion(getActivity());
            // uid is sent both as is and passed through MD5Utils.yang_encode, together with the
            // app version name.
            String u=  MD5Utils.yang_encode(""+uid);

            // Creates the order for quantity c at address rid. A RetrofitError leaves ar null, and
            // the UI method then does nothing except clear flag.
            ar = api.getMybank3(uid,product.getId(),1,version,u,rid,c);
            showGetCourseResultInUi2(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi2(ar, e);

        }
    }
    @UiThread
    void showGetCourseResultInUi2(ApiResponse<Product> ar,
                                  RetrofitError e) {
        // Cleared before the result is checked, so a failed or empty reply still lets the user tap
        // save again.
        flag=0;
        if(ar!=null&&ar.getResults().size()>0){
            Product p=ar.getResults().get(0);
            yscore=p.getYscore();
            yyy.setText("积分兑换 "+yscore);
            ordernum=p.getOrdernum();
            orderCd=p.getOrderCd();
            sign=p.getSign();
            qrdata=p.getQrdata();

            // The first tap on save both creates the order and opens the payment app here; later
            // taps reuse the stored values inside save instead.
            if(ztype==4){
                // Starts polling right after the payment app is opened; gettime ignores the call
                // if a timer already exists.
                gettime(5000);
                try {

                    Intent  intent = Intent.parseUri("alipayqr://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode="+qrdata, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                }catch (Exception e2){
                    Toast.makeText(getActivity(), "无法打开支付宝", Toast.LENGTH_SHORT).show();
                }
            }

            if(ztype==5){
                gettime(5000);
                String weixinpay_appid ="YOUR_WECHAT_APP_ID";
                // appid and wxmini_id are fields, so these fallbacks only apply when those fields
                // are empty.
                if (!TextUtils.isEmpty(appid)){
                    weixinpay_appid =appid;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), weixinpay_appid);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                String wxmini_appid = "YOUR_FALLBACK_MINI_PROGRAM_ID";
                if (!TextUtils.isEmpty(wxmini_id))
                {
                    wxmini_appid=wxmini_id;
                }
                req.userName = wxmini_appid;
                // The mini program receives orderCd and sign from the order response in its start
                // path.
                req.path      = "pages/index/index?orderCd="+orderCd+"&sign="+sign;
                req.miniprogramType=0;
                api.sendReq(req);
            }
        }
    }
    void gettime(long seconds){
        if(seconds>0&&countDownTimer==null){
            // seconds is the timer length and the tick is every 5000 ms, so gettime(5000) polls the
            // payment status every 5 s for up to 5,000,000 ms (about 83 minutes). The null check
            // means only one timer runs per fragment, so calling this again after an order is
            // created does not add a second poller.
            countDownTimer =new CountDownTimer(seconds * 1000,5000){

                public void onTick(long millisUntilFinished) {
                    try{
                        // Each tick queues a background status check. Exceptions are swallowed so
                        // one bad tick does not stop the timer.
                        getpay2();
                    }catch (Exception e){

                    }
                }

                public void onFinish() {

                }
            };
            countDownTimer.start();

        }

    }
    @Background
    void getpay2() {
        ApiResponse<Common> ar = null;
        try {
            // Asks the server about ordernum; a network error is passed on as a null response
            // together with the error.
            ar = api.getPay2(LoginProvider.getInstance().getUserId(), ordernum);
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    @UiThread
    void showGetDataInUiThread(ApiResponse<Common> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    /**
     * Each unpaid reply or network error shows a toast, so while the user is paying a message
     * appears about every 5 s. Any exception thrown while showing the result is swallowed.
     */
    void showGetDataResult(ApiResponse<Common> ar, RetrofitError e) {
        try {
            if (e == null && ar.isSuccess()) {
                // 成功，停止轮询并跳转
                countDownTimer.cancel();
                Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
                // Reached with the timer already cancelled, so no further polls fire after
                // PaycgFrament_ is shown.
                startFragment(PaycgFrament_.builder().build(), false);
            } else {
                // 失败，提示错误信息

                String errorMsg = e == null ? "失败: " + ar.getMsg() : "网络连接失败，请重试！";
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e1) {
        }
    }

    /**
     * Loads the point balance once, when the views are ready.
     */
    protected void getDatas() {
        getCourseAsync();
    }
    @Background
    void getCourseAsync() {
        ApiResponse<Product> ar = null;
        try {
            int uid=LoginProvider.getInstance().getUserId();
            String version=getLocalVersion(getActivity());
            String u=  MD5Utils.yang_encode(""+uid);

            // Same call shape as getMybank3 but without address and quantity; its reply is only
            // used for yscore.
            ar = api.getMybank2(uid,product.getId(),1,version,u);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(ar, e);

        }
    }
    /**
     * Returns the app's versionName, or an empty string if the package lookup fails.
     */
    public static String getLocalVersion(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
    @UiThread
    void showGetCourseResultInUi(ApiResponse<Product> ar,
                                 RetrofitError e) {
        // Empty or failed replies leave the balance at its previous value, which is 0 at first.
        if(ar!=null&&ar.getResults().size()>0){
            Product p=ar.getResults().get(0);
            yscore=p.getYscore();
            yyy.setText("积分兑换 "+yscore);
        }
    }
    @Click
    void toaddress() {
        startFragment(AddressFragment_.builder().build(), false);
    }
    /**
     * Runs on the main thread for each CateAddEvent. morder 999 resets the address block to its
     * prompt texts; any other value reloads it from preferences.
     */
    public void onEventMainThread(CateAddEvent event) {

        if (event.getMorder() == 999) {
            tvname.setText("添加收货地址");
            tvtel.setText("");
            tvaddress.setText("收货地址");
        } else {
            sinit();
        }

    }
    String appid="YOUR_WECHAT_APP_ID",wxmini_id="YOUR_MINI_PROGRAM_ID";
    private int rid=0;
    @Click
    void save() {
        // Checks run in order: points first, then a saved phone number. For example, integral 500
        // with yscore 300 shows the not-enough-points toast, and nothing is sent.
        if (product.getIntegral()>yscore){
            Toast.makeText(getActivity(), "积分不够", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty saved phone number sends the user to AddressFragment_ instead of submitting.
        if (userPrefsProvider.mobile().get().equals("")) {
            Toast.makeText(getActivity(), "请填写收货地址", Toast.LENGTH_SHORT).show();
            startFragment(AddressFragment_.builder().build(), false);
            return;
        }
        if (ztype==4) {
            // Empty ordernum means no order exists yet. Otherwise the QR data stored from the
            // earlier order is reopened without a new request.
            if(ordernum.equals("")){
                getDatas2();
            }else{
                try {

                    Intent  intent = Intent.parseUri("alipayqr://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode="+qrdata, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    startActivity(intent);
                }catch (Exception e2){
                    Toast.makeText(getActivity(), "无法打开支付宝", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (ztype==5) {

            if(ordernum.equals("")){
                getDatas2();
            }else{
                String weixinpay_appid ="YOUR_WECHAT_APP_ID";
                if (!TextUtils.isEmpty(appid)){
                    weixinpay_appid =appid;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), weixinpay_appid);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                String wxmini_appid = "YOUR_FALLBACK_MINI_PROGRAM_ID";
                if (!TextUtils.isEmpty(wxmini_id))
                {
                    wxmini_appid=wxmini_id;
                }
                req.userName = wxmini_appid;
                req.path      = "pages/index/index?orderCd="+orderCd+"&sign="+sign;
                req.miniprogramType=0;
                api.sendReq(req);
            }
        }
        // Route 6 only proceeds when the price is 0 or less; a priced product must use route 4 or
        // 5.
        if (ztype==6) {
            if (product.getPrice() > 0) {
                Toast.makeText(getActivity(), "需要进行部分支付", Toast.LENGTH_SHORT).show();
                return;
            }
            goyue();
        }


    }

    /**
     * Each route handler sets ztype and marks exactly one of the three indicator views as
     * selected.
     */
    @Click
    void payWap4() {
        ztype = 4;
        imgPayWap4.setSelected(true);
        imgPayWap5.setSelected(false);
        imgPayWap6.setSelected(false);
    }
    @Click
    void payWap5() {
        ztype = 5;
        imgPayWap4.setSelected(false);
        imgPayWap5.setSelected(true);
        imgPayWap6.setSelected(false);
    }
    @Click
    void payWap6() {
        ztype = 6;
        imgPayWap4.setSelected(false);
        imgPayWap5.setSelected(false);
        imgPayWap6.setSelected(true);
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
    /**
     * Stops polling and drops the EventBus registration, so neither the timer nor events call back
     * into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Click
    void back() {
        finish();
    }

    /**
     * The progress dialog is shown before the password prompt and stays up while the request runs.
     * Cancel dismisses it; Submit leaves it for showAddressResult to close.
     */
    void goyue() {
        Log.d("asjdij","and");
        progressDialog.setTitle("正在积分兑换...");
        progressDialog.show();
        final EditText inputServer = new EditText(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请输入密码").setIcon(android.R.drawable.ic_dialog_info)
                .setView(inputServer)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(progressDialog!=null&&progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }


                    }
                });

        builder.setPositiveButton("提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The typed text is sent as it is, including an empty string.
                String pass = inputServer.getText().toString();

                addressAsync(pass);

            }
        }).show();

    }

    @Background
    void addressAsync(String pass) {
        ApiResponse<Address> addr = null;
        int userid = LoginProvider.getInstance().getUserId();

        try {
            // Exchanges the product for points using the password; no quantity or address id is
            // sent on this route.
            addr = api.posyuerscore(pass,userid,product.getId());
            showAddressResult(addr, null);

        } catch (RetrofitError e) {
            showAddressResult(addr, e);
        }
    }
    @UiThread
    void showAddressResult(ApiResponse<Address> addr, RetrofitError e) {

        // Dismissed on every outcome, including a network error, which otherwise shows no message.
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if (e == null && addr.isSuccess()) {

            Toast.makeText(getActivity(), addr.getMsg(), Toast.LENGTH_SHORT).show();
            // finish() runs before ScorecgFrament_ is started.
            finish();
            startFragment(ScorecgFrament_.builder().build(), false);
        }else if(e==null){

            String errorMsg = addr.getMsg();
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
