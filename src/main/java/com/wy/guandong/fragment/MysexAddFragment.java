/*
 * Lets the logged-in user set one of three options with a single tap. Each of sex1, sex2 and sex3
 * records a fixed value in title and sends it through postMendian, which calls api.postNc with the
 * constant 3 and passes the response or error to showResult. showResult closes the dialog and, on
 * success, stores the returned user and posts a SexEvent. It shows toasts and closes the screen
 * only while the fragment is still attached.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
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

public class MysexAddFragment extends BaseFragment implements TextWatcher {

    private DisplayImageOptions displayImageOptions;

    TextView s1;
    TextView s2;
    TextView s3;

    /**
     * Holds the last value sent; postMendian receives it as a parameter, so the field itself is
     * not read there.
     */
    String title = "";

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

        // Without a logged-in user the screen closes before registering with the event bus.
        user = LoginProvider.getInstance().getUser();
        if (user == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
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

    /**
     * Value mapping: sex1 sends "1", sex2 sends "2", and sex3 sends "0".
     */
    void sex1() {
        title = "1";
        postMendian(title);
    }
    void sex2() {
        title = "2";
        postMendian(title);
    }
    void sex3() {
        title = "0";
        postMendian(title);
    }

    void postMendian(String title) {
        int userid = LoginProvider.getInstance().getUser().getId();

        ApiResponse<User> ar = null;
        RetrofitError err = null;
        try {
            // The constant 3 sits where the nickname and password screens pass their flag; on
            // RetrofitError ar stays null and err carries the error.
            ar = api.postNc(userid, title, 3);
            showResult(ar, err);
        } catch (RetrofitError e) {
            err = e;
            showResult(ar, err);
        }
    }

    void showResult(ApiResponse<User> ar, RetrofitError err) {
        pd.dismiss();

        // When detached (no activity), toasts and finish are skipped, but a successful reply still
        // updates the stored user and posts the SexEvent.
        if (getActivity() == null) {
            if (err == null && ar.isSuccess()) {
                LoginProvider.getInstance().login(ar.getResults().get(0));
                EventBus.getDefault().post(new SexEvent("", 1, 1));
            }
            return;
        }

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

            EventBus.getDefault().post(new SexEvent("", 1, 1));
            finish();

        }

    }

    /**
     * The TextWatcher callbacks are empty, so text changes trigger nothing here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
