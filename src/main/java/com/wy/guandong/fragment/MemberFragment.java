/*
 * Shows the signed-in user's profile data, such as name, ID, score, balances and avatar, and
 * routes taps to other fragments. init and onShow take the same branch: when logged in, getuse
 * fetches the user on a background thread and hands the reply to showGetDataInUiThread; otherwise
 * initItems fills the logged-out placeholders. A successful reply replaces the user cached in
 * LoginProvider, resets isuse and redraws through initItems. CateEvent and UserEvent, delivered
 * through EventBus, trigger the same refresh. Most click handlers check login and open the login
 * fragment instead when no user is signed in.
 */
package com.wy.guandong.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.arthur.rollout.model.RolloutBDInfo;
import com.arthur.rollout.model.RolloutInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.UserEvent;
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

@EFragment
public class MemberFragment extends BaseFragment {
    @ViewById ImageView ivhy;
    @ViewById                
    RoundedImageView avatar;
    /**
     * Each field binds to the view with the same id; the five ivorderx views are only ever hidden
     * by this class.
     */
    @ViewById
    TextView gomen, jinbi, jf, ivorderx1,ivorderx2,ivorderx3,ivorderx4,ivorderx5, myyue,myyuer,tvuid
            ,textv004;
	private ArrayList<RolloutInfo> data;
	protected RolloutInfo imageInfo;
	protected RolloutBDInfo bdInfo;
    /**
     * Lets a UserEvent show its toast and start a refresh only once until a fetch succeeds. For
     * example, the first event sets it to 1, toasts and calls getuse; a second event before the
     * reply only hides the keyboard; showGetDataResult sets it back to 0 on success.
     */
    int isuse = 0;
    /**
     * Holds the last avatar file name received in onActivityResult, which is appended to the
     * upload path when loading the image.
     */
    String picpath="";
	private DisplayImageOptions displayImageOptions;
    @Pref
    ConfigProvider_ configProvider;
    @Pref
    UserPrefsProvider_ userPrefsProvider;
	@Pref
	TaocanProvider_ TaocanProvider;
	/**
	 * Runs once the views are injected; the EventBus registration here is paired with the
	 * unregister in onDestroy.
	 */
	@AfterViews
    void init() {
		EventBus.getDefault().register(this);

		// The same placeholder image covers three cases: an empty URI, a failed load and a load
		// still in progress.
		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.mipmap.expansion_loading)
				.showImageOnFail(R.mipmap.expansion_loading)
				.showImageOnLoading(R.mipmap.expansion_loading).build();
		// The logged-in branch does not draw anything directly; initItems runs only after a
		// successful fetch, so if the request fails, the views keep their layout defaults and a
		// toast is shown.
		if(LoginProvider.getInstance().isLogin()){
			getuse();
		}else{
			initItems();
		}
	}


	@Click
	void tudui() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(YaoqingManagerFragment_.builder().build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	/**
	 * Draws only from the user cached in LoginProvider and makes no network call, so it shows
	 * whatever the last login or refresh stored.
	 */
	private void initItems() {
		if(LoginProvider.getInstance().isLogin()){
			Log.d("uosdyfhduo",""+LoginProvider.getInstance().getUser().getHyy());
			jf.setText(""+LoginProvider.getInstance().getUser().getScore());
			// An empty name shows the raw uid without a prefix; any other name is shown with the
			// label. The ID line is the same in both branches.
			if (LoginProvider.getInstance().getUser().getName().equals("")){
				gomen.setText(LoginProvider.getInstance().getUser().getUid());
				tvuid.setText("ID:"+LoginProvider.getInstance().getUser().getId());
			}else{
				gomen.setText("用户名:"+ LoginProvider.getInstance().getUser().getName());
				tvuid.setText("ID:"+LoginProvider.getInstance().getUser().getId());
			}
			textv004.setText("" + LoginProvider.getInstance().getUser().getPh());
			myyuer.setText("" + LoginProvider.getInstance().getUser().getYuer());
			myyue.setText(""+LoginProvider.getInstance().getUser().getRealprice());
			// The order badges are hidden in both the logged-in and logged-out branches.
			ivorderx1.setVisibility(View.GONE);
			ivorderx2.setVisibility(View.GONE);
			ivorderx3.setVisibility(View.GONE);
			ivorderx4.setVisibility(View.GONE);
			ivorderx5.setVisibility(View.GONE);
            // The member badge is hidden first, so any getHyy value other than 1 leaves it hidden
            // even if an earlier draw had shown it.
            ivhy.setVisibility(View.GONE);
			if(LoginProvider.getInstance().getUser().getHyy()==1){
                ivhy.setVisibility(View.VISIBLE);
            }

			// A null or empty picture name falls back to the bundled default; otherwise the file
			// name is appended to the upload folder and loaded asynchronously by ImageLoader.
			if(LoginProvider.getInstance().getUser().getPic()==null || LoginProvider.getInstance().getUser().getPic().equals("")){
				avatar.setImageResource(R.mipmap.gd_gr1);
			}else {
				ImageLoader.getInstance().displayImage("http://shop.example/uppic/"+LoginProvider.getInstance().getUser().getPic(),
						avatar, displayImageOptions);
			}

		}else{
			ivorderx1.setVisibility(View.GONE);
			ivorderx2.setVisibility(View.GONE);
			ivorderx3.setVisibility(View.GONE);
			ivorderx4.setVisibility(View.GONE);
			ivorderx5.setVisibility(View.GONE);
			gomen.setText("请登录");
			tvuid.setText("");
			textv004.setText("");
			jf.setText("");
			myyuer.setText("");
			myyue.setText("");
			ivhy.setVisibility(View.GONE);
			avatar.setImageResource(R.mipmap.gd_gr1);
		}
	}

	/**
	 * EventBus calls onEventMainThread methods on the main thread, which is why views and the
	 * input method manager can be used here. A CateEvent always refreshes the user, then hides the
	 * soft keyboard using the decor view's window token.
	 */
	public void onEventMainThread(final CateEvent event) {

	    getuse();

		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null) {
			imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
		}
	}


	/**
	 * Unlike CateEvent, the refresh and toast are gated by isuse, but the keyboard is hidden on
	 * every event.
	 */
	public void onEventMainThread(final UserEvent event) {
    	if(isuse==0){
    		isuse=1;
    		Toast.makeText(getActivity(), "充值成功", Toast.LENGTH_SHORT).show();
			getuse();
		}
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm != null) {
			imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * Success needs three things: no RetrofitError, a success flag and at least one result; the
	 * first result becomes the logged-in user. Checking e == null first means ar is never
	 * dereferenced when the request threw.
	 */
	void showLoginResult(ApiResponse<User> ar, RetrofitError e) {
		String msg;
		if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {
			LoginProvider.getInstance().login(ar.getResults().get(0));
		} else {
			if (e == null) {
				msg = "登录失败: " + ar.getMsg();
			} else {
			msg = "网络连接失败，请重试！";
			}
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops EventBus from delivering events to a
		// destroyed fragment that still holds view references.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Click
	void back() {
		finish();
	}

	/**
	 * The jfmyorder handlers pass did 0 to 3 and the order handlers below pass did 1 to 5; none of
	 * these handlers checks login first.
	 */
	@Click
	void jfmyorder() {
		startFragment(OrdersJfManagerFragment_.builder().did(0).build(), false);
	}

	@Click
	void jfmyorder2() {
		startFragment(OrdersJfManagerFragment_.builder().did(1).build(), false);
	}

	@Click
	void jfmyorder3() {
		startFragment(OrdersJfManagerFragment_.builder().did(2).build(), false);
	}

	@Click
	void jfmyorder4() {
		startFragment(OrdersJfManagerFragment_.builder().did(3).build(), false);
	}

	@Click
	void order1() {
		startFragment(OrdersManagerFragment_.builder().did(1).build(), false);
	}

	@Click
	void order2() {
		startFragment(OrdersManagerFragment_.builder().did(2).build(), false);
	}

	@Click
	void order3() {
		startFragment(OrdersManagerFragment_.builder().did(3).build(), false);
	}

	@Click
	void order4() {
		startFragment(OrdersManagerFragment_.builder().did(4).build(), false);
	}

	@Click
	void order5() {
		startFragment(OrdersManagerFragment_.builder().did(5).build(), false);
	}

	@Click
	void goshezhi() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(ZiliaoFragment_.builder().build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	/**
	 * No did is set here, so the order list uses its own default.
	 */
	@Click
	void myorder() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(OrdersManagerFragment_.builder().build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	@Click
	void myqianbao() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(Member4Fragment_.builder().build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	@Click
	void tg() {
		if(LoginProvider.getInstance().isLogin()){
			// Only a user whose getDj value is 1 or more may open promotion; a lower level shows a
			// toast.
			if(LoginProvider.getInstance().getUser().getDj() >= 1){
				startFragment(TuiguangFrament_.builder().build(),false);
			}else{
				Toast.makeText(getActivity(), "游客不能推广", Toast.LENGTH_SHORT).show();
			}
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	/**
	 * tixian and tixian2 open their edit screens with flag 1 and no login check.
	 */
	@Click
	void tixian() {
		startFragment(TixianEditFragment_.builder().flag(1).build(),false);
	}

	@Click
	void tixian2() {
		startFragment(Tixian2EditFragment_.builder().flag(1).build(),false);
	}

	@Click
	void zhuanzcha() {
		// YuerListFragment is opened with a different cid per entry: 4 and 5 here, 1 to 3 from the
		// jifen handlers, 0 from myjifen and none from myyuer.
		startFragment(YuerListFragment_.builder().cid(4).build(),false);
	}

	@Click
	void tixancha() {
		startFragment(YuerListFragment_.builder().cid(5).build(),false);
	}

	@Click
	void jifen001() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(YuerListFragment_.builder().cid(1).build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	@Click
	void jifen002() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(YuerListFragment_.builder().cid(2).build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	@Click
	void jifen003() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(YuerListFragment_.builder().cid(3).build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	@Click
	void dashang() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(TouPiaoManagerFragment_.builder().flag(1).build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	@Click
	void toupiao() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(TouPiaoManagerFragment_.builder().flag(0).build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	@Click
	void myjifen() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(YuerListFragment_.builder().cid(0).build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	@Click
	void myyuer() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(YuerListFragment_.builder().build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}

	}

	@Click
	void myyongjin() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(QianBaoFragment_.builder().build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}

	}

	@Click
	void gokaquan(){
		if(LoginProvider.getInstance().isLogin()){
			startFragment(KaquanListFragment_.builder().build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}

	}

	@Click
	void dizhi(){
		if(LoginProvider.getInstance().isLogin()){
			startFragment(AddressFragment_.builder().flag(2).build(), false);

		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}

	}
	@Click
	void goxiaoxi() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(NewsListFragment_.builder().build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	@Click
	void myshoucang() {
		if(LoginProvider.getInstance().isLogin()){
			startFragment(CangManagerFragment_.builder().flag(0).build(),false);
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	/**
	 * The click already arrives on the UI thread. The profile screen opens only when the user has
	 * no avatar; a logged-in user with an avatar gets no response.
	 */
	@UiThread
	@Click
	void upavatar() {
		if(LoginProvider.getInstance().isLogin()){
			if(LoginProvider.getInstance().getUser().getPic()==null  || LoginProvider.getInstance().getUser().getPic().equals("")){
				startFragment(ZiliaoFragment_.builder().build(), false);
			}
		}else{
			startFragment(LoginFrament_.builder().build(),false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {//回掉
		// With request code 1, the new avatar name is read from the "change01" extra. Both image
		// caches are cleared so that a reused file name is fetched again rather than served from
		// the cache. Any exception, such as a null data intent, is swallowed, and super is still
		// called.
		try {
			Log.i("TEST", requestCode+"===");
			Log.i("TEST2", resultCode+"===");
			if (1==requestCode){
				picpath = data.getStringExtra("change01");
				Toast.makeText(getActivity(), picpath, Toast.LENGTH_SHORT).show();
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiscCache();
				ImageLoader.getInstance().displayImage("http://shop.example/uppic/"+picpath, avatar, displayImageOptions);
			}

		} catch (Exception e) {

		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onShow() {
		super.onShow();
        // Repeats the init branch every time the fragment is shown again, so returning from a
        // profile or recharge screen shows fresh data.
        if(LoginProvider.getInstance().isLogin()){
            getuse();
        }else{
            initItems();
        }
	}

    /**
     * Runs on the AndroidAnnotations background executor because api.getUser blocks on the network
     * call. The request sends the cached user id and phone; a RetrofitError is caught and passed
     * on with a null response.
     */
    @Background
    void getuse(){
        MD5Utils.yang_encode(""+LoginProvider.getInstance().getUserId());
        try {
            showGetDataInUiThread(api.getUser(LoginProvider.getInstance().getUserId(), LoginProvider.getInstance().getUser().getPh()), null);
        } catch (RetrofitError e) {
            showGetDataInUiThread(null, e);
        }
    }

    /**
     * Moves the result back to the main thread, because showGetDataResult touches views and shows
     * a Toast.
     */
    @UiThread
    void showGetDataInUiThread(ApiResponse<User> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    /**
     * On success, the first result replaces the cached user, isuse resets so the next UserEvent
     * can toast again, and the views are redrawn. On failure, a null e means the server answered,
     * so its message is shown; otherwise the network message is shown.
     */
    void showGetDataResult(ApiResponse<User> ar, RetrofitError e) {
        String msg;
        if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {
            LoginProvider.getInstance().login(ar.getResults().get(0));
            isuse=0;
            initItems();
        } else {
            if (e == null) {
                msg = "登录失败: " + ar.getMsg();
            } else {
                msg = "网络连接失败，请重试！";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the numeric user ID to the clipboard as plain text; when logged out, it does nothing.
     */
    @Click
    void fuzhi() {
        if(LoginProvider.getInstance().isLogin()) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", "" + LoginProvider.getInstance().getUser().getId());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(), "已复制", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * gommm and login2 do nothing when logged out, unlike the handlers above, which open the login
     * fragment.
     */
    @Click
    void gommm(){
	    if(LoginProvider.getInstance().isLogin()) {
            startFragment(CardFragment_.builder().build(),false);
        }
    }
    /**
     * yinsi and kf pass true as the second startFragment argument, where every other handler
     * passes false.
     */
    @Click
    void yinsi(){
        startFragment(ZiliaoFragment_.builder().build(),true);
    }
    @Click
    void kf(){
        startFragment(Web2Fragment_.builder().url("http://shop.example/api/aboutus.php?id=8&type=2").title("联系客服").build(),true);
    }

    @Click
    void login2(){
        if(LoginProvider.getInstance().isLogin()) {
            startFragment(ZiliaoFragment_.builder().build(),false);
        }
    }


    @Click
    public void call_phone() {
        // There are three outcomes. If the permission is missing and a rationale should be shown,
        // a toast appears and the app's system settings page opens. If the permission is missing
        // otherwise, the activity requests it with code 1. If it is already granted, the number is
        // dialed.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getContext(), "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                //请求权限
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        1);
            }
        } else {
            // An empty configured number stops with a toast instead of placing a call to an empty
            // tel: URI.
            if(configProvider.phone().get().length() == 0) {
                Toast.makeText(getActivity(), "未设置客服电话", Toast.LENGTH_SHORT).show();
                return;
            }
            //有权限，直接拨打电话
            String number = configProvider.phone().get(); //电话号码
            Intent intent = new Intent();
            // ACTION_CALL places the call directly instead of opening the dialer, which is why the
            // CALL_PHONE check above must pass first.
            intent.setAction(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            startActivity(intent);
        }
    }

	@Override
	protected String getAnalyticsName() {
		return "关于我们页";
	}
}
