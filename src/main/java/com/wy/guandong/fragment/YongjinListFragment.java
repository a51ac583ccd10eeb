/*
 * Paged list of Integral rows under a ScoreViewHeader, fetched from api.getYongjin with the flag,
 * keyword, user id and city. init adds the header, binds an adapter over courses and starts the
 * first load; getDatas calls getCourseAsync, which the runtime subclass runs on a background
 * thread, and its result or RetrofitError is handed to showGetCourseResultInUi on the UI thread
 * and then to the base class's showGetDataResult. onGetDataSuccess merges each successful page
 * into courses. A CateEvent posted on the EventBus reloads from page 1; registration happens in
 * init and is undone in onDestroy.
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
import com.wy.guandong.holder.HolderYongjinItem_;
import com.wy.guandong.holder.ScoreViewHeader;
import com.wy.guandong.holder.ScoreViewHeader_;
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

@EFragment(R.layout.frag_yongjinlist)
public class YongjinListFragment
    extends RefreshListViewFragment<Integral>
    implements AdapterView.OnItemClickListener
{

    /**
     * Arguments read from the fragment's Bundle before the view is built; keyword and flag are
     * sent with every request.
     */
    @FragmentArg
    String keyword;
    @FragmentArg
    int cid;
    @FragmentArg
    int flag;
    @ViewById
    TextView tvtitle;
    @ViewById
    Button btntopout;
    /**
     * Backing list shared with the adapter, so changes here show after notifyDataSetChanged.
     */
    private List<Integral> courses = new ArrayList<Integral>();
    private ScoreViewHeader header;
    private Adapter adapter;

    @AfterViews
    void init() {
        header = ScoreViewHeader_.build(getActivity(), 1);
        lv.addHeaderView(header);
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // greenrobot EventBus throws if an already registered subscriber registers again, and init
        // can run again whenever the view is recreated.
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
     * Delivered on the main thread; setting page to 1 makes the next success replace the list
     * rather than append to it.
     */
    public void onEventMainThread(CateEvent c) {
        page = 1;
        getDatas();
    }

    @Click
    void back() {
        this.finish();
    }

    protected void onGetDataSuccess(List<Integral> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the list and later pages append: a first page of 10 items leaves 10
        // rows, and a second page of 10 raises it to 20.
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
    void getCourseAsync() {
        ApiResponse<Integral> ar;
        try {
            // This call is synchronous, so it must not run on the main thread; the generated
            // override of getCourseAsync moves it to a background thread.
            ar = api.getYongjin(page, pageSize, LoginProvider.getInstance().getUserId(), keyword, app.getCity(), flag);
        } catch (RetrofitError e) {
            // A network failure is passed on as a null response plus the error, and the early
            // return keeps the success path from running.
            showGetCourseResultInUi(null, e);
            return;
        }
        showGetCourseResultInUi(ar, null);
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Integral> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent's adapter because the header shifts positions: the
        // ListView wraps the adapter, so position 0 is the header, not the first row.
        Integral d = (Integral) parent.getAdapter().getItem(position);
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    private class Adapter
        extends MyBaseAdapter<Integral, MyBaseAdapterHolder<Integral>>
    {


        public Adapter(Context cxt, List<Integral> datas, Object extra) {
            super(cxt, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Integral> getHolder() {
            // Each row uses a fresh HolderYongjinItem_ built with the adapter's context.
            return HolderYongjinItem_ .build(getContext());
        }

    }

}
