/*
 * Form that posts a title, a note and a spinner choice for the order id OId. When views are bound,
 * it fetches the spinner's choices over HTTP. save() validates the inputs before gaddAsync posts
 * them off the main thread with the logged-in user id. Both results are handed to @UiThread
 * methods, and a successful post closes the screen after a 300 ms delay through showSuccess.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.HeSuan;
import com.wy.guandong.bean.fenlei_c;
import com.wy.guandong.holder.HolderfenleicItem_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

public class PeisongaddFragment extends RefreshFragment<HeSuan> {
    private Adapter adapter;

    private Cache cache;
    /**
     * Backing list for the spinner adapter; showResultInUi refills it in place.
     */
    private List<fenlei_c> fenleis = new ArrayList<fenlei_c>();

    @ViewById(R.id.et_title)
    TextView ettitle;
    @ViewById(R.id.et_content)
    TextView etcontent;
    @ViewById(R.id.et_fl)
    Spinner etfl;

    @FragmentArg
    int OId;

    @AfterViews
    void init(){
        // The choices are requested as soon as views are bound. The spinner stays empty until a
        // response arrives, and stays empty if the request fails.
        BitmapUtils.getDrawableWH(getActivity(),R.drawable.sign_button_toum);
        getEnqueue();
    }

    @Click(R.id.btn_top_out)
    void back() {
        this.finish();
    }

    @Click(R.id.tv_save)
    void save() {
        // Login is checked first because gaddAsync needs the user id; a logged-out user gets a
        // dialog and nothing is sent.
        if (!LoginProvider.getInstance().isLogin()) {

            new SweetAlertDialog(getActivity()).setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return ;
        }
        fenlei_c f = (fenlei_c)etfl.getSelectedItem();
        String content = etcontent.getText().toString();
        String title = ettitle.getText().toString();
        // The checks run in the order title, note, selection. The first failure shows its toast
        // and returns, so one tap shows at most one message.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(getActivity(), "请输入配送信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), "请输入备注", Toast.LENGTH_SHORT).show();
            return;
        }
        // An item with id 0 counts as no selection, as does an empty spinner, where
        // getSelectedItem returns null.
        if (f == null || f.getId()==0) {
            Toast.makeText(getActivity(), "请选择配送方式", Toast.LENGTH_SHORT).show();
            return;
        }

        gaddAsync(f.getId(), title, content);
    }
    @Background
    void gaddAsync(int tid, String title, String content) {
        // The blocking call runs on a background thread. A RetrofitError becomes a null response
        // plus the error, letting the UI method tell a network failure from a rejected request.
        int uid = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Common> c = api.postPeisong(tid, OId, title, content, uid);
            showGaddResult(c, null);
        } catch (RetrofitError e) {
            showGaddResult(null, e);
        }
    }

    @UiThread
    void showGaddResult(ApiResponse<Common> g, RetrofitError e) {
        // The result can arrive after the fragment has left its activity; this check keeps the
        // Toast calls from getting a null context.
        if (getActivity() == null) {
            return;
        }
        String msg;
        // Success needs both no network error and the server's success flag. Otherwise a server
        // rejection shows its message and a network error shows a fixed retry text.
        if (e == null && g.isSuccess()) {
            msg = g.getMsg();
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            showSuccess();
        } else {
            if (e==null) {
                msg = "提交失败：" + g.getMsg();
            } else {
                msg = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
    @Background
    void getEnqueue() {

        LoginProvider.getInstance().getUserId();
        try {
            //创建okHttpClient
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().cache(cache).build();
            //创建一个Request
            Request request = new Request.Builder()
                    .url("http://api.shop.example/api/baihe.php?act=flclass2")
                    .build();
            //new call
            Log.d("---------c--------","getEnqueue");
            // enqueue hands the request to OkHttp's dispatcher, so the callbacks below run on an
            // OkHttp thread; showResultInUi moves the text back to the main thread.
            Call call = client.newCall(request);
            //请求加入调度
            call.enqueue(new okhttp3.Callback() {


                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("---------c--------","getEnqueuefall");
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx response only closes the body and leaves the spinner unchanged.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        return;
                    }
                    // string() reads the whole body and closes it, so the body is consumed once
                    // here and passed on as text.
                    String findser = response.body().string();
                    showResultInUi(findser);

                }

            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @UiThread
    void showResultInUi(String str) {
        // etfl is null once the view is destroyed, so a late response is dropped.
        if (etfl == null) {
            return;
        }
        Gson g = new Gson();
        ApiResponse<fenlei_c> response;
        try {
            // Malformed JSON, a null response or a missing results list leaves the spinner as it
            // was.
            response = g.fromJson(str, new TypeToken<ApiResponse<fenlei_c>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return;
        }
        if (response == null || response.getResults() == null) {
            return;
        }
        fenleis.clear();
        fenleis.addAll(response.getResults());
        // Each accepted response builds a new adapter over the same list and sets it on the
        // spinner.
        adapter = new Adapter(getActivity(), fenleis, null);
        etfl.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Log.d("---------c--------", fenleis.size() + "");
    }
    @UiThread(delay = 300)
    void showSuccess() {
        this.finish();
    }

    private class Adapter extends MyBaseAdapter<fenlei_c, MyBaseAdapterHolder<fenlei_c>> {

        public Adapter(Context ctx, List<fenlei_c> datas, Object extra) {
            super(ctx, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<fenlei_c> getHolder() {
            return HolderfenleicItem_.build(getContext());
        }
    }
    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }

    @Click(R.id.uppic)
    void uppic() {
        if (!LoginProvider.getInstance().isLogin()) {

            new SweetAlertDialog(getActivity()).setTitleText("温馨提示")
                    .setContentText("您还没登录!")
                    .show();
            return ;
        }
        Intent it = new Intent();
        it.setClass(getActivity(), SimpleActivity.class);
        // Request code 1 marks this launch; onActivityResult matches on it.
        startActivityForResult(it, 1);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception while reading the extras, such as from a null data intent, is caught, so
        // super.onActivityResult still runs.
        try {
            Log.i("TEST", requestCode + "===");
            Log.i("TEST2", resultCode + "===");
            if (requestCode == 1) {
                String fileName = data.getStringExtra("change01");
                Toast.makeText(getActivity(), fileName, Toast.LENGTH_SHORT).show();
            }
            if (requestCode == 2) {
                data.getStringExtra("change02");
                String s3 = data.getStringExtra("change03");
                Toast.makeText(getActivity(), s3, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
