/*
 * Collects an entry made of a number filled from a QR scan, a description, and a picture name
 * returned by a picker screen, then posts it with the logged-in user id and gid. save checks the
 * fields and disables the button. shangkanAsync calls the API and passes either the response or
 * the network error to showYouhuiResult. That method toasts the outcome and either closes the
 * screen or re-enables the button. The SaddFragment_ subclass moves these calls onto the right
 * threads.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.karics.library.zxing.android.CaptureActivity;
import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import retrofit.RetrofitError;

public class SaddFragment extends BaseFragment {
    /**
     * 解码后的二维码内容
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * 解码后的二维码图片
     */
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final int REQUEST_CODE_SCAN = 0x0000;
    EditText ggti;
    EditText shuoming;
    EditText pic;
    Button btnSave;
    /**
     * Filled from the fragment arguments and left at 0 when none was passed.
     */
    int gid;

    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);

    }


    /**
     * The description may be empty, and only the number and picture fields are required. Once the
     * post starts, the button stays disabled until a result re-enables it.
     */
    void save() {
        String shuomings = shuoming.getText().toString();
        String ggtis = ggti.getText().toString();
        String pics = pic.getText().toString();
        if (TextUtils.isEmpty(ggtis)) {
            Toast.makeText(getActivity(), "请输入广告体编号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pics)) {
            Toast.makeText(getActivity(), "请上传身份证照片", Toast.LENGTH_SHORT).show();
            return;
        }
        btnSave.setEnabled(false);
        shangkanAsync(ggtis, shuomings, pics);
    }

    void uppic() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, 1);
    }

    void upscan() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Request 1 is the picture picker and request 2 is the scanner. Any exception while reading
     * the result, such as a null Intent from a cancelled pick, is dropped, so the fields keep
     * their old text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 1) {
                String name = data.getStringExtra("change01");
                Toast.makeText(getActivity(), name, Toast.LENGTH_SHORT).show();
                pic.setText(name);
            }
            if (requestCode == 2 && data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                ggti.setText(content);
            }
        } catch (Exception e) {
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void back() {
        finish();
    }

    void shangkanAsync(String ggti, String shuoming, String pic) {
        int id = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Common> ar = api.postshangkan(ggti, shuoming, id, pic, gid);
            showYouhuiResult(ar, null);
        } catch (RetrofitError e) {
            showYouhuiResult(null, e);
        }
    }

    /**
     * Exactly one of ar and e is non-null. On success the button stays disabled to block a second
     * submit. A server rejection shows the server message in the toast, and a network error shows
     * a fixed retry message.
     */
    void showYouhuiResult(ApiResponse<Common> ar, RetrofitError e) {
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            if (btnSave != null) {
                btnSave.setEnabled(false);
            }
            showSuccess();
        } else {
            String msg = e == null ? "提交失败：" + ar.getMsg() : "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            if (btnSave != null) {
                btnSave.setEnabled(true);
            }
        }
    }

    void showSuccess() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
