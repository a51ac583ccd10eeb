/*
 * Paged list of Integral records fetched for the current user and filtered by keyword, cid and the
 * app's city. getDatas starts a background API call, and the result goes to showGetDataResult on
 * the UI thread. onGetDataSuccess replaces the rows on page 1 and appends them on later pages. A
 * CateEvent from EventBus resets to page 1 and reloads, and tapping tv_cate opens
 * TixianEditFragment.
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
import com.wy.guandong.bean.Integral;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderYuerItem_;
import com.wy.guandong.holder.ScoreViewHeader;
import com.wy.guandong.holder.ScoreViewHeader_;
import com.wy.guandong.provider.LoginProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit.RetrofitError;

public class YuerListFragment extends RefreshListViewFragment<Integral> implements AdapterView.OnItemClickListener {

    /**
     * Filled from fragment arguments by the subclass; when unset, keyword stays null and cid stays
     * 0.
     */
    @FragmentArg
    String keyword;
    @FragmentArg
    int cid;
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    @ViewById(R.id.btn_top_out)
    Button btntopout;

    private Adapter adapter;
    private List<Integral> courses = new ArrayList<Integral>();
    private ScoreViewHeader header;

    @AfterViews
    void init() {
        // The header is added before setAdapter, which older ListView versions require, and it
        // shifts item positions by one.
        header = ScoreViewHeader_.build(getActivity(), 1);
        lv.addHeaderView(header); // 添加头部视图对象
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // init can run again when the view is recreated, and EventBus throws if the same
        // subscriber registers twice, hence the check; the unregister is in onDestroy, so the
        // subscription outlives a view rebuild.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    public void onEventMainThread(CateEvent e) {
        // Resetting page makes onGetDataSuccess clear the list before adding the reloaded rows.
        page = 1;
        getDatas();
    }
    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    @Override
    protected void onGetDataSuccess(List<Integral> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the rows and later pages append, so a refresh does not duplicate items.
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

    @Background
    void getCourseAsync() {// 获取课程信息

        try {
            // Blocking call on the background thread; a RetrofitError is passed on in place of a
            // response.
            ApiResponse<Integral> ar = api.getYuer(page, pageSize, LoginProvider.getInstance().getUserId(), keyword,app.getCity(), cid);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Integral> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through parent.getAdapter() accounts for the header row, which courses does not
        // contain.
        Integral ce = (Integral) parent.getAdapter().getItem(position); // 获取所对应的LIST对象
    }

    @Click(R.id.tv_cate)
    void tvcate() {
        startFragment(TixianEditFragment_.builder().flag(1).build(), false);
    }

    private class Adapter extends MyBaseAdapter<Integral, MyBaseAdapterHolder<Integral>> {

        public Adapter(Context context, List<Integral> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Integral> getHolder() {
            return HolderYuerItem_.build(getContext());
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
