/*
 * Shows a paged list of News items fetched from api.getAbout, filtered by the cid and keyword
 * arguments and the app's city, and opens a detail web page when an item is tapped. init attaches
 * an adapter backed by the courses list and starts the first load. Each load runs getCourseAsync
 * off the UI thread and hands the response or RetrofitError to showGetDataResult on the UI thread.
 * Pages arrive in onGetDataSuccess, which replaces the list on page 1 and appends on later pages.
 * A CateEvent on the event bus resets paging to page 1 and reloads.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.News;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderAboutItem_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

@EFragment(R.layout.frag_aboutlist)
public class AboutListFragment extends RefreshListViewFragment<News> implements AdapterView.OnItemClickListener {
    @ViewById(R.id.tv_title)
    TextView tvtitle;

    @ViewById(R.id.btn_top_out)
    Button btntopout;

    @FragmentArg
    String keyword;
    @FragmentArg
    int cid;

    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, and replacing the reference would detach it from the adapter.
     */
    private List<News> courses = new ArrayList<News>();
    private Adapter adapter;

    @AfterViews
    void init() {
        adapter = new Adapter(getActivity(), courses, null);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // Registration comes after the first load is started and is undone in onDestroy, so
        // CateEvents reach this fragment from view setup until it is destroyed.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for each CateEvent posted, for example after an address is saved;
     * setting page to 1 makes onGetDataSuccess clear the old rows before adding the new ones.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;

        getDatas();

    }

    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<News> datas, boolean is_more_page, String[] messages) {
        super.onGetDataSuccess(datas, is_more_page, messages);
        // Page 1 replaces the list and later pages append, so with 10 rows shown, a page 2 of 10
        // rows leaves 20.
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

    /**
     * Both outcomes go through showGetCourseResultInUi, so the list is only touched on the UI
     * thread.
     */
    @Background
    void getCourseAsync() {
        try {
            // page and pageSize are inherited paging state; keyword may be null and cid 0 when the
            // fragment arguments omit them.
            showGetCourseResultInUi(api.getAbout(page, pageSize, cid, keyword, app.getCity()), null);
        } catch (RetrofitError error) {
            showGetCourseResultInUi(null, error);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<News> response, RetrofitError error) {
        showGetDataResult(response, error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list view's adapter rather than from courses directly, and a
        // null item is ignored.
        News item = (News) parent.getAdapter().getItem(position);
        if (item != null) {
            // Logged-in users get the detail page built from the item's id; others are sent to the
            // login screen, and the second startFragment argument differs between the two cases.
            if (LoginProvider.getInstance().isLogin()) {
                startFragment(Web2Fragment_.builder().url("http://ccc.content.example/api/aboutus.php?id=" + item.getId() + "&type=2").title("详情").build(), true);
            } else {
                startFragment(LoginFrament_.builder().build(), false);
            }
        }

    }

    private class Adapter extends MyBaseAdapter<News, MyBaseAdapterHolder<News>> {

        public Adapter(Context c, List<News> i, Object extra) {
            super(c, i, extra);
        }

        @Override
        public MyBaseAdapterHolder<News> getHolder() {
            return HolderAboutItem_.build(getContext());
        }

    }

    @Override
    protected boolean isHidePlayer() {

        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }
}
