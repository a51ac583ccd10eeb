/*
 * Paged list of order comments. init() attaches an adapter over orders and asks for data.
 * getDatas() delegates to getCourseAsync, which calls the API off the main thread with page,
 * pageSize, flag, pid and ztype. The outcome returns on the main thread to the base class's
 * showGetDataResult, and onGetDataSuccess merges delivered rows into the adapter's list.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.holder.HolderPinglunListItem_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;

import retrofit.RetrofitError;

public class PinglunListFragment extends RefreshListViewFragment<OrdersPinglun> implements AdapterView.OnItemClickListener {
    private Adapter adapter;

    private List<OrdersPinglun> orders = new ArrayList<>();

    /**
     * These fields are kept in the saved instance state, so they survive recreation. ztype starts
     * at 2 and is sent with each request.
     */
    @InstanceState
    int pid;
    @InstanceState
    String keyword;
    @InstanceState
    int flag;
    @InstanceState
    int ztype = 2;
    @Override
    protected String getAnalyticsName() {
        return "我的订单页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @AfterViews
    void init() {
        // The list is emptied before the adapter is attached, so a re-created view starts without
        // stale rows.
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }


    @Override
    protected void onGetDataSuccess(List<OrdersPinglun> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the rows and later pages append. Loading 10 items on page 1 and then 10
        // on page 2 gives 20 rows, and reloading page 1 resets to that page's items.
        if (page == 1)
            orders.clear();
        orders.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Click({R.id.btn_top_out})
    void back(){
        this.finish();
    }


    @Override
    protected void getDatas() {
        getCourseAsync();
    }


    private class Adapter extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>> {

        public Adapter(Context ctx, List<OrdersPinglun> datas, Object extra) {
            super(ctx, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<OrdersPinglun> getHolder() {
            return HolderPinglunListItem_.build(getContext());
        }
    }

    @Background
    void getCourseAsync() {
        try {

            // The blocking call runs off the main thread; a RetrofitError is passed on as the
            // second argument instead of being thrown.
            ApiResponse<OrdersPinglun> ar = api.getOrdersPinglun2(page,pageSize,flag,pid,ztype);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }
    @UiThread
    void showGetCourseResultInUi(ApiResponse<OrdersPinglun> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
