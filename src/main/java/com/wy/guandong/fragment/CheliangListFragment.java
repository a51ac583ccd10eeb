/*
 * Shows a paged, refreshable list of Cheliang records and lets the user pick one or open it for
 * editing. init binds an adapter over the courses list, requests the first page and subscribes to
 * EventBus; any CateEvent resets to page 1 and reloads. getCourseAsync fetches a page with the
 * logged-in user id, keyword and city, and hands the response or the RetrofitError to
 * showGetDataResult. In onGetDataSuccess, page 1 replaces the list and later pages are appended.
 * The cid field decides what a row tap does.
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
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderCheliangItem_;
import com.wy.guandong.provider.CheliangProvider_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class    CheliangListFragment extends RefreshListViewFragment<Cheliang> implements AdapterView.OnItemClickListener{


    /**
     * Preference accessor that setconfig writes the chosen vehicle into; it is created in
     * CheliangListFragment_.init_.
     */
    CheliangProvider_ CheliangProvider;

    private Adapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and extended in place and never
     * reassigned.
     */
    private List<Cheliang> courses = new ArrayList<Cheliang>();
    /**
     * Selects the tap behaviour: 1 stores the vehicle and closes the screen, 2 opens it for
     * editing, and any other value, including the default 0, does nothing.
     */
    int cid;
    String keyword;
    TextView tvtitle;
    Button btntopout;

    void init(){
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // Registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event){
        // Resetting page makes the next onGetDataSuccess clear the list rather than append to it.
        page = 1;
        getDatas();
    }

    void back(){
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Cheliang> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // With 10 rows per page, page 1 leaves 10 rows and page 2 then brings the list to 20.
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
        int userId = LoginProvider.getInstance().getUserId();
        try {
            // Blocking Retrofit call; on success e is null, and on failure the response is null
            // and the error is passed instead, so exactly one of the two is set.
            showGetCourseResultInUi(api.getCheliang(page, pageSize, userId,keyword,app.getCity()), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }

    }

    void showGetCourseResultInUi(ApiResponse<Cheliang> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row through the parent's adapter, so the position is resolved by the same
        // adapter the ListView uses.
        Cheliang item = (Cheliang) parent.getAdapter().getItem(position);
        if (item != null) {
            if (cid == 1) {
                setconfig(item);
                // The CateEvent reaches every registered subscriber, this fragment's
                // onEventMainThread included, before the screen closes.
                EventBus.getDefault().post(new CateEvent("",1,1));
                finish();
            }
            if (cid == 2) {
                startFragment(cheliangaddFragment_.builder().cheliang(item).build(), true);
            }
        }
    }

    // Saves the chosen vehicle into the shared preferences
    public void setconfig(Cheliang s){
        // All six preference values are staged on a single editor and written together by the one
        // apply() call.
        CheliangProvider.edit().
                owner().put(s.getOwner()).
                chehao().put(s.getChehao()).
                model().put(s.getModel()).
                chesbdh().put(s.getChesbdh()).
                enginenum().put(s.getEnginenum()).
                clid().put(s.getId()).
                apply();
    }

    void add(){
        startFragment(cheliangaddFragment_.builder().build(), true);
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    /**
     * The adapter only supplies the row holder; list handling comes from MyBaseAdapter.
     */
    private class Adapter extends MyBaseAdapter<Cheliang, MyBaseAdapterHolder<Cheliang>> {

        public Adapter(Context context, List<Cheliang> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Cheliang> getHolder() {
            return HolderCheliangItem_.build(getContext());
        }
    }

}
