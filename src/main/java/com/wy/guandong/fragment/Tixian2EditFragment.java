/*
 * Form for transferring points to another user. init loads the user's account data through
 * api.getMybank. showGetCourseResultInUi then shows the message and balance, and it changes the
 * save button label when the account does not meet the server's condition. save1 checks the name,
 * phone and amount, then asks for a password in a dialog. addressAsync submits the transfer
 * through api.posttixian2, and showAddressResult dismisses the progress dialog and finishes on
 * success. View binding, argument injection and the thread switching for the async and display
 * methods are handled by the Tixian2EditFragment_ subclass.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;
import com.wy.guandong.util.MD5Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RetrofitError;

public class Tixian2EditFragment extends BaseFragment
{
    EditText ETphone;

    FrameLayout fm;

    TextView txt_msg,ttt,txt_yue;
    EditText txt_name, txt_price;
    /**
     * Taken from the fragment argument and sent with both the balance request and the transfer
     * request.
     */
    int flag;
    /**
     * type and bid are never reassigned in this class, so posttixian2 always receives 0 for them.
     */
    int type = 0;
    int bid = 0;
    int istype = 0;
    /**
     * Balance from the last successful load. save1 uses it as the upper limit for the amount.
     */
    double yprice = 0;
    int f = 0;
    TextView btnSave;
    private ProgressDialog progressDialog;

    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);

        // Created once here, shown when the password is submitted and dismissed in
        // showAddressResult.
        progressDialog = new ProgressDialog(getActivity());

        getDatas();
    }

    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        try {
            int userId = LoginProvider.getInstance().getUserId();
            String curv = getLocalVersion(getActivity());
            // The request is signed with MD5Utils.yang_encode applied to the user id written as a
            // decimal string.
            final String md5 = MD5Utils.yang_encode(userId + "");
            ApiResponse<Product> response = api.getMybank(userId, flag, curv, md5);

            // Called directly from this method. The subclass runs this method on a background
            // thread and posts the display call to the UI thread. Only RetrofitError is caught, so
            // any other exception propagates to the caller.
            showGetCourseResultInUi(response, null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi(null, error);
        }
    }
    public static String getLocalVersion(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            // Becomes the app's versionName. If the package lookup fails, the local value keeps
            // its initial empty string.
            localVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }
    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        // Only the first result is used. An empty result list with no error changes nothing on
        // screen.
        if (ar != null && ar.getResults().size() > 0) {
            Product s = ar.getResults().get(0);
            // save1 proceeds only while the button label equals its confirm text, so replacing the
            // label here blocks every later transfer attempt.
            if(s.getCom()!=2){
                btnSave.setText("未达到条件，无法转出");
            }
            txt_msg.setText(s.getMsg());
            yprice = s.getYuer();
            txt_yue.setText(yprice+"");
        } else if (e != null) {
            Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
        }
    }


    void goxq() {
        TixianListFragment fragment = TixianListFragment_.builder().build();
        startFragment(fragment, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void save1() {
        Log.d("asjdij", "and");
        // Gate set by showGetCourseResultInUi; see the com check there.
        if(!btnSave.getText().toString().equals("确认")){
            Toast.makeText(getActivity(), "未达到条件，无法转出" , Toast.LENGTH_SHORT).show();
            return;
        }
        String name = txt_name.getText().toString();
        String price = txt_price.getText().toString();
        String phone = ETphone.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入对方手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty or non-numeric entry throws here and is rejected before the numeric checks
        // below.
        try {
            Double.parseDouble(price);
        } catch (NumberFormatException ex) {
            Toast.makeText(getActivity(), "请输入积分", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(price)||Double.parseDouble(price)==0){
            Toast.makeText(getActivity(), "请输入积分", Toast.LENGTH_SHORT).show();
            return;
        }
        // The checks run in order, each on the parsed amount. With a balance of 50: 60 fails the
        // balance check, 5 fails the minimum of 10, 35 fails the multiple-of-10 check, and 30
        // passes. A decimal such as 20.5 leaves a remainder of 0.5 and also fails.
        if(Double.parseDouble(price)>yprice){
            Toast.makeText(getActivity(), "转出积分不得超出当前积分", Toast.LENGTH_SHORT).show();
            return;
        }
        if(Double.parseDouble(price)<10){
            Toast.makeText(getActivity(), "转出积分不得小于10元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Double.parseDouble(price)%10 != 0) {
            Toast.makeText(getActivity(), "转出积分需要是10的倍数", Toast.LENGTH_SHORT).show();
            return;
        }

        // The password is entered in a plain EditText inside an AlertDialog. Cancel simply closes
        // the dialog.
        final EditText inputServer = new EditText(getActivity());
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("请输入密码").setIcon(
                    android.R.drawable.ic_dialog_info)
        .setView(inputServer)
        .setNegativeButton("取消", null);
            builder.setPositiveButton("提交",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            progressDialog.setTitle("正在提现...");
                            progressDialog.show(); // display the progress dialog
                            String pwd=inputServer.getText().toString();
                            // The subclass runs addressAsync on a background thread, so the
                            // progress dialog stays visible until showAddressResult dismisses it.
                            addressAsync(pwd);

                        }
                    });
            builder.show();

    }
    /**
     * Returns whether the whole string matches the pattern: a leading 1, one character from the
     * bracketed class, then nine digits, for eleven characters in all.
     */
    public static boolean isMobile(final String str) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        p = Pattern.compile("^[1][3,4,5,8,7,9][0-9]{9}$"); // 验证手机号
        m = p.matcher(str);
        b = m.matches();
        return b;
    }
    void addressAsync(String paypwd) {
        // The form values are read again at submit time rather than reused from save1.
        String name = txt_name.getText().toString();
        String price = txt_price.getText().toString();
        String phone = ETphone.getText().toString();
        int userId = LoginProvider.getInstance().getUserId();
        final String md5 = MD5Utils.yang_encode(userId + "");
        try {
            // Sends the name, amount, phone, type, user id, bid, flag, password and signature as
            // one request.
            ApiResponse<Address> response = api.posttixian2(name, price,phone,type,userId,bid,flag,paypwd, md5);
            showAddressResult(response, null);
        } catch (RetrofitError error) {
            showAddressResult(null, error);
        }
    }

    void showAddressResult(ApiResponse<Address> ar, RetrofitError e) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The transfer counts as a success only when there is no transport error and the server
        // reports success. Otherwise the server message, or the network text, is shown in a toast.
        if (e == null && ar.isSuccess()) {
            showSuccess();
        } else {
            String toastMessage;
            if (e == null) {
                toastMessage = "提交失败：" + ar.getMsg();
            } else {
                toastMessage = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_SHORT).show();
        }
    }

    void showSuccess() {
        // Closes this screen. The subclass delays this call by 100 ms on the UI thread.
        finish();
    }
void back(){
    finish();
}
    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
