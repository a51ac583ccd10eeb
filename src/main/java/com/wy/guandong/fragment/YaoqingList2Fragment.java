/*
 * Paged list of Yaoqing items chosen by flag, cid and the logged-in user id. init attaches the
 * adapter, requests the current page and registers for CateEvent, which resets to page 1 and
 * reloads. getDatas calls getCourseAsync, which queries the api and hands either the response or
 * the RetrofitError to showGetCourseResultInUi, which passes it to the base showGetDataResult.
 * onGetDataSuccess replaces the rows on page 1 and appends them on later pages.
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
import com.wy.guandong.bean.Yaoqing;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderYaoqingItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class YaoqingList2Fragment extends RefreshListViewFragment<Yaoqing> implements AdapterView.OnItemClickListener {

    /**
     * Set from the fragment arguments; it selects the query and is also passed to every row
     * holder.
     */
    int flag;
    String keyword;
    int cid;
    private List<Yaoqing> courses = new ArrayList<>();
    private Adapter adapter;
    TextView tvtitle;
    Button btntopout;

    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // init runs on each view creation while registration lasts until onDestroy, so the guard
        // avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered in onDestroy rather than onDestroyView, so events still arrive between view
        // recreations.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        // Resetting to page 1 makes the reload replace the list instead of appending to it.
        page = 1;
        getDatas();
    }

    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Yaoqing> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 clears the list first, so a refresh replaces stale rows; later pages append. For
        // example, 10 rows on page 1 followed by 10 on page 2 give 20 rows.
        if (page == 1) {
            courses.clear();
        }
        // The base call runs first, and this list is then filled from the same datas.
        courses.addAll(datas);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        int uid = LoginProvider.getInstance().getUserId();
        try {
            // A blocking network call, so it must not run on the main thread; both outcomes return
            // after handing the result on.
            ApiResponse<Yaoqing> ar = api.getYaoqing2(page, pageSize, cid, flag, uid);
            showGetCourseResultInUi(ar, null);
            return;
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
            return;
        }
    }

    void showGetCourseResultInUi(ApiResponse<Yaoqing> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    private class Adapter extends MyBaseAdapter<Yaoqing, MyBaseAdapterHolder<Yaoqing>> {
        public Adapter(Context context, List<Yaoqing> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Yaoqing> getHolder() {
            // Each holder receives the fragment's flag, so rows in the two tabs can be built
            // differently.
            return HolderYaoqingItem_.build(getContext(), flag);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> l, View view, int position, long id) {
        Yaoqing item = (Yaoqing) l.getAdapter().getItem(position);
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
