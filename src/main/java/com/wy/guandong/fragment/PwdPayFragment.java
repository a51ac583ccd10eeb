/*
 * Lets a logged-in user set a new payment password, tied to the phone number of the stored user.
 * init builds a non-cancellable spinner dialog, enables Save, and leaves when nobody is logged in;
 * otherwise it shows the phone number. changePwd requires a non-empty new password and passes the
 * phone number and that password to changePwdAsync. changePwdAsync calls changePayPwd with the
 * user id and reports through showChangePwdResult. The TextWatcher callbacks are empty, so typing
 * does not change the button state.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.LoginProvider;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;

/**
 * 修改支付密码
 */
public class PwdPayFragment extends BaseFragment implements TextWatcher {
    EditText ETnewpass;
    EditText yzm;
    TextView tvphone;
    Button btnSave;
    Button getyzm;
    private User user;

    private ProgressDialog pd;
    private ProgressDialog progressDialog;
    /**
     * timer and timerTask are cancelled and cleared together in stopTimer, which also restores the
     * code button's text and clickability.
     */
    private Timer timer;
    private TimerTask timerTask;
    private int timess;

    public PwdPayFragment() {

    }

    void init() {
        progressDialog = new ProgressDialog(getActivity());
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        btnSave.setEnabled(true);
        user = LoginProvider.getInstance().getUser();
        if (user == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Reads the user again from LoginProvider rather than the user field; concatenating ""
        // shows the text "null" when the phone number is null.
        tvphone.setText(LoginProvider.getInstance().getUser().getPh() + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void back() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(ETnewpass.getWindowToken(), 0);
        finish();
    }

    void getyzmmsg() {
        // The phone number comes from the current user, so a logged-in user is needed; a null or
        // empty number stops here with a toast.
        String phone = LoginProvider.getInstance().getUser().getPh();    //获取手机号
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "无手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stops taking clicks here; stopTimer is what makes it clickable again.
        getyzm.setClickable(false);
    }

    private void stopTimer() {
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

    void changePwd() {
        Log.d("调试日志", "你好");
        CharSequence newPwd = ETnewpass.getText();
        // uid holds the phone number, not the user id, and is passed on as the username argument.
        String uid = LoginProvider.getInstance().getUser().getPh();
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        changePwdAsync(uid, newPwd.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    void changePwdAsync(String username, String newPwd) {
        pd.setMessage("正在修改密码，请稍等...");
        try {
            // The request carries the numeric user id as a string, the phone number and the new
            // password as typed. A RetrofitError becomes a null response with e set.
            ApiResponse<Void> apiResponse = api.changePayPwd(LoginProvider.getInstance().getUserId() + ""
                    , username, newPwd);
            showChangePwdResult(apiResponse, null);
        } catch (RetrofitError e) {
            showChangePwdResult(null, e);
        }
    }

    void showChangePwdResult(ApiResponse<Void> apiResponse, RetrofitError e) {
        pd.dismiss();
        if (e != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (!apiResponse.isSuccess()) {
            Toast.makeText(getActivity(), "修改密码失败！ " + apiResponse.getMsg(), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Success clears the password and code fields and closes the screen; a failure keeps
            // the input for another try.
            ETnewpass.setText("");
            yzm.setText("");
            Toast.makeText(getActivity(), "修改密码成功！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "密码修改";
    }
}
