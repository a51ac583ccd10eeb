/*
 * Lets a logged-in user create a coupon for one of their adverts. It loads the user record, fills
 * the advert spinner from it, lets the user pick an expiry time on a wheel picker and posts the
 * form. getDatas fetches the user through getDataAsync and showGetDataInUiThread, after which
 * onGetDataSuccess splits the user's ordernums into spinner entries. save checks login and then
 * the fields in order before youhuiAsync sends them with the user id. showYouhuiResult reports the
 * answer and closes the page on success.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;
import com.wy.guandong.widget.time.JudgeDate;
import com.wy.guandong.widget.time.ScreenInfo;
import com.wy.guandong.widget.time.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit.RetrofitError;

public class YaddFragment extends RefreshFragment<User> {

    /**
     * Same pattern that submit_dodate tests the ytime text against, so parse is only tried on text
     * that passed that check.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置时间格式

    Spinner spggsel;

    Spinner yhmoban;

    EditText price;

    Button btnSave;

    EditText shuoming;

    TextView ytime;

    private User user;

    private ArrayAdapter<String> adapter;

    /**
     * Kept as a field because the dialog's confirm listener reads it at click time; each opening
     * of the picker replaces it.
     */
    WheelMain wheelMain;

    void init() {


        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        getDatas();

    }

    @Override
    protected void getDatas() {
        getDataAsync();
    }

    void getDataAsync() {
        try {
            // Fetches the logged-in user's record; only a RetrofitError becomes an error result.
            showGetDataInUiThread(api.getUser(LoginProvider.getInstance().getUserId(), ""), null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    //网络请求完毕后回调的方法
    void showGetDataInUiThread(ApiResponse<User> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected void onGetDataSuccess(List<User> datas, boolean isLastPage, String[] ary) {
        // Only the first user in the reply is used.
        user = datas.get(0);
        String s = user.getOrdernums();
        // split takes a regex, so the bar is escaped: "a|b|c" gives three spinner entries, and an
        // empty string gives one empty entry.
        String[] srr = s.split("\\|");//以 | 分隔的多项
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, srr);//创建下拉框适配器
        spggsel.setAdapter(adapter);//设置适配器
    }

    void submit_dodate() {
        final View timepickerview = LayoutInflater.from(getActivity()).inflate(R.layout.timepicker, null);//构建时间选择器窗口
        ScreenInfo screenInfo = new ScreenInfo(getActivity());//获取手机屏幕高度和宽度
        wheelMain = new WheelMain(timepickerview, true);
        wheelMain.screenheight = screenInfo.getHeight();//设置屏幕高度
        String time = ytime.getText().toString();
        Calendar calendar = Calendar.getInstance();
        // Text in yyyy-MM-dd HH:mm form seeds the wheels. Any other text, or a parse failure,
        // leaves the calendar at the current time.
        if (JudgeDate.isDate(time, "yyyy-MM-dd HH:mm")) {
            try {
                calendar.setTime(dateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March is 2, and it is passed to the picker unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        wheelMain.initDateTimePicker(year, month, day, hour, min);

        // Confirm copies the wheel's time text into ytime; cancel leaves ytime as it was.
        new AlertDialog.Builder(getActivity()).setTitle("到期时间").setView(timepickerview).setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                ytime.setText(wheelMain.getTime());
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    void save() {
        // Login is checked before any field is read.
        if (!LoginProvider.getInstance().isLogin()) {
            new SweetAlertDialog(getActivity()).setTitleText("温馨提示").setContentText("您还没登录!").show();
            return;
        }
        String sprice = price.getText().toString();
        String description = shuoming.getText().toString();
        String yhqmb = yhmoban.getSelectedItem().toString();
        String yxplace = ytime.getText().toString();
        Object ggItem = spggsel.getSelectedItem();
        // A missing selection is treated like the placeholder entry, so both stop the save.
        String sggselect = ggItem == null ? "请选择广告" : ggItem.toString();

        // Checks run in a fixed order and stop at the first failure: advert, template, price,
        // description. The expiry text is sent as it is, even when empty.
        if (sggselect.equals("请选择广告")) {
            Toast.makeText(getActivity(), "请选择广告", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(yhqmb)) {
            Toast.makeText(getActivity(), "请选择优惠券模板", Toast.LENGTH_SHORT).show();

            return;
        }

        if (TextUtils.isEmpty(sprice)) {
            Toast.makeText(getActivity(), "请输入优惠券价格", Toast.LENGTH_SHORT).show();

            return;
        }
        if (TextUtils.isEmpty(description)) {
            Toast.makeText(getActivity(), "请输入优惠券说明", Toast.LENGTH_SHORT).show();

            return;
        }
        youhuiAsync(sggselect, yhqmb, sprice, description, yxplace);
    }

    void youhuiAsync(String ggid, String mid, String je, String shuoming, String yxdate) {

        int reqUid = LoginProvider.getInstance().getUserId();

        try {
            // Sends advert, template, amount, description and expiry with the current user id. The
            // outcome goes to showYouhuiResult whether the call succeeded or failed.
            ApiResponse<Common> commonr = api.postyouhui(ggid, mid, je, shuoming, yxdate, reqUid);
            showYouhuiResult(commonr, null);
        } catch (RetrofitError e) {
            showYouhuiResult(null, e);
        }

    }

    void showYouhuiResult(ApiResponse<Common> ar, RetrofitError e) {

        // A page closed before the answer came (leaving, or its views already cleared) has
        // nothing left to show and is not closed a second time.
        if (!isAdded() || btnSave == null) {
            return;
        }
        // A network error arrives with a null ar, so ar is only read when e is null.
        if (e == null && ar.isSuccess()) {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            // Disabling the button blocks a second submission before showSuccess closes the page.
            btnSave.setEnabled(false);

            showSuccess();
            return;
        }
        String sToastText = "";
        // A server rejection shows its message after the failure prefix; a network error shows a
        // fixed retry message.
        if (e == null) {
            sToastText = "提交失败：" + ar.getMsg();
        } else {
            sToastText = "网络连接异常，请重试！";
        }
        Toast.makeText(getActivity(), sToastText, Toast.LENGTH_SHORT).show();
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
