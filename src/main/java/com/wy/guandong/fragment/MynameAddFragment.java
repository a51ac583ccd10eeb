/*
 * Lets the logged-in user change either the nickname (flag 1) or the payment password (flag 2) on
 * one screen. init() loads the user from LoginProvider, closes with a toast if nobody is logged
 * in, shows only the field for the current flag and registers with EventBus. updateProfile rejects
 * empty input, shows a blocking progress dialog and calls postMendian, which sends the user id,
 * the text and flag through api.postNc and hands the outcome to showResult. On success the first
 * returned user replaces the logged-in one, a SexEvent is posted and the screen closes.
 */
package com.wy.guandong.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.event.LoginEvent;
import com.wy.guandong.event.SexEvent;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class MynameAddFragment extends BaseFragment
{

  EditText etpwd;

  EditText ettitle;

  TextView tvtitle;
  private DisplayImageOptions displayImageOptions;
  private ProgressDialog pd;
  private User user;
  /**
   * 1 edits the nickname and 2 the payment password; any other value shows neither field, and
   * updateProfile then does nothing.
   */
  int flag = 1;

  void init()
  {
    // Not cancelable by back press or outside touch, so it stays up until showResult dismisses it.
    this.pd = new ProgressDialog(getActivity());
    this.pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    this.pd.setCancelable(false);
    this.pd.setCanceledOnTouchOutside(false);
    this.user = LoginProvider.getInstance().getUser();
    if (this.user == null)
    {
      Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    // Both fields are hidden first so that only the one matching flag becomes visible.
    this.ettitle.setVisibility(View.GONE);
    this.etpwd.setVisibility(View.GONE);
    if (this.flag == 1)
    {
      this.ettitle.setVisibility(View.VISIBLE);
      this.ettitle.setText(this.user.getName());
      this.tvtitle.setText("修改昵称");
    }
    if (this.flag == 2)
    {
      this.etpwd.setVisibility(View.VISIBLE);
      this.etpwd.setText(this.user.getPaypassword());
      this.tvtitle.setText("修改支付密码");
    }
    EventBus.getDefault().register(this);
  }

  public void onDestroyView()
  {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  public void onEventMainThread(LoginEvent event)
  {
    if (!event.isLogin())
      return;
  }

  protected String getAnalyticsName()
  {
    return "用户个人资料页";
  }

  void back()
  {
    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    finish();
  }

  void updateProfile()
  {
    // Empty input stops here with a toast, before the dialog appears or any request is made.
    if (this.flag == 1)
    {
      String title = this.ettitle.getText().toString();
      if (TextUtils.isEmpty(title))
      {
        Toast.makeText(getActivity(), "请输入昵称！", Toast.LENGTH_SHORT).show();
        return;
      }
      this.pd.show();
      postMendian(title);
    }
    else
    {
      if (this.flag != 2)
        return;

      String title = this.etpwd.getText().toString();
      if (TextUtils.isEmpty(title))
      {
        Toast.makeText(getActivity(), "请输入密码！", Toast.LENGTH_SHORT).show();
        return;
      }
      this.pd.show();
      postMendian(title);
    }
  }

  void postMendian(String title)
  {
    int id = LoginProvider.getInstance().getUser().getId();
    try
    {
      // The same call serves both modes; flag travels with the text to say which value is being
      // submitted.
      ApiResponse ar = this.api.postNc(id, title, this.flag);
      showResult(ar, null);
    }
    catch (RetrofitError e)
    {
      showResult(null, e);
    }
  }

  void showResult(ApiResponse<User> ar, RetrofitError e)
  {
    this.pd.dismiss();
    // The error is checked first because ar is null exactly when a RetrofitError was caught.
    if (e != null)
    {
      Toast.makeText(getActivity(), "网络连接失败！", Toast.LENGTH_SHORT).show();
    }
    else if (!ar.isSuccess())
    {
      Toast.makeText(getActivity(), "提交失败！ " + ar.getMsg(), Toast.LENGTH_SHORT).show();
    }
    else
    {
      Toast.makeText(getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
      // The first element of the results is taken as the updated user, and the SexEvent follows so
      // receivers see the new login state.
      LoginProvider.getInstance().login(ar.getResults().get(0));
      EventBus.getDefault().post(new SexEvent("", 1, 1));
      finish();
    }
  }
}
