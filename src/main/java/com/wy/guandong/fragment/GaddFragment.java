/*
 * Builds an ad-placement form whose price quote is fetched again from the API each time the range,
 * duration, red-packet amount or media-type spinner changes, then submits the form and starts
 * payment. init wires the spinner listeners. Each listener stores the selected text in dian, day,
 * hongbao or adtype and calls getDatas. getDataAsync sends those four values with the user id, and
 * onGetDataSuccess writes the first result's price into g_adprice. save checks the fields, builds
 * a payment order JSON from that displayed price, and either starts payment at once or posts the
 * ad through gaddAsync, whose result handler starts payment on success. uppic and upmap open other
 * screens, and onActivityResult copies what they return into the picture and area fields.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.alipay.ApayClient;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.HeSuan;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;
import com.wy.guandong.util.OrderInfoUtil2_0;

import java.util.List;

import retrofit.RetrofitError;

public class GaddFragment extends RefreshFragment<HeSuan> {

    EditText g_adarea;//广告投放区域id


    EditText g_adarea2;//广告投放区域名字


    Spinner g_admi;//广告投放范围

    Spinner g_adtime;//广告投放时间

    Spinner g_adtype;//广告投放媒体类型

    EditText g_adtitle;//广告标题

    EditText g_adtel;//广告电话

    Spinner g_adggfl;//广告分类

    Spinner g_hbprice;//红包金额

    Spinner g_hbtype;//红包类型

    EditText g_content;//广告内容


    EditText g_pic;//广告配图


    TextView g_adprice;//广告价格

    Button btnSave;//发布按钮


    /**
     * Last quote received; only its price is read, in onGetDataSuccess.
     */
    private HeSuan hesuan;

    /**
     * Quote parameters sent by getDataAsync. These start values are used until the matching
     * spinner reports a selection, after which each holds that spinner item's text; save reads the
     * spinners directly instead.
     */
    public String dian = "3公里";
    public String day = "7天";
    public String hongbao = "2";
    public String adtype = "线上广告";


    /**
     * Payment order JSON built by save, kept in a field because showGaddResult runs later and
     * starts payment with it.
     */
    public String contents;

    /**
     * The order number is drawn once, when the fragment is created, so every save from this
     * instance sends the same out_trade_no, including a retry after a failed post.
     */
    public String ordernum = OrderInfoUtil2_0.getOutTradeNo();



    void init() {

        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        // Fetches a first quote with the default parameters before any spinner listener is set.
        getDatas();



        // Each listener below swaps one quote parameter and fetches again, so the shown price
        // follows the latest selection; onNothingSelected leaves the parameter as it was.
        g_adtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String adtondie = parent.getItemAtPosition(position).toString();
                adtype = adtondie;
                getDatas();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        g_admi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String admi = parent.getItemAtPosition(position).toString();
                dian = admi;
                getDatas();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        g_adtime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                String admi = parent.getItemAtPosition(position).toString();
                day = admi;
                getDatas();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        g_hbprice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String admi = parent.getItemAtPosition(position).toString();
                hongbao = admi;
                getDatas();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


    }

    @Override
    protected void getDatas() {
        // Makes every refresh ask for a price quote.
        getDataAsync();
    }

    void getDataAsync() {
        try {
            // Blocking call. A RetrofitError covers network and HTTP failures, and either outcome
            // goes to showGetDataInUiThread with the other argument null.
            ApiResponse<HeSuan> ar = api.getHesuan(LoginProvider
                            .getInstance().getUserId(),
                    dian, day, hongbao, adtype);
            showGetDataInUiThread(ar, null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }

    }

    /**
     * Passes the response or the error to the base class's result handling.
     */
    void showGetDataInUiThread(ApiResponse<HeSuan> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<HeSuan> datas, boolean hasMoreData,
                                    String[] debugData) {

        // Only the first element is used, so a successful response must carry at least one HeSuan.
        hesuan = datas.get(0);

        // Concatenation turns whatever getHsprice returns into text; save later reads this text
        // back as the payment total.
        g_adprice.setText("" + hesuan.getHsprice());

    }

    void save() {

        // A user who is not logged in gets a dialog and nothing else happens; the same check
        // guards uppic and upmap.
        if (!LoginProvider.getInstance().isLogin()) {
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();


            return;
        }

        String adarea = g_adarea.getText().toString();//城市地址id
        String adarea2 = g_adarea2.getText().toString();//城市地址名字
        String admi = g_admi.getSelectedItem().toString();//公里范围
        String adtime = g_adtime.getSelectedItem().toString();//广告时间范围
        String adtitle = g_adtitle.getText().toString();//标题
        String adtel = g_adtel.getText().toString();//电话
        // This local shadows the adtype field. The posted value comes from the spinner, which the
        // listener also copies into the field.
        String adtype = g_adtype.getSelectedItem().toString();//广告大类型
        String adggfl = g_adggfl.getSelectedItem().toString();//广告小类型
        String content = g_content.getText().toString();//广告内容
        String adprice = g_adprice.getText().toString();//广告价格
        String pic = g_pic.getText().toString();//广告图
        String hbprice = g_hbprice.getSelectedItem().toString();//红包金额
        String hbtype = g_hbtype.getSelectedItem().toString();//红包类型



        // Only area id, title, phone and content are required. Each empty one has its own toast
        // and checking stops at the first failure, so with title and phone both empty only the
        // title message appears.
        if(TextUtils.isEmpty(adarea)){
            Toast.makeText(getActivity(), "请选择投放区域", Toast.LENGTH_SHORT).show();
            return;
        }if(TextUtils.isEmpty(adtitle)){
            Toast.makeText(getActivity(), "请输入广告标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(adtel)){
            Toast.makeText(getActivity(), "请输入广告电话", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(content)){
            Toast.makeText(getActivity(), "请输入广告内容", Toast.LENGTH_SHORT).show();
            return;
        }



        // 支付宝订单参数 (JSON)
        contents = "{"
                +  "\"timeout_express\":\"30m\","
                +  "\"product_code\":\"QUICK_MSECURITY_PAY\","
                +  "\"total_amount\":\""+adprice+"\","
                +  "\"subject\":\""+"1"+"\","
                +  "\"body\":\""+content.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t")+"\","
                +  "\"out_trade_no\":\""+ordernum+"\""
                +  "}";


        // The order JSON above inserts adprice as it stands but escapes the content, doing
        // backslashes first so that the backslashes added for quotes and control characters are
        // not doubled; for example a"b becomes a\"b. With flag equal to 1, payment starts at once
        // and the ad is not posted from here. Any other value posts the ad first, and payment
        // starts from showGaddResult on success.
        if(ApayClient.getInstance().flag==1){

            ApayClient.getInstance().StartPay(getActivity(),contents,0);

        }else{
            gaddAsync(adarea, adarea2, admi,adtime, adtype, content, adprice,pic , hbprice, hbtype,adggfl,adtitle,adtel);
        }


    }

    void gaddAsync(String adarea, String adarea2, String admi,String adtime, String adtype, String content,String adprice,String pic , String hbprice, String hbtype,String adggfl,String adtitle ,String adtel) {
        // Runs the post synchronously with the current user id added; success and RetrofitError
        // both end in showGaddResult.
        int uid = LoginProvider.getInstance().getUserId();
        try {
            showGaddResult(api.postgadd(adarea, adarea2, admi, adtime, adtype, content, adprice, pic, hbprice, hbtype, adggfl, adtitle, adtel, uid), null);
        } catch (RetrofitError e) {
            showGaddResult(null, e);
        }
    }

    void showGaddResult(ApiResponse<Common> ar, RetrofitError e) {



        // Success needs no exception and a success flag in the response; only then is payment
        // started with contents and the screen closed.
        if (e==null&&ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();

            ApayClient.getInstance().StartPay(getActivity(),contents,0);//支付

            showSuccess();

        } else {
            // A server-side failure shows 提交失败： followed by the server message; an exception shows
            // a generic network message.
            String msg = e == null ? "提交失败：" + ar.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    void showSuccess() {
        // Closes the screen; the subclass delays this call.
        finish();
    }

    void uppic() {

        if (!LoginProvider.getInstance().isLogin()) {
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();


            return;
        }


        Intent intent =new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        // Request code 1 routes the returned picture value to g_pic in onActivityResult.
        startActivityForResult(intent,1);
    }


    void upmap() {

        if (!LoginProvider.getInstance().isLogin()) {
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();


            return;
        }

        Intent intent = new Intent();
        // No activity of the app picks a location, so an intent that nothing handles is not started.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null)
            startActivityForResult(intent,2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //requestCode意义：用于确认返回数据是来自哪个界面
        //requestCode意义是：startActivityForResult((Intent)、requestCode)中requestCode
        try {
            Log.i("TEST",requestCode+"===");
            Log.i("TEST2",resultCode+"===");
            // Request 1 comes from uppic: the change01 extra becomes the picture field's text.
            if (requestCode == 1) {





                // If the other screen returns no Intent, data is null and this throws; the catch
                // below swallows it and leaves the fields unchanged.
                String key = data.getStringExtra("change01");
                //将得到的信息设置到编辑框上
                Toast.makeText(getActivity(), key, Toast.LENGTH_SHORT).show();
                g_pic.setText(key);
            }

            // Request 2 comes from upmap: change03 fills the area id field, which save checks, and
            // change02 fills the area name field.
            if(requestCode ==2){

                String fw01 =data.getStringExtra("change02");
                String fw02 =data.getStringExtra("change03");
                Toast.makeText(getActivity(), fw02, Toast.LENGTH_SHORT).show();
                g_adarea.setText(fw02);
                g_adarea2.setText(fw01);

            }
        }catch (Exception e){



        }


        // Called after the try so the base class sees every result, even when reading the extras
        // failed.
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
