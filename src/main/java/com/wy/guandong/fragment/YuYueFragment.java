/*
 * Shows an appointment form with name, phone, address, a category spinner and a date-time picker,
 * and submits it for the logged-in user. On view setup it checks login, loads a banner image from
 * the ad19 preference, subscribes to EventBus and fetches the category list over OkHttp. The JSON
 * reply is parsed on the UI thread into fenleis and bound to the spinner. Tapping the time field
 * opens a wheel picker, and its confirmed value is kept in timer. The save button checks the
 * fields in a fixed order; if all pass, it shows the progress dialog and posts the appointment in
 * the background, and showResult then dismisses the dialog and reports the outcome.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.User;
import com.wy.guandong.bean.fenlei_c;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.holder.HolderfenleicItem_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.widget.time.JudgeDate;
import com.wy.guandong.widget.time.ScreenInfo;
import com.wy.guandong.widget.time.WheelMain2;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RetrofitError;

public class YuYueFragment extends BaseFragment implements TextWatcher {
    @Pref
    ConfigProvider_ configProvider;
    @ViewById(R.id.tv_name)
    EditText etname;
    @ViewById(R.id.et_fl)
    Spinner etfl;
    @ViewById(R.id.tv_ph)
    EditText etph;
    @ViewById(R.id.tv_address)
    EditText etaddress;
    @ViewById(R.id.tv_time)
    TextView tvtime;
    @ViewById(R.id.yuyuetp)
    ImageView yytp;


    /**
     * Backing list for the spinner adapter; showResultInUi clears and refills it in place before
     * building a new adapter over it.
     */
    private List<fenlei_c> fenleis = new ArrayList<fenlei_c>();
    private Adapter adapter;
    private DisplayImageOptions displayImageOptions;
    /**
     * Time string chosen in the picker dialog; it stays null until the user confirms a time, and
     * while it is null or empty updateProfile rejects the form.
     */
    String timer;
    private Cache cache;
    private ProgressDialog pd;
    private User user;
    /**
     * Format the picker's seed value must match before it is parsed.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Kept as a field so the dialog's confirm listener can read the picked time after tvtime() has
     * returned.
     */
    WheelMain2 wheelMain;


    @AfterViews
    void init() {
        // The progress dialog is built before the login check so it exists for updateProfile; back
        // and outside taps cannot cancel it, so showResult is what dismisses it.
        pd = new ProgressDialog(getActivity());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        //检查是否登录，
        user = LoginProvider.getInstance().getUser();
        // Without a logged-in user the fragment closes here and returns, skipping the banner,
        // EventBus registration and the category fetch.
        if (user == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        bind();

        // A null or empty ad19 value falls back to the bundled image; otherwise the value is
        // appended to the server upload path and loaded asynchronously by ImageLoader.
        if (configProvider.ad19().get() == null || configProvider.ad19().get().equals("")) {
            yytp.setImageResource(R.mipmap.bh_66);
        } else {
            String url="http://www.service.example/uppic/"+configProvider.ad19().get();
            ImageLoader.getInstance().displayImage(url,yytp,displayImageOptions);
        }

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Starts the category request; the spinner stays empty until the reply is parsed.
        getEnqueue();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // 登录事件
    public void onEventMainThread(LoginEvent e) {
        e.isLogin();
    }

    @Click(R.id.btn_top_out)
    void back() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        finish();
    }

    @Click(R.id.tv_time)
    void tvtime() {
        // Builds a new wheel picker on each tap and seeds it from the user's getAge value when
        // that value parses with dateFormat, otherwise from the current time.
        View timepickerview = LayoutInflater.from(getActivity()).inflate(R.layout.timepicker2, null);
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        wheelMain = new WheelMain2(timepickerview, true);
        wheelMain.screenheight = screenInfo.getHeight();
        String time = LoginProvider.getInstance().getUser().getAge();

        Calendar calendar = Calendar.getInstance();
        // isDate guards the parse; if the parse still throws, calendar keeps the current time.
        if (JudgeDate.isDate(time, "yyyy-MM-dd HH:mm")) {
            try {
                calendar.setTime(dateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Calendar.MONTH is zero-based and is passed on unchanged to initDateTimePicker.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);

        wheelMain.initDateTimePicker(year, month, day, h, m);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("出生时间");
        builder.setView(timepickerview);
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button stores the value, so cancelling leaves any
                        // earlier timer and label as they were.
                        timer = wheelMain.getTime();
                        Log.d("bb+", timer);
                        tvtime.setText(timer);
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
    }

    @Click(R.id.btn_save)
    void updateProfile() {

        // Checks run in order and stop at the first failure, each with its own toast: name, phone
        // present, phone format, time, then category. Address is not checked and may be empty.
        String name = etname.getText().toString();
        String address = etaddress.getText().toString();
        String phone = etph.getText().toString();
        String drtime = timer;
        fenlei_c category = (fenlei_c) etfl.getSelectedItem();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请输入姓名！", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        } else if (!Pattern.matches(REGEX_MOBILE, phone)) {
            Toast.makeText(getActivity(), "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(drtime)) {
            Toast.makeText(getActivity(), "请选择上门时间！", Toast.LENGTH_SHORT).show();
            return;
        } else if (category == null) {
            Toast.makeText(getActivity(), "请选择分类！", Toast.LENGTH_SHORT).show();
            return;
        }

        pd.setMessage("正在完善资料，请稍等...");
        pd.show();
        // Only the selected category's id is sent.
        postYuyue(name, address, phone, drtime,category.getId());
    }

    @Background
    void postYuyue(String name, String address, String mobile, String time,int fid) {
        // The user id is read from LoginProvider at send time, not from the user field cached in
        // init.
        int uid = LoginProvider.getInstance().getUser().getId();
        try {
            // A synchronous call, which is why this method must run off the UI thread; a
            // RetrofitError is passed on in place of a response so that showResult can tell a
            // network failure from a server rejection.
            ApiResponse<Common> ar = api.postYy(uid, name, address, mobile, time,fid);
            showResult(ar, null);
        } catch (RetrofitError e) {
            showResult(null, e);
        }
    }

    @UiThread
    void showResult(ApiResponse<Common> ar, RetrofitError e) {
        // Dismissed first so the blocking dialog ends on every outcome. When isSuccess is false,
        // the server's message is appended to the failure text.
        pd.dismiss();
        if (e != null) {
            Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
        } else {
            if (!ar.isSuccess()) {
                Toast.makeText(getActivity(), "提交失败！ " + ar.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Background
     void getEnqueue() {
        int id = LoginProvider.getInstance().getUserId();


        try {

            Log.d("---------c--------", "getEnqueue");
            // The client is built per call. enqueue hands the request to OkHttp's own threads, so
            // this method returns before the reply arrives.
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(cache)
                    .build();
            Request request = new Request.Builder()
                    .url("http://www.service.example/api/baihe.php?act=flclass")
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure is only logged, and the spinner keeps whatever it already showed.
                    Log.d("---------c--------", "getEnqueuefall");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // onResponse runs on an OkHttp thread; the body is read into a string here,
                    // and showResultInUi moves the work to the UI thread.
                    String s = response.body().string();

                    showResultInUi(s);
                }

            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @UiThread
    void showResultInUi(String result) {

        ApiResponse<fenlei_c> ar;
        try {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds fenlei_c
            // items inside the ApiResponse.
            ar = new Gson().fromJson(result, new TypeToken<ApiResponse<fenlei_c>>() {
            }.getType());
        } catch (JsonParseException e) {
            Log.d("---------c--------", "getEnqueuefall");
            return;
        }
        // A null result or a missing list leaves the current items untouched.
        if (ar == null || ar.getResults() == null) {
            return;
        }
        fenleis.clear();
        fenleis.addAll(ar.getResults());
        // A fresh adapter is set on each successful load, bound to the same fenleis list.
        adapter = new Adapter(getActivity(), fenleis, null);
        etfl.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Log.d("---------c--------", fenleis.size() + "");
    }

    private void bind() {

    }

    //验证手机号码
    public static final String REGEX_MOBILE = "^[1][3578][0-9]{9}$";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Spinner adapter whose rows come from HolderfenleicItem_; updateProfile casts getSelectedItem
     * to fenlei_c, which relies on this adapter holding fenlei_c items.
     */
    private class Adapter extends MyBaseAdapter<fenlei_c, MyBaseAdapterHolder<fenlei_c>> {


        public Adapter(Context context, List<fenlei_c> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<fenlei_c> getHolder() {
            return HolderfenleicItem_.build(getContext());
        }
    }

    @Override
    protected String getAnalyticsName() {

        return "用户个人资料页";
    }
}
