/*
 * Form that submits a written description for order oid. save() checks that the text is not empty.
 * fkAsync sends it with the current user id on a background thread, and showFanKuaiResult reports
 * the outcome on the main thread. On success the button is disabled, and 300 ms later showSuccess
 * posts a CateEvent and closes the screen.
 */
package com.wy.guandong.fragment;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_tuohuoadd)
public class TuihuoaddFragment extends BaseFragment {

    @FragmentArg
    int oid;

    @ViewById(R.id.shuoming)
    EditText shuoming;
    @Click(R.id.btn_top_out)
    void back(){finish();}

    private static final int REQUEST_CODE_SCAN = 0;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";

    @AfterViews
    void init() {

        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);

    }


    @ViewById(R.id.btnSave)
    Button btnSave;


    @Click(R.id.btnSave)
    void save() {
        String e = shuoming.getText().toString();
        // Empty or null text shows a toast and returns without sending anything.
        if(TextUtils.isEmpty(e))
        {
            Toast.makeText(getActivity(),"请输入说明",Toast.LENGTH_SHORT).show();
            return;
        }
        fkAsync(e);
    }

    @Background
    void fkAsync(String shuoming) {

        int userId= LoginProvider.getInstance().getUserId();


        try {
            // Only RetrofitError is caught here. Exactly one of the response and the error is
            // passed on, and the other is null.
            ApiResponse<Common> e= api.posttuihuo(shuoming, userId, oid);
            showFanKuaiResult(e, null);
        }catch (RetrofitError e ){
            showFanKuaiResult(null,e);
        }
    }
    @UiThread
    void showFanKuaiResult(ApiResponse<Common> ar, RetrofitError e) {
        String error;
        // The result can arrive after the fragment is detached or its view destroyed, which nulls
        // btnSave. Returning early avoids touching a dead UI.
        if (getActivity() == null || btnSave == null) {
            return;
        }
        // Success needs both no network error and a success flag from the server. When e is null,
        // ar is expected to be non-null.
        if(e == null && ar.isSuccess()){
            Toast.makeText(getActivity(),ar.getMsg(),Toast.LENGTH_LONG).show();
            // Disabling the button blocks a second submission during the 300 ms before the screen
            // closes.
            btnSave.setEnabled(false);
            showSuccess();
            return;
        }else{
            // A completed but rejected request shows the server's message; a RetrofitError shows a
            // generic network-error message.
            error = (e==null?("提交失败："+ar.getMsg()):"网络连接异常，请重试！");
        }
        Toast.makeText(getActivity(),error, Toast.LENGTH_SHORT).show();

    }
    @UiThread(delay = 300)
    void showSuccess() {

        // The event is posted before finish() so that listeners can react while this screen
        // closes.
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        finish();
    }
    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
