/*
 * Shows a paged list of the logged-in user's Xiaoxi messages and opens a tapped one in a web page
 * fragment. init sets the title, binds the adapter to the courses list, starts the first load and
 * subscribes to EventBus once. getDatas goes through getCourseAsync, which queries by page,
 * pageSize and user id. It hands the response or the RetrofitError to showGetCourseResultInUi and
 * on to the base class's showGetDataResult. onGetDataSuccess replaces the rows on page 1 and
 * appends them on later pages.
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
import com.wy.guandong.bean.Xiaoxi;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderXiaoxiItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class XiaoxiListFragment extends RefreshListViewFragment<Xiaoxi> implements  AdapterView.OnItemClickListener {

    String keyword;

    TextView tvtitle;

    Button btntopout;

    private List<Xiaoxi> courses = new ArrayList<Xiaoxi>();

    private Adapter adapter;

    int cid;

    int flag=1;

    void init() {

        // tvtitle must already be bound when init runs, because it is dereferenced here.
        tvtitle.setText("消息");

        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        getDatas();
        // The isRegistered check keeps repeated init calls from registering twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any CateEvent, whatever it holds, resets to page 1 and reloads the messages on the main
     * thread.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }

    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Xiaoxi> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // With 20 rows showing, a page-1 reply of 5 leaves 5 rows, while a page-2 reply of 5
        // leaves 25.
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

        // The user id is read outside the try, so anything thrown here propagates instead of
        // reaching showGetCourseResultInUi.
        int uid = LoginProvider.getInstance().getUser().getId();
        try {
            ApiResponse<Xiaoxi> ar = api.getXiaoxi(page, pageSize, uid);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError error) {

            showGetCourseResultInUi(null, error);
        }

    }

    void showGetCourseResultInUi(ApiResponse<Xiaoxi> ar, RetrofitError e) {

        showGetDataResult(ar, e);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the item by position from the list's own adapter. A null item leaves the tap
        // without effect; otherwise the message id is appended to the page address given to
        // Web2Fragment_.
        Xiaoxi c = (Xiaoxi) parent.getAdapter().getItem(position);
        if (c == null) {
            return;
        }
        startFragment(Web2Fragment_.builder().url("http://ccc.news-site.example/api/msg.php?id=" + c.getId()).title("消息").build(), true);
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    private class Adapter extends MyBaseAdapter<Xiaoxi, MyBaseAdapterHolder<Xiaoxi>> {


        public Adapter(Context context, List<Xiaoxi> data, Object extradata) {
            super(context, data, extradata);
        }

        @Override
        public MyBaseAdapterHolder<Xiaoxi> getHolder() {
            return HolderXiaoxiItem_.build(getContext());
        }

    }
}
