/*
 * Sign-up form screen: it loads a site record to show a banner image, collects a name, a mobile
 * number and a province/city pair, validates them and submits them. Views are bound and init() is
 * called by BaomingFrament_ once the view exists. init() then starts the site fetch and registers
 * with EventBus, which onDestroyView undoes. The fetch and the submit each call a method that
 * catches RetrofitError and hands the response and error pair to a display method, so the network
 * call and the UI update can run on different threads when a subclass overrides them. shengfen and
 * chengshi are shared between the address picker callback, onActivityResult and login().
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

import retrofit.RetrofitError;

public class BaomingFrament extends BaseFragment implements OnAddressPickedListener
{

    Button btnLogin;
    EditText editname, editph;
    /**
     * Province and city names; empty until the picker or onActivityResult sets them, and login()
     * refuses to submit while either is empty.
     */
    String shengfen = "", chengshi = "";
    /**
     * Points at the same Button as btnLogin once views are bound.
     */
    Button btnlogin;
    TextView txtcity;
    ImageView ivwebpic;
    /**
     * Built in init() and reused for every banner load; the loading placeholder also stands in for
     * empty-URI and failed loads.
     */
    private DisplayImageOptions displayImageOptions;

    void init() {
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();
        getWebs();
        // Any exception from registering is ignored, so init() still completes.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    protected void getWebs() {
        getwebAsync1(1);//获得网站信息
    }

    /**
     * Fetches site info for the current user id; a RetrofitError is captured rather than thrown,
     * so showGetwebResultInUi1 always receives the pair, with ar left null on failure.
     */
    void getwebAsync1(int cid) {
        ApiResponse<Wenda> ar = null;
        RetrofitError re = null;
        try {
            int mid = LoginProvider.getInstance().getUserId();
            ar = api.getwebsite(mid);
        } catch (RetrofitError e) {
            re = e;
        }
        showGetwebResultInUi1(ar, re);
    }

    void showGetwebResultInUi1(ApiResponse<Wenda> ar, RetrofitError re) {
        // Only the first result is used; a failed fetch (ar null) or an empty result list leaves
        // the image view as it was.
        if (ar != null && ar.getResults().size() > 0) {
            Wenda wd = ar.getResults().get(0);
            // An empty picture name skips loading, so no request is made for the bare prefix.
            if (wd.getBaoming_pic().length() != 0) {
                ImageLoader.getInstance().displayImage("http://img.example/uppic/" + wd.getBaoming_pic(),ivwebpic,displayImageOptions);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard and unregisters from EventBus, balancing the register in init().
        this.hintKeyBoard();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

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


    public void back() {
        finish();
    }

    /**
     * Checks the form in order (name, phone present, phone format, then province and city),
     * showing a toast and stopping at the first failure; mid stays 0 when nobody is logged in, and
     * the submission still goes ahead.
     */
    void login() {
        int mid = 0;
        if (LoginProvider.getInstance().isLogin()) {
            mid = LoginProvider.getInstance().getUserId();
        }
        String name = editname.getText().toString();
        String ph = editph.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(ph)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isMobile(ph)) {
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (shengfen.length() == 0 || chengshi.length() == 0) {
            Toast.makeText(getActivity(), "请选择省份城市", Toast.LENGTH_SHORT).show();
            return;
        }
        loginAsync(name, ph, mid, shengfen, chengshi);
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobile(String number) {
        // Whole-string match: 11 digits starting with 1, second digit one of 3,4,5,7,8,9. E.g.
        // 13812345678 passes, 12812345678 fails on the second digit, and 1381234567 fails with
        // only 10 digits.
        String num = "[1][345879][0-9]{9}";
        return Pattern.matches(num, number);
    }

    /**
     * Opens an address wheel picker with this fragment as listener; while wheels move, the title
     * shows the current province, city and county names joined together, and the final choice
     * arrives in onAddressPicked.
     */
    void goaddress() {

        final AddressPicker picker = new AddressPicker(getActivity());
        picker.setAddressMode(0);
        picker.setOnAddressPickedListener(this);
        LinkageWheelLayout wheelLayout = picker.getWheelLayout();
        // Size 15 is multiplied by scaledDensity to get pixels, so it follows the user's font size
        // setting; radius and padding below use plain density.
        wheelLayout.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextBold(true);
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0xEE0081FF);
        wheelLayout.setCurtainRadius(5 * getResources().getDisplayMetrics().density);
        // At density 3.0 this gives 30 px on each side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        wheelLayout.setPadding(padding, 0, padding, 0);
        wheelLayout.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                picker.getTitleView().setText(String.format("%s%s%s",
                        picker.getProvinceWheelView().formatItem(first),
                        picker.getCityWheelView().formatItem(second),
                        picker.getCountyWheelView().formatItem(third)));
            }
        });
        picker.getProvinceWheelView().setCurtainCorner(4);
        picker.getCityWheelView().setCurtainCorner(5);
        picker.show();
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // Only province and city are kept; the county is dropped, and the label shows them as
        // province/city.
        shengfen = province.getName();
        chengshi = city.getName();
        txtcity.setText(shengfen + "/" + chengshi);

    }

    /**
     * Sends the form; like getwebAsync1 it catches RetrofitError and passes both values to
     * showLoginResult.
     */
    void loginAsync(String name, String ph, int mid, String shengfen, String chengshi) {
        ApiResponse<User> ar = null;
        RetrofitError re = null;
        try {
            ar = api.setbaoming(name, ph, mid, shengfen, chengshi);
        } catch (RetrofitError e) {
            re = e;
        }
        showLoginResult(ar, re);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Expects an "input" extra shaped like province&city. A missing extra throws here and
            // leaves both fields unchanged; a value without '&' sets shengfen, then throws on the
            // next line, leaving chengshi and the label as before.
            shengfen = data.getStringExtra("input").split("&")[0];
            chengshi = data.getStringExtra("input").split("&")[1];
            txtcity.setText(shengfen + "/" + chengshi);
        } catch (Exception e) {

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    void showLoginResult(ApiResponse<User> ar, RetrofitError re) {
        // A network error takes precedence; otherwise a response whose success flag is false shows
        // the server message.
        if (re != null || !ar.isSuccess()) {
            String tip = (re != null ? "网络连接失败，请重试！" : "失败: " + ar.getMsg());
            Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (ar.getResults().size() > 0) {
            // When getDj() is 1, the returned user is logged in through login2 and a dialog
            // appears whose two buttons both end in showSuccess; any other value just shows a
            // toast and closes the screen.
            if (ar.getResults().get(0).getDj() == 1) {
                LoginProvider.getInstance().login2(ar.getResults().get(0));
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("提示").setMessage("您已报名成功，登录密码为123456").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        showSuccess();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        showSuccess();
                    }
                }).create().show();
            } else {
                Toast.makeText(getActivity(), "已提交", Toast.LENGTH_SHORT).show();
                finish();
            }

        }

    }

    /**
     * Empty hook; BaomingFrament_ runs it on the main thread after a short delay.
     */
    void showSuccess() {
    }

    @Override
    protected boolean isHidePlayer() {
        return true;
    }

    @Override
    protected String getAnalyticsName() {
        return "登录页";
    }

    /**
     * Gives EventBus a LoginEvent handler to find when this fragment registers; the body does
     * nothing.
     */
    public void onEventMainThread(LoginEvent event) {
    }


}
