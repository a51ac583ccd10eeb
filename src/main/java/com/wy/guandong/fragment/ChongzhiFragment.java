/*
 * Recharge screen: save checks the amount typed in etprice, builds an order number and opens
 * GsetMoneyFragment to take the payment. hongbaoAsync is a separate path that posts the amount to
 * the postchongzhi endpoint off the UI thread. showHongbaoResult reports that reply on the UI
 * thread and, on success, disables the button, closes the screen and posts a UserEvent.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.UserEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_tixian)
public class ChongzhiFragment extends BaseFragment {
    @ViewById
    EditText etprice;
    @ViewById
    Button btnSave;
    private User user;
    /**
     * At 1 the minimum-amount check is skipped; only 2 enables it. The value is also passed on to
     * the payment screen.
     */
    int flag = 1;
    int gid = 0;
    /**
     * Minimum amount compared against only when flag is 2.
     */
    double fewprice = 0.0;

    private ArrayAdapter<String> adapter;


    @AfterViews
    void init() {
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);

    }

    /**
     * The amount must be a whole number; text such as "12.5" makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    @Click
    void save() {
        String name = etprice.getText().toString();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (flag == 2) {
            int zhi = Integer.parseInt(name);
            if (zhi < fewprice) {
                Toast.makeText(getActivity(), "最低充值" + fewprice, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // "yMd" has no zero padding, so the date part varies in length from date to date.
        SimpleDateFormat format = new SimpleDateFormat("yMd");
        Date date = Calendar.getInstance().getTime();
        // nextInt(900)+100 yields 100 to 999, so the suffix is always three digits. For an amount
        // of 50 and user 7 the order number reads "hy" + date + three digits + "_50_7_2".
        String s = format.format(date) + String.valueOf(new Random().nextInt(900) + 100);

        int userid = LoginProvider.getInstance().getUserId();
        int zprice = Integer.parseInt(name);
        String ordernum = "hy" + s + "_" + zprice + "_" + userid + "_2";

        // Closes the keyboard before the fragment changes.
        hintKeyBoard();//隐藏键盘
        startFragment(
                GsetMoneyFragment_.builder().zzprice(zprice).content("充值").ordernum(ordernum).flag(flag).build(), false);

    }

    /**
     * Hides the keyboard only when a focused view with a window token exists; otherwise it does
     * nothing.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Sends the amount and the logged-in user id; a RetrofitError is passed to the result method
     * instead of being thrown.
     */
    @Background
    void hongbaoAsync(String name) {

        int userid = LoginProvider.getInstance().getUserId();

        try {
            ApiResponse<Common> common = api.postchongzhi(name, userid);
            showHongbaoResult(common, null);
        } catch (RetrofitError error) {
            showHongbaoResult(null, error);
        }
    }

    /**
     * A null error means common is non-null. On success the button is disabled before the screen
     * closes.
     */
    @UiThread
    void showHongbaoResult(ApiResponse<Common> common, RetrofitError error) {
        if (error == null) {
            if (common.isSuccess()) {
                Toast.makeText(getActivity(), common.getMsg(), Toast.LENGTH_SHORT).show();
                btnSave.setEnabled(false);

                showSuccess();
            } else {
                String msgstr = "提交失败：" + common.getMsg();

                Toast.makeText(getActivity(), msgstr, Toast.LENGTH_SHORT).show();
            }
        } else {
            String msg = "网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the screen first, then broadcasts a UserEvent on the default EventBus for
     * subscribers.
     */
    void showSuccess() {
        finish();
        EventBus.getDefault().post(new UserEvent("", 1, 1));
    }

    @Click
    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
}
