/*
 * Shows a paged list of the user's Youhuiquan in one of four categories chosen by tabs. Each tab
 * shows its own underline, sets cid and reloads from page 1. A success on page 1 replaces the rows
 * and later pages append. A CateEvent also reloads from page 1. A Check2Event with a non-zero pid
 * sends posttihuo with that pid, the event's mid and the user id. The result is shown as a toast
 * and the rows are redrawn, not refetched.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Youhuiquan;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.event.Check2Event;
import com.wy.guandong.holder.HolderKaquanItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class KaquanListFragment extends RefreshListViewFragment<Youhuiquan> implements AdapterView.OnItemClickListener {

    private List<Youhuiquan> courses = new ArrayList<Youhuiquan>();
    private Adapter adapter;

    TextView tvtitle;
    View tvline1;
    View tvline2;
    View tvline3;
    View tvline4;
    TextView tvselect1;
    TextView tvselect2;
    TextView tvselect3;
    TextView tvselect4;
    Button btntopout;

    /**
     * Passed to every row holder the adapter creates.
     */
    int flag ;
    String keyword;


    int f = 0;
    /**
     * Category sent to the API, 1 to 4 from the tabs, starting at 1 to match the first tab.
     */
    int cid = 1 ;

    int oid = 0;

    int positiontemp = 0;

    void init() {
        adapter = new Adapter(this.getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        page = 1;
        getDatas();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    // Each tab shows its underline, selects its category and reloads from the first page
    void lls1() {
        tvline1.setVisibility(View.VISIBLE);
        tvline2.setVisibility(View.GONE);
        tvline3.setVisibility(View.GONE);
        tvline4.setVisibility(View.GONE);
        cid = 1 ;
        // Resetting the page makes the first result for the new category clear the previous
        // category's rows.
        page = 1;
        getDatas();
    }
    void lls2() {
        tvline1.setVisibility(View.GONE);
        tvline2.setVisibility(View.VISIBLE);
        tvline3.setVisibility(View.GONE);
        tvline4.setVisibility(View.GONE);
        cid = 2 ;
        page = 1;
        getDatas();
    }
    void lls3() {
        tvline1.setVisibility(View.GONE);
        tvline2.setVisibility(View.GONE);
        tvline3.setVisibility(View.VISIBLE);
        tvline4.setVisibility(View.GONE);
        cid = 3 ;
        page = 1;
        getDatas();
    }
    void lls4() {
        tvline1.setVisibility(View.GONE);
        tvline2.setVisibility(View.GONE);
        tvline3.setVisibility(View.GONE);
        tvline4.setVisibility(View.VISIBLE);
        cid = 4 ;
        page = 1;
        getDatas();
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    public void onEventMainThread(Check2Event event) {
        Log.d("ceshiyixia", "665544" + event.getMid());

        // A pid of 0 triggers no request.
        if (event.getPid() != 0) {
            tihuoItemAsync(event.getPid(),event.getMid());
        }

    }


    void tihuoItemAsync(int youhuiquanhaoid,int youhuiquanid){
        try {
            // pid is sent first and mid second, together with the logged-in user id.
            ApiResponse < Common > ar = api . posttihuo ( youhuiquanhaoid, youhuiquanid,LoginProvider.getInstance().getUserId());
            showTihuoItemResult(ar, null);
        } catch ( RetrofitError e) {
            showTihuoItemResult(null, e);
        }
    }
    void showTihuoItemResult(ApiResponse<Common> ar, RetrofitError e) {
        // Success requires no RetrofitError and a response whose isSuccess is true. The list is
        // only redrawn, so the rows keep their current data.
        if (e == null && ar.isSuccess() ) {
            Toast.makeText(getActivity(), "提货成功", Toast.LENGTH_SHORT).show();
            adapter.notifyDataSetChanged();
        }else{
            // The server's message is shown when a response came back, and a fixed message when
            // the request failed with a RetrofitError.
            String msg = e==null?"失败: " +ar.getMsg() : "网络连接失败，请重试！";
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }

    }
    public void onEventMainThread(CateEvent event) {
        this.page = 1;

        getDatas();
    }

    void back() {
        this.finish();
    }

    @Override
    protected void onGetDataSuccess(List<Youhuiquan> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the rows and later pages append. For example, 10 rows then 10 more show
        // 20.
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

            // cid picks the tab's category, so a tab switch changes what this request returns.
            ApiResponse < Youhuiquan > ar = api . getYouhuiquan ( page, pageSize,uid,cid, app.getCity());
            showGetCourseResultInUi(ar, null);
        } catch ( RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Youhuiquan> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Youhuiquan item = (Youhuiquan) parent.getAdapter().getItem(position);

    }


    private class Adapter extends MyBaseAdapter<Youhuiquan, MyBaseAdapterHolder<Youhuiquan>> {

        public Adapter(Context context, List<Youhuiquan> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Youhuiquan> getHolder() {
            // Each row holder is built with the current flag.
            return HolderKaquanItem_.build(getContext(), flag);
        }
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }
}
