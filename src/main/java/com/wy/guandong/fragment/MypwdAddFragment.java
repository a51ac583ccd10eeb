/*
 * Lets the logged-in user change either the nickname (flag 1) or the payment password (flag 2)
 * through one screen and one endpoint. The generated subclass binds the views and then calls init,
 * which shows only the field for the current flag. The save button calls updateProfile, which
 * checks for input and hands it to postMendian. postMendian calls api.postNc and passes its result
 * or error to showResult, which closes the dialog, reports the outcome and, on success, stores the
 * returned user, posts a SexEvent and closes the screen.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.event.SexEvent;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class MypwdAddFragment extends BaseFragment {

    private DisplayImageOptions displayImageOptions;

    /**
     * 1 selects the nickname field and 2 the payment password field; the "flag" fragment argument
     * overrides this default.
     */
    int flag = 1;
    EditText ettitle;
    EditText etpwd;
    TextView tvtitle;

    private User user;

    private ProgressDialog pd;

    @Override
    protected String getAnalyticsName() {
        return "用户个人资料页";
    }

    void init() {
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);

        user = LoginProvider.getInstance().getUser();
        // Without a logged-in user the screen closes before the fields are configured or the event
        // bus is registered.
        if (user == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Both fields are hidden first so only the one for the current flag shows; a flag other
        // than 1 or 2 leaves both hidden, and updateProfile then does nothing.
        ettitle.setVisibility(View.GONE);
        etpwd.setVisibility(View.GONE);

        if (flag == 1) {// nc
            ettitle.setVisibility(View.VISIBLE);
            ettitle.setText(user.getName());
            tvtitle.setText("修改昵称");
        } else if (flag == 2) {
            etpwd.setVisibility(View.VISIBLE);
            tvtitle.setText("修改支付密码");
        }

        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(LoginEvent event) {
        event.isLogin();
    }

    void back() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        finish();
    }

    void updateProfile() {
        if (flag == 1) {// nc
            String title = ettitle.getText().toString();
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(getActivity(), "请输入昵称！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            pd.show();
            postMendian(title);
        } else if (flag == 2) {
            String title = etpwd.getText().toString();
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(getActivity(), "请输入密码！", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            pd.show();
            postMendian(title);
        }
    }

    void postMendian(String title) {
        int userid = LoginProvider.getInstance().getUser().getId();

        ApiResponse<User> ar = null;
        RetrofitError err = null;
        try {
            // Both modes make the same call, with flag as the third argument; if it throws, ar
            // stays null and err carries the error into showResult.
            ar = api.postNc(userid, title, flag);
            showResult(ar, err);
        } catch (RetrofitError e) {
            err = e;
            showResult(ar, err);
        }
    }

    void showResult(ApiResponse<User> ar, RetrofitError err) {
        pd.dismiss();

        // err is checked before ar because ar is still null whenever a RetrofitError was caught.
        if (err != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ar.isSuccess()) {
            Toast.makeText(getActivity(), "提交失败！ " + ar.getMsg(),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();

            // 存储user信息
            LoginProvider.getInstance().login(ar.getResults().get(0));

            EventBus.getDefault().post(new SexEvent("",1,1));
            finish();

        }

    }

}
