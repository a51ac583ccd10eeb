/*
 * Screen logic for a submit form: back and showSuccess close the screen, and uppic and upmap start
 * activities for a logged-in user but otherwise show a not-logged-in dialog. onActivityResult
 * toasts the string returned for each request code. gaddAsync sends thirteen form fields plus the
 * logged-in user id through api and hands either the response or the RetrofitError to
 * showGaddResult.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.HeSuan;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.util.BitmapUtils;

import retrofit.RetrofitError;

public class SijiaddFragment extends RefreshFragment<HeSuan> {

	@Override
	protected String getAnalyticsName() {
		return "地址页面";
	}

	void back() {
		finish();

	}

	void save() {
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity()).setTitleText("温馨提示")
					.setContentText("您还没登录!").show();

		}
	}

	void gaddAsync(String adarea, String adarea2, String admi, String adtime,
			String adtype, String content, String adprice, String pic,
			String hbprice, String hbtype, String adggfl, String adtitle,
			String adtel) {
		int uid = LoginProvider.getInstance().getUserId();
		// A Retrofit failure goes no further than this method; it reaches showGaddResult with a
		// null response, which then shows the network message.
		try {
			showGaddResult(api.postgadd(adarea, adarea2, admi, adtime, adtype, content, adprice, pic, hbprice, hbtype, adggfl, adtitle, adtel, uid), null);
		} catch (RetrofitError e) {
			showGaddResult(null, e);
		}
	}

	void showGaddResult(ApiResponse<Common> ar, RetrofitError e) {
		if (e == null && ar.isSuccess()) {
			Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT)
					.show();
			showSuccess();
		} else {
			// A server rejection (e null, isSuccess false) shows the server's message after a
			// prefix; any RetrofitError shows the fixed network text instead.
			String errorMsg = e == null ? "提交失败：" + ar.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
		}
	}

	void showSuccess() {
		finish();
	}

	void uppic() {
		if (LoginProvider.getInstance().isLogin()) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), SimpleActivity.class);
			// Request code 1 is the code onActivityResult answers by reading the "change01" extra.
			startActivityForResult(intent, 1);
		} else {
			new SweetAlertDialog(getActivity()).setTitleText("温馨提示")
					.setContentText("您还没登录!").show();
		}
	}

	void upmap() {
		if (LoginProvider.getInstance().isLogin()) {
			Intent intent2 = new Intent();
			// Request code 2 is matched in onActivityResult, which reads the "change03" extra. No
			// activity of the app picks a location, so an intent that nothing handles is not started.
			if (intent2.resolveActivity(getActivity().getPackageManager()) != null)
				startActivityForResult(intent2, 2);
		} else {
			new SweetAlertDialog(getActivity()).setTitleText("温馨提示")
					.setContentText("您还没登录!").show();
		}
	}

	void init() {
		BitmapUtils.getDrawableWH(getActivity(),
				R.drawable.sign_button_toum);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选择照片返回结果

		try {
			Log.i("TEST", requestCode + "===");
			Log.i("TEST2", resultCode + "===");
			// A null data intent throws here and is caught below, so super.onActivityResult still
			// runs.
			if (requestCode == 1) {
				String key = data.getStringExtra("change01");
				Toast.makeText(getActivity(), key, Toast.LENGTH_SHORT).show();
			}
			if (requestCode == 2) {
				data.getStringExtra("change02");
				String key02 = data.getStringExtra("change03");
				Toast.makeText(getActivity(), key02, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

}
