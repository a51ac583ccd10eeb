/*
 * Shows a paged list of the logged-in user's Orders, requested with flag and the app's city, and
 * each row holder also receives flag. init binds the adapter, resets to page 1, loads data and
 * subscribes to CateEvent, and each event reloads from page 1. A success on page 1 replaces the
 * rows and later pages append. KaquanLingquListFragment_ moves getCourseAsync to a background
 * thread and showGetCourseResultInUi to the UI thread. A tap only reads the item.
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
import com.wy.guandong.bean.Orders;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderLqKaquanItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class KaquanLingquListFragment extends RefreshListViewFragment<Orders> implements AdapterView.OnItemClickListener {

    private List<Orders> courses = new ArrayList<Orders>();
    private Adapter adapter;

    TextView tvtitle;
    Button btntopout;

    String keyword;
    int cid;

    /**
     * Read from arguments and 0 when absent. It goes to the API request and to every row holder.
     */
    int flag;

    void init() {
        adapter = new Adapter(this.getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        // Resetting on every init makes a rebuilt view start over, and its first result clears the
        // old rows.
        this.page = 1;
        getDatas();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when init actually registered, since init may not have run if no view
        // was created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        this.page = 1;
        getDatas();
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    void back() {
        this.finish();
    }

    @Override
    protected void onGetDataSuccess(List<Orders> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the rows, and later pages append to them.
        if (page == 1) {
            this.courses.clear();
        }
        this.courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        try {
            int uid = LoginProvider.getInstance().getUserId();
            ApiResponse<Orders> ar = api.getYouhuiquanlingqu(page, pageSize, uid, flag, app.getCity());
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Orders> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Orders item = (Orders) parent.getAdapter().getItem(position);

    }


    private class Adapter extends MyBaseAdapter<Orders, MyBaseAdapterHolder<Orders>> {

        public Adapter(Context context, List<Orders> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Orders> getHolder() {
            // Each new row holder gets the current flag, so changing flag affects only rows built
            // afterwards.
            return HolderLqKaquanItem_.build(getContext(), flag);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }
}
