/*
 * A screen whose save, picture and location buttons all require a login, plus a path for
 * submitting the form. gaddAsync posts the form strings with the current user id through
 * api.postgadd and passes either the response or the error to showGaddResult. That method toasts
 * the outcome and, on success, calls showSuccess to close the screen. uppic and upmap start
 * activities for a result, and onActivityResult shows what comes back as a toast.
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

public class ShangpinaddFragment extends RefreshFragment<HeSuan>{

	void init(){
    	BitmapUtils.getDrawableWH(getActivity(),R.drawable.sign_button_toum);
	}
    @Override
    protected String getAnalyticsName() {
        return "地址页面";
    }
    
	void back(){
		finish();
	}
    
	void save(){
		// A logged-out user sees a notice dialog and nothing else happens.
		if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity()).setTitleText("温馨提示")
					.setContentText("您还没登录!").show();
			return;
		}
	} 
	
	void gaddAsync(String adarea,String adarea2,String admi,String adtime,String adtype,String content,String adprice,String adpic,String hbprice,String hbtype,String adggfl,String adtitle,String adtel) {
		// The user id is read when the call runs, not passed in, so it belongs to whoever is
		// logged in as the request starts.
		int uid = LoginProvider.getInstance().getUserId();
		try {
			showGaddResult(api.postgadd(adarea, adarea2, admi, adtime, adtype, content, adprice, adpic, hbprice, hbtype, adggfl, adtitle, adtel, uid), null);
		} catch (RetrofitError e) {
			showGaddResult(null, e);
		}
	}
	
	void showGaddResult(ApiResponse<Common> ar, RetrofitError e) {
		// A non-null e is a transport failure and shows the network message. Otherwise a response
		// whose isSuccess is false shows "提交失败：" plus the server message. Success shows the server
		// message and then closes the screen through showSuccess.
		if (e != null || !ar.isSuccess()) {
			String msg = e == null ? "提交失败：" + ar.getMsg() : "网络连接异常，请重试！";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
			return;
		}
		
		Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
		
		showSuccess();
	}
	
	void showSuccess() {
		
		finish();
	}
	
	void uppic(){
	   if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity()).setTitleText("温馨提示")
					.setContentText("您还没登录!").show();
			return;
		}
		// onActivityResult matches request code 1 to read the "change01" extra.
		Intent intent = new Intent();
		intent.setClass(getActivity(), SimpleActivity.class);
		startActivityForResult(intent,1);
	} 
	void upmap(){
	   if (!LoginProvider.getInstance().isLogin()) {
			new SweetAlertDialog(getActivity()).setTitleText("温馨提示")
					.setContentText("您还没登录!").show();
			return;
		}
		Intent intent = new Intent();
		// Request code 2. onActivityResult reads the "change03" extra for it. No activity of the
		// app picks a location, so an intent that nothing handles is not started.
		if (intent.resolveActivity(getActivity().getPackageManager()) != null)
			startActivityForResult(intent,2);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception in this block, for example from a null data Intent, is caught, so
		// super.onActivityResult still runs.
		try {
			Log.i("TEST",requestCode+"===");
			Log.i("TEST2",resultCode+"===");
	      
	    if(requestCode == 1)
		{
			String fileName = data.getStringExtra("change01");
			Toast.makeText(getActivity(), fileName , Toast.LENGTH_SHORT).show();
		}
	    
		if(requestCode == 2)
		{
			String temp1 = data.getStringExtra("change02");
			temp1 = data.getStringExtra("change03");
			Toast.makeText(getActivity(), temp1 , Toast.LENGTH_SHORT).show();
		}
	} catch (Exception e) {
	}
		

	super.onActivityResult(requestCode, resultCode, data);
	}
	
}
