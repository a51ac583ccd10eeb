/*
 * Registration screen: the user enters a phone number, ticks the agreement toggle and taps
 * register. register validates that input, and when no verification code is required it submits a
 * background register call. init registers on EventBus and requests site settings through
 * getwebAsync1, and showGetwebResultInUi1 stores the isyzm flag, hiding the code row when it is 1.
 * A successful registration logs the returned user in and shows a dialog whose buttons post a
 * CateEvent. A LoginEvent posts the same event and closes the screen after 300 ms. The background
 * methods pass their reply, or a caught RetrofitError, to a @UiThread method for display.
 */
package com.wy.guandong.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_register)
public class RegFragment extends BaseFragment{
    @ViewById(R.id.btn_register)
    Button btnRegister;
    @ViewById
    Button getyzm;
    @ViewById(R.id.ll_yzm)
    LinearLayout llyzm;
    @ViewById(R.id.iv_tongyi)
    ImageView ivtongyi;
    @ViewById(R.id.tv_username)
    EditText tvusername;
    @ViewById(R.id.tv_name)
    EditText tvname;
    @ViewById(R.id.tv_address)
    EditText tvaddress;
    @ViewById
    EditText yzm;
    @ViewById(R.id.tv_pwd)
    EditText tvpwd;
    @ViewById(R.id.tv_pwd2)
    EditText tvpwd2;
    private ProgressDialog progressDialog;
    /**
     * Agreement toggle state, 0 unticked and 1 ticked; register stops with a toast while it is 0.
     */
    int tongyi =0;
    /**
     * Copied from the first site record the server returns; 1 means registration skips the
     * verification code, and any other value requires one.
     */
    int isyzm=0;
    @AfterViews
    void init(){
        // Paired with the unregister in onDestroyView, so events stop arriving once the view is
        // gone.
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(getActivity());
        BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);
        // The code row starts visible and is hidden only if the settings reply sets isyzm to 1.
        llyzm.setVisibility(View.VISIBLE);//有注册验证码显示
        getWebs();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }



    public void onEventMainThread(LoginEvent e){
        if(e.isLogin())
            loginSuccess();
    }

    @UiThread(delay=300)
    void loginSuccess(){
        // CateEvent is posted before finish so listeners learn of the login as this screen closes.
        EventBus.getDefault().post(new CateEvent("",1,1));
        finish();
    }



    protected void getWebs(){
        getwebAsync1(1);

    }

    @Background
    void getwebAsync1(int cid){
        try{
            // The site settings request is keyed by the current user id from LoginProvider.
            int userId= LoginProvider.getInstance().getUserId();
            ApiResponse<Wenda> list=api.getwebsite(userId);

            showGetwebResultInUi1(list,null);
        }catch(RetrofitError e){

            showGetwebResultInUi1(null,e);
        }
    }

    @UiThread
    void showGetwebResultInUi1(ApiResponse<Wenda> ar,RetrofitError e){
        // A null reply, an error or an empty result list leaves isyzm at 0, so the code field
        // stays required.
        if(ar!=null&&ar.getResults().size()>0){
            Wenda who=ar.getResults().get(0);
            if(who.getIsyzm()==1) llyzm.setVisibility(View.GONE);
            isyzm=who.getIsyzm();
        }
    }

    @Click(R.id.getyzm)
    void getyzmmsg(){
        if (TextUtils.isEmpty(tvusername.getText().toString())) {
            Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        getyzm.setClickable(false);
    }

    @Click(R.id.btn_register)
    void register(){
        String phone = tvusername.getText().toString().trim();
        String user=tvname.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // isMobile runs only after the empty check, and on the trimmed number.
        boolean isphone=isMobile(phone);
        if(!isphone){
            Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if(tongyi ==0){
            Toast.makeText(getActivity(), "请勾选协议", Toast.LENGTH_SHORT).show();
            return;
        }
        // With isyzm 1 the request goes straight to the server with a fixed password, an empty
        // tuiid and the name field; otherwise the code and number are checked for emptiness and a
        // progress dialog is shown.
        if(isyzm==1){
            //无验证码，直接注册
            registerm(phone , "123456", "", user);
        }else {
            String vf = yzm.getText().toString();
            String to_phone = tvusername.getText().toString();
            if (TextUtils.isEmpty(vf)) {
                Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(to_phone)) {
                Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            progressDialog.setTitle("正在验证...");
            progressDialog.show();
        }
    }

    @UiThread(delay=300)
    void showSuccess(){
    }

    @Click(R.id.ll_fuwu)
    void llfuwu(){
        String XieYi = "http://www.app.example/api/aboutus.php?id=4&type=2";
        Web2Fragment fragment = Web2Fragment_.builder().title("服务协议").url(XieYi).build();
        startFragment(fragment,true);
    }

    @Click(R.id.ll_yinsi)
    void llyinsi(){
        String XieYi = "http://www.app.example/api/aboutus.php?id=5&type=2";
        Web2Fragment fragment = Web2Fragment_.builder().title("隐私政策").url(XieYi).build();
        startFragment(fragment,true);
    }
    //验证手机号的正则表达式
    public static boolean isMobile(String str) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        // Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 6, 7, 8 or 9, then nine more. For
        // example, 13800000000 matches, while 12800000000 fails on its second digit.
        p = Pattern.compile("^[1][3456879][0-9]{9}$"); // 验证手机号
        m = p.matcher(str);
        b = m.matches();
        return b;
    }


    @Override
    protected String getAnalyticsName() {
        return "注册页面";
    }

    @Background
    void registerm(String phone ,String pwd, String tuiid, String name){
        try{
            // Only RetrofitError is caught here; either the reply or the error goes to
            // showRegisterResult on the UI thread.
            ApiResponse<User> list=api.register(phone, pwd, tuiid, name);
            showRegisterResult(list,null);
        }catch(RetrofitError e){
            showRegisterResult(null,e);
        }
    }

    @UiThread
    void showRegisterResult(ApiResponse<User> ar,RetrofitError e){
        // Success needs no error and a reply flagged successful; the first result object becomes
        // the logged-in user.
        if(e==null && ar.isSuccess()){
            LoginProvider.getInstance().login2(ar.getResults().get(0));

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The dialog tells the user the fixed password; both buttons post CateEvent, and the
            // negative one also dismisses the dialog itself.
            builder.setTitle("提示")
                    .setMessage("登录密码为123456")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventBus.getDefault().post(new CateEvent("",1,1));

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EventBus.getDefault().post(new CateEvent("",1,1));
                        }
                    })
                    .create()
                    .show();
        } else{

            // A reply without error that is not successful is reported as the phone number already
            // being registered; a RetrofitError is reported as a network failure.
            String msg=e==null?"注册失败：您所注册的手机号已存在":"网络连接异常，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Click({R.id.btn_top_out, R.id.btn_top_register})
    void back(){
        finish();
    }

    @Click(R.id.iv_tongyi)
    void  ty(){
        // Each tap flips tongyi between 0 and 1 and swaps the icon to match.
        if(tongyi==0){
            tongyi =1;
            ivtongyi.setImageResource(R.mipmap.yj_37);
        }else{
            tongyi =0;
            ivtongyi.setImageResource(R.mipmap.yj_38);
        }
    }

    /**
     * 停止计时
     */
    private void stopTimer() {
        // The Timer and its task are both cancelled and cleared, then the button text and
        // clickability are restored.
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

    private Timer timer;
    private TimerTask timerTask;
    private int timess;

}
