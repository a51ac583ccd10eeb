/*
 * Lists OrdersPinglun pages for the logged-in user and a pid, and sends a text message with an
 * optional picture. init clears the list, attaches the adapter and asks for the first page through
 * getDatas and getCourseAsync. The response reaches showGetDataResult and then onGetDataSuccess,
 * which replaces rows on page 1 and appends them otherwise. send checks input and calls kefuAsync,
 * and a successful reply clears picpath, resets page to 1 and reloads. uppic opens SimpleActivity,
 * and onActivityResult stores the returned picture name and shows it in IV_uppic.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.holder.HolderKefuListItem_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class KefuListFragment extends RefreshListViewFragment<OrdersPinglun> implements AdapterView.OnItemClickListener
{
  /**
   * Handed to the adapter in init; the code changes this list in place and calls
   * notifyDataSetChanged rather than rebuilding the adapter.
   */
  private List<OrdersPinglun> orders = new ArrayList();
  int flag;
  int suid;
  String keyword;
  ImageView IV_uppic;
  int ztype=2;
  int pid;
  /**
   * Picture name returned from SimpleActivity; empty means no picture. It is sent with each
   * message and reset to empty after a successful send.
   */
  String picpath="";
  
  EditText etsend;
  private Adapter adapter;
  private DisplayImageOptions displayImageOptions;
  
  void init()
  {
	  // Cleared first so running init again for a recreated view does not carry over rows from the
	  // earlier one.
	  orders.clear();
      adapter = new Adapter(getActivity(), orders, null);
      lv.setAdapter(adapter);
      lv.setOnItemClickListener(this);
      getDatas();
  }
  
  private class Adapter
    extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>>
  {
    public Adapter(Context context, List<OrdersPinglun> datas, Object extra)
    {
      super(context, datas, extra);
    }
    
    public MyBaseAdapterHolder<OrdersPinglun> getHolder()
    {
      return HolderKefuListItem_.build(getContext());
    }
  }
  
  protected void onGetDataSuccess(List<OrdersPinglun> datas, boolean isLastPage, String[] ary)
  {
    super.onGetDataSuccess(datas, isLastPage, ary);
    // Page 1 marks a fresh load, for example after showSuccess sets page back to 1, so old rows
    // are dropped; later pages append.
    if (this.page == 1) {
      this.orders.clear();
    }
    this.orders.addAll(datas);
    this.adapter.notifyDataSetChanged();
  }

  void back()
  {
	  finish();
  }
  void uppic(){
	Intent intent =new Intent();
  	intent.setClass( getActivity(), SimpleActivity.class);
  	startActivityForResult(intent,1);
  }
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
  		// Request code 1 matches the one uppic uses when starting SimpleActivity.
  		if( requestCode==1){
  			try{
  		
  	  		picpath =intent.getStringExtra("change01");
  	  		Toast.makeText(getActivity(), picpath, Toast.LENGTH_SHORT).show();
  	  	
  	  		// Both caches are emptied before display, so an image under a reused name is fetched
  	  		// again rather than taken from a cached copy.
  	  		ImageLoader.getInstance().clearMemoryCache();
  	  		ImageLoader.getInstance().clearDiscCache();
  	  			ImageLoader.getInstance().displayImage("http://ccc.server.example/uppic/"+picpath, IV_uppic, displayImageOptions);
  	  		
  			}catch(Exception e){
  				
  			}
  		}
  		super.onActivityResult(requestCode, resultCode, intent);
  }

  void send()
  {
	String comment=etsend.getText().toString().trim();
  	// Sends when either the trimmed text or picpath is non-empty; for example, blank text with a
  	// chosen picture still sends.
  	if(TextUtils.isEmpty(comment)&&TextUtils.isEmpty(picpath)){
  		Toast.makeText(getActivity(), "请输入发言内容！", Toast.LENGTH_SHORT).show();
  	}else
	  kefuAsync(comment);
  }
  
  void kefuAsync(String c)
  {
	  // Performs the request synchronously here; the subclass override runs it on a background
	  // thread.
	  int uid=LoginProvider.getInstance().getUserId();
		try
		{
			ApiResponse<Common> r = api.postkefu(c,uid,pid,suid,picpath);
		  	showKefuResult(r, null);
		}
		catch (RetrofitError e)
		{
			showKefuResult(null, e);
		}
  }
  
  void showKefuResult(ApiResponse<Common> ar, RetrofitError e)
  {
	  // e is tested first, so a null ar from a failed request is never dereferenced; failures and
	  // unsuccessful responses show nothing.
	  if (e == null && ar.isSuccess()) {
		Toast.makeText(getActivity(), ar.getMsg(), Toast.LENGTH_SHORT).show();
	      showSuccess();
	  }
  }
  void showSuccess(){
      hintKeyBoard();
      picpath="";
      // Setting page to 1 makes onGetDataSuccess clear the list before adding the reloaded rows.
      page=1;
	  getDatas();
  }
  public void hintKeyBoard() {
		// 拿到InputMethodManager
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// 如果window上view获取焦点 && view不为空
		if (imm.isActive()&&getActivity().getCurrentFocus()!=null&&getActivity().getCurrentFocus().getWindowToken()!=null) {
			// 拿到view的token 不为空
			// 表示从窗口中隐藏
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
  protected void getDatas()
  {
	  getCourseAsync();
  }
  
  void getCourseAsync()
  {
	int uid=LoginProvider.getInstance().getUser().getId();
	  try
    {
		// flag and pid come from the fragment arguments, and page and pageSize from the refresh
		// base class.
		ApiResponse<OrdersPinglun> r = this.api.getOrdersKefulun2(this.page, this.pageSize, this.flag, uid,pid);
		showGetCourseResultInUi(r, null);
    }
    catch (RetrofitError e)
    {
    	showGetCourseResultInUi(null, e);
    }
  }
  
  void showGetCourseResultInUi(ApiResponse<OrdersPinglun> ar, RetrofitError e)
  {
	  showGetDataResult(ar, e);
  }
  
  protected boolean isHidePlayer()
  {
    return false;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
  
  protected String getAnalyticsName()
  {
    return "我的订单页";
  }
}
