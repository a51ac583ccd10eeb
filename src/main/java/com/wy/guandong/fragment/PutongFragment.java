/*
 * Displays a paged list of Yaoqing entries loaded from the putong API for the logged-in user,
 * filtered by cid and flag. page and pageSize come from RefreshListViewFragment. Each loaded page
 * is appended to the shared courses list, and page 1 replaces it. Any CateEvent restarts loading
 * from the first page.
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
import com.wy.guandong.holder.HolderPutongItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class PutongFragment extends RefreshListViewFragment<Yaoqing> implements AdapterView.OnItemClickListener {

    int flag;
    String keyword;
    int cid;

    TextView tvtitle;
    Button btntopout;

    private List<Yaoqing> courses = new ArrayList<>();
    private Adapter adapter;

    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        getDatas();

        // The guard prevents a second registration when init runs again for a recreated view;
        // EventBus treats registering the same subscriber twice as an error.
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
        // The event's content is ignored; resetting to page 1 makes the reload clear the list
        // instead of appending to it.
        page=1;
        getDatas();
    }
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Yaoqing> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Only the first page clears the list; later pages append, so the list order follows load
        // order.
        if(page == 1) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }
    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }
    @Override
    protected void getDatas() {

            getCourseAsync();

    }
    void getCourseAsync() {

        int userId = LoginProvider.getInstance().getUserId();
        try {
            // Errors are routed to the same result method as responses, so the base class handles
            // both through showGetDataResult.
            showGetCourseResultInUi(api.getPutong(page, pageSize, cid, flag, userId), null);

        } catch(RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }

    }

    void showGetCourseResultInUi(ApiResponse<Yaoqing> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up but not used, so a tap has no effect here.
        Yaoqing item = (Yaoqing) parent.getAdapter().getItem(position);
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
            return HolderPutongItem_.build(getContext(),flag);
        }
    }


}
