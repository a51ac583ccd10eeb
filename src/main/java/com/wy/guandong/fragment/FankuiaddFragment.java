/*
 * Feedback form: three category buttons pick the type, which defaults to 1. save() checks that the
 * description and phone fields are non-empty, then posts them with the logged-in user's id and
 * shows the outcome. On success the save button is disabled and the page closes. On failure a
 * toast distinguishes a server rejection, which carries the server's message, from a network
 * error.
 */
package com.wy.guandong.fragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import retrofit.RetrofitError;

public class FankuiaddFragment extends BaseFragment {
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final int REQUEST_CODE_SCAN = 0;

    EditText shuoming;
    EditText etph;

    Button yc;
    Button yh;
    Button qt;
    Button btnSave;


    /**
     * Category sent with the feedback: 1 from yichang2 (also the default), 2 from youhua2 and 3
     * from qita2; the last button pressed wins.
     */
    int type =1;

    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
    }

    void yichang2() {
        type = 1;
    }

    void youhua2() {
        type = 2;
    }

    void qita2() {
        type = 3;
    }

    void save() {
        String strsm = shuoming.getText().toString();
        String strph = etph.getText().toString();
        // The description is checked first, so with both fields empty only its prompt appears;
        // whitespace-only text counts as filled.
        if (TextUtils.isEmpty(strsm)) {
            Toast.makeText(getActivity(), "请输入说明", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(strph)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        fkAsync(strsm, strph);
    }

    void fkAsync(String strsm, String strph) {
        // A RetrofitError becomes a null response plus the error, so showFanKuaiResult handles
        // both outcomes.
        int userId = LoginProvider.getInstance().getUserId();
        try {
            showFanKuaiResult(api.postfankui(strsm, strph, type, userId), null);
        } catch (RetrofitError e) {
            showFanKuaiResult(null, e);
        }
    }

    void showFanKuaiResult(ApiResponse<Common> ar, RetrofitError e) {
        // A page closed before the answer came (leaving, or its views already cleared) has
        // nothing left to show and is not closed a second time.
        if (!isAdded() || btnSave == null) {
            return;
        }
        // Success needs both no transport error and a success flag from the server response.
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(),
                    Toast.LENGTH_LONG).show();
            // Disabled before closing so a second tap cannot submit again while the page is going
            // away.
            btnSave.setEnabled(false);
            showSuccess();
        } else {
            String err = "";
            // A server rejection shows the server's own message, while a transport error shows a
            // fixed network message.
            if (e == null) {
                err = "提交失败："
                        + ar.getMsg();
            } else {
                err = "网络连接异常，请重试！";
            }

            Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT)
                    .show();
        }

    }

    void showSuccess() {
        finish();
    }

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
