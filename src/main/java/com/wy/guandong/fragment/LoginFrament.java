/*
 * Login screen offering account-and-password login, phone-key login and third-party openid login
 * through WeChat or QQ, with every path ending in showLoginResult. init stores the app version
 * name sent with each request, creates the WeChat API and dialogs, and subscribes to EventBus;
 * onDestroyView unsubscribes. A Cate2Event carries an openid for type 1 login, while the QQ
 * listener logs in with type 2 once user info loads. The openid and type fields must be set before
 * loginAsync3 runs, because showLoginResult reads them to open LoginFrament4_ when the server
 * reports the user as unregistered; otherwise the user is stored and fragments are popped.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wy.guandong.ActMain;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.Cate2Event;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.MD5Utils;
import com.wy.guandong.util.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

public class LoginFrament extends BaseFragment {

    EditText editAccount;
    EditText tvpwd;
    EditText editPwd;
    Button btnLogin;
    /**
     * Phone number returned by getphone; when non-empty it is used for loginAsync2.
     */
    String phonenum = "";
    /**
     * Last third-party id, sent by loginAsync3 and forwarded to LoginFrament4_ when the account is
     * not registered.
     */
    String openid = "";
    /**
     * 1 for the Cate2Event path, 2 for QQ; showLoginResult reads this field, not loginAsync3's
     * parameter.
     */
    int type = 1;
    private IWXAPI wxapi;

    private Tencent mTencent;
    private BaseUiListener mIUiListener;
    private UserInfo mInfo;
    Button getyzm;
    private Timer timer;
    private TimerTask timerTask;
    private int timess;
    ImageView ivtongyi;
    /**
     * Agreement flag, 0 or 1, toggled by ty(); login() refuses to proceed while it is 0.
     */
    int tongyi = 0;
    Button btnlogin;
    int logintype = 1;
    EditText yzm;
    /**
     * Version name from getLocalVersion, passed with every login request.
     */
    String banben = "";
    PDFView pdfView;

    void init() {
        banben = getLocalVersion(getContext());
        wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        progressDialog = new ProgressDialog(getActivity());
        loadingDialog = UIHelper.makeProgressDialog(getActivity(), "正在登录中...");
        // An exception from registering, for example if init runs again while still subscribed, is
        // ignored.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in init so events stop arriving after the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public static String getLocalVersion(Context ctx) {
        // Stays empty when the package lookup fails, so requests then carry an empty version.
        String versionName = "";
        PackageInfo pinfo = null;
        try {

            pinfo = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(),
                    0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    @Override
    protected String getAnalyticsName() {
        return "登录页";
    }

    void back() {
        finish();
    }

    void goreg() {
        startFragment(RegFragment_.builder().build(), true);
    }

    public void wxlogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        // The current time in milliseconds serves as the request's state value.
        req.state = String.valueOf(System.currentTimeMillis());

        wxapi.sendReq(req);
    }

    public void onEventMainThread(LoginEvent event) {
    }

    public void goyijian() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int densityDPI = dm.densityDpi; // 屏幕密度（每寸像素：120/160/240/320）
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();

        display.getSize(outPoint);

        int ddpx = px2dip(getActivity(), outPoint.x);
        int ddpy = px2dip(getActivity(), outPoint.y);

        Log.d("ceshiyixia", xdpi + "");
    }

    private int dp2Pix(Context context, float dp) {
        try {
            float density = context.getResources().getDisplayMetrics().density;
            // Rounds to the nearest pixel; for example 10 dp at density 1.5 gives 15.5, truncated
            // to 15. If reading resources fails, the dp value is returned unchanged.
            return (int) (dp * density + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    private int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dp2Pix with the same rounding: 1080 px at density 3.0 gives 360.5, truncated
        // to 360.
        return (int) ((pxValue / scale) + 0.5f);
    }

    private void toSuccessActivity(int i, String openid) {
        // The integer argument is not used; only the openid reaches getph.
        getph(openid);
    }

    void getph(String mkey) {
        String ms = "" + LoginProvider.getInstance().getUserId();
        ApiResponse<Common> ar = null;
        try {
            // On a network error, ar stays null and is passed along with the error; showGaddResult
            // tests the error first, so it never reads ar in that case.
            ar = api.getphone(0, mkey);
        } catch (RetrofitError e) {
            showGaddResult(ar, e);
            return;
        }
        showGaddResult(ar, null);
    }

    void showGaddResult(ApiResponse<Common> ar, RetrofitError e) {
        // The e != null check must come first, since ar is null whenever e is set.
        if (e != null || !ar.isSuccess()) {
            String info = "提交失败";
            if (e == null) {
                info += "：" + ar.getMsg();
            } else {
                info = "网络连接异常，请重试！";
            }
            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
            // The phone number is taken from the first result's guanzhu value; null or empty skips
            // the phone login.
            phonenum = ar.getResults().get(0).getGuanzhu();
            if (phonenum != null && phonenum.length() != 0) {
                loginAsync2(phonenum);
            }
            Log.d("ceshiyixia", ar.getResults().get(0).getGuanzhu());
        }
    }

    void loginAsync2(String username) {
        ApiResponse<User> ar = null;
        try {
            ar = api.login_onclick(username, banben);
        } catch (RetrofitError e) {
            showLoginResult(ar, e);
            return;
        }
        showLoginResult(ar, null);
    }

    public void onEventMainThread(Cate2Event event) {
        Log.d("cccc", "000001=" + event.getMkey());
        // Both fields are set before loginAsync3 because showLoginResult reads them if the account
        // turns out to be unregistered.
        openid = event.getMkey();
        type = 1;
        loginAsync3(1);
    }

    void loginAsync3(int type) {
        ApiResponse<User> ar = null;
        try {
            // Sends the openid field, an empty third argument and the version name.
            ar = api.login(openid, type, "", banben);
        } catch (RetrofitError e) {
            showLoginResult(ar, e);
            return;
        }
        showLoginResult(ar, null);
    }

    void login() {
        // Checks run in this order: account, then password from tvpwd, then the agreement flag;
        // the first failure shows a toast and stops.
        String username = editAccount.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(getActivity(), "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        String passWord = tvpwd.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tongyi == 0) {
            Toast.makeText(getActivity(), "请勾选协议", Toast.LENGTH_SHORT).show();
            return;
        }

        loginAsync(username, passWord);
    }

    private ProgressDialog progressDialog;

    void getyzmmsg() {
        if (TextUtils.isEmpty(editAccount.getText().toString())) {
            Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only disables the button; stopTimer is what relabels it and makes it clickable again.
        getyzm.setClickable(false);
    }

    void llfuwu() {
        startFragment(Web2Fragment_.builder().url("http://www.host.example/api/aboutus.php?id=4&type=2").
                        title("服务协议")
                        .build()
                , true);
    }

    void llyinsi() {
        startFragment(Web2Fragment_.builder().url("http://www.host.example/api/aboutus.php?id=5&type=2").
                        title("隐私政策")
                        .build()
                , true);
    }

    void findpw() {
        startFragment(PwdFingFragment_.builder().build(), false);
    }

    void ty() {
        if (tongyi == 0) {
            tongyi = 1;
            ivtongyi.setImageResource(R.mipmap.yj_37);
        } else {
            tongyi = 0;
            ivtongyi.setImageResource(R.mipmap.yj_38);
        }

    }

    private void stopTimer() {
        // Null checks and resets let stopTimer be called repeatedly without error.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        getyzm.setText("重新获取");
        getyzm.setClickable(true);
    }

    private ProgressDialog loadingDialog;

    void loginAsync(String username, String passWord) {
        ApiResponse<User> ar = null;
        // ter is MD5Utils.yang_encode of the username and goes as the fourth argument next to the
        // raw password and version.
        String ter = MD5Utils.yang_encode("" + username);
        try {
            ar = api.login(username, passWord, banben, ter);
        } catch (RetrofitError e) {
            showLoginResult(ar, e);
            return;
        }
        showLoginResult(ar, null);
    }

    // tencent==========================================开始
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            Log.e("tag", "response:" + response);
            // getString throws JSONException if openid, access_token or expires_in is missing; the
            // catch below then logs it and no login happens.
            JSONObject obj = (JSONObject) response;
            try {
                String openID = obj.getString("openid");
                String accessToken = obj.getString("access_token");
                String expires = obj.getString("expires_in");
                // The token must be set on mTencent before getQQToken so the UserInfo request uses
                // it.
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                mInfo = new UserInfo(getContext(), qqToken);
                mInfo.getUserInfo(new IUiListener() {

                    @Override
                    public void onComplete(final Object response) {
                        Log.e("BaseUiListener", "成功" + response.toString());
                        // Login proceeds only after user info loads; errors and cancellation of
                        // this request are just logged.
                        openid = openID;
                        type = 2;
                        loginAsync3(type);
                    }

                    @Override
                    public void onError(UiError e) {
                        Log.e("BaseUiListener", "失败" + e.toString());

                    }

                    @Override
                    public void onCancel() {
                        Log.e("BaseUiListener", "取消");

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel() {
            Toast.makeText(getContext(), "登录取消", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("dddddd", "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // Only these two request codes are forwarded to the Tencent SDK with mIUiListener; every
        // result still reaches super.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // tencent==========================================结束

    void showLoginResult(ApiResponse<User> ar, RetrofitError e) {
        // The dialog is dismissed first, whatever the outcome.
        loadingDialog.dismiss();
        if (e != null || !ar.isSuccess()) {
            String info;
            if (e == null) {
                info = "登录失败: " + ar.getMsg();
            } else {
                info = "网络连接失败，请重试！";
            }

            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
        } else {
            User user = ar.getResults().get(0);
            String ms = ar.getMsg();
            // An exact match on this server message sends the user to LoginFrament4_ with the
            // current openid and type instead of logging in.
            if (ms.equals("未注册")) {
                startFragment(LoginFrament4_.builder().openid(openid).type(type).build(), true);
            } else {
                // Stores the user, broadcasts a CateEvent, then calls popFragment twice on the
                // hosting ActMain.
                LoginProvider.getInstance().login(ar.getResults().get(0));
                EventBus.getDefault().post(new CateEvent("", 1, 1));
                ActMain activity = (ActMain) getActivity();
                activity.popFragment();
                activity.popFragment();
            }
        }
    }

    /**
     * Posts the same CateEvent as a successful login, but closes only this fragment via finish().
     */
    void loginSuccess() {
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        finish();
    }

    @Override
    protected boolean isHidePlayer() {
        return true;
    }
}
