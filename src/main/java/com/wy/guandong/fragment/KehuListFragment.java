/*
 * Lists News items for a category cid and optional keyword, with a title picked from cid and a
 * reload on each CateEvent. init sets the title, attaches the adapter, requests data and registers
 * with EventBus, and onDestroy unregisters. getCourseAsync asks api.getNews and passes the outcome
 * to showGetDataResult, whose success path appends rows in onGetDataSuccess.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.News;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderKehuItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class KehuListFragment extends RefreshListViewFragment<News> implements AdapterView.OnItemClickListener
{
  private List<News> courses = new ArrayList();
   Button btntopout;
   TextView tvtitle;
  int cid;
  String keyword;
  
  private Adapter adapter;
  
  
  
  
  void init()
  {
	  // cid values 1, 2 and 3 each set their own title; any other value keeps the title from the
	  // layout.
	  if(cid==1){
		  tvtitle.setText("公告");
	  }if(cid==2){
		  tvtitle.setText("资讯");
	  }if(cid==3){
		  tvtitle.setText("问答");
	  }
      adapter = new Adapter(getActivity(), courses, null);
      lv.setAdapter(adapter);
      lv.setOnItemClickListener(this);
      getDatas();
      // Registration comes after the first request has been started and is undone in onDestroy.
      EventBus.getDefault().register(this);
  }
  @Override
  public void onDestroy() {
       EventBus.getDefault().unregister(this);
       super.onDestroy();
  }

  /**
   * For each CateEvent, on the main thread, page returns to 1 and the list is emptied before
   * reloading, since onGetDataSuccess here only appends.
   */
  public void onEventMainThread(CateEvent event) {
  	page=1;
  	courses.clear();
  	adapter.notifyDataSetChanged();
  	getDatas();
  }
  void back()
  {
	  finish();
  }
 
  
  private class Adapter
    extends MyBaseAdapter<News, MyBaseAdapterHolder<News>>
  {
    public Adapter(Context context, List<News> datas, Object extra)
    {
      super(context, datas, extra);
    }
    
    public MyBaseAdapterHolder<News> getHolder()
    {
      return HolderKehuItem_.build(getContext());
    }
  }
  
  protected void onGetDataSuccess(List<News> datas, boolean isLastPage, String[] ary)
  {
    super.onGetDataSuccess(datas, isLastPage, ary);
    this.courses.addAll(datas);
    this.adapter.notifyDataSetChanged();
  }
  
  protected void getDatas()
  {
	  getCourseAsync();
  }
  
  void getCourseAsync()
  {
    try
    {
      // Runs synchronously with the current page and page size; cid and keyword come from the
      // fragment's fields.
      ApiResponse<News> r = this.api.getNews(this.page, this.pageSize,this.cid,this.keyword,0);
      showGetCourseResultInUi(r, null);
    }
    catch (RetrofitError e)
    {
      showGetCourseResultInUi(null, e);
    }
  }
  
  void showGetCourseResultInUi(ApiResponse<News> ar, RetrofitError e)
  {
	  showGetDataResult(ar, e);
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The item is read from the list's adapter at the tapped position; a null item does nothing,
    // and any other opens KehuaddFragment_ with no arguments set.
    News item = (News)parent.getAdapter().getItem(position);
    if (item != null) {
      startFragment(KehuaddFragment_.builder().build(), true);
    }
  }
  
  protected boolean isHidePlayer()
  {
    return false;
  }
  
  protected String getAnalyticsName()
  {
    return "新闻列表页";
  }
}
