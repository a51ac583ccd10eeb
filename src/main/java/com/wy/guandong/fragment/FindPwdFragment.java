/*
 * Password reset form: register checks phone, password, confirmation and code, shows a progress
 * dialog and calls registerAsync. registerAsync sends the account and the entered password to
 * api.findpwd and hands either the reply or the RetrofitError to showRegisterResult.
 * showRegisterResult dismisses the dialog, then either shows an error toast or shows a success
 * toast and closes the screen. getyzm requires a phone number before disabling its own button, and
 * stopTimer makes it clickable again.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiRegisterResponse;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.util.BitmapUtils;
import com.wy.guandong.util.MD5Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_findpwd)
public class FindPwdFragment extends BaseFragment {

    @ViewById(R.id.btn_register)
    Button btnRegister;

    @ViewById(R.id.getyzm)
    Button getyzm;

    @ViewById(R.id.edit_account)
    EditText editAccount;

    @ViewById(R.id.edit_pwd)
    EditText editPwd;

    @ViewById(R.id.edit_pwd2)
    EditText editPwd2;

    @ViewById(R.id.edit_yzm)
    EditText edityzm;

    /**
     * Created in init and shown by register before the background call; showRegisterResult
     * dismisses it on every outcome.
     */
    private ProgressDialog progressDialog;

    @AfterViews
    void init() {
        progressDialog = new ProgressDialog(getActivity());
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
      }

    @Click(R.id.getyzm)
    void getyzm() {
        if (TextUtils.isEmpty(editAccount.getText().toString())) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays unclickable until stopTimer restores it.
        getyzm.setClickable(false);
    }

    @Click(R.id.btn_save)
    void register() {
        String account = editAccount.getText().toString();
        String pwd = editPwd.getText().toString();
        String pwd2 = editPwd2.getText().toString();
        String yzm = edityzm.getText().toString();
        // Fields are checked in order: account, password, its confirmation, code. The first empty
        // one (or a confirmation that differs) stops the submit with its own toast.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // An empty confirmation against a non-empty password fails here as a mismatch, so the
        // confirmation needs no separate empty check.
        if (!pwd.equals(pwd2)) {
            Toast.makeText(getActivity(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(yzm)) {
            Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.setTitle("正在验证...");
        progressDialog.show();
        registerAsync(account, pwd);
    }

    @Background
    void registerAsync(String account, String pw) {
        String pwd = MD5Utils.yang_encode("" + account);
        try {
            // Network and HTTP failures arrive as RetrofitError and are passed on with a null
            // response; a normal reply is passed with a null error.
            ApiResponse<ApiRegisterResponse> ar = api.findpwd(account, pw);
            showRegisterResult(ar, null);
        } catch (RetrofitError e) {
            showRegisterResult(null, e);
        }
    }

    @UiThread
    void showRegisterResult(ApiResponse<ApiRegisterResponse> ar, RetrofitError e) {
        progressDialog.dismiss();
        // With no error, ar is dereferenced directly: a reply with isSuccess false shows its
        // message after the prefix, while any RetrofitError shows the generic network message
        // instead.
        if (null != e || !ar.isSuccess()) {
            String msg = (null == e) ? "找回密码失败：" + ar.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), "密码修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @UiThread(delay = 300)
    void showSuccess() {
        finish();
    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    private Timer timer;
    private TimerTask timerTask;
    private int timess;

    /**
     * Cancels and nulls both timer objects, so a second call skips them and only resets the button
     * again.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Label and clickability are reset so the user can request a code again.
        getyzm.setText("重新获取");
        getyzm.setClickable(true);
    }

    @Override
    protected String getAnalyticsName() {
        return "注册页面";
    }

}
