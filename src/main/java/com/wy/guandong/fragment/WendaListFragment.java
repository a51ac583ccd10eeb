/*
 * Shows a paged list of Wenda items for the current city, narrowed by the cid and keyword fields.
 * init binds the adapter to the courses list, starts the first load and subscribes to EventBus.
 * Each load goes getDatas, then getCourseAsync, then showGetCourseResultInUi, then the base
 * class's showGetDataResult. onGetDataSuccess merges each delivered page into courses.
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
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderWendaItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class WendaListFragment extends RefreshListViewFragment<Wenda> implements AdapterView.OnItemClickListener {

    String keyword;

    TextView tvtitle;

    Button btntopout;

    private List<Wenda> courses = new ArrayList<Wenda>();

    private Adapter adapter;

    int cid;

    /**
     * Registers with EventBus only when not already registered, because init can run again on the
     * same instance when its view is recreated; onDestroy removes the registration.
     */
    void init() {

        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        getDatas();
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
     * EventBus calls this on the main thread for each CateEvent. The event's contents are ignored,
     * and the list reloads from page 1, so the next result replaces rather than appends.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }

    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Wenda> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the rows and any other page appends: 10 items on page 1 and then 10 on
        // page 2 leave 20 rows.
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
            // A blocking request. Only a RetrofitError becomes an error result; any other
            // exception propagates to the caller.
            ApiResponse<Wenda> ar = api.getWenda(page, pageSize, cid, keyword, app.getCity());
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError error) {

            showGetCourseResultInUi(null, error);
        }

    }

    void showGetCourseResultInUi(ApiResponse<Wenda> ar, RetrofitError e) {

        showGetDataResult(ar, e);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    private class Adapter extends MyBaseAdapter<Wenda, MyBaseAdapterHolder<Wenda>> {


        public Adapter(Context context, List<Wenda> data, Object extradata) {
            super(context, data, extradata);
        }

        @Override
        public MyBaseAdapterHolder<Wenda> getHolder() {
            return HolderWendaItem_.build(getContext());
        }

    }
}
