/*
 * Shows the signed-in member's profile summary (score, name or uid, ID, two balances, a count
 * badge and the avatar) and turns taps into navigation to other screens, most of which send a
 * logged-out user to the login screen instead. Data flows one way: init, onShow and any CateEvent
 * call getuse, which fetches the user on a worker thread and hands the response to the UI thread.
 * There showGetDataResult stores the user in LoginProvider and initItems redraws the views from
 * that cached user. When logged out, initItems draws placeholders directly. The fragment registers
 * with EventBus in init and unregisters in onDestroy, and a tap on the avatar opens a full-screen
 * preview.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.arthur.rollout.activity.RolloutPreviewActivity;
import com.arthur.rollout.model.RolloutBDInfo;
import com.arthur.rollout.model.RolloutInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.TaocanProvider_;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.util.MD5Utils;
import com.wy.guandong.widget.RoundedImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import retrofit.RetrofitError;

@EFragment(R.layout.fragment_member4)
public class Member4Fragment extends BaseFragment {
    @ViewById TextView jf, gomen, tvuid,textv004;
    @ViewById LinearLayout guanli;
    @ViewById TextView tvnum;
    @ViewById ImageView ivorder1, ivorder2, ivorder3, ivorder4, ivorder5;
    @ViewById TextView ivorderx1, ivorderx2, ivorderx3, ivorderx4, ivorderx5;
    @ViewById TextView myyuer,myyongjin;
    @ViewById RoundedImageView avatar;
    /**
     * Holds the customer-service phone number that call_phone reads before dialing.
     */
    @Pref ConfigProvider_ configProvider;

    /**
     * Built once in init and shared by initItems and onActivityResult; the same placeholder image
     * appears while loading, on failure and for an empty URI.
     */
    private DisplayImageOptions displayImageOptions;
    /**
     * Last avatar file name returned through onActivityResult with request code 1.
     */
    String picpath="";
    @Pref UserPrefsProvider_ userPrefsProvider;
    @Pref TaocanProvider_ TaocanProvider;
    /**
     * Rebuilt from scratch on each avatar tap with a picture and passed to the preview activity as
     * intent extras.
     */
    private ArrayList<RolloutInfo> data;
    protected RolloutInfo imageInfo;
    protected RolloutBDInfo bdInfo;

    /**
     * Registration comes first so a CateEvent posted during setup still reaches onEventMainThread;
     * it is paired with the unregister in onDestroy.
     */
    @AfterViews void init() {
        EventBus.getDefault().register(this);

        // Must be built before initItems or getuse can reach displayImage, which uses these
        // options.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading)
                .build();


        // Logged out, placeholders are drawn at once; logged in, the views keep their layout
        // defaults until the server response arrives and initItems runs.
        if (!LoginProvider.getInstance().isLogin()) {
            initItems();
        }else{
            getuse();
        }
    }

    @Click void tudui()
    {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(YaoqingManagerFragment_.builder().build(), false);
        }else
        {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    /**
     * Reads every value from LoginProvider's cached user, so it relies on getUser returning a user
     * whenever isLogin is true.
     */
    private void initItems() {
        if (LoginProvider.getInstance().isLogin()) {
            Log.d("uosdyfhduo", LoginProvider.getInstance().getUser().getHyy()+"");
            // The management panel is shown only when the cached user's id is exactly 100019 and
            // hidden for every other id.
            if (LoginProvider.getInstance().getUser().getId() == 100019) {
                guanli.setVisibility(View.VISIBLE);
            } else {
                guanli.setVisibility(View.GONE);
            }

            jf.setText(LoginProvider.getInstance().getUser().getScore()+"");
            // An empty name falls back to showing the uid in gomen; the ID line reads the same in
            // both branches.
            if (LoginProvider.getInstance().getUser().getName().equals("")) {
                gomen.setText(LoginProvider.getInstance().getUser().getUid());
                tvuid.setText("ID:" + LoginProvider.getInstance().getUser().getId());
            } else {
                gomen.setText("用户名:" + LoginProvider.getInstance().getUser().getName());
                tvuid.setText("ID:" + LoginProvider.getInstance().getUser().getId());
            }

            myyuer.setText(""+LoginProvider.getInstance().getUser().getYuer());
            myyongjin.setText(""+LoginProvider.getInstance().getUser().getYongjin());

            // All five order badge texts are hidden in both the logged-in and logged-out branches.
            ivorderx1.setVisibility(View.GONE);
            ivorderx2.setVisibility(View.GONE);
            ivorderx3.setVisibility(View.GONE);
            ivorderx4.setVisibility(View.GONE);
            ivorderx5.setVisibility(View.GONE);

            // Hidden first, then shown only for a positive count: getO6 of 3 shows "3", while 0 or
            // a negative value keeps it hidden.
            tvnum.setVisibility(View.GONE);
            if (LoginProvider.getInstance().getUser().getO6() > 0) {
                tvnum.setText("" + LoginProvider.getInstance().getUser().getO6());
                tvnum.setVisibility(View.VISIBLE);
            }

            // A null or empty picture uses the bundled drawable; otherwise the stored file name is
            // appended to the upload base URL and loaded.
            if(LoginProvider.getInstance().getUser().getPic()==null||LoginProvider.getInstance().getUser().getPic().equals("")){
                avatar.setImageResource(R.drawable.user);
            }else{
                ImageLoader.getInstance().displayImage("http://app.example/uppic/"+ LoginProvider.getInstance().getUser().getPic(), avatar, displayImageOptions);
            }
        }else{
            // Only the name and avatar are reset here; the score, ID and balance views keep
            // whatever they last showed.
            ivorderx1.setVisibility(View.GONE);
            ivorderx2.setVisibility(View.GONE);
            ivorderx3.setVisibility(View.GONE);
            ivorderx4.setVisibility(View.GONE);
            ivorderx5.setVisibility(View.GONE);
            gomen.setText("请登录");
            avatar.setImageResource(R.drawable.user);
        }

    }


    /**
     * EventBus delivers this on the main thread by method-name convention; every CateEvent
     * triggers a refetch, then the soft keyboard is hidden using the decor view's window token.
     */
    public void onEventMainThread(CateEvent event) {
        getuse();
        InputMethodManager imm = (InputMethodManager)  getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Uses the same success test as showGetDataResult but only stores the user without redrawing
     * the views.
     */
    @UiThread
    void showLoginResult(ApiResponse<User> ar, RetrofitError error) {
        String errorMsg = null;
        User user = null;

        // Success needs no network error, a successful response and at least one result, of which
        // the first is taken; a server failure shows its message, and a RetrofitError shows the
        // network message.
        if (error == null && ar.isSuccess() && ar.getResults().size() >= 1) {
            user = ar.getResults().get(0);
        } else {
            errorMsg = error == null ? "登录失败: " + ar.getMsg() : "网络连接失败，请重试！";
        }

        if (errorMsg == null) {
            LoginProvider.getInstance().login(user);
        } else {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no event arrives while the fragment is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Click void back() {
        finish();
    }

    /**
     * The four jfmyorder handlers open the same list with did 0 to 3, and order3 to order5 pass
     * did 2 to 4; none of them checks login.
     */
    @Click void jfmyorder() {
        startFragment(OrdersJfManagerFragment_.builder().did(0).build(), false);
    }

    @Click void jfmyorder2() {
        startFragment(OrdersJfManagerFragment_.builder().did(1).build(), false);
    }

    @Click void jfmyorder3() {
        startFragment(OrdersJfManagerFragment_.builder().did(2).build(), false);
    }

    @Click void jfmyorder4() {
        startFragment(OrdersJfManagerFragment_.builder().did(3).build(), false);
    }
    /**
     * Both withdrawal screens get flag 1.
     */
    @Click void tixian() {
        startFragment(TixianEditFragment_.builder().flag(1).build(), false);
    }
    @Click void tixian2() {
        startFragment(Tixian2EditFragment_.builder().flag(1).build(), false);
    }
    /**
     * zhuanzcha and tixancha use cid 4 and 5 without a login check, while myjifen and jifen001 to
     * jifen003 use cid 0 to 3 behind one.
     */
    @Click void zhuanzcha() {
        startFragment(YuerListFragment_.builder().cid(4).build(), false);
    }
    @Click void tixancha() {
        startFragment(YuerListFragment_.builder().cid(5).build(), false);
    }

    @Click void order3() {
        startFragment(OrdersManagerFragment_.builder().did(2).build(), false);
    }

    @Click void order4() {
        startFragment(OrdersManagerFragment_.builder().did(3).build(), false);
    }

    @Click void order5() {
        startFragment(OrdersManagerFragment_.builder().did(4).build(), false);
    }

    /**
     * From here on most handlers follow one pattern: the target screen when logged in, otherwise
     * LoginFrament.
     */
    @Click void goshezhi() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(Member2Fragment_.builder().build(), false);
        }else{
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click void myorder() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(OrdersManagerFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }
    @Click void tg() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(TuiguangFrament_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click void myjifen() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(YuerListFragment_.builder().cid(0).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }
    @Click void jifen001() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(YuerListFragment_.builder().cid(1).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }
    @Click void jifen002() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(YuerListFragment_.builder().cid(2).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }
    @Click void jifen003() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(YuerListFragment_.builder().cid(3).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    /**
     * myyuer and myyongjin open the same list, with did 0 and did 1 respectively.
     */
    @Click void myyuer() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(YongjinListManagerFragment_.builder().did(0).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click void myyongjin() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(YongjinListManagerFragment_.builder().did(1).build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Click void  dingdancha(){
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(DingdanChaFragment_.builder().build(), false);
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    /**
     * Without a picture, the user is sent to ZiliaoFragment; with one, a single-image preview is
     * launched.
     */
    @Click void upavatar() {
        if (LoginProvider.getInstance().isLogin()) {
            if(LoginProvider.getInstance().getUser().getPic()==null||LoginProvider.getInstance().getUser().getPic().equals("")) {
                startFragment(ZiliaoFragment_.builder().build(), false);
            }else{
                data = new ArrayList<RolloutInfo>();
                bdInfo = new RolloutBDInfo();
                imageInfo = new RolloutInfo();
                // Declares a fixed 1280 by 720 size for the image instead of reading it from the
                // file.
                imageInfo.width = 1280;
                imageInfo.height = 720;
                imageInfo.url = "http://app.example/uppic/" + LoginProvider.getInstance().getUser().getPic();
                data.add(imageInfo);

                // The preview's start bounds come from the avatar's position within its parent and
                // its layout-param size.
                bdInfo.x = avatar.getLeft();
                bdInfo.y = avatar.getTop();
                bdInfo.width = avatar.getLayoutParams().width;
                bdInfo.height = avatar.getLayoutParams().height;

                Intent intent = new Intent(getActivity(), RolloutPreviewActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("bdinfo", bdInfo);
                // An index of 0 points at the only item in data.
                intent.putExtra("type", 0);
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        } else {
            startFragment(LoginFrament_.builder().build(), false);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "关于我们页";
    }

    /**
     * Request code 1 carries the new avatar file name in the "change01" extra. Both image caches
     * are cleared first so the loader fetches the image again instead of reusing a cached copy for
     * that URL.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception, such as one from a null data intent, is caught here so
        // super.onActivityResult still runs.
        try {
            Log.i("TEST", requestCode + "===");
            Log.i("TEST2", resultCode + "===");
            switch (requestCode) {
                case 1:
                    picpath= data.getStringExtra("change01");
                    Toast.makeText(getActivity(),picpath, Toast.LENGTH_SHORT).show();
                    ImageLoader.getInstance().clearMemoryCache();
                    ImageLoader.getInstance().clearDiscCache();
                    ImageLoader.getInstance().displayImage("http://app.example/uppic/"+picpath, avatar, displayImageOptions);
                    break;
                default:
                    break;
            }
        }catch (Exception e)
        {

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refetches each time the fragment becomes visible while logged in, so balances and the badge
     * reflect server state.
     */
    @Override
    protected void onShow() {
        super.onShow();
        if (LoginProvider.getInstance().isLogin()) {
            getuse();
        }else {
            initItems();

        }
    }



    /**
     * Runs on a worker thread; rcode is MD5Utils.yang_encode of the user id as a string, sent
     * alongside the id. Only RetrofitError is caught, and both outcomes go through the UI-thread
     * hop.
     */
    @Background
    void getuse() {
        String rcode = MD5Utils.yang_encode(LoginProvider.getInstance().getUserId() + "");
        ApiResponse<User> resp;
        try {
            resp = api.getUser(LoginProvider.getInstance().getUserId(), rcode);
            showGetDataInUiThread(resp, null); // 成功
        } catch (RetrofitError error) {
            showGetDataInUiThread(null, error); // 连接错误
        }
    }

    /**
     * Moves the result to the UI thread, since showGetDataResult touches views and shows a Toast.
     */
    @UiThread
    void showGetDataInUiThread(ApiResponse<User> ar, RetrofitError error) {
        showGetDataResult(ar, error);
    }

    void showGetDataResult(ApiResponse<User> ar, RetrofitError error) {
        User user = null;
        String errorMsg = null;

        if (error == null && ar.isSuccess() && ar.getResults().size() >= 1) {
            // 更新登陆数据
            user = ar.getResults().get(0);
        } else {
            errorMsg = error == null ? "登录失败: " + ar.getMsg() : "网络连接失败，请重试！";
        }

        // login must run before initItems, because initItems reads the user back from
        // LoginProvider.
        if (errorMsg == null) {
            LoginProvider.getInstance().login(user);
            initItems();
        } else {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Click void goxiaoxi() {
        startFragment(XiaoxiListFragment_.builder().build(), false);
    }
    /**
     * Does nothing when logged out; login2 below behaves the same way.
     */
    @Click void gommm() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(CardFragment_.builder().build(), false);
        }
    }

    /**
     * yinsi and kf pass true as the second startFragment argument, unlike the other handlers.
     */
    @Click void yinsi() {
        startFragment(ZiliaoFragment_.builder().build(), true);
    }
    @Click void kf() {
        startFragment(Web2Fragment_.builder().url("http://app.example/api/help.php?type=8").title("联系客服").build(), true);
    }

    @Click void login2() {
        if (LoginProvider.getInstance().isLogin()) {
            startFragment(ZiliaoFragment_.builder().build(), false);
        }
    }
    /**
     * When permission is missing and a rationale should be shown, the app's system settings page
     * opens; otherwise the permission is requested with code 1. Either way nothing is dialed on
     * this tap, so the user must tap again once permission is granted.
     */
    @Click public void call_phone() {
        // 第一步判断 是否有权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            // 是否拒绝过一次
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getContext(), "请授权！", Toast.LENGTH_LONG).show();
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package",getActivity().getPackageName(), null));
                startActivity(localIntent);
            } else {
                // 还没有拒绝过
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            // An empty configured number stops here with a Toast; otherwise ACTION_CALL dials the
            // number immediately without an extra confirmation step.
            if (configProvider.phone().get().length()==0) {
                Toast.makeText(getActivity(), "未设置客服电话", Toast.LENGTH_SHORT).show();
                return;
            }
            String phone=configProvider.phone().get();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }
}
