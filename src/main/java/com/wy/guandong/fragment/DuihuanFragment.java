/*
 * Lets the user convert gold coins into points. On start, two background requests load the current
 * user and the exchange rate, each reporting back on the UI thread. save() checks the typed amount
 * against the rate and the user's coin balance, then posts the exchange in the background. Success
 * disables the button, closes the fragment and posts a UserEvent. Failure reopens submission and
 * shows a message.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.User;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.event.UserEvent;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;
import com.wy.guandong.util.MD5Utils;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

public class DuihuanFragment extends BaseFragment {

	int flag = 1;
	private boolean submitting = false;
	int gid = 0;
	double fewprice = 0.0;

	@AfterViews
	void init() {
		BitmapUtils.getDrawableWH(getActivity(), R.drawable.sign_button_toum);

		// The two requests run independently; save() does nothing until both have filled user and
		// wd.
		getuse();
		getwebAsync1(0);
	}

	@Background
	void getwebAsync1(int cid) {
		try {
			final int uid = LoginProvider.getInstance().getUserId();
			ApiResponse<Wenda> ar = api.getwebsite(uid);
			showGetwebResultInUi1(ar, null);
		} catch (RetrofitError e) {
			showGetwebResultInUi1(null, e);
		}
	}

	@UiThread
	void showGetwebResultInUi1(ApiResponse<Wenda> ar, RetrofitError e) {
		// Only the first result is used. A failed or empty response leaves wd null, which keeps
		// save() from submitting.
		if (ar != null && ar.getResults().size() > 0) {
			Wenda wd = ar.getResults().get(0);
			tvduihuan.setText("每" + wd.getExchange()+"金币兑换1积分");
			this.wd = wd;
		}
	}
	@Background
	void getuse() {

		MD5Utils.yang_encode("" + LoginProvider.getInstance().getUserId());

		try {
			ApiResponse<User> ar = api.getUser(LoginProvider.getInstance().getUserId(),
					LoginProvider.getInstance().getUser().getPh());
			showGetDataInUiThread(ar, null);
		} catch (RetrofitError e) {
			showGetDataInUiThread(null, e);
		}
	}

	@UiThread
	void showGetDataInUiThread(ApiResponse<User> ar, RetrofitError e) {
		showGetDataResult(ar, e);
	}

	@UiThread
	void showGetDataResult(ApiResponse<User> ar, RetrofitError e) {
		// With e null and an unsuccessful response, the server's message is shown; with e set, a
		// network message is shown instead.
		if (e == null && ar.isSuccess() && ar.getResults().size() >= 1) {
			user = ar.getResults().get(0);
		} else {
			String emsg = null;
			if (e == null) {
				emsg = "登录失败: " + ar.getMsg();
			} else {
				emsg = "网络连接失败，请重试！";
			}
			Toast.makeText(getActivity(), emsg, Toast.LENGTH_SHORT).show();
		}
	}
	private ArrayAdapter<String> adapter;

	@Click({ R.id.btn_hongbao })
	void save() {

		String pwd = etprice.getText().toString();
		if (TextUtils.isEmpty(pwd)) {
			Toast.makeText(getActivity(), "请输入积分", Toast.LENGTH_SHORT).show();
			return;
		}
		if (wd == null || user == null) {
			return;
		}
		int tuzi = Integer.parseInt(pwd);
		// The rate is cast to long before multiplying so a large amount cannot overflow int.
		// Example: rate 10 and input 5 need 50 coins, so a balance of 40 shows the
		// not-enough-coins toast.
		long tuziall = (long) wd.getExchange() * tuzi;
		if (tuziall > user.getJinbi()) {
			Toast.makeText(getActivity(), "金币不足", Toast.LENGTH_SHORT).show();
			return;
		}
		if (tuzi <= 0) {
			Toast.makeText(getActivity(), "请输入积分", Toast.LENGTH_SHORT).show();
			return;
		}

		// The flag blocks repeat taps while a request is in flight; it is cleared only on failure,
		// because success closes the fragment.
		if (submitting) {
			return;
		}
		submitting = true;
		// The raw text is sent, not the parsed int.
		hongbaoAsync(pwd);


	}

	public void hintKeyBoard() {
		// 拿到InputMethodManager
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// 如果window上view获取焦点 && view不为空
		if (imm.isActive() && getActivity().getCurrentFocus() != null) {
			// 拿到view的token 不为空
			if (getActivity().getCurrentFocus().getWindowToken() != null) {
				// 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

	}

	@Background
	void hongbaoAsync(String tuzi) {

		final int uid = LoginProvider.getInstance().getUserId();
		try {
			ApiResponse<Common> ar = api.postduihuan(tuzi, uid);
			showHongbaoResult(ar, null);
		} catch (RetrofitError e) {
			showHongbaoResult(null, e);
		}
	}

	@UiThread
	void showHongbaoResult(ApiResponse<Common> ar, RetrofitError e) {
		if (e == null && ar.isSuccess()) {
			Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
			btnSave.setEnabled(false);
			showSuccess();
		} else {
			String emsg = null;
			if (e == null) {
				emsg = "提交失败：" + ar.getMsg();
			} else {
				emsg = "网络连接异常，请重试！";
			}
			// Clearing the flag on failure lets the user retry.
			submitting = false;
			Toast.makeText(getActivity(), emsg, Toast.LENGTH_SHORT).show();
		}
	}

	@UiThread
	void showSuccess() {
		finish();
		UserEvent event = new UserEvent("", 1, 1);
		EventBus.getDefault().post(event);
	}

	@Click({ R.id.btn_top_out })
	void back() {
		finish();

	}

	/**
	 * Filled by showGetDataResult; save() reads its coin balance.
	 */
	private User user;

	/**
	 * Bound by field name, like btnSave and etprice.
	 */
	@ViewById
	TextView tvduihuan;

	@ViewById
	Button btnSave;

	@ViewById
	EditText etprice;

	/**
	 * Cached rate row from showGetwebResultInUi1; save() uses its exchange value.
	 */
	private Wenda wd;

	@Override
	protected String getAnalyticsName() {
		return "地址页面";
	}

}
