/*
 * A form screen that posts a title and content for the logged-in user and closes itself on
 * success. save() checks login and non-empty fields, then hands off to gaddAsync. gaddAsync calls
 * api.postgadd and passes either the response or the RetrofitError to showGaddResult. uppic and
 * upmap start other screens for a result, and onActivityResult toasts the string each one returns.
 * The KehuaddFragment_ subclass binds ettitle and etcontent and sets the threads these methods run
 * on.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.HeSuan;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import retrofit.RetrofitError;

public class KehuaddFragment extends RefreshFragment<HeSuan> {


    /**
     * Called by the subclass's onViewChanged after the form views and click handlers are bound.
     */
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);

    }

    /**
     * Bound in KehuaddFragment_.onViewChanged and cleared in onDestroyView, so they are null
     * outside the view's lifetime.
     */
    TextView ettitle;

    TextView etcontent;

    void back() {
        finish();
    }

    void save() {
        // The login check comes before the fields are read; a logged-out user gets a dialog and
        // nothing is sent.
        if (!LoginProvider.getInstance().isLogin()){
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return;
        }
        String title = ettitle.getText().toString();
        String content = etcontent.getText().toString();

        // The title is checked before the content, so with both empty only the title prompt
        // appears, and a second tap is needed to see the content prompt.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(getActivity(), "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        gaddAsync(title, content);
    }

    void gaddAsync(String title, String content) {
        // Runs on a background thread through the subclass. The user id is read at send time, not
        // when save() was tapped.
        int user_id = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Common> ar = api.postgadd(title, content, user_id);
            showGaddResult(ar, null);
        } catch (RetrofitError e) {
            showGaddResult(null, e);
        }
    }

    void showGaddResult(ApiResponse<Common> ar, RetrofitError e) {
        String err = "";
        // A RetrofitError takes priority and shows the network message. Without one, a response
        // whose isSuccess() is false shows the failure prefix followed by ar.getMsg().
        if (e != null || !ar.isSuccess()) {
            if (e == null) {
                err = "提交失败：" + ar.getMsg();
            } else {
                err = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
        } else {
            // On success the server's message is toasted, then showSuccess closes the screen; the
            // subclass delays that by 300 ms.
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            showSuccess();
        }
    }

    void showSuccess() {
        finish();
    }

    void uppic() {
        if (!LoginProvider.getInstance().isLogin()){
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        // Request code 1 is matched in onActivityResult, which reads the change01 extra.
        startActivityForResult(intent, 1);
    }

    void upmap() {
        if (!LoginProvider.getInstance().isLogin()){
            new SweetAlertDialog(getActivity())
                    .setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return;
        }
        // Request code 2 below pairs with the change03 extra read in onActivityResult.
        Intent intent = new Intent();
        // No activity of the app picks a location, so an intent that nothing handles is not started.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null)
            startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The try covers a null data Intent, which Android passes when the started screen returns
        // no result. Any exception is swallowed, so the super call below still runs.
        try {
            Log.i("TEST", requestCode + "===");
            Log.i("TEST2", resultCode + "===");
            if (requestCode == 1) {
                String resultfrom = data.getStringExtra("change01");
                Toast.makeText(getActivity(), resultfrom, Toast.LENGTH_SHORT).show();
            }

            if (requestCode == 2) {
                data.getStringExtra("change02");
                String result_fromdad = data.getStringExtra("change03");
                Toast.makeText(getActivity(), result_fromdad, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
        // The super call runs after the handling above, whatever its outcome.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }

}
