/*
 * Shows a paged list of Integral entries for the logged-in user under one of two tabs, whose
 * number is held in cid. init attaches the adapter and opens the tab that matches cid. lls1 and
 * lls2 each swap which underline view is visible, set cid and reload from page 1. A CateEvent from
 * EventBus also reloads page 1 with the current tab and keyword. getCourseAsync calls the API
 * directly and passes the response or the RetrofitError to the base class's showGetDataResult,
 * which leads back to onGetDataSuccess.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Integral;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderQianbaoItem_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class QianbaoListFragment extends RefreshListViewFragment<Integral> {

    private List<Integral> courses = new ArrayList<Integral>();
    int lid=0;
    int cid=1;
    String keyword;

    private Adapter adapter;
    Button btntopout;

    int sid;

    protected String[] titles;

    ConfigProvider_ configProvider;

    CityProvider_ cityProvider;

    TextView tvselect1,tvselect2;
    View tvline1,tvline2;



    void init() {
        adapter = new Adapter(getActivity(),courses,null);
        this.lv.setAdapter(this.adapter);

        // cid starts at 1, so the first tab loads unless cid has been changed. A value other than
        // 1 or 2 attaches the adapter but loads nothing.
        if (cid==1) lls1();
        else if (cid==2)lls2();


    }

    void lls1(){
        tvline1.setVisibility(View.VISIBLE);
        tvline2.setVisibility(View.GONE);
        cid=1;page=1;
        getDatas();
    }
    void lls2(){
        tvline1.setVisibility(View.GONE);
        tvline2.setVisibility(View.VISIBLE);
        cid=2;page=1;
        getDatas();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister call in onDestroy, so events arrive for the
        // fragment's whole lifetime, including while it has no view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        page=1;
        getDatas();
    }

    void back() {
        finish();
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected void onGetDataSuccess(List<Integral> datas,boolean isLastPage,String[] ary) {

        super.onGetDataSuccess(datas,isLastPage,ary);
        // Page 1 means a fresh query, so the old rows are dropped; later pages are appended. The
        // header array is not used here.
        if (page==1) {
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
        int userId = LoginProvider.getInstance().getUserId();

        try {
            // keyword is null unless it has been set, and it is passed to the server unchanged.
            // The call blocks until the server answers.
            ApiResponse<Integral> ar = api.getQianbao(page, pageSize,cid,keyword,userId);
            showGetCourseResultInUi(ar, null);
        }catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }


    }

    void showGetCourseResultInUi(ApiResponse<Integral> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }



    private class Adapter extends MyBaseAdapter<Integral, MyBaseAdapterHolder<Integral>> {

        public Adapter(Context context, List<Integral> datas, Object tag) {
            super(context, datas, tag);
        }

        @Override
        public MyBaseAdapterHolder<Integral> getHolder() {

            return HolderQianbaoItem_.build(getContext());

        }
    }

}
