/*
 * Checkout screen for buying one product directly. init shows the product, computes the total as
 * price times num, loads the image, registers for EventBus events, fills the delivery fields from
 * stored preferences and starts a user lookup over OkHttp. A CouponEvent recomputes the total
 * minus the coupon amount. Tapping cart04 submits the order on a background thread through
 * api.postrushorder; on success the returned order number is stored and GsetFragment opens with
 * the final amount, and later taps go straight there without submitting again.
 */
package com.wy.guandong.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.alipay.ApayClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.CouponEvent;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

public class ShopRushOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private DisplayImageOptions displayImageOptions;



    @ViewById(R.id.lsv_content)
    ListView lv;

    @ViewById(R.id.cart_count_price_tv)
    TextView txt_total_price;

    @ViewById(R.id.jifen_tv)
    TextView jifentv;

    @ViewById(R.id.checkbox1)
    CheckBox checkbox1;

    @ViewById(R.id.tv_name)
    TextView tvname;

    @ViewById(R.id.tv_tel)
    TextView tvtel;

    @ViewById(R.id.tv_address)
    TextView tvaddress;



    @ViewById(R.id.cn03)
    TextView cn3;

    @ViewById(R.id.cn02)
    TextView cn2;



    @ViewById(R.id.pinglun)
    View pingl;

    @ViewById(R.id.cart04)
    TextView cart04;

    @Pref
    UserPrefsProvider_ userPrefsProvider;

    @Pref
    CityProvider_ cityProvider;

    /**
     * Empty until a submission succeeds; once set, doorder reopens the next screen instead of
     * sending another order.
     */
    public String ordernum = "";

    /**
     * Base amount: price × num, minus the coupon when one is chosen; zzprice holds the amount
     * actually sent and shown.
     */
    private double totalPrice = 0.0;
    private double totalPrice2 = 0.0;


        //输入的积分
    private int zscore = 0;
    /**
     * Points actually applied; changejifen caps it when the points exceed the total.
     */
    private int zzscore = 0;

    private int score =0;

    /**
     * Address id sent with the order; filled in sinit from preferences and left at 0 when no name
     * is stored.
     */
    private int rid = 0;

    String zids = "";
    String znums = "";
    String zprice = "";
    private double zzprice = 0;

    /**
     * Coupon id from the last CouponEvent; stays 0 when none was chosen, and 0 also means no
     * deduction.
     */
    int couponid;
    /**
     * Quantity multiplied by the product price in init and sent with the order.
     */
    int num;

    /**
     * Must be non-null before init, which reads its name, price and picture directly.
     */
    @FragmentArg
    Product product;

    @ViewById(R.id.pimage)
    ImageView pimage;

    @ViewById(R.id.pnamenew)
    TextView pnamenew;

    @ViewById(R.id.pprice)
    TextView pprice;
    @ViewById(R.id.pnum)
    TextView pnum;

    void init() {

        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();

        pnamenew.setText(product.getName());
        pprice.setText(""+product.getPrice());
        pnum.setText("x"+num);

        // Example: price 12.5 and num 2 give 25.0 for both totals; initDatas then shows that
        // amount.
        zzprice=product.getPrice()*num;
        totalPrice=product.getPrice()*num;
        initDatas();

        content = "购买商品";

        // The image is requested only for a non-null, non-empty picture name; otherwise the view
        // keeps whatever it had.
        if (product.getPic()!= null && !product.getPic() .equals("")){
            ImageLoader.getInstance().displayImage("http://ccc.shop.example/uppic/" + product.getPic(), pimage, displayImageOptions);
        }

        // Paired with the unregister in onDestroy so events stop reaching a destroyed fragment.
        EventBus.getDefault().register(this);
        sinit();
        getEnqueue();
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        sinit();
    }

    public void onEventMainThread(LoginEvent event) {
        // Closes the screen on login only while ApayClient's flag is 0.
        if(ApayClient.getInstance().flag==0){
            finish();
        }
    }

    public void onEventMainThread(CouponEvent event) {
        cn2.setText(event.getCtitle());
        cn3.setText(""+event.getCprice());
        // Recomputed from the base price each time, so a new coupon replaces the previous one
        // instead of stacking. Example: price 30, num 2, coupon 5 gives 55; an event with id 0
        // restores 60.
        totalPrice=product.getPrice()*num;
        if(event.getCid()!=0){
            totalPrice-=event.getCprice();
        }
        txt_total_price.setText("总计:"+StringUtils.round(totalPrice,2)+"元");
        zzprice = totalPrice;
        couponid = event.getCid();


    }

    void sinit(){

        // The fields and rid are updated only when a stored name exists; otherwise the previous
        // values stay.
        if(!userPrefsProvider.uname().get().equals("")){
            tvname.setText(userPrefsProvider.uname().get());
            tvtel.setText(userPrefsProvider.mobile().get());
            tvaddress.setText(userPrefsProvider.address1().get()+userPrefsProvider.address2().get());
            rid = userPrefsProvider.rid().get();

        }
    }


    @Click(R.id.top_out)
    void back() {
        if (getActivity() instanceof ActMain)
            ((ActMain) getActivity()).popFragment();
    }


    @Click({R.id.go_address, R.id.rl_address})
    void toaddress() {
        startFragment(AddressFragment_.builder().build(),false);

    }

    /**
     * Subtracts zscore points from totalPrice when checkbox1 is checked. Example: total 8.4 with
     * 10 points gives -1.6, clamped to 0, and zzscore becomes ceil(8.4) = 9.
     */
    void changejifen(){
        if (!checkbox1.isChecked()) {
            zzprice = totalPrice;
            txt_total_price.setText("总计:" + StringUtils.round(totalPrice,2) + "元");
        } else {
            zzprice = totalPrice - zscore;
            zzscore = zscore;


            if(zzprice<0){
                zzprice =0;
                zzscore = (int) Math.ceil(totalPrice);
            }

            txt_total_price.setText("总计:" + StringUtils.round(zzprice,2) + "元");

        }
    }

    @Click(R.id.pinglun)
    void pingl() {
        startFragment(KaquanListFragment_.builder().flag(2).build(),false);

    }

    @Click(R.id.cart04)
    void doorder() {
        // A non-empty ordernum means the order already exists, so it skips straight to the next
        // screen with the same amount.
        if (!ordernum.equals("")) {
            startFragment(GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build(),false);
        } else {

            // An empty stored mobile number is treated as a missing address and stops the order.
            if(userPrefsProvider.mobile().get().equals("")){
                Toast.makeText(getActivity(),"请填写收货地址",Toast.LENGTH_SHORT).show();
                return;
            }


            if (LoginProvider.getInstance().isLogin()) {

                // Built while ordernum is still empty; showRegisterResult rebuilds it once the
                // real order number arrives.
                contents = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"" + zzprice + "\",\"subject\":\"" + content + "\",\"body\":\"" + userPrefsProvider.uname().get() + "\",\"out_trade_no\":\"" + ordernum + "\"}";

                int flag = ApayClient.getInstance().flag;

                   // The amount goes as text, e.g. zzprice 25.0 is sent as "25.0".
                   shoporderAsync(product.getId(),num,""+zzprice);

            } else {
                startFragment(LoginFrament_.builder().build(),false);
            }
        }
    }
    @Background
    void shoporderAsync(int qid, int znums, String zprice) {
        try {
            ApiResponse<Orders> ador = api.postrushorder(LoginProvider.getInstance().getUserId(),qid,product.getMid(),znums,zprice,rid,couponid,product.getName(),product.getPrice());
            showRegisterResult(ador, null);
        } catch (RetrofitError e) {
            showRegisterResult(null, e);

        }
    }

    @UiThread
    void showRegisterResult(ApiResponse<Orders> ar, RetrofitError e) {
        // Success needs no error and a success flag; the order number is then taken from the first
        // result, so the list must be non-empty.
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), "订单提交成功", Toast.LENGTH_SHORT).show();
            ordernum = ar.getResults().get(0).getOrdernum();


            contents = "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"" + zzprice + "\",\"subject\":\"" + content + "\",\"body\":\"" + userPrefsProvider.uname().get() + "\",\"out_trade_no\":\"" + ordernum + "\"}";

            startFragment(GsetFragment_.builder().zzprice(zzprice).content(content).ordernum(ordernum).build(),false);



        } else {
            // A non-null error gives the network message; otherwise the server's own message is
            // shown.
            String err = e == null ? "注册失败：" + ar.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
        }
    }

    @UiThread(delay = 300)
    void showSuccess() {
        finish();
    }

    private void initDatas() {
        calculate();

    }

    public void calculate() {
        // Resets zzprice to totalPrice, so any points deduction from changejifen is discarded.
        zzprice=totalPrice;
        txt_total_price.setText("总计:" + StringUtils.round(totalPrice,2) + "元");



    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Log.d("删除开始", "mmmm" + position);
    }


    void getEnqueue() {
        // The call is asynchronous: the response body is read on an OkHttp worker thread and
        // showResultInUi runs on that same thread, not the UI thread. Failures reach onFailure,
        // which does nothing.
        try{
            String url = "http://ccc.shop.example/api/address2.php?act=getuser&uid="+ LoginProvider.getInstance().getUserId();

            OkHttpClient httpClient = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Call call = httpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Read data in the worker thread
                    final String data = response.body ().string();
                    showResultInUi(data);
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }

    }


    void showResultInUi(String result) {


        try {
            // Malformed JSON or an empty result list throws here and is only printed by the catch
            // below.
            ApiResponse<User> resp = new Gson().fromJson(result, new TypeToken<ApiResponse<User>>() {
            }.getType());

            User u = resp.getResults().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public String content;
    public String contents;
    @Override
    protected String getAnalyticsName() {
        // Name under which this screen is reported to analytics.
        return "购物车页";
    }
}
