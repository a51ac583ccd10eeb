/*
 * Lists OrdersPinglun items fetched page by page, on top of the paging in RefreshListViewFragment.
 * init resets the list, installs an adapter over it and requests data. getCourseAsync calls the
 * API and hands either the response or the RetrofitError to showGetDataResult. Successful pages
 * arrive in onGetDataSuccess, which replaces or extends the list.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.holder.HolderOrdersPinglunItem_;
import com.wy.guandong.provider.LoginProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class OrdersPinglunFragment extends RefreshListViewFragment<OrdersPinglun> implements AdapterView.OnItemClickListener {

    /**
     * The adapter keeps this same list, so changes here appear after notifyDataSetChanged.
     */
    private List<OrdersPinglun> orders = new ArrayList<OrdersPinglun>();
    private Adapter adapter;

    int flag;
    String keyword;

    void init() {
        // Clearing before the adapter is built means a repeated init starts from an empty list.
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    @Override
    protected void onGetDataSuccess(List<OrdersPinglun> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the contents, as after a refresh; later pages append to them.
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    void back() {
        finish();
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }


    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    void getCourseAsync() {
        try {
            // The call returns its result directly and reports failure as RetrofitError, which is
            // passed on with a null response; the current page, the page size, flag and the user
            // id are sent.
            ApiResponse<OrdersPinglun> ar = api.getOrdersPinglun2(page, pageSize, flag, LoginProvider.getInstance().getUserId(), 1);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<OrdersPinglun> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }


    // ========== adapter =============================================================================
    private class Adapter extends MyBaseAdapter<OrdersPinglun, MyBaseAdapterHolder<OrdersPinglun>> {

        public Adapter(Context context, List<OrdersPinglun> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<OrdersPinglun> getHolder() {
            return HolderOrdersPinglunItem_.build(getContext());
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "我的订单页";
    }
}
