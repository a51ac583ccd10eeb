/*
 * Lists the user's Integral records page by page, with a ScoreViewHeader above the rows. init adds
 * the header and the adapter and starts the first load. getCourseAsync fetches the current page
 * with the user id, keyword and city and passes the outcome to showGetDataResult, and
 * onGetDataSuccess merges each page into the courses list that backs the adapter. A CateEvent
 * resets to page 1 and reloads, replacing the list.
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
import com.wy.guandong.bean.Integral;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderTixianItem_;
import com.wy.guandong.holder.ScoreViewHeader;
import com.wy.guandong.holder.ScoreViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class TixianListFragment extends RefreshListViewFragment<Integral> implements AdapterView.OnItemClickListener {

    Button btntopout;


    TextView tvtitle;


    String keyword;

    int cid;
    private Adapter adapter;
    private ScoreViewHeader header;

    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<Integral> courses = new ArrayList<Integral>();


    void init() {

        header = ScoreViewHeader_.build(getActivity(), 1);
        lv.addHeaderView(header);
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // init runs on every view creation, and EventBus throws on a second registration of the
        // same subscriber, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {


        // Setting page to 1 first makes onGetDataSuccess clear the old rows when the reload
        // arrives.
        page = 1;
        getDatas();
    }

    void back() {
        finish();
    }


    @Override
    protected void onGetDataSuccess(List<Integral> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);

        // Page 1 replaces the rows and later pages are appended; loading pages 1 and then 2 with
        // 10 rows each leaves 20 rows.
        if (page == 1) {
            courses.clear();
        }

        this.courses.addAll(datas);
        adapter.notifyDataSetChanged();

    }


    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    /**
     * Blocks on the network, so TixianListFragment_ runs it on a background thread. A
     * RetrofitError is passed on instead of thrown, leaving exactly one argument non-null.
     */
    void getCourseAsync() {

        try {
            ApiResponse<Integral> fr = api.gettixianlist(page, pageSize, LoginProvider.getInstance().getUserId(), keyword, app.getCity());
            showGetCourseResultInUi(fr, null);
        } catch (RetrofitError r) {

            showGetCourseResultInUi(null, r);
        }

    }

    void showGetCourseResultInUi(ApiResponse<Integral> fr, RetrofitError r) {


        showGetDataResult(fr, r);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position counts the header row, since the list's own adapter includes the header.
        Integral item = (Integral) adapterView.getAdapter().getItem(position);
    }

    private class Adapter extends MyBaseAdapter<Integral, MyBaseAdapterHolder<Integral>> {

        public Adapter(Context context, List<Integral> datas, Object o) {
            super(context, datas, o);
        }

        @Override
        public MyBaseAdapterHolder<Integral> getHolder() {
            return HolderTixianItem_.build(getContext());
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
