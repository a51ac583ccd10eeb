/*
 * Lets a logged-in user change their login password by entering the old password and then the new
 * one twice. init prepares a non-cancellable spinner dialog and leaves the screen when nobody is
 * logged in. Otherwise it registers this fragment as text watcher on both new-password fields, so
 * afterTextChanged enables Save only while both are non-empty. changePwd checks the input and
 * hands off to changePwdAsync, and the request outcome is reported by showChangePwdResult.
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
import android.widget.Toast;

import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.MD5Utils;

import retrofit.RetrofitError;

/**
 * 修改密码
 */
public class PwdModFragment extends BaseFragment implements TextWatcher {

    EditText EToldpass;// 输入旧密码
    EditText ETnewpass;//输入新密码

    EditText ETrenewpass;// 确认密码

    Button btnSave;

    /**
     * Logged-in user read in init; when it is null, init stops before adding the text watchers.
     */
    private User user;

    private ProgressDialog pd;

    public PwdModFragment() {
    }

    void init() {
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);

        user = LoginProvider.getInstance().getUser();
        //判断用的是否登录
        if (user == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //给输入新密码编辑按钮设置监听
        ETnewpass.addTextChangedListener(this);
        //给确认密码编辑设置监听
        ETrenewpass.addTextChangedListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 取消按钮的监听事件
     */
    void back() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(ETnewpass.getWindowToken(), 0);
        finish();
    }

    void changePwd() {
        Log.d("调试日志", "你好");
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(ETnewpass.getWindowToken(), 0);
        String oldPwd = EToldpass.getText().toString();
        String newPwd = ETnewpass.getText().toString();
        String confirmPwd = ETrenewpass.getText().toString();
        // Checks run in the order old, new, match, and the first failure shows a toast and stops.
        // For example, new "abc" with confirm "" gets past the empty check and then fails equality
        // with the mismatch toast.
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(getActivity(), "请输入旧密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(getActivity(), "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(getActivity(), "新密码和确认密码不一致！", Toast.LENGTH_SHORT).show();
            return;
        }
        pd.setMessage("正在修改密码，请稍等...");
        // Old and new passwords are sent as typed; the MD5Utils step in changePwdAsync applies
        // only to the user id.
        changePwdAsync(oldPwd, newPwd);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads both fields on every edit to either and ignores s, so the state depends on the
        // pair. "a" and "" disables Save, while "a" and "b" enables it even though they differ;
        // changePwd catches the mismatch.
        CharSequence newPwd = ETnewpass.getText();
        CharSequence confirmPwd = ETrenewpass.getText();
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            btnSave.setEnabled(false);
        } else {
            btnSave.setEnabled(true);
        }
    }

    void changePwdAsync(String oldPwd, String newPwd) {
        // Concatenating "" turns the numeric user id into a string; the same id string is built
        // again as the first request argument.
        String uid = LoginProvider.getInstance().getUserId() + "";
        // The signature is derived from the user id alone, not from either password.
        String sig = MD5Utils.yang_encode("" + uid);
        try {
            ApiResponse<Void> apiResponse = api.changePwd(
                    LoginProvider.getInstance().getUserId() + "", oldPwd, newPwd, sig);
            showChangePwdResult(apiResponse, null);
        } catch (RetrofitError e) {
            showChangePwdResult(null, e);
        }
    }

    void showChangePwdResult(ApiResponse<Void> apiResponse, RetrofitError e) {
        // Dismissed before the branches, so the dialog closes on failure and success alike.
        pd.dismiss();
        if (e != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (!apiResponse.isSuccess()) {
            Toast.makeText(getActivity(), "修改密码失败！ " + apiResponse.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            // On success the three fields are cleared before finish, so no password text stays in
            // the views.
            EToldpass.setText("");
            ETnewpass.setText("");
            ETrenewpass.setText("");
            Toast.makeText(getActivity(), "修改密码成功！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "密码修改";
    }
}
