/*
 * Shows a paged list of Yaoqing entries for the signed-in user, filtered by flag and cid, inside a
 * refreshable list fragment. init attaches the adapter to the shared courses list, starts the
 * first load and subscribes to CateEvent, which resets to page 1 and reloads. getDatas calls
 * getCourseAsync, which calls the api and hands either the response or the RetrofitError to
 * showGetCourseResultInUi. onGetDataSuccess then replaces or extends courses. The fields page,
 * pageSize, api and lv are used here but not declared in this class.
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

public class YaoqingListFragment extends RefreshListViewFragment<Yaoqing>
        implements AdapterView.OnItemClickListener {


    private Adapter adapter;

    /**
     * Backing list shared with the adapter by reference, so it is changed in place and each change
     * is followed by notifyDataSetChanged.
     */
    private List<Yaoqing> courses = new ArrayList<Yaoqing>();

    TextView tvtitle;
    int flag;
    String keyword;

    Button btntopout;

    int cid;

    /**
     * Needs lv and flag to be set already, because the adapter and the first request are built
     * here.
     */
    void init() {
        adapter = new Adapter(getActivity(), courses, null);


        lv.setAdapter(adapter);

        lv.setOnItemClickListener(this);
        getDatas();
        // Registers only once, even if init runs again after the view is rebuilt.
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
     * Any CateEvent restarts at page 1, so the next onGetDataSuccess clears the list before
     * adding.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }


    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Yaoqing> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list and later pages append. For example, two pages of 10 give 20
        // rows, and a CateEvent reload brings it back to 10.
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
     * Makes the api call on the calling thread. A RetrofitError is caught and passed on with a
     * null response, so showGetDataResult handles both outcomes.
     */
    void getCourseAsync() {
        int userId = LoginProvider.getInstance().getUserId();
        try {
            showGetCourseResultInUi(api.getYaoqing(page, pageSize, cid, flag, userId), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Yaoqing> ar, RetrofitError e) {

        showGetDataResult(ar, e);

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Yaoqing m = (Yaoqing) adapterView.getAdapter().getItem(position);


    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }


    @Override
    protected boolean isHidePlayer() {
        return false;
    }


    private class Adapter extends MyBaseAdapter<Yaoqing, MyBaseAdapterHolder<Yaoqing>> {

        public Adapter(Context context, List<Yaoqing> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Yaoqing> getHolder() {
            // Each row holder is built with the fragment's flag, so the same row class can be told
            // which list it belongs to.
            return HolderYaoqingItem_.build(getContext(), flag);
        }

    }


}
