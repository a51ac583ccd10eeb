/*
 * Shows the user's bank details and balance, and submits a withdrawal after local checks and a
 * password prompt. init loads the bank record through getCourseAsync and subscribes to CateEvent,
 * so each event reloads it. The load result fills the name, bank, card number and balance views,
 * and caches the balance in yprice and the bank id in bid. save1 checks the amount against yprice
 * and the button label, then asks for a password in a dialog. addressAsync posts the request, and
 * showAddressResult either reports the failure or closes the page. The request methods block on
 * the network, so TixianEditFragment_ runs them on a background thread and posts their result
 * handlers to the UI thread.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;
import com.wy.guandong.util.MD5Utils;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.RetrofitError;

public class TixianEditFragment extends BaseFragment {

    TextView btnSave;

    Button getyzm;

    EditText ETphone;

    EditText yzm;

    TextView bangka;

    TextView tvxq;

    TextView ttt;
    TextView txt_msg;
    TextView txt_yue;

    FrameLayout fm;

    EditText txt_price;
    EditText txt_name;
    EditText txt_banknum;
    EditText txt_bank;
    Address addressob;

    /**
     * Passed unchanged to both getMybank and posttixian; it is set from the fragment arguments and
     * is 0 when none is given.
     */
    int flag;
    /**
     * bid holds the bank id from the latest load; a value of 0 is what bangka treats as no bank
     * bound yet.
     */
    int type = 0, bid = 0;
    private ProgressDialog pd;
    private ProgressDialog progressDialog;

    /**
     * Runs after the views are bound, since it writes to ttt; the load it starts fills the other
     * views once its result arrives.
     */
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        progressDialog = new ProgressDialog(getActivity());
        ttt.setText("当前钱包");

        getDatas();
        // The subscription lasts until onDestroy unregisters it.
        EventBus.getDefault().register(this);

    }

    /**
     * Called on the main thread for each posted CateEvent; it only refetches the bank record,
     * whatever the event carries.
     */
    public void onEventMainThread(CateEvent event) {

        getDatas();
    }

    protected void getDatas() {
        getCourseAsync();
    }

    private volatile int count = 0;


    /**
     * Blocks on the Retrofit call, so it must not run on the main thread. The request carries the
     * user id, flag and the value MD5Utils.yang_encode returns for the id as text. A RetrofitError
     * is handed to the same result method, so exactly one of its two arguments is non-null.
     */
    void getCourseAsync() {

        try {
            int id = LoginProvider.getInstance().getUserId();
            String sid = "" + id;
            String md5 = MD5Utils.yang_encode(sid);
            ApiResponse<Product> fr = api.getMybank(id, flag, "", md5);
            showGetCourseResultInUi(fr, null);
        } catch (RetrofitError r) {

            showGetCourseResultInUi(null, r);
        }

    }

    /**
     * Returns the versionName of the app's own package, or an empty string if the package manager
     * cannot find the package.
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

    /**
     * Balance from the latest load, used as the upper bound in save1; it stays 0 until a load
     * succeeds, so every positive amount fails the balance check before then.
     */
    double yprice = 0;
    int f = 0;

    /**
     * Uses only the first result. An empty result list, or a null response without an error,
     * leaves the views as they are; an error shows a network toast.
     */
    void showGetCourseResultInUi(ApiResponse<Product> fr, RetrofitError er) {

        if (fr != null && fr.getResults().size() > 0) {
            Product mb = fr.getResults().get(0);

            // Only a com value of 2 leaves the button label alone. Any other value replaces it
            // with the refusal text, which save1 then rejects, and nothing here sets it back on a
            // later load.
            if (mb.getCom() != 2) {
                this.btnSave.setText("未达到条件，无法提现");
            }
            this.txt_banknum.setText(mb.getBanknum());
            this.txt_bank.setText(mb.getBank());
            this.txt_yue.setText(mb.getYuer() + "");
            this.txt_name.setText(mb.getName());
            yprice = mb.getYuer();
            this.bid = mb.getBid();
        } else if (er != null) {
            Toast.makeText(getActivity(), "网络连接异常，请重试！", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Relies on bid from the latest load, so a tap before the first load completes opens the card
     * editor even if a card is bound.
     */
    void bangka() {


        if (bid > 0) {
            Toast.makeText(getActivity(), "已经绑定银行", Toast.LENGTH_SHORT).show();
        } else {
            startFragment(CardEditFragment_.builder().build(), true);
        }

    }

    /**
     * Each check returns after its toast, so the password dialog only opens when every rule
     * passes.
     */
    void save1() {
       // The button label doubles as the permission flag: only the exact text 确认 lets the
       // withdrawal go ahead.
       if (!this.btnSave.getText().toString().equals("确认")){
           Toast.makeText(getActivity(), "未达到条件，无法提现", Toast.LENGTH_SHORT).show();
           return;
       } else {
           Log.d("asjdij","and");

       }
        String name = txt_name.getText().toString();
        String price = txt_price.getText().toString();
        String bank = txt_bank.getText().toString();
        String banknum = txt_banknum.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-numeric amount is turned into an empty string, so the next check reports it as
        // missing instead of throwing.
        try {
            Double.parseDouble(price);
        } catch (NumberFormatException e) {
            price = "";
        }
        // The rules apply in order: nonzero, at most 3000, at most the balance yprice, at least
        // 10, and a multiple of 10. With a balance of 100, 120 fails the balance check, 25 fails
        // the multiple-of-10 check (25 % 10 = 5), and 30 passes.
        if (TextUtils.isEmpty(price) || Double.parseDouble(price) == 0) {
            Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        } else {

            if (Double.parseDouble(price) > 3000) {

                Toast.makeText(getActivity(), "金额不能超过3000元", Toast.LENGTH_SHORT).show();
                return;
            }

            if (Double.parseDouble(price) > yprice) {
                Toast.makeText(getActivity(), "提现金额不得超出当前积分", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Double.parseDouble(price) < 10) {
                Toast.makeText(getActivity(), "提现金额不得小于10元", Toast.LENGTH_SHORT).show();
                return;
            }

            if (Double.parseDouble(price) % 10 != 0) {
                Toast.makeText(getActivity(), "提现金额需要是10的倍数", Toast.LENGTH_SHORT).show();
                return;
            }

        }

        // Ask for the password before submitting the withdrawal
        final EditText inputServer = new EditText(getActivity());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请输入密码").setIcon(
                android.R.drawable.ic_dialog_info).setView(
                inputServer).setNegativeButton("取消", null);
        // The cancel button has no listener, so it only closes the dialog. Submit shows the
        // progress dialog first, which showAddressResult dismisses when the request ends.
        builder.setPositiveButton("提交",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {

                        progressDialog.setTitle("正在提现...");
                        progressDialog.show();

                        String password = inputServer.getText()
                                .toString();

                        addressAsync(password);


                    }

                });
        builder.show();
    }

   /**
    * Reads the amount from the view again instead of reusing the value save1 checked. The request
    * carries the amount, user id, flag, password and the same id-derived value used for loading.
    */
   void addressAsync(String password) {
        String price = txt_price.getText().toString();
        int id = LoginProvider.getInstance().getUserId();
        String sid = "" + id;
        String md5 = MD5Utils.yang_encode(sid);

        try {
            ApiResponse<Address> ar = api.posttixian(price, id, flag, password, md5);
            showAddressResult(ar, null);
        } catch (RetrofitError r) {
            showAddressResult(null, r);
        }

    }

    /**
     * Expects exactly one argument to be non-null, as addressAsync passes them. A network error
     * takes precedence; a response with isSuccess false shows the server message after 提交失败：;
     * success closes the page.
     */
    void showAddressResult(ApiResponse<Address> ar, RetrofitError r) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        String rst = "";
        if (r != null || !ar.isSuccess()) {
            if (r == null)
                rst = "提交失败：" + ar.getMsg();
            else
                rst = "网络连接异常，请重试！";
            Toast.makeText(getActivity(), rst, Toast.LENGTH_SHORT).show();
        } else {
            showSuccess();
        }
    }


    void showSuccess() {
        finish();
    }

    //检测是否手机号
    public static boolean isMobile(String str) {
        // Matches the whole string: the character 1, one character from the bracketed class, then
        // exactly nine digits, 11 characters in all; a 10-digit string never matches.
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        p = Pattern.compile("^[1][3,4,5,8,7,9][0-9]{9}$"); // 验证手机号
        m = p.matcher(str);
        b = m.matches();
        return b;
    }


    void back() {
        finish();
    }


    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }

}
