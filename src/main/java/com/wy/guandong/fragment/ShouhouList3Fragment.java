/*
 * Shows a paged list of Car items fetched with api.getShouhou, passing the page, page size, the
 * category in cid and a fixed last argument of 3. init attaches the adapter and item-click
 * listener to lv, requests the first page and subscribes to the event bus. Category handlers and
 * CateEvent both return to page 1 and reload. onGetDataSuccess merges each result into courses,
 * clearing it first on page 1, and tapping an item opens a detail web page built from the item's
 * id.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderShouhouItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ShouhouList3Fragment extends RefreshListViewFragment<Car> implements AdapterView.OnItemClickListener {

    Button btntopout;

    protected String[] titles;
    /**
     * The adapter holds this same list, so it is only changed in place and never reassigned;
     * otherwise the adapter would keep showing stale rows.
     */
    private List<Car> courses = new ArrayList<Car>();
    private Adapter adapter;

    int cid = 1; //分类id

    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // init runs again with each new view, so the subscriber is registered only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the once-only registration made in init, so no CateEvent arrives after destroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    public void onEventMainThread(CateEvent event) {
        // Going back to page 1 makes the next result replace the rows rather than add to them.
        page = 1;
        getDatas();
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    void back() {
        finish();
    }

    void tvqiche() {
        // The category changes together with a reset to page 1, so rows from the old category are
        // cleared when the new result arrives.
        cid = 1;
        page = 1;
        getDatas();
    }

    void tvqichex() {
        cid = 2;
        page = 1;
        getDatas();
    }

    void tvqichex3() {
        cid = 3;
        page = 1;
        getDatas();
    }

    void tvqichex4() {
        cid = 4;
        page = 1;
        getDatas();
    }

    @Override
    protected void onGetDataSuccess(List<Car> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // A first-page result replaces the list and any other page is appended; for example, 8
        // rows on page 1 plus 8 on page 2 leave 16.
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

    private class Adapter extends MyBaseAdapter<Car, MyBaseAdapterHolder<Car>> {

        public Adapter(Context context, List<Car> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Car> getHolder() {
            return HolderShouhouItem_.build(getContext());
        }
    }

    void goproduct(int lid) {
        startFragment(
                ProductFragment_.builder().build(),
                false);
    }

    void getCourseAsync() {
        try {
            // Blocking call; the response or the RetrofitError is passed on, with the other
            // argument null.
            ApiResponse<Car> r = api.getShouhou(page, pageSize, cid, 3);
            showGetCourseResultInUi(r, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<Car> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the clicked view's adapter, and a null item opens no page.
        Car item = (Car) parent.getAdapter().getItem(position);
        if (item != null) {
            startFragment(
                    Web2Fragment_.builder()
                            .url("http://ccc.shop.example/api/aboutus.php?id=" + item.getId() + "&type=1")
                            .title("详情").build(),
                    true);
        }
    }
}
