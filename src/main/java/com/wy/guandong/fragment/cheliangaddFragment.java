/*
 * Form that creates or edits a Cheliang record with five text fields and two pictures, then sends
 * it through api.postCheliang. init builds the progress dialog and image options and requires a
 * logged-in user. It fills the form from cheliang when that record has a positive id, then
 * registers on EventBus. Each picture tap starts SimpleActivity with request code 1 or 2, and
 * onActivityResult stores the returned path and shows the picture. Save runs updateProfile, which
 * checks the fields, shows the dialog and calls postCheliang. postCheliang ends in showResult,
 * which closes the dialog. The subclass runs postCheliang on a background thread and showResult on
 * the UI thread.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Cheliang;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class cheliangaddFragment extends BaseFragment implements TextWatcher {
    EditText etowner;
    EditText etchehao;
    EditText etmodel;
    EditText etchesbdh;
    EditText etenginenum;
    ImageView IMG_upchepic;
    ImageView IMG_upjzpic;

    /**
     * Filled from the fragment arguments; when it is null or its id is 0 or less, the form starts
     * empty and a new record is sent.
     */
    Cheliang cheliang;

    private User user;
    private ProgressDialog pd;
    private DisplayImageOptions displayImageOptions;

    /**
     * Paths returned by the picker screen; they stay empty unless a picture is chosen, and are
     * sent exactly as held.
     */
    String  chepicpath="";
    String jzpicpath="";
    /**
     * Record id sent with every post; it stays 0 unless bind copies the id of an existing record.
     */
    private int id = 0;

    @Override
    protected String getAnalyticsName() {
        return "用户个人资料页";
    }

    void init() {
        // The dialog cannot be cancelled, so it stays up until showResult dismisses it.
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        user = LoginProvider.getInstance().getUser();
        // Without a user the fragment closes and returns early, before the form is filled or the
        // EventBus registration happens.
        if (user == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        bind();

        // Registered after bind; onDestroyView removes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    public void onEventMainThread(LoginEvent event) {
        // Only a successful login acts; a logout event is ignored.
        if (event.isLogin()) {
            loginSuccess();
        }
    }

    void loginSuccess() {
        // Posts the CateEvent before finishing, so subscribers are told even though this screen is
        // closing.
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        finish();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    void back() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        finish();
    }

    void upchepic() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        // Request code 1 is the first picture and 2 the second; onActivityResult uses the code to
        // decide which path and view to update.
        startActivityForResult(intent, 1);
    }

    void upjzpic() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SimpleActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        try{
            Log.i("TEST",requestCode+"===");
            Log.i("TEST2",resultCode+"===");
            // The result code is not checked, only the request code. If data is null,
            // getStringExtra throws, the catch block takes it, and the path and picture stay as
            // they were.
            if (requestCode==1){
                chepicpath=data.getStringExtra("change01");
                Toast.makeText(getActivity(),chepicpath,Toast.LENGTH_SHORT).show();
                // Both caches are cleared before loading, so a picture stored under an earlier
                // path is fetched again rather than served from cache.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();
                 // The returned value is a relative path appended to the fixed upload prefix to
                 // build the image address.
                 ImageLoader.getInstance().displayImage("http://img.example/upfile/"+chepicpath, IMG_upchepic, displayImageOptions);
            }
            if(requestCode==2){
                jzpicpath=data.getStringExtra("change01");
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiscCache();
                ImageLoader.getInstance().displayImage("http://img.example/upfile/"+jzpicpath, IMG_upjzpic, displayImageOptions);
            }
        }catch (Exception e){
        };
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fields are checked in screen order and the first empty one stops the save. For example, if
     * the owner is filled and the plate field is empty, only the plate message shows and nothing
     * is sent. isEmpty does not trim, so a field holding only spaces passes.
     */
    void updateProfile() {

        String owner = etowner.getText().toString();
        String chehao = etchehao.getText().toString();
        String model = etmodel.getText().toString();
        String chesbdh = etchesbdh.getText().toString();
        String enginenum = etenginenum.getText().toString();

        if (TextUtils.isEmpty(owner)) {
            Toast.makeText(getActivity(), "请输入车主信息！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(chehao)) {
            Toast.makeText(getActivity(), "请输入车牌号！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(model)) {
            Toast.makeText(getActivity(), "请输入品牌型号！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(chesbdh)) {
            Toast.makeText(getActivity(), "请输入车辆识别代号！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(enginenum)) {
            Toast.makeText(getActivity(), "请输入发动机号码！", Toast.LENGTH_SHORT).show();
            return;
        }

        pd.setMessage("正在完善资料，请稍等...");
        // Shown before the request starts; it is closed only by showResult, whether the post
        // succeeds or fails.
        pd.show();

        postCheliang(owner, chehao, model,chesbdh,enginenum);
    }

    /**
     * The API call is made directly on the calling thread and waits for the response. Only
     * RetrofitError is caught here, so any other exception leaves this method and showResult is
     * not called.
     */
    void postCheliang(String owner, String  chehao, String model, String chesbdh, String enginenum) {
        int userId = LoginProvider.getInstance().getUserId();
        try {
            // id is 0 for a new record or the existing id when editing. Picture paths are empty
            // unless a picture was picked on this screen, even when the record already had
            // pictures.
            ApiResponse<Common> ar = api.postCheliang(id, userId,owner, chehao, model, chesbdh,enginenum,chepicpath,jzpicpath);
            showResult(ar, null);
        } catch (RetrofitError e) {
            showResult(null, e);
        }
    }

    /**
     * An error takes precedence; otherwise the response decides between the failure message, which
     * includes the server's text, and the success message.
     */
    void showResult(ApiResponse<Common> ar, RetrofitError e) {
        pd.dismiss();

        if (e != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else if (!ar.isSuccess()) {
            Toast.makeText(getActivity(), "修改信息失败！ " + ar.getMsg(), Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
        }
    }

    private void bind() {
        // Only a record with a positive id fills the form. The two stored pictures are shown, but
        // chepicpath and jzpicpath keep their empty values.
        if (cheliang != null && cheliang.getId() > 0) {
            id = cheliang.getId();

            etowner.setText(cheliang.getOwner());
            etchehao.setText(cheliang.getChehao());
            etmodel.setText(cheliang.getModel());
            etchesbdh.setText(cheliang.getChesbdh());
            etenginenum.setText(cheliang.getEnginenum());
            ImageLoader.getInstance().displayImage("http://img.example/upfile/"+cheliang.getChepic(), IMG_upchepic, displayImageOptions);
            ImageLoader.getInstance().displayImage("http://img.example/upfile/"+cheliang.getJzpic(), IMG_upjzpic, displayImageOptions);
        }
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
}
