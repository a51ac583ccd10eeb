/*
 * Form for submitting a store entry: four text fields plus two pictures, each chosen through
 * SimpleActivity. A picture result stores the returned path and shows that image from the upload
 * folder. updateProfile checks the fields, shows a blocking progress dialog and calls postMendian,
 * which sends the current user's id with the text and the two paths. showResult dismisses the
 * dialog and reports network failure, success or the server message. init needs a logged-in user
 * and registers with EventBus, and onDestroyView unregisters.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.SimpleActivity;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class MendianAddFragment
  extends BaseFragment
  implements TextWatcher
{
  EditText ettitle;
  EditText etaddress;
  EditText ettel;
  EditText etpeople;
  ImageView IMG_upyyzzpic, IMG_upsfzpic;
  /**
   * Server paths of the two chosen pictures; each stays empty until its picker returns and is sent
   * as-is by postMendian.
   */
  String yyzzpicpath = "";
  String sfzpicpath = "";
  private User user;
  private ProgressDialog pd;
  
  private DisplayImageOptions displayImageOptions;
  
  void init()
  {
    // Neither the back key nor an outside touch can cancel the dialog, so it blocks the screen
    // until showResult dismisses it.
    pd = new ProgressDialog(getActivity());
    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    pd.setCancelable(false);
    pd.setCanceledOnTouchOutside(false);
    user = LoginProvider.getInstance().getUser();
    // Without a logged-in user the fragment closes before bind and EventBus registration, so
    // postMendian is never reached with a null user.
    if (user == null)
    {
      Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    bind();
    EventBus.getDefault().register(this);
  }
  
  public void onDestroyView()
  {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }
  
  public void onEventMainThread(LoginEvent evt)
  {
    evt.isLogin();
  }
  
  private void bind() {}
  
  void back()
  {
    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    finish();
  }
  
  void upyyzzpic()
  {
    Intent intent = new Intent();
    intent.setClass(getActivity(), SimpleActivity.class);
    // Request code 1 marks the first picture; onActivityResult uses it to choose the path field
    // and ImageView to update (code 2 does the same for the second).
    startActivityForResult(intent, 1);
  }
  
  void upsfzpic()
  {
    Intent intent = new Intent();
    intent.setClass(getActivity(), SimpleActivity.class);
    startActivityForResult(intent, 2);
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    try
    {
      Log.i("TEST", requestCode + "===");
      Log.i("TEST2", resultCode + "===");
      if (requestCode == 1)
      {
        // The chosen path arrives in the change01 extra; with a null data intent the call throws
        // inside the try, the exception is swallowed and the old path stays.
        this.yyzzpicpath = data.getStringExtra("change01");
        Toast.makeText(getActivity(), this.yyzzpicpath, Toast.LENGTH_SHORT).show();
        // Both caches are cleared before display, so the image is fetched again even if the same
        // path was shown before; this also empties every other cached image.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        ImageLoader.getInstance().displayImage("http://img.example/upfile/" + this.yyzzpicpath, IMG_upyyzzpic, displayImageOptions);
      }
      if (requestCode == 2)
      {
        this.sfzpicpath = data.getStringExtra("change01");
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        ImageLoader.getInstance().displayImage("http://img.example/upfile/" + this.sfzpicpath, IMG_upsfzpic, displayImageOptions);
      }
    }
    catch (Exception e) {}
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  void updateProfile()
  {
    String title = ettitle.getText().toString();
    String address = etaddress.getText().toString();
    String tel = ettel.getText().toString();
    String people = etpeople.getText().toString();
    // Fields are checked in the order title, address, people, tel, and only the first empty one is
    // reported; whitespace such as " " is not empty for TextUtils.isEmpty and passes.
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
    pd.setMessage("正在完善，请稍等...");
    // The dialog is shown before postMendian starts its background task, and showResult dismisses
    // it on every outcome.
    pd.show();
    postMendian(title, address, tel, people);
  }
  
  void postMendian(String title, String address, String tel, String people)
  {
    // Filed as a merchant application (Sjadd); its reply is read only for success and msg.
    try
    {
      showResult((ApiResponse) api.postSj(user.getId(), title, address, tel, "", "", tel, people, "", yyzzpicpath, sfzpicpath), null);
    }
    catch (RetrofitError e)
    {
      showResult(null, e);
    }
  }
  
  void showResult(ApiResponse<Common> ar, RetrofitError error)
  {
    pd.dismiss();
    // The error is checked first because ar is null whenever error is set.
    if (error != null)
    {
      Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
      return;
    }
    if (ar.isSuccess())
    {
      Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(getActivity(), "提交失败！ " + ar.getMsg(), Toast.LENGTH_SHORT).show();
  }
  
  protected String getAnalyticsName()
  {
    return "用户个人资料页";
  }
  
  public void afterTextChanged(Editable s) {}
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
