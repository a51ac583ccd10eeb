/*
 * Shows a paged news list with two tabs that switch the category sent to the API between 1 and 3.
 * init binds the adapter over courses, starts the first fetch and subscribes to CateEvent. lls1
 * and lls3 move the underline, set cid and restart from page 1. getDatas runs getCourseAsync,
 * which sends page, pageSize, cid, keyword and the user id to the API and passes the response or
 * RetrofitError to the base class. onGetDataSuccess replaces courses on page 1 and appends to it
 * otherwise.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class NewsListFragment extends RefreshListViewFragment<News> {

    /**
     * The list handed to the adapter, refilled from page 1 after each tab switch or CateEvent.
     */
    private List<News> courses = new ArrayList<News>();

    int lid = 0;
    int sid;
    String keyword;
    /**
     * Category sent with each request: 1 unless the cid argument sets it, then 1 or 3 after a tab
     * tap.
     */
    int cid = 1;

    EditText etsearch;

    Button btntopout;
    TextView tvselect1;
    TextView tvselect3;
    View tvline1;
    View tvline3;

    void lls1() {

        // Underline visibility changes only on a tap, so before any tap both lines keep their
        // starting state.
        tvline1.setVisibility(View.VISIBLE);
        tvline3.setVisibility(View.GONE);
        cid = 1;
        // Example: while showing page 3 of category 1, tapping the second tab requests page 1 of
        // category 3, and the old items are cleared when it arrives.
        page=1;
        getDatas();
    }

    void lls3() {
        tvline1.setVisibility(View.GONE);
        tvline3.setVisibility(View.VISIBLE);
        cid = 3;
        page=1;
        getDatas();
    }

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
        // Pairs with the guarded register in init, so bus events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        // Same reset as a tab switch, but cid is kept, so the current category reloads from its
        // first page.
        page = 1;
        getDatas();
    }

    protected String[] titles;

    @Override
    protected void onGetDataSuccess(List<News> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Only a page-1 response clears the list; later pages append, so a reset must set page to
        // 1 before fetching.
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
            // cid is read at request time, so it reflects the latest tab tap or the cid argument.
            ApiResponse<News> response = api.getNews(page, pageSize, cid,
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
