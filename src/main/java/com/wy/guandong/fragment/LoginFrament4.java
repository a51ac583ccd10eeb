/*
 * Registration screen that links a phone number to a third-party identity, given an openid and
 * type by the login screen. zhuce() checks that the phone and code fields are filled, shows a
 * dialog and calls registerAsync. registerAsync adds a random 20-character string and hands either
 * the response or the RetrofitError to showRegisterResult. On success that stores the user, posts
 * a CateEvent and pops three fragments; otherwise it shows a toast.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wy.guandong.ActMain;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;

/**
 * 注册界面
 * 
 * 
 */
public class LoginFrament4 extends BaseFragment {




	EditText vcode;

	/**
	 * 36 symbols: the 26 capital letters followed by the digits 0 to 9, which getRandomString
	 * draws from.
	 */
	private final static char[] encodeTable = new char[] { 'A', 'B', 'C', 'D',
			'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
			'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3',
			'4', '5', '6', '7', '8', '9' };



	/**
	 * 获取验证码
	 */
	Button getyzm;

	/**
	 * 手机号
	 */
	EditText etphone;
	/**
	 * 验证码
	 */
	EditText etyzm;


	/***
	 * 进度条
	 */
	private ProgressDialog progressDialog;

	View vvode;
	LinearLayout llvode;


	String openid;
	int type;

	int shenfen = 0 ;

	int lid = 0;




	void init() {


		progressDialog = new ProgressDialog(getActivity());

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	void back() {
		finish();
	}

	void getyzmmsg() {

		if (TextUtils.isEmpty(etphone.getText().toString())) {
			Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
			return;
		}

		getyzm.setClickable(false);

	}

	void zhuce() {
		String etphoneStr = etphone.getText().toString().trim();
		String yzmStr = etyzm.getText().toString().trim();
		String vcodeStr = vcode.getText().toString().trim();

		if (TextUtils.isEmpty(etphoneStr)) {
			Toast.makeText(getActivity(), "请输入你的手机号", Toast.LENGTH_SHORT).show();
			return;
		}

		if (TextUtils.isEmpty(yzmStr)) {
			Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}

		progressDialog.setTitle("正在验证...");
		progressDialog.show();
		// Arguments in order: trimmed phone, an empty name, the fixed password "123456", the
		// trimmed vcode text and the stored openid.
		registerAsync(etphoneStr, "", "123456", vcodeStr, openid);
	}

	/**
	 * 生成指定长度的随机字符串
	 *
	 * @param len
	 */
	public static String getRandomString(int len) {
		char[] cs = new char[len];
		Random random = new Random();
		for (int i = 0; i < len; i++) {
			cs[i] = (char) (random.nextInt(9) +  (int) 'A');
			// nextInt(36) covers every index of the 36-entry table. A len of 0 returns an empty
			// string, and a negative len throws when the array is created.
			cs[i] = encodeTable[random.nextInt(36)];
		}
		return new String(cs);
	}





	void registerAsync(String phone, String etname ,String pwd,String vcod,String openid) {

		// Each call produces a fresh 20-character value, for example one built only from letters
		// A–Z and digits.
		String mac =getRandomString(20);
		try {
			showRegisterResult(api.registeropenid(phone, etname, pwd, vcod, openid, type, mac), null);
		} catch (RetrofitError e) {
			showRegisterResult(null, e);
		}
	}

	void showRegisterResult(ApiResponse<User> ar, RetrofitError e) {
		progressDialog.dismiss();
		// Unlike login, success checks only the flag before reading the first result. It then pops
		// three fragments: this screen, the login screen and the one beneath them.
		if (e == null && ar.isSuccess()) {
			User user = ar.getResults().get(0);
			LoginProvider.getInstance().login(ar.getResults().get(0));

			EventBus.getDefault().post(new CateEvent("", 1, 1));

			ActMain amMain = (ActMain) getActivity();
			amMain.popFragment();
			amMain.popFragment();
			amMain.popFragment();
		} else {
			String msg;
			if (e == null) {
				msg = "注册失败：" + ar.getMsg();
			} else {
				msg = "网络连接异常，请重试！";
			}
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	private Timer timer;
	private TimerTask timerTask;
	private int timess;

	/**
	 * 关闭定时器
	 */
	private void stopTimer() {
		// Cancels and nulls each part, so a second call only resets the button.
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



	@Override
	protected String getAnalyticsName() {
		return "登录页";
	}

}
