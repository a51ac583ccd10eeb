/*
 * Shows the logged-in user's paged Jiayou orders from api.getJiayouorder, keyed by the current
 * user's id. init binds the adapter, starts the first load and subscribes to EventBus. A CateEvent
 * reloads from page 1, and each response either replaces or extends the courses list.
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
import com.wy.guandong.bean.Jiayou;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderJiayouOrderItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class JiayouOrderListFragment extends RefreshListViewFragment<Jiayou> implements AdapterView.OnItemClickListener{
    private List<Jiayou> courses = new ArrayList<>();
    TextView tvtitle;
    Button btntopout;
    String keyword;

    int cid;
    private Adapter adapter;

    /**
     * Runs once views are bound. Each load needs a logged-in user, because getUser().getId() is
     * read on every request.
     */
    void init() {

        adapter = new Adapter(getActivity(),courses,null);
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

    /**
     * EventBus calls this on the main thread for each CateEvent posted between init and onDestroy.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }

    void back(){
        finish();
    }


    @Override
    protected void onGetDataSuccess(List<Jiayou> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // page is read after the super call, so the check sees whatever value the base class
        // leaves. Page 1 replaces the list and later pages append.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Blocking call, run on a worker thread by the subclass; a RetrofitError becomes an error
     * result passed on for display.
     */
    void getCourseAsync() {
        try{
            ApiResponse<Jiayou> ar = api.getJiayouorder(page,pageSize,LoginProvider.getInstance().getUser().getId());
            showGetCourseResultInUi(ar, null);
        }catch (RetrofitError e){
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Jiayou> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    /**
     * Rows are built by HolderJiayouOrderItem_ over the courses list.
     */
    private class Adapter extends MyBaseAdapter<Jiayou,MyBaseAdapterHolder<Jiayou>>{

        public Adapter(Context context, List<Jiayou> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Jiayou> getHolder() {
            return HolderJiayouOrderItem_.build(getContext());
        }
    }
}
