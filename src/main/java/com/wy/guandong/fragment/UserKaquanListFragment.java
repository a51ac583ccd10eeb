/*
 * Lists the user's coupons that apply to an order amount, paging API results into a list view.
 * init() attaches the adapter and asks for the first page. getCourseAsync, run on a background
 * thread by the subclass, queries by amount, user id, city and inginfo2, and the result reaches
 * the inherited showGetDataResult on the UI thread and then onGetDataSuccess. Category events
 * restart the list at page one.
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
import com.wy.guandong.bean.Youhuiquan;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderUseKaquanItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class UserKaquanListFragment extends RefreshListViewFragment<Youhuiquan> implements AdapterView.OnItemClickListener {

    private List<Youhuiquan> courses = new ArrayList<>();

    private Adapter adapter;

    double zprice;

    String inginfo2;

    String keyword;

    int cid;

    int flag;

    TextView tvtitle;

    Button btntopout;

    void init() {


        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        getDatas();

        // init runs again whenever the view is recreated, but unregistering happens only in
        // onDestroy, so this check stops the fragment from registering twice.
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
        page = 1;
        getDatas();
    }

    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Youhuiquan> datas, boolean more, String[] flag) {
        super.onGetDataSuccess(datas, more, flag);

        // Page one replaces the list and later pages append to it, so a refresh never shows stale
        // rows.
        if (page == 1)
            courses.clear();

        courses.addAll(datas);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    void getCourseAsync() {
        try {

            // The amount is sent as text: 99.5 becomes "99.5", and a fragment built without zprice
            // sends "0.0".
            String strzprice = Double.toString(zprice);
            // A blocking call that throws RetrofitError on failure; the catch below turns that
            // into an error result.
            ApiResponse<Youhuiquan> response = api.getUseYouhuiquan(page, pageSize, strzprice, LoginProvider.getInstance().getUserId(), app.getCity(),inginfo2);

            showGetCourseResultInUi(response, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Youhuiquan> response, RetrofitError e) {
        showGetDataResult(response, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Youhuiquan course = (Youhuiquan) parent.getAdapter().getItem(position);
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    private class Adapter extends MyBaseAdapter<Youhuiquan, MyBaseAdapterHolder<Youhuiquan>> {

        public Adapter(Context context, List<Youhuiquan> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Youhuiquan> getHolder() {
            return HolderUseKaquanItem_.build(getContext());
        }
    }

}
