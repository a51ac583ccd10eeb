/*
 * Pages through House records in a list, appending each further page and starting over at page 1
 * on a new search or on a CateEvent received over EventBus. A fetch goes getDatas, then
 * getCourseAsync, then api.getHouse, then showGetCourseResultInUi, then the parent's
 * showGetDataResult. The subclass FangyuanListFragment_ runs the fetch on a background thread and
 * brings the result back to the UI thread. The tvhouse methods and item clicks open other
 * fragments.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderFyCourseItem_;
import com.yyydjk.library.DropDownMenu;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class FangyuanListFragment extends RefreshListViewFragment<House> implements AdapterView.OnItemClickListener {
    /**
     * Backing list shared with the adapter; it changes only through clear and addAll in
     * onGetDataSuccess, each time followed by notifyDataSetChanged.
     */
    private List<House> courses = new ArrayList<House>();
    private Adapter adapter;

    int lid = 0;

    int sid;

    int kaiguan = 0;

    String keyword = "";

    int cid;

    EditText etsearch;

    Button btntopout;

    DropDownMenu mDropDownMenu;

    protected String[] titles;

    /**
     * Runs from onViewChanged once views are bound; it attaches the adapter over courses and
     * requests the first page.
     */
    void init() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so events arrive for the fragment's whole
        // lifetime, including while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any CateEvent, whatever its content, resets paging and reloads from the first page.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }

    void back() {
        finish();
    }

    void tvhouse() {
        startFragment(HouseFragment_.builder().flag(1).build(),false);
    }

    void tvhouse2() {
        startFragment(HouseFragment_.builder().flag(2).build(),false);
    }

    void tvhouse3() {
        startFragment(HouseFragment_.builder().flag(3).build(),false);
    }

    void tvhouse4() {
        startFragment(ShouhouListFragment_.builder().lid(3).keywords("装修家居").build(),false);
    }

    void tvhouse5() {
        startFragment(ShouhouListFragment_.builder().lid(4).keywords("房屋售后").build(),false);
    }

    @Override
    protected void onGetDataSuccess(List<House> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the rows and later pages append: 10 rows from page 1 and then 10 from
        // page 2 leave 20 rows, while a new search resets page to 1 and starts again from empty.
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

    void goproduct(int lid) {
        startFragment(ProductFragment_.builder().build(),false);
    }

    void gosearch() {
        // Takes the trimmed text as the new keyword and restarts at page 1, so new results are not
        // appended to the previous search's rows.
        keyword = etsearch.getText().toString().trim();
        page = 1;
        getDatas();
    }

    void getCourseAsync() {
        try {
            // The third argument is fixed at 1, and lid, sid and cid are not sent. A RetrofitError
            // becomes a null response plus the error, so one display path handles both outcomes.
            showGetCourseResultInUi(api.getHouse(page, pageSize, 1, keyword), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<House> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the adapter that fired the click, and a null item opens nothing. The
        // clicked house id becomes productId and cid is passed as flag.
        House item = (House) parent.getAdapter().getItem(position);
        if (item != null) {
            startFragment(HouseDetailFragment_.builder().productId(item.getId()).flag(cid).build(), true);
        }

    }

    private class Adapter extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {

        public Adapter(Context context, List<House> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            // Each row view is built by HolderFyCourseItem_.
            return HolderFyCourseItem_.build(getContext());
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
