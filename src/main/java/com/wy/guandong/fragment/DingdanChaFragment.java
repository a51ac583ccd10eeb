/*
 * Shows a paged list of Integral records under a ScoreViewHeader, loaded through the base class's
 * paging. getDatas calls getYuer with the current page, page size, user id, keyword, city and cid,
 * and hands the response to showGetDataResult. The base class then calls onGetDataSuccess, where
 * page 1 replaces the list and later pages append to it. A CateEvent resets to page 1 and reloads.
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
import com.wy.guandong.bean.Integral;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderYuerItem_;
import com.wy.guandong.holder.ScoreViewHeader;
import com.wy.guandong.holder.ScoreViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class DingdanChaFragment extends RefreshListViewFragment<Integral> implements
    AdapterView.OnItemClickListener {
  TextView tvtitle;
  Button btntopout;
  int cid;
  String keyword;
  private List<Integral> courses = new ArrayList<>();
  private Adapter adapter;
  private ScoreViewHeader header;

  void init() {
    // The header is added before setAdapter so it stays at the top of the list.
    header = ScoreViewHeader_.build(getActivity(), 1);
    lv.addHeaderView(header);
    adapter = new Adapter(getActivity(), courses, null);
    lv.setAdapter(adapter);
    lv.setOnItemClickListener(this);
    getDatas();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  public void onEventMainThread(CateEvent event) {
    // Going back to page 1 makes onGetDataSuccess clear the list instead of appending to it.
    page = 1;

    getDatas();
  }

  void back() {
    finish();
  }

  @Override protected void onGetDataSuccess(List<Integral> datas, boolean isLastPage, String[] ary) {
    super.onGetDataSuccess(datas, isLastPage, ary);
    // Clearing only on page 1 lets later pages extend the list, e.g. page 2 adds its rows below
    // page 1.
    if (page == 1) {
      courses.clear();
    }
    courses.addAll(datas);
    adapter.notifyDataSetChanged();
  }

  @Override protected void getDatas() {
    getCourseAsync();
  }

  void getCourseAsync() {
    try {
      int proCode = LoginProvider.getInstance().getUserId();
      // page and pageSize come from the base class, so the same request serves both the first load
      // and each further page.
      ApiResponse<Integral> results = api.getYuer(page, pageSize, proCode, keyword, app.getCity(),cid);
      showGetCourseResultInUi(results, null);
    } catch (RetrofitError e) {
      showGetCourseResultInUi(null, e);
    }
  }

  void showGetCourseResultInUi(ApiResponse<Integral> ar, RetrofitError e) {
    showGetDataResult(ar, e);
  }

  private class Adapter extends MyBaseAdapter<Integral, MyBaseAdapterHolder<Integral>> {

    public Adapter(Context context, List<Integral> datas, Object extra) {
      super(context, datas, extra);
    }

    @Override public MyBaseAdapterHolder<Integral> getHolder() {
      return HolderYuerItem_.build(getContext());
    }
  }
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Integral item=(Integral)parent.getAdapter().getItem(position);
  }

  void tvcate() {
    // Opens TixianEditFragment_ with flag 1, leaving this list in place.
    startFragment(TixianEditFragment_.builder().flag(1).build(),false);
  }
  @Override
  protected String getAnalyticsName() {
    return "新闻列表页";
  }
    @Override
    protected boolean isHidePlayer() {
        return false;
    }
}
