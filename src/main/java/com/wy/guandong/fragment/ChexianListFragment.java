/*
 * Shows a paged, refreshable list of Chexian items and starts an order for the one the user taps.
 * init binds an adapter over the courses list, loads the first page and subscribes to EventBus,
 * and any CateEvent reloads from page 1. getCourseAsync requests a page filtered by cid, keyword
 * and city and hands either the response or the RetrofitError to showGetDataResult.
 * onGetDataSuccess replaces the list on page 1 and appends on later pages. A tap opens
 * ChexianOrderOneFragment for that item when the user is logged in, and the login screen
 * otherwise.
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
import com.wy.guandong.bean.Chexian;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderChexianItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class    ChexianListFragment extends RefreshListViewFragment<Chexian> implements AdapterView.OnItemClickListener{
    private Adapter adapter;
    /**
     * Shared by reference with the adapter, so it is only cleared and extended in place.
     */
    private List<Chexian> courses = new ArrayList<Chexian>();
    /**
     * Sent as the third argument of api.getChexian, where the Cheliang list sends the user id
     * instead.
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
        // Subscribes after the first load; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    public void onEventMainThread(CateEvent event){
        // With page set back to 1, the reload replaces the rows instead of appending to them.
        page = 1;
        getDatas();
    }
    void back(){
        finish();
    }
    @Override
    protected void onGetDataSuccess(List<Chexian> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // For example, page 1 holding 8 rows resets the list to those 8, and page 2 with 8 more
        // grows it to 16.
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
            // Blocking call; failures arrive as RetrofitError and are passed on with a null
            // response.
            showGetCourseResultInUi(api.getChexian(page, pageSize, cid,keyword,app.getCity()), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }

    }
    void showGetCourseResultInUi(ApiResponse<Chexian> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Chexian item = (Chexian) parent.getAdapter().getItem(position);
        if (item != null) {
            // The login state is checked at tap time, so a user who logs in later can open the
            // order screen on the next tap.
            if(LoginProvider.getInstance().isLogin()) {
                // Only the item id is passed to the order screen, not the whole Chexian object.
                startFragment(ChexianOrderOneFragment_.builder().chexianid(item.getId()).build(), true);
            }else{
                startFragment(LoginFrament_.builder().build(), false);
            }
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
    private class Adapter extends MyBaseAdapter<Chexian, MyBaseAdapterHolder<Chexian>> {
        public Adapter(Context context, List<Chexian> datas, Object extra) {
            super(context, datas, extra);
        }
        @Override
        public MyBaseAdapterHolder<Chexian> getHolder() {
            // Each row is rendered by a HolderChexianItem_ built from the adapter's context.
            return HolderChexianItem_.build(getContext());
        }
    }
}
