/*
 * Shows a form for bank card details (name, ID number, reserved phone, bank, card number,
 * verification codes), prefilled from an optional Address, and submits it through
 * api.postbankcode2. save1 checks that the required fields are filled and then calls
 * addressAsync2, which CardEditFragment_ runs on a background thread; it hands the outcome to
 * showAddress2Result and showSuccess2, which that subclass runs on the UI thread. A successful
 * save posts a CateEvent and closes the screen. init writes into the view fields, so it must run
 * only after they are bound.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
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
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;

public class CardEditFragment extends BaseFragment {

    TextView tvxq;
    TextView ttt;
    TextView txt_yue;
    FrameLayout fm;
    Button getyzm;
    TextView ETphone;
    EditText yzm, yzm2;
    EditText txt_name;
    EditText txt_banknum;
    EditText txt_bank;
    EditText txt_bank2;
    EditText idnumber;
    EditText cardph;


    TextView btnSave;
    private Timer timer;
    private TimerTask timerTask;
    private ProgressDialog pd;
    private volatile int count = 0;


    UserPrefsProvider_ userPrefsProvider;

    /**
     * Optional record used to prefill the form; it is set from the fragment arguments before init
     * runs and stays null when none was supplied.
     */
    Address addressob;

    private ProgressDialog progressDialog;

    /**
     * Needs the view fields already bound. The phone field is always set to the logged-in user's
     * number; the other fields are filled only when addressob is present.
     */
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        progressDialog = new ProgressDialog(getActivity());
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);

        ETphone.setText(LoginProvider.getInstance().getUser().getPh());

        if (addressob != null) {
            txt_name.setText(addressob.getUname());
            txt_banknum.setText(addressob.getBanknum());
            txt_bank.setText(addressob.getBank());
            txt_bank2.setText(addressob.getBank2());
            idnumber.setText(addressob.getIdnumber());
            cardph.setText(addressob.getCardph());

        }


    }


    @Override
    public void onDestroy() {

        super.onDestroy();

    }


    int istype = 0;

    /**
     * Checks five fields in a fixed order and stops at the first empty one with a toast, so only
     * one prompt shows at a time; for example, with the name filled and the ID number empty, only
     * the ID prompt appears and nothing is sent. The code fields and the second bank field are not
     * required here.
     */
    void save1() {

        {
            Log.d("asjdij", "and");
            String name = txt_name.getText().toString();
            String idCardNumber = idnumber.getText().toString();
            String reservedPhone = cardph.getText().toString();
            String bankName = txt_bank.getText().toString();
            String cardNumber = txt_banknum.getText().toString(),yz=yzm.getText().toString(),ph=ETphone.getText().toString();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(idCardNumber)) {
                Toast.makeText(getActivity(), "请输入身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(reservedPhone)) {
                Toast.makeText(getActivity(), "请输入预留手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(bankName)) {
                Toast.makeText(getActivity(), "请输入开户行", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(cardNumber)) {
                Toast.makeText(getActivity(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
                return;
            }
            // In CardEditFragment_ this is queued on a background executor, so save1 returns
            // before the request completes.
            addressAsync2();

        }
    }

    void back(){
        finish();
    }


    /**
     * Makes a blocking network call and re-reads the fields itself rather than taking values from
     * save1. It passes the card number twice and fixed values in the remaining slots. Both a
     * response and a RetrofitError are routed to showAddress2Result; any other exception
     * propagates to the caller.
     */
    void addressAsync2() {

        String yz = yzm2.getText().toString();
        int uid = LoginProvider.getInstance().getUserId();
        String name = txt_name.getText().toString();
        String idCardNumber = idnumber.getText().toString();
        String reservedPhone = cardph.getText().toString();
        String cardNumber = txt_banknum.getText().toString();
        String bankName = txt_bank.getText().toString();

        try {
            ApiResponse<Address> ar = api.postbankcode2(name, idCardNumber, reservedPhone, cardNumber, uid, yz, "", cardNumber, bankName, "", "", 1);
            showAddress2Result(ar, null);
        } catch (RetrofitError e) {
            showAddress2Result(null, e);
        }

    }

    /**
     * Expects exactly one of ar and e to be non-null. A server-side failure toasts the server's
     * message, while a network error toasts a generic retry prompt.
     */
    void showAddress2Result(ApiResponse<Address> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            showSuccess2();
        } else {
            String msg = e == null ? "提交失败：" + ar.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    void showSuccess2() {

        // Notifies subscribers, such as CardFragment, whose CateEvent handler reloads its list
        // before this screen closes.
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        finish();
    }


    /**
     * Only disables the button when a phone number is shown; an empty field gives a toast and
     * leaves the button enabled.
     */
    void getyzmmsg() {
        String phone = ETphone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "无手机号码", Toast.LENGTH_SHORT).show();
        } else {
            getyzm.setClickable(false);



        }
    }


    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }


}
