/*
 * Shows a paged list of Product items fetched for the logged-in user. getDatas loads the page
 * currently held in page through getCourseAsync, and the result goes to the base class via
 * showGetDataResult. onGetDataSuccess then replaces or extends the shared courses list that the
 * adapter renders. A CateEvent from the EventBus restarts loading at page 1.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.widget.Button;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderToupiaoListItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ToupiaoListFragment extends RefreshListViewFragment<Product> {
    String keyword;
    int sid;
    Button btntopout;

    CityProvider_ cityProvider;
    ConfigProvider_ configProvider;


    private List<Product> courses = new ArrayList<>();
    private Adapter adapter;
    /**
     * Sent with each request and passed to every item holder; stays 1 unless something assigns it
     * before init.
     */
    int flag=1;

    protected String[] titles;

    void init() {
        adapter = new Adapter(getActivity(),courses,null);
        lv.setAdapter(adapter);
        getDatas();
        // init runs again with each new view, so the subscriber is registered only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Resetting page first makes onGetDataSuccess clear the old rows instead of appending to them.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }


    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Product> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the rows, later pages append. Example: page 1 with 10 items then page 2
        // with 10 gives 20 rows; a following page 1 load of 10 brings it back to 10.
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

    void getCourseAsync() {
        try {
            // The user id is read on every request and sent as the last request parameter.
            int pid=LoginProvider.getInstance().getUser().getId();
            // This local courses is the response and shadows the courses field that holds the
            // displayed rows.
            ApiResponse<Product> courses = api.getToupiao(page, pageSize, flag, keyword,pid);
            showGetCourseResultInUi(courses, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Product> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    private class Adapter extends MyBaseAdapter<Product, MyBaseAdapterHolder<Product>> {

        public Adapter(Context context, List<Product> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Product> getHolder() {
            return HolderToupiaoListItem_.build(getContext(),flag);
        }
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
