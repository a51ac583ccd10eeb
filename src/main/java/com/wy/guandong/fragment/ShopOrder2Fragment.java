/*
 * Drives a single-product order screen: it shows the item, price, shipping and stored contact
 * details, then submits the order and routes to payment or a coin exchange. init fills the views,
 * computes the totals through calculate, registers for EventBus events and starts two HTTP
 * lookups: product details when pid is set, and the user's coin balance. Shared fields totalPrice,
 * yunfei, zzprice, score, percentage, zscore and stype carry the amount due between calculate, the
 * coin toggle cbox and the coupon handler. doorder checks the delivery or pickup inputs, then
 * shoporderAsync posts the order and showRegisterResult decides the next screen. Delivery mode
 * atype is 1 for address delivery (l1) and 2 for pickup (l2).
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.alipay.ApayClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.api.HttpListener;
import com.wy.guandong.api.OkHttpEngine;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.DetailsBean;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.TestBean;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.CouponEvent;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.JsonUtil;
import com.wy.guandong.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit.RetrofitError;

public class ShopOrder2Fragment extends BaseFragment implements AdapterView.OnItemClickListener {


    TextView cn2;
    ListView lv;
    /**
     * 1 hides the qh layout in sinit; any other value shows it.
     */
    int type = 0;
    /**
     * 1 means delivery to the stored address, 2 means pickup; doorder validates differently for
     * each and sends this value with the order.
     */
    int atype = 1;
    String name;
    String sname;
    Product product;
    TextView ttime, tvmdname, tvpszname, txttime;
    TextView txt_total_num, txt_total_price;
    LinearLayout qh;
    Spinner g_admi;
    RelativeLayout rladdress;
    EditText tphone, tname, etbeizhu;
    TextView mprice, jifentv;
    public String content;
    public String contents;
    TextView cart04;

    ImageView pimage, sex1, sex2, cb;

    TextView ptitle, mdname2, cn3,
            pprice, pnum, tvname, tvtel, tvaddress, tvrealprice, tvyunfei, ll1, ll2;

    LinearLayout tvpsz;

    String sex = "男";
    Double price;

    public String ordernum = "";
    String zids = "";
    String znums = "";
    String zprice = "";
    String inginfo = "";
    /**
     * Shipping fee added on top of totalPrice to get the amount due.
     */
    Double yunfei = 0.0;

    CityProvider_ cityProvider;
    int pid = 0;
    /**
     * Spinner position: 0 for the first entry (no invoice), 1 for the second (invoice); sent with
     * the order.
     */
    int fptype = 0;
    private DisplayImageOptions displayImageOptions;

    UserPrefsProvider_ userPrefsProvider;

    /**
     * Product subtotal, price times num, or the remaining price after a coupon.
     */
    private double totalPrice = 0;
    /**
     * Amount the user actually pays: subtotal plus shipping, minus coin deduction when the toggle
     * is on.
     */
    private double zzprice = 0;
    /**
     * Coin rate from the user record; score / percentage / 100 converts coins into money.
     */
    private double percentage = 0;
    private double totalPrice2 = 0;
    private double totalPrice3 = 0;
    private int rid = 0;
    private int psid = 0;
    /**
     * Number of coins committed to this order, sent with the order.
     */
    private int zscore = 0;
    private int score = 0;
    /**
     * Coin deduction toggle: 1 on, 0 off.
     */
    private int stype = 0;
    int num;
    int couponid;

    /**
     * Expects the view fields and name, sname, product, price and num to be assigned before it
     * runs.
     */
    void init() {
        displayImageOptions = MyApplication
                .getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading) // 当uri为空时显示的图片
                .showImageOnFail(R.mipmap.expansion_loading) // 当加载失败时的显示
                .showImageOnLoading(R.mipmap.expansion_loading)// 加载时的显示
                .build();
        String[] spinnerItems = {"不开发票", "开发票"};
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, spinnerItems);
        g_admi.setAdapter(spinnerAdapter);
        g_admi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View v, int pos, long id) {
                fptype = pos;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ptitle.setText(name + "(" + sname + ")");
        mdname2.setText(product.getMdname());

        // Shop 1193 shows the price with the 金币 suffix; other shops show the bare number.
        if (product.getShiid() == 1193) {
            pprice.setText(price + "金币");
        } else {
            pprice.setText("" + price);
        }
        pnum.setText("x" + num);
        // Set before initDatas so calculate finds totalPrice ready; e.g. price 3.5, num 2, yunfei
        // 0.0 gives totalPrice 7.0 and zzprice 7.0.
        zzprice = price * num + yunfei;
        totalPrice = price * num;
        initDatas();
        if (product.getPic() != null
                && !product.getPic().equals("")) {
            ImageLoader.getInstance().displayImage(
                    "http://ccc.shop-server.example/uppic/" + product.getPic(), pimage,
                    displayImageOptions);
        }
        // Registered before sinit so coupon, category and login events reach this screen;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        sinit();

        // Only a nonzero pid triggers a reload of the product details, which replaces product; the
        // coin balance lookup runs in every case.
        if (pid != 0) {
            getEnqueue2();
        }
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
        // The login event closes this screen only while the payment client's flag is 0.
        if (ApayClient.getInstance().flag == 0) {
            finish();
        }
    }

    void sinit() {
        // Contact and address fields are filled only when a stored user name exists; otherwise
        // they keep their current text and rid stays unchanged.
        if (!userPrefsProvider.uname().get().equals("")) {
            tname.setText(userPrefsProvider.uname().get());
            tphone.setText(userPrefsProvider.mobile().get());
            tvname.setText(userPrefsProvider.uname().get());
            tvtel.setText(userPrefsProvider.mobile().get());
            tvaddress.setText(userPrefsProvider.address1().get()
                    + userPrefsProvider.address2().get());

            rid = userPrefsProvider.rid().get();
        }

        // A stored pickup station name also supplies psid, which is sent with the order.
        if (!userPrefsProvider.psname().get().equals("")) {
            tvmdname.setText(userPrefsProvider.psname().get());
            psid = userPrefsProvider.psid().get();
            tvpszname.setText(userPrefsProvider.psaddress().get());
        }

        if (type == 1) {
            qh.setVisibility(View.GONE);
        } else {
            qh.setVisibility(View.VISIBLE);
        }

    }

    void back() {
        if (getActivity() instanceof ActMain) {
            ((ActMain) getActivity()).popFragment();
        }
    }

    void toaddress() {
        startFragment(AddressFragment_.builder().build(), false);
    }

    void s1() {
        sex1.setImageResource(R.mipmap.yjzf_10);
        sex2.setImageResource(R.mipmap.yjzf_15);
        sex = "男";
    }

    void s2() {
        sex1.setImageResource(R.mipmap.yjzf_15);
        sex2.setImageResource(R.mipmap.yjzf_10);
        sex = "女";
    }

    void l2() {
        ll2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ll2.setTextColor(Color.parseColor("#1bbf80"));
        ll1.setBackgroundColor(Color.parseColor("#efefef"));
        ll1.setTextColor(Color.parseColor("#000000"));

        tvpsz.setVisibility(View.VISIBLE);
        rladdress.setVisibility(View.GONE);
        atype = 2;
        txttime.setText("自提时间");
        // Pickup text uses the current clock time, e.g. at 14:05:00 the label reads 次日14:05:00前领取.
        long time = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String times = simpleDateFormat.format(time);
        ttime.setText("次日" + times + "前领取");
    }

    void l1() {
        ll1.setBackgroundColor(Color.parseColor("#FFFFFF"));
        ll1.setTextColor(Color.parseColor("#1bbf80"));
        ll2.setBackgroundColor(Color.parseColor("#efefef"));
        ll2.setTextColor(Color.parseColor("#000000"));

        tvpsz.setVisibility(View.GONE);
        rladdress.setVisibility(View.VISIBLE);
        atype = 1;
        // Delivery promise is now plus 120 minutes, e.g. 14:05:00 becomes 16:05:00前送达; formatting
        // with HH wraps past midnight without showing the day.
        long time = System.currentTimeMillis() + (120 * 60 * 1000);
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String times = simpleDateFormat.format(date);
        ttime.setText(times + "前送达");
        txttime.setText("送达时间");
    }

    void topsz() {
        startFragment(PszFragment_.builder().build(), false);
    }

    void doorder() {
        String beizhu = etbeizhu.getText().toString();
        String sphone = tphone.getText().toString();
        String uname = tname.getText().toString();
        String getTime = ttime.getText().toString();
        Log.d("ceshiyixia333", getTime);
        String meFriendInfo = "";

        // Delivery only needs a stored mobile number (the address screen's data); pickup needs the
        // typed phone and pickup name.
        if (atype == 1) {
            if (userPrefsProvider.mobile().get().equals("")) {
                Toast.makeText(getActivity(), "请填写收货地址", Toast.LENGTH_SHORT).show();
                return;
            }

        } else if (atype == 2) {
            if (sphone.equals("")) {
                Toast.makeText(getActivity(), "请填写手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (uname.equals("")) {
                Toast.makeText(getActivity(), "请填写提货人", Toast.LENGTH_SHORT).show();
                return;
            }
            // Sent as the pickup contact, e.g. name, phone and sex joined as 张三,13800000000,男.
            meFriendInfo = uname + "," + sphone + "," + sex;

        }

        // Logged-out users are sent to the login screen and the order is not posted.
        if (LoginProvider.getInstance().isLogin()) {
            contents = "{\"timeout_express\":\"30m\","
                    + "\"product_code\":\"QUICK_MSECURITY_PAY\","
                    + "\"total_amount\":\""
                    + zzprice
                    + "\","
                    + "\"subject\":\""
                    + content
                    + "\","
                    + "\"body\":\""
                    + userPrefsProvider.uname().get()
                    + "\","
                    + "\"out_trade_no\":\"" + ordernum + "\"}";

            final int flag = ApayClient.getInstance().flag;

            // The coin score argument is the literal "0"; the coins actually committed travel
            // separately in zscore.
            shoporderAsync(inginfo, zids, znums, zzprice + "", zprice, "0",
                    beizhu, meFriendInfo, getTime);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }

    }


    void shoporderAsync(String inginfo, String zids, String znums,
                        String zzprice, String zprice, String score, String beizhu, String tihuo,
                        String getTime

    ) {
        int cidd = cityProvider.cid().get();
        try {
            // The API result or a RetrofitError is handed straight to showRegisterResult; a caught
            // error is passed as the second argument with a null response.
            showRegisterResult(api.postorder(inginfo, LoginProvider.getInstance().getUserId(), zids, cidd,
                    znums, zzprice, zprice, stype, zscore, rid, couponid, psid, fptype, beizhu,
                    product.getType(), tihuo, atype, getTime
                    ), null);
        } catch (RetrofitError e) {
            showRegisterResult(null, e);
        }
    }

    void showRegisterResult(ApiResponse<Orders> ar,
                            RetrofitError e) {
        // ar is only dereferenced when e is null, so a network failure with a null response falls
        // through to the else branch safely.
        if (e == null && ar.isSuccess()) {
            // For shop 1193 an order is not continued when the product's score is below its price,
            // even though the server accepted it.
            if ((product.getScore() < product.getPrice()) && (product.getShiid() == 1193)) {
                Toast.makeText(getActivity(), "金币不足", Toast.LENGTH_SHORT).show();
            } else {
                // Only the first order in the results is used; its number becomes out_trade_no in
                // the payment payload below.
                Orders o = ar.getResults().get(0);
                ordernum = o.getOrdernum();
                // Values are joined into a JSON string, e.g. zzprice 12.5, title T, user U and
                // order A1 give total_amount "12.5", subject "T", body "U" and out_trade_no "A1".
                contents = "{\"timeout_express\":\"30m\","
                        + "\"product_code\":\"QUICK_MSECURITY_PAY\","
                        + "\"total_amount\":\""
                        + zzprice
                        + "\","
                        + "\"subject\":\""
                        + content
                        + "\","
                        + "\"body\":\""
                        + userPrefsProvider.uname().get()
                        + "\","
                        + "\"out_trade_no\":\"" + ordernum + "\"}";

                // Shop 1193 goes through a confirmation dialog and the coin exchange call; every
                // other shop opens the payment screen with the amount, title, order number and
                // product.
                if (product.getShiid() == 1193) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("您确定要兑换吗？")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            jinbiduihuan();
                                            finish();
                                        }
                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                } else {
                    Toast.makeText(getActivity(), "订单提交成功", Toast.LENGTH_SHORT)
                            .show();
                    GsetFragment fragment = GsetFragment_.builder().zzprice(zzprice)
                            .content(content).ordernum(ordernum)
                            .product(product).build();
                    startFragment(fragment, false);
                }
            }

        } else {
            String info = "";
            // A server rejection shows the server message after the prefix; a RetrofitError shows
            // a generic network message.
            if (e == null) {
                info = "注册失败：" + ar.getMsg();
            } else {
                info = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();

        }
    }

    void jinbiduihuan() {

        try {
            // Sends the stored ordernum, so this must run after showRegisterResult has set it.
            ApiResponse<Common> ar = api.jinbiduihuan(0, 2, ordernum);
            showDuihuanResult(ar.getMsg());
        } catch (RetrofitError e) {

        }

    }

    void showDuihuanResult(String msg) {
        // The screen has finished by now, so the toast takes the application.
        Toast.makeText(MyApplication.mApp, msg, Toast.LENGTH_SHORT).show();
    }

    void showSuccess() {
        finish();
    }

    private void initDatas() {
        calculate();
    }

    public void calculate() {
        score = product.getScore();
        // Builds single-item lists with a trailing comma, e.g. product id 7 and num 2 give zids
        // "7," and znums "2,".
        zids = product.getId() + ",";
        znums = num + ",";
        content = product.getTitle();
        // Appends an entry in the form id,title,num,price,mid,sname,yunfei|, e.g.
        // 7,T,2,3.5,4,S,0.0| ; the text is added to whatever inginfo already holds.
        inginfo += product.getId() + "," + product.getTitle() + "," + num + ","
                + price + "," + product.getMid() + "," + sname + "," + yunfei
                + "|";
        zzprice = totalPrice + yunfei;
        txt_total_price.setText(""
                + StringUtils.round(totalPrice + yunfei, 2));
        // The item count shown is the constant 1, not num.
        txt_total_num.setText("共" + 1 + "件" + "  应付款:");
        tvrealprice.setText("" + StringUtils.round(totalPrice, 2));
        tvyunfei.setText("" + StringUtils.round(yunfei, 2));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Log.d("删除开始", "mmmm" + position);
    }

    void getEnqueue() {
        try {
            String url = "http://ccc.shop-server.example/api/app.php?act=getuser&uid="
                    + LoginProvider.getInstance().getUserId();
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on the OkHttp callback thread; failures in onFailure produce no
                    // message.
                    String data = response.body().string();
                    showResultInUi(data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void showResultInUi(String data) {
        try {
            Gson gson = new Gson();
            ApiResponse<User> apiResponse = gson.fromJson(data,
                    new TypeToken<ApiResponse<User>>() {
                    }.getType());
            // The first user record supplies the coin balance and the coin rate used later by
            // cbox.
            User user = apiResponse.getResults().get(0);
            score = Integer.parseInt(user.getScore());
            percentage = Double.parseDouble(user.getPercentage());
            // Example: score 300 and percentage 0.5 give 300 / 0.5 / 100 = 6.0, rounded half up to
            // 6.00 as the deductible amount.
            Double coinValue = score / percentage / 100;
            Double deductible = new BigDecimal(coinValue).setScale(2,
                    BigDecimal.ROUND_HALF_UP).doubleValue();// 可抵扣金额
            // When coins cover more than the amount due, the label shows the amount due as the
            // deduction and zscore is left unchanged; otherwise all coins are committed.
            if (deductible > zzprice) {// 可抵扣金额大于应付金额
                mprice.setText("现有" + score + "商城币,可抵扣"
                        + zzprice + "元");

            } else {
                zscore = score;
                mprice.setText("现有" + user.getScore() + "商城币,可抵扣"
                        + deductible + "元");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void getEnqueue2() {
        OkHttpEngine httpEngine = new OkHttpEngine();
        httpEngine.get(getContext(), "http://ccc.shop-server.example/api/app.php?act=viewproductdetail&id="
                + pid + "&uid=" + LoginProvider.getInstance().getUserId(), new HttpListener() {
            @Override
            public void onSuccess(String result) {
                TestBean response = JsonUtil.getObjectFromString(result, TestBean.class);
                // Takes the first data entry and converts it with fastjson into a DetailsBean
                // whose product replaces the one from the arguments.
                Object o = response.getData().get(0);
                DetailsBean detailsBean = JSON.toJavaObject((JSON) o, DetailsBean.class);
                product = detailsBean.getProduct();
                LogUtils.d(product);
                tvmdname.setText(product.getMdname());
                // Product type 1 hides the pickup-station row; other types show it.
                if (product.getType() == 1) {
                    tvpsz.setVisibility(View.GONE);
                } else {
                    tvpsz.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void setParams(Context context, Map<String, Object> value) {
            }
        });
    }

    void pingl() {
        // Product price times quantity, e.g. price 3.5 and num 2 give 7.0, which the coupon list
        // receives as the order total.
        double price2 = 0 + (product.getPrice() * num);
        String arrayone = "";
        // Field order here is id,title,price,num,mid, which differs from the price and quantity
        // order used in inginfo.
        arrayone = product.getId() + "," + product.getTitle() + ","
                + product.getPrice() + "," + num + ","
                + product.getMid() + "," + "|";
        startFragment(UserKaquanListFragment_.builder().inginfo2(arrayone).zprice(price2).build(), false);
    }

    /**
     * Depends on percentage having been set by showResultInUi, since the deductible amount divides
     * by it.
     */
    void cbox() {
        Double total = totalPrice + yunfei;// 产品+ 运费
        Double coinValue = score / percentage / 100;
        Double deductible = new BigDecimal(coinValue).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue();// 可抵扣金额
        // Turning the toggle off restores the full amount due; turning it on recomputes the
        // deduction from the current balance.
        if (stype == 1) {
            cb.setImageResource(R.mipmap.yj_38);// 关闭
            zzprice = total;
            stype = 0;
        } else {
            cb.setImageResource(R.mipmap.yj_37);// 打开
            if (deductible > total) {
                // When coins exceed the total, at least 0.01 is left to pay, e.g. score 500,
                // percentage 0.5 and total 8 give deductible 10.00, zscore floor(7.99 * 50) = 399
                // and zzprice 8 - 7.98 = 0.02.
                zscore = (int) (Math.floor((total - 0.01) * percentage * 100));// 投入的币数
                zzprice = new BigDecimal(total - zscore / percentage / 100).setScale(2,
                        BigDecimal.ROUND_HALF_UP).doubleValue();// 支付价格
            } else {
                // Otherwise all coins are used, e.g. total 20 with deductible 10.00 gives zscore
                // 500 and zzprice 10.0.
                zscore = score;
                zzprice = total - deductible;// 支付价格
            }
            stype = 1;
        }

        txt_total_price.setText(""
                + StringUtils.round(zzprice, 2));
    }

    /**
     * 使用优惠券
     */
    public void onEventMainThread(CouponEvent event) {
        cn2.setText("使用优惠券:" + event.getCtitle() + "商品剩余价格:" + event.getCprice());
        // A coupon id of 0 keeps the current subtotal but still records couponid 0 and resets the
        // amount due.
        if (event.getCid() != 0) {
            totalPrice = event.getCprice();
        }
        txt_total_price.setText(""
                + StringUtils.round(totalPrice + yunfei, 2));
        // The coin deduction is switched off, so zzprice is subtotal plus shipping and the user
        // must toggle coins again.
        zzprice = totalPrice + yunfei;
        couponid = event.getCid();
        cb.setImageResource(R.mipmap.yj_38);
        stype = 0;
    }

    @Override
    protected String getAnalyticsName() {
        return "购物车页";
    }
}
