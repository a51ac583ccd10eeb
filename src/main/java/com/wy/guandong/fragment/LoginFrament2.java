/*
 * Login screen that signs a user in with a phone number and verification code, or with a
 * third-party identity (openid). Text watchers on the two input fields swap button backgrounds as
 * the user types, and login() checks the inputs and the agreement toggle before calling
 * loginAsync. Third-party sign-in arrives either as a Cate2Event from the event bus (type 1) or
 * through the QQ listener (type 2); both store openid and type, then call loginAsync3. Every login
 * path ends in showLoginResult. It either stores the user and pops two fragments, or opens
 * LoginFrament4 with the same openid and type when the server reports the account as unregistered.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.wy.guandong.bean.User;
import com.wy.guandong.event.Cate2Event;
import com.wy.guandong.event.Cate3Event;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.MD5Utils;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

/**
 * 登录界面
 * 
 */
public class LoginFrament2 extends BaseFragment {

	/**
	 * 登录
	 */
	Button btnLogin;
	/**
	 * 同意协议
	 */
	ImageView ivtongyi;
	/**
	 * 手机号码
	 */
	EditText editAccount;


	PDFView pdfView;

/**
	 * 获取验证码
	 */
	Button getyzm;

	/**
	 * 登录
	 */
	Button btnlogin;

	/**
	 * 验证码
	 */
	EditText yzm;


	/**
	 * Created and registered in init(); wxlogin() sends its authorization request through this
	 * instance.
	 */
	private IWXAPI wxapi;



	/**
	 * 手机号
	 */
	String phonenum = "";

	/****
	 * 进度条
	 */
	private ProgressDialog progressDialog;

	private ProgressDialog loadingDialog;

	/**
	 * Timer state that stopTimer() cancels and clears.
	 */
	private Timer timer;
	private TimerTask timerTask;
	private int timess;

	/**
	 * 成功返回的identifier
	 */

	String openid="";

	/**
	 * 属性
	 * 2qq登录
	 */
	int type=1;

	/**
	 * 同意协议
	 */

	int tongyi = 0;

	/**
	 * 登录类型
	 */

	int logintype=1;



	/**
	 * Must run after the view fields are bound, because it dereferences editAccount, yzm, getyzm
	 * and btnlogin straight away. It also subscribes this fragment to the default EventBus, which
	 * onDestroyView() undoes.
	 */
	void init() {


		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxapi = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID");

		// 将该app注册到微信
		wxapi.registerApp("WX_APP_ID");

		/**
		 * 绑定电话文本监听事件
		 */
		editAccount.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Exactly 11 characters gives the get-code button the main_btn background; any
				// other length, such as 10 or 12, gives main_btn_pressed.
				if (editAccount.getText().toString().length() == 11) {
					getyzm.setBackgroundResource(R.drawable.main_btn);
				} else {
					getyzm.setBackgroundResource(R.drawable.main_btn_pressed);
				}
				// Every edit first resets the login button to main_btn_pressed. afterTextChanged
				// runs after this and switches it back to main_btn only when the account is 11
				// characters and the code is non-empty. For example, typing the 11th digit while
				// the code holds "1234" ends on main_btn.
				btnlogin.setBackgroundResource(R.drawable.main_btn_pressed);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String account = editAccount.getText().toString();
				String password = yzm.getText().toString();
				if (account.length() == 11 && password.length() != 0) {
					btnlogin.setBackgroundResource(R.drawable.main_btn);
				}

			}
		});


		/**
		 * 绑定验证码文本监听事件
		 */
		yzm.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				String password = yzm.getText().toString();

				// Same reset-then-recheck pattern as the account watcher, so both fields decide
				// the login button's look.
				btnlogin.setBackgroundResource(R.drawable.main_btn_pressed);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String account = editAccount.getText().toString();
				String password = yzm.getText().toString();
				if (account.length() == 11 && password.length() != 0) {
					btnlogin.setBackgroundResource(R.drawable.main_btn);
				}

			}
		});


		progressDialog = new ProgressDialog(getActivity());

		// Any exception from registering, such as registering the same instance twice, is
		// swallowed so view setup still completes.
		try {
			EventBus.getDefault().register(this);
		} catch (Exception e) {
		}

	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	/**
	 * 微信登录
	 */
	public void wxlogin() {
		final SendAuth.Req req = new SendAuth.Req();
		// Several scopes are joined with commas in a single request.
		req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";

		// The current time in milliseconds serves as the request state, so successive requests
		// carry different values.
		req.state = String.valueOf(System.currentTimeMillis());
		wxapi.sendReq(req);
	}



	void back() {
		// Posts a Cate3Event before popping one fragment; back2() pops two fragments and posts
		// nothing.
		EventBus.getDefault().post(new Cate3Event("", 1,1));
		((ActMain) getActivity()).popFragment();
	}

	void back2() {
		((ActMain) getActivity()).popFragment();
		((ActMain) getActivity()).popFragment();
	}

	void login() {

		if (TextUtils.isEmpty(editAccount.getText().toString())) {
			Toast.makeText(getActivity(), "请输入账号", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if (TextUtils.isEmpty(yzm.getText().toString())) {
			Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// tongyi is 1 only after ty() has been tapped an odd number of times, so login stays
		// blocked until the agreement is checked.
		if (tongyi == 0) {
			Toast.makeText(getActivity(), "请勾选协议", Toast.LENGTH_SHORT).show();
			return;
		}

		progressDialog.setTitle("正在验证...");
		progressDialog.show();
		// The dialog is shown before the call so that showLoginResult can dismiss it whichever way
		// the call ends.
		loginAsync(editAccount.getText().toString(), yzm.getText().toString());
	}


	void getyzmmsg() {

		if (TextUtils.isEmpty(editAccount.getText().toString())) {
			Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		}

		getyzm.setClickable(false);

	}



	void goyijian() {
		EventBus.getDefault().post(new Cate3Event("", 1,1));
		((ActMain) getActivity()).popFragment();
	}

	/**
	 * 同意条款
	 */
	void ty() {
		// Toggles tongyi between 0 and 1 and swaps the checkbox image to match.
		if (tongyi == 0) {
			tongyi = 1;
			ivtongyi.setImageResource(R.mipmap.yj_37);
		} else {
			tongyi = 0;
			ivtongyi.setImageResource(R.mipmap.yj_38);
		}
	}

	public void onEventMainThread(LoginEvent event) {
	}

	/**
	 * 授权回调，得到登录用户的openid并登录
	 *
	 * @param event
	 */
	public void onEventMainThread(Cate2Event event) {

		Log.d("cccc", "000001="+event.getMkey());

		// This event path always uses type 1, while the QQ listener uses type 2. The stored openid
		// and type are reused if showLoginResult moves on to registration.
		openid = event.getMkey();
		type = 1;

		loginAsync3(type);
	}

	/**
	 * 关闭定时器
	 */
	private void stopTimer() {
		// Each part is cancelled and then nulled, so a repeated call skips both blocks and only
		// resets the button text and clickability.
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

	void loginAsync(String phone, String pwd) {
		try {
			// Sends the phone, the code, an empty third argument and the phone passed through
			// MD5Utils.yang_encode. A RetrofitError goes to showLoginResult as its second
			// argument, so successes and failures share one handler.
			showLoginResult(api.login(phone, pwd, "", MD5Utils.yang_encode("" + phone)), null);
		} catch (RetrofitError e) {
			showLoginResult(null, e);
		}
	}

	void loginAsync3(int type) {
		try {

			// Identity login sends the stored openid and type with empty last two arguments.
			ApiResponse<User> ar = api.login(openid, type, "","");

			showLoginResult(ar, null);
		} catch (RetrofitError e) {
			showLoginResult(null, e);
		}
	}

	private Tencent mTencent;
	private BaseUiListener mIUiListener;
	private UserInfo mInfo;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("dddddd", "-->onActivityResult " + requestCode + " resultCode="
				+ resultCode);
		// QQ登录与应用栏的请求码
		if (requestCode == 11101
				|| requestCode == 10102) {
			// Only the two listed request codes are forwarded to mIUiListener; every result still
			// reaches the superclass afterwards.
			Tencent.onActivityResultData(requestCode, resultCode, data,
					mIUiListener);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	void showLoginResult(ApiResponse<User> ar, RetrofitError e) {
		progressDialog.dismiss();
		// Success needs no error, a success flag and at least one result. Because the callers pass
		// either a response or an error, ar is non-null whenever e is null.
		if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {


			// A "未注册" message routes to registration, carrying openid and type so the new account
			// can be linked to the third-party identity.
			if (!ar.getMsg().equals("未注册")) {
				User user = ar.getResults().get(0);
				LoginProvider.getInstance().login(ar.getResults().get(0));
				EventBus.getDefault().post(new CateEvent("", 1, 1));
				ActMain amMain = (ActMain) getActivity();
				amMain.popFragment();
				// Pops twice, removing this screen and the one beneath it.
				amMain.popFragment();
			}else {
				startFragment(LoginFrament4_.builder().openid(openid).type(type).build(), true);
			}
		} else {
			String msg;
			// A server reply shows its own message; a transport error shows a fixed network
			// message.
			if (e == null) {
				msg = "登录失败: " + ar.getMsg();
			} else {
				msg = "网络连接失败，请重试！";
			}
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	void loginSuccess() {
		// Posts the same CateEvent that a successful showLoginResult posts, then closes this
		// fragment with finish() rather than popping twice.
		EventBus.getDefault().post(new CateEvent("", 1, 1));
		finish();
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
	 * 自定义监听器实现IUiListener借口并实现其中的onComplete onCancel onError三个方法
	 *
	 */
	private class BaseUiListener implements IUiListener {

		/**
		 * Reads openid, access_token and expires_in from the response. A missing key throws
		 * JSONException, which is only printed, so login stops there. On success the token is set
		 * on mTencent and a user-info request is made; only a completed user-info call stores the
		 * openid, sets type 2 and starts loginAsync3.
		 */
		@Override
		public void onComplete(Object response) {
			Log.e("tag", "response received");
			JSONObject obj = (JSONObject) response;
			try {
				final String openID = obj.getString("openid");
				String accessToken = obj.getString("access_token");
				String expires = obj.getString("expires_in");
				mTencent.setOpenId(openID);
				mTencent.setAccessToken(accessToken, expires);

				QQToken qqToken = mTencent.getQQToken();
				mInfo = new UserInfo(getContext(), qqToken);

				mInfo.getUserInfo(new IUiListener() {

					@Override
					public void onComplete(Object response) {
						Log.e("BaseUiListener", "成功" + response.toString());
						// openID is captured as a final local so the nested listener can use it
						// after onComplete returns.
						openid = openID;
						type = 2;
						loginAsync3(type);

					}

					@Override
					public void onCancel() {
						Log.e("BaseUiListener", "取消");

					}

					@Override
					public void onError(UiError uiError) {
						Log.e("BaseUiListener", "失败" + uiError.toString());
					}
				});

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onCancel() {
			Toast.makeText(getContext(), "登录取消", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onError(UiError e) {
			Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();
		}

	}
}
