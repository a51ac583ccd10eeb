/*
 * Shows a paged list of Leibie_i entries for the LoginProvider user, flag and mendianId, without
 * row click handling. getDatas goes through getCourseAsync to api.getFenleilist and hands the
 * response to showGetDataResult. onGetDataSuccess replaces the list on page 1 and appends later
 * pages. EventBus is registered in init and removed in onDestroyView, and any CateEvent reloads
 * from page 1.
 */
package com.wy.guandong.fragment;

import android.content.Context;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderMdfenleiItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * 订单页
 */
public class MdFenleiFragment extends RefreshListViewFragment<Leibie_i> {
    String keyword;
    int flag;
    /**
     * Sent with each request and also given to every row holder; nothing in this class changes it
     * from 0.
     */
    int mendianId=0;
    private Adapter adapter;
    private List<Leibie_i> orders = new ArrayList<Leibie_i>();

    void init() {
        // Cleared so that a new view starts empty until its first page arrives.
        orders.clear();
        adapter = new Adapter(getActivity(), orders, null);
        lv.setAdapter(adapter);
        getDatas();
        // Registered once per view creation; this pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onGetDataSuccess(List<Leibie_i> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list and later pages append; for example, 15 entries on page 1 and 5
        // on page 2 give 20 rows.
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(CateEvent event) {
        // Any CateEvent reloads from page 1; the event itself is not read.
        page = 1;
        getDatas();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        ApiResponse<Leibie_i> ar = null;
        RetrofitError error = null;
        try {
            // A RetrofitError becomes the error argument with ar left null instead of propagating.
            ar = api.getFenleilist(page, pageSize, flag, LoginProvider.getInstance().getUserId(),mendianId);
        } catch (RetrofitError e) {
            error = e;
        }
        showGetCourseResultInUi(ar, error);
    }

    void showGetCourseResultInUi(ApiResponse<Leibie_i> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    private class Adapter extends MyBaseAdapter<Leibie_i, MyBaseAdapterHolder<Leibie_i>> {
        public Adapter(Context context, List<Leibie_i> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Leibie_i> getHolder() {
            // Each new row holder receives the current mendianId.
            return HolderMdfenleiItem_.build(getContext(),mendianId);
        }
    }


    @Override
    protected String getAnalyticsName() {
        return "我的订单页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }
}
