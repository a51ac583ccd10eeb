/*
 * Lets the user set a new password, with a verification-code row that is hidden when the server
 * says so. init prepares the progress dialogs and the text watcher, then asks the website API for
 * settings. The first returned Wenda decides whether llyzm is shown and is stored in isyzm.
 * changePwd validates the new password and sends it through findPwd, and showChangePwdResult
 * reports the outcome and closes the fragment on success.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.provider.LoginProvider;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;

public class PwdFingFragment extends BaseFragment implements TextWatcher {



    private ProgressDialog progressDialog;
    private ProgressDialog pd;


    /**
     * Row holding the verification-code input; hidden when isyzm is 1.
     */
    LinearLayout llyzm;

    Button btnSave;
    EditText ETphone;


    EditText ETnewpass;
    EditText yzm;
    Button getyzm;
    /**
     * Copy of the server's isyzm value from the last settings response; 0 until one arrives.
     */
    int isyzm=0;
    private User user;
    void init() {

        progressDialog = new ProgressDialog( getActivity() );

        pd = new ProgressDialog( getActivity() );
        // A spinner the user can neither cancel nor close by tapping outside, so it stays until
        // showChangePwdResult dismisses it.
        pd.setProgressStyle( ProgressDialog.STYLE_SPINNER );
        pd.setCancelable( false );
        pd.setCanceledOnTouchOutside( false );
        // Only the new-password field is watched; afterTextChanged reads both fields but changes
        // no state.
        ETnewpass.addTextChangedListener( this );


        getWebs();
    }

    @Override
    protected String getAnalyticsName() {
        return "密码修改";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }
    void back() {
        InputMethodManager imm = ( InputMethodManager ) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before finishing, so it does not stay over the previous screen.
        imm.hideSoftInputFromWindow( ETnewpass.getWindowToken(), 0);
        finish();
    }

//网站初始化列表
   protected void getWebs() {
      getwebAsync1(1);
    }

    void getwebAsync1(int cid) {

        try {
            int userId = LoginProvider.getInstance().getUserId();

            showGetwebResultInUi1(api.getwebsite(userId), null);
        } catch(RetrofitError e) {
            showGetwebResultInUi1(null, e);
        }

    }


    void showGetwebResultInUi1(ApiResponse<Wenda> ar, RetrofitError e) {

        // Needs a non-null response with at least one result; errors and empty lists leave the row
        // visible and isyzm unchanged.
        if (ar != null && ar.getResults().size() > 0) {
            Wenda wenda= ar.getResults().get(0);
           if( wenda.getIsyzm()==1){
               llyzm.setVisibility(View.GONE);
           }

            isyzm=wenda.getIsyzm();
        }

    }
    void getyzmmsg() {

        // An empty phone number stops here with a message; otherwise the button is disabled until
        // stopTimer re-enables it.
        if (TextUtils.isEmpty( ETphone.getText().toString())) {

            Toast.makeText( getActivity(), "无手机号码", Toast.LENGTH_SHORT).show();
            return;
        }else {
            getyzm.setClickable(false);
        }

    }





    private Timer timer;
    private TimerTask timerTask;

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Both the timer and the task are cancelled and nulled, so calling this twice is harmless
        // and a later start finds no leftover state.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        getyzm.setText("重新获取");
        getyzm.setClickable(true);

    }
    private int timess;



    void changePwd() {
        Log.d("调试日志","你好");
        InputMethodManager imm = ( InputMethodManager ) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow( ETnewpass.getWindowToken(), 0);

        String newPass = ETnewpass.getText().toString();
        yzm.getText().toString();
        // Only emptiness is checked, so any non-empty text, including spaces, is sent.
        if ( TextUtils.isEmpty(newPass)) {
            Toast.makeText( getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }


        // The username is sent as an empty string; the request identifies the user by id instead.
        changePwdAsync("",newPass);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String newPass= ETnewpass.getText().toString();
        String yz=yzm.getText().toString();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    void changePwdAsync(String username,String newPass) {
        pd.setMessage( "正在修改密码，请稍等..." );


        try {
            // The numeric user id is turned into a string by concatenating it with an empty string
            // before the call.
            showChangePwdResult(api.findPwd(LoginProvider.getInstance().getUserId() + "", username, newPass), null);
        } catch (RetrofitError e) {
            showChangePwdResult(null, e) ;
        }
    }

    void showChangePwdResult(ApiResponse<Void> apiResponse, RetrofitError e) {
        // The dialog is dismissed first, so it closes on every outcome.
        pd.dismiss();
        if (e != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (apiResponse.isSuccess() == false) {
            Toast.makeText(getActivity(), "修改密码失败！ " + apiResponse.getMsg(), Toast.LENGTH_SHORT).show();

        } else {
            // On success both inputs are cleared before the fragment closes.
            ETnewpass.setText("");
            yzm.setText("");
            Toast.makeText(getActivity(), "修改密码成功！", Toast.LENGTH_SHORT).show();
            finish();
        }



    }


}
