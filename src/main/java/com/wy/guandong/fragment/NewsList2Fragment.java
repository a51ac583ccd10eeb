/*
 * Shows a paged news list for a fixed category of 2 and the optional keyword argument. init binds
 * the adapter over courses, starts the first fetch and subscribes to CateEvent. getDatas runs
 * getCourseAsync, whose response or RetrofitError goes through showGetCourseResultInUi to the base
 * class, and onGetDataSuccess then replaces or extends courses.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.News;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderNewsItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class NewsList2Fragment extends RefreshListViewFragment<News> {

    /**
     * The list handed to the adapter. It grows page by page and is emptied when page 1 arrives.
     */
    private List<News> courses = new ArrayList<News>();

    int lid = 0;
    int sid;
    String keyword;
    int cid = 1;

    EditText etsearch;

    Button btntopout;

    void back() {
        finish();
    }
    
    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        getDatas();
        // init runs again with each new view, so the subscriber is registered only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private Adapter adapter;

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in init, so no CateEvent reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        // Resetting page to 1 before fetching makes onGetDataSuccess clear courses, so the list is
        // replaced, not appended to.
        page = 1;
        getDatas();
    }

    protected String[] titles;

    @Override
    protected void onGetDataSuccess(List<News> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Example: page 1 with 10 items leaves exactly those 10; page 2 with 10 more appends them,
        // giving 20.
        if (page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    private class Adapter extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {

        public Adapter(Context context, List<News> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<News> getHolder() {
            return HolderNewsItem_.build(getContext());
        }
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void goproduct(int lid) {
        startFragment(ProductFragment_.builder().build(), false);
    }

    void getCourseAsync() {
        try {
            int userId = LoginProvider.getInstance().getUserId();
            // The category is fixed at 2 here. Page and pageSize come from the base class, and
            // keyword stays null unless the keyword argument was given.
            ApiResponse<News> response = api.getNews(page, pageSize, 2,
                    keyword, userId);
            showGetCourseResultInUi(response, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<News> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    CityProvider_ cityProvider;

    ConfigProvider_ configProvider;
}
