/*
 * Shows a paged list of the logged-in user's Jilu records, fetched by keyword and the app's city.
 * init binds the adapter and the tap listener, loads the first page and subscribes to CateEvent,
 * and each event reloads from page 1. getDatas goes through getCourseAsync to the API, and
 * showGetCourseResultInUi passes the response or RetrofitError to showGetDataResult.
 * JiluListFragment_ runs the fetch on a background thread and the display on the UI thread. A
 * tapped record is copied into a Cheliang, which is then either saved and broadcast or opened for
 * editing, depending on cid.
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
import com.wy.guandong.bean.Cheliang;
import com.wy.guandong.bean.Jilu;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderJiluItem_;
import com.wy.guandong.provider.CheliangProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class JiluListFragment extends RefreshListViewFragment<Jilu> implements AdapterView.OnItemClickListener {

    /**
     * The adapter holds this same list, so onGetDataSuccess changes it in place and then notifies
     * the adapter.
     */
    private List<Jilu> courses = new ArrayList<Jilu>();
    private Adapter adapter;

    TextView tvtitle;

    Button btntopout;

    String keyword;
    /**
     * Decides what a tap does: 1 saves the car and closes, 2 opens the edit screen, and any other
     * value, including the default 0, does nothing.
     */
    int cid;

    /**
     * Assigned by JiluListFragment_ during onCreate; setconfig relies on it being set.
     */
    CheliangProvider_ CheliangProvider;

    /**
     * Runs after the views are bound. The adapter must exist before getDatas, because a successful
     * load calls notifyDataSetChanged on it. The registration check stops a second register when
     * the view is rebuilt.
     */
    void init() {
        adapter = new Adapter(this.getActivity(), courses, null);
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

    public void onEventMainThread(CateEvent event) {
        // With page back at 1, the next success clears the old rows instead of appending to them.
        this.page = 1;
        getDatas();
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }
    void back(){
        this.finish();
    }

    @Override
    protected void onGetDataSuccess(List<Jilu> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Only page 1 replaces the list and later pages append. For example, 10 rows from page 1
        // and 10 from page 2 show 20 rows.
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
        // keyword stays null when no argument supplied it, and it is passed to the API as is.
        int uid = LoginProvider.getInstance().getUserId();
        try {
            ApiResponse<Jilu> ar = api.getJilu(page, pageSize,uid,keyword,app.getCity());
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Jilu> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Jilu jilu = (Jilu) parent.getAdapter().getItem(position);
        Cheliang item = null;
        if (jilu != null) {
            // A record carries its car's fields, the frame number as chesbh.
            item = new Cheliang();
            item.setId(jilu.getId());
            item.setOwner(jilu.getOwner());
            item.setChehao(jilu.getChehao());
            item.setModel(jilu.getModel());
            item.setChesbdh(jilu.getChesbh());
            item.setEnginenum(jilu.getEnginenum());
            item.setChepic(jilu.getChepic());
            item.setJzpic(jilu.getJzpic());
        }
        if (item != null){
            // Saves the car, tells CateEvent subscribers to reload from page 1, then closes this
            // screen.
            if (cid == 1 ){
                setconfig(item);
                EventBus.getDefault().post(new CateEvent("", 1,1));
                this.finish();
            }
            if (cid == 2 ){
                this.startFragment( cheliangaddFragment_.builder().cheliang(item).build() ,true);
            }
        }

    }
    public void setconfig(Cheliang cheliang) {
        // Stores owner, chehao, model, chesbdh and the id (as clid) in one edit committed with
        // apply. The picture and engine fields are not written.
        CheliangProvider.edit().owner().put(cheliang.getOwner()).chehao().put(cheliang.getChehao()).model().put(cheliang.getModel()).chesbdh().put(cheliang.getChesbdh()).clid().put(cheliang.getId()).apply();

    }


    private class Adapter extends MyBaseAdapter<Jilu, MyBaseAdapterHolder<Jilu>> {

        public Adapter(Context context, List<Jilu> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Jilu> getHolder() {
            return HolderJiluItem_.build(getContext());
        }
    }

    void add() {
        this.startFragment( cheliangaddFragment_.builder().build() ,true);
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }
}
