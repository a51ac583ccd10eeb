/*
 * Form page that shows the logged-in user's stored profile fields and two pictures and submits
 * edits through api.postSj. init() fills the fields and picture previews from the saved user and
 * registers for login events. The two picture views start a picker activity whose result sets a
 * stored picture name, and the save action calls updateProfile, which validates everything before
 * calling postSj. postSj passes either the response or the RetrofitError to showResult, which
 * stores the returned user in LoginProvider. The SjAddFragment_ subclass puts postSj on a
 * background thread and showResult on the UI thread.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class SjAddFragment  extends BaseFragment implements TextWatcher
{
  EditText ettitle;
  EditText etaddress;
  EditText ettel;
  EditText etmdtel;
  
  EditText etfwlm;
  TextView tvcname;
  EditText etyysj;
  EditText banknum;
  EditText etpeople;
  ImageView IMG_upyyzzpic;
  ImageView IMG_upsfzpic;
  /**
   * Picture names sent with the form. Empty means none yet, which updateProfile rejects; they are
   * filled from the saved user in init() or from the picker in onActivityResult.
   */
  String yyzzpicpath="";
  String sfzpicpath="";
  
  private DisplayImageOptions displayImageOptions;
  private User user;
  private ProgressDialog pd;

  
  
  private void bind()
  {
  }
  
  /**
   * Must run after the view fields are bound. Without a logged-in user it shows a toast and closes
   * the page before any field is filled or the EventBus registration happens.
   */
  void init()
  {
    pd = new ProgressDialog(getActivity());
    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    // The user cannot dismiss the dialog, so it stays up until showResult dismisses it.
    pd.setCancelable(false);
    pd.setCanceledOnTouchOutside(false);

   
    user = LoginProvider.getInstance().getUser();
    user = LoginProvider.getInstance().getUser();
    if (user == null)
    {
      Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    	// A non-zero getMendianid picks one title text, and zero picks the other.
    	if(LoginProvider.getInstance().getUser().getMendianid()!=0){
    		tvcname.setText("商家修改");
    	}else{
    		
    		tvcname.setText("商家入驻");
    	}
    	ettitle.setText(LoginProvider.getInstance().getUser().getCompany());
    	etaddress.setText(LoginProvider.getInstance().getUser().getMdaddress());
    	ettel.setText(LoginProvider.getInstance().getUser().getLianxi());
    	etmdtel.setText(LoginProvider.getInstance().getUser().getMdtel());
        etfwlm.setText(LoginProvider.getInstance().getUser().getXiangmu());
        etyysj.setText(LoginProvider.getInstance().getUser().getYytime());
        banknum.setText(LoginProvider.getInstance().getUser().getMdbank());
        etpeople.setText(LoginProvider.getInstance().getUser().getLianxir());
        // A non-empty stored name loads the preview from the fixed remote base URL plus that name
        // and copies the name into the path. An existing record therefore passes the picture
        // checks without a new upload. Otherwise a placeholder drawable is shown and the path
        // stays empty.
        if( LoginProvider.getInstance().getUser().getYyzzpic()!=null&&!LoginProvider.getInstance().getUser().getYyzzpic().equals("")){
        	
        	ImageLoader.getInstance().displayImage("http://files.shop-app.example/uppic/"+LoginProvider.getInstance().getUser().getYyzzpic(),IMG_upyyzzpic,displayImageOptions);
        	yyzzpicpath=LoginProvider.getInstance().getUser().getYyzzpic();
        }else{
        	IMG_upyyzzpic.setImageResource(R.mipmap.dt_04);
        }
        
        if( LoginProvider.getInstance().getUser().getSfzpic()!=null&&!LoginProvider.getInstance().getUser().getSfzpic().equals("")){
        	
        	ImageLoader.getInstance().displayImage("http://files.shop-app.example/uppic/"+LoginProvider.getInstance().getUser().getSfzpic(),IMG_upsfzpic,displayImageOptions);
        	sfzpicpath=LoginProvider.getInstance().getUser().getSfzpic();
        }else{
        	IMG_upsfzpic.setImageResource(R.mipmap.dt_08);
        }
       
     
    bind();
    EventBus.getDefault().register(this);
  }
  
  
  
  
  /**
   * Accepts 11 digits: a three-digit prefix from the listed ranges followed by eight digits. For
   * example, 13812345678 matches, while 15412345678 fails because 154 is outside 15[0-35-9].
   */
  public static boolean isMobileNO(String mobileNums)
  {
    if (TextUtils.isEmpty(mobileNums)) {
      return false;
    }
    String ree = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$";
    return mobileNums.matches(ree);
  }
  /**
   * Accepts a leading 0, then 10, a 2x code ending in a hyphen, or any three digits, then an
   * optional hyphen and 7 or 8 digits. For example, 010-12345678 matches via 10, and 0755-1234567
   * matches via 755.
   */
  public static boolean IsTelephone(String str)  
  {  
    if (TextUtils.isEmpty(str)) {
        return false;
      }
      String ree = "^0(10|2[0-5789]-|\\d{3})-?\\d{7,8}$";
      return str.matches(ree);  
  }  
  protected String getAnalyticsName()
  {
    return "用户个人资料页";
  }
  
  public void onDestroyView()
  {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }
  
  /**
   * EventBus calls this on the main thread. A login event refreshes the cached user and closes the
   * page; other events are ignored.
   */
  public void onEventMainThread(LoginEvent event)
  {
    if (event.isLogin())
    {
      user = LoginProvider.getInstance().getUser();
      finish();
    }
  }
  
  void back()
  {
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
	finish();
  }
  
		/**
		 * Request code 1 sends the picker result to the first picture in onActivityResult, and
		 * upsfzpic uses 2 for the second.
		 */
		void upyyzzpic()
			  {
		        Intent intent = new Intent();
		        intent.setClass(getActivity(), SimpleActivity.class);
		        startActivityForResult(intent, 1);
		  }
		  
			void upsfzpic()
				  {
			        Intent intent = new Intent();
			        intent.setClass(getActivity(), SimpleActivity.class);
			        startActivityForResult(intent, 2);
			  }
		  
		  public void onActivityResult(int reqCode, int resCode, Intent data)
		  {
		   
		   try
		   {
		   Log.i("TEST",""+reqCode+"===");
		   Log.i("TEST2",""+resCode+"===");
		   // The picker returns the picture name in the change01 extra. Both image caches are
		   // cleared before display so a cached copy of that URL is not reused. Any exception in
		   // this block is caught and ignored, so super.onActivityResult still runs.
		   if (reqCode == 1)
		   { 
		         yyzzpicpath = data.getStringExtra("change01");
		         Toast.makeText(getActivity(), yyzzpicpath, Toast.LENGTH_SHORT).show();
		         ImageLoader.getInstance().clearMemoryCache();
		         ImageLoader.getInstance().clearDiscCache();
		         ImageLoader.getInstance().displayImage("http://files.shop-app.example/uppic/"+yyzzpicpath,IMG_upyyzzpic,displayImageOptions);
		          
		   }
		   if (reqCode == 2)
		   { 
		         sfzpicpath = data.getStringExtra("change01");
		         ImageLoader.getInstance().clearMemoryCache();
		         ImageLoader.getInstance().clearDiscCache();
		         ImageLoader.getInstance().displayImage("http://files.shop-app.example/uppic/"+sfzpicpath,IMG_upsfzpic,displayImageOptions);
		          
		   }
		   }catch (Exception e) {
		       
		      }
		        
		  
		  super.onActivityResult(reqCode, resCode, data);
		  }
		
  
  /**
   * Checks on the main thread and stops at the first failing rule with a toast. The order is:
   * required title, address, mdtel, fwlm, yysj, people and tel; then tel as a mobile number; mdtel
   * as a mobile or landline number; the bank number; and finally both picture paths. The dialog is
   * shown and postSj called only when every rule passes.
   */
  void updateProfile()
  {
    String title = ettitle.getText().toString();
    String address = etaddress.getText().toString();
    String tel = ettel.getText().toString();
    String mdtel = etmdtel.getText().toString();
    String fwlm = etfwlm.getText().toString();
    String yysj = etyysj.getText().toString();
    String people = etpeople.getText().toString();
    String bknum = banknum.getText().toString();
    
    if (TextUtils.isEmpty(title))
    {
      Toast.makeText(getActivity(), "请输入门店名称！", Toast.LENGTH_SHORT).show();
      return;
    }
    if (TextUtils.isEmpty(address))
    {
      Toast.makeText(getActivity(), "请输入门店地址！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    if (TextUtils.isEmpty(mdtel))
    {
      Toast.makeText(getActivity(), "请输入门店电话！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    
    
    if (TextUtils.isEmpty(fwlm))
    {
      Toast.makeText(getActivity(), "请输入服务类目！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    if (TextUtils.isEmpty(yysj))
    {
      Toast.makeText(getActivity(), "请输入营业时间！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    if (TextUtils.isEmpty(people))
    {
      Toast.makeText(getActivity(), "请输入联系人！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    if (TextUtils.isEmpty(tel))
    {
      Toast.makeText(getActivity(), "请输入联系人手机！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    
    
    if (!isMobileNO(tel))
    {
      Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
      return;
    }
    
    if (TextUtils.isEmpty(mdtel))
    {
      Toast.makeText(getActivity(), "请输入门店电话！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    
    
    // The store phone may be a mobile number or a landline with its area code.
    if (!isMobileNO(mdtel) && !IsTelephone(mdtel))
    {
      Toast.makeText(getActivity(), "请输入正确的门店电话！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    
    
    if (!isMobileNO(tel))
    {
      Toast.makeText(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
      return;
    }
    
    
    if (TextUtils.isEmpty(bknum))
    {
      Toast.makeText(getActivity(), "请输入联系人银行账号！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    // Only the length is checked: 16, 17 or 19 characters pass, so an 18-character entry is
    // rejected.
    if(bknum.length()!=16&&bknum.length()!=17&&bknum.length()!=19 ){
    	 Toast.makeText(getActivity(), "请输入正确位数的银行卡！", Toast.LENGTH_SHORT).show();
    	 return;
    }
    
    
    if(yyzzpicpath.length()==0)
    {
      Toast.makeText(getActivity(), "请上传营业执照！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    if(sfzpicpath.length()==0)
    {
      Toast.makeText(getActivity(), "请上传身份证！", Toast.LENGTH_SHORT).show();
      return;
    }
    
    
    // The dialog is shown before postSj, so the spinner covers the request until showResult
    // dismisses it.
    pd.setMessage("正在完善资料，请稍等...");
    pd.show();
    postSj(title,address,mdtel,fwlm,yysj,tel,people,bknum);
  }
  
  void postSj(String title,String address,String mdtel,String fwlm,String yysj,String tel,String people,String bknum)
  {
    // Relies on a logged-in user, as checked in init(). A RetrofitError becomes the error argument
    // of showResult; other exceptions propagate to the caller.
    int uid = LoginProvider.getInstance().getUser().getId();
    try
    {
      ApiResponse<User> ar = api.postSj(uid, title,address,mdtel,fwlm,yysj,tel,people,bknum,yyzzpicpath,sfzpicpath );
      showResult(ar, null);
    }
    catch (RetrofitError retrofitError)
    {
      showResult(null, retrofitError);
    }
  }

  
  void showResult(ApiResponse<User> ar, RetrofitError error)
  {
    pd.dismiss();
    if (error != null)
    {
      Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
      return;
    }
    // The dialog was already dismissed above, so every outcome closes it. A non-successful
    // response shows the server's message, and on success the first returned user replaces the
    // logged-in user in LoginProvider.
    if (!ar.isSuccess())
    {
      Toast.makeText(getActivity(), "提交失败！ " + ar.getMsg(), Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
    LoginProvider.getInstance().login(ar.getResults().get(0));
  }
  
  public void afterTextChanged(Editable s) {}
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
