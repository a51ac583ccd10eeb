/*
 * Detail screen for one store: init attaches a header view and loads the record for mendainId and
 * the current user id. The result goes through the base class's showGetDataResult, and
 * onGetDataSuccess fills the header. A granted call-phone permission dials the store's number, and
 * the header frame scrolls back to the top whenever the screen is shown again.
 */
package com.wy.guandong.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.holder.MendianViewHeader;
import com.wy.guandong.holder.MendianViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import java.util.List;

import retrofit.RetrofitError;

public class MendianDetailFragment
  extends RefreshFragment<Mendian>
{
  private Mendian mendian;
  private MendianViewHeader header;
  int cid;
  String newsTitle;
  int mendainId;
  TextView tvTitle;
  FrameLayout head_frame;
  FrameLayout child_frame;
  Mendian mendianTemp;
  
  void init()
  {
    // The header is attached before getDatas because onGetDataSuccess binds the loaded record into
    // it.
    this.header = MendianViewHeader_.build(getActivity());
    this.head_frame.addView(this.header);
    getDatas();
  }
  
  protected void onShow()
  {
    super.onShow();
  }
  
  protected void getDatas()
  {
    getDataAsync();
  }
  
  void getDataAsync()
  {
    // r stays null when the call throws, so the error path passes only the RetrofitError on.
    ApiResponse<Mendian> r = null;
    try
    {
      r = this.api.getMendian(this.mendainId, LoginProvider.getInstance().getUserId());
      showGetDataInUiThread(r, null);
    }
    catch (RetrofitError e)
    {
      showGetDataInUiThread(r, e);
    }
  }
  
  void showGetDataInUiThread(ApiResponse<Mendian> ar, RetrofitError error)
  {
    showGetDataResult(ar, error);
  }
  
  protected void onGetDataSuccess(List<Mendian> datas, boolean isLastPage, String[] msgs)
  {
    // Uses only the first element, so the list must not be empty; the id is replaced with
    // mendainId, the value the request was made for.
    this.mendian = datas.get(0);
    this.mendian.setId(this.mendainId);
    this.header.bind(this.mendian.getPic());
    this.header.setData(this.mendian, null);
    this.header.setGongli(this.mendianTemp);
  }
  
  void back()
  {
    finish();
  }
  
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // 222 is the request code of the call-phone permission request
    if (requestCode != 222)
    {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // An empty result, as from a cancelled request,
    // counts as denied.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    {
      // Relies on mendian having been loaded; it is assigned only in onGetDataSuccess.
      startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.mendian.getTel())));
      return;
    }
    Toast.makeText(getActivity(), "很遗憾你把打电话权限禁用了。请务必开启打电话权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
  }
  
  public void onHiddenChanged(boolean hidden)
  {
    if (!hidden) {
      // Returning to the visible state, like onResume below, resets the header frame's scroll to
      // its origin.
      this.head_frame.scrollTo(0, 0);
    }
  }
  
  public void onResume()
  {
    super.onResume();
    this.head_frame.scrollTo(0, 0);
  }
  
  protected String getAnalyticsName()
  {
    return "扩展详情页";
  }
}
