/*
 * Paged list of Youhuiquan items. init attaches an adapter over the courses list and loads page 1.
 * getCourseAsync requests a page from the api using the user id, flag, city and pid, and
 * onGetDataSuccess merges the returned rows into courses. A CateEvent received through EventBus
 * restarts the list at page 1, and the fragment stays registered until onDestroy.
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
import com.wy.guandong.bean.Youhuiquan;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderKaquanItem_;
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

@EFragment(R.layout.frag_lqkaquanlist)
public class LqKaquanListFragment extends RefreshListViewFragment<Youhuiquan> implements AdapterView.OnItemClickListener {
    @ViewById(R.id.tv_title)
    TextView tvtitle;
    /**
     * The list handed to the adapter in init and filled by onGetDataSuccess.
     */
    private List<Youhuiquan> courses = new ArrayList<Youhuiquan>();
    private Adapter adapter;
    @FragmentArg
    String keyword;
    @ViewById(R.id.btn_top_out)
    Button btntopout;
    @FragmentArg
    int cid;
    @FragmentArg
    int pid;
    @FragmentArg
    int flag;



    @AfterViews
    void init() {
        adapter = new Adapter(this.getActivity(), courses, null);
        lv.setAdapter(adapter);
        page = 1;
        getDatas();
        // Guarded because init can run again for each new view, while unregistering happens only
        // in onDestroy.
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
        // Resets to the first page so the reload replaces the list instead of appending to it.
        page = 1;
        getDatas();
    }


    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }

    protected boolean isHidePlayer() {
        return false;
    }

    @Override
    protected void onGetDataSuccess(List<Youhuiquan> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the contents and later pages append: page 1 with 10 items followed by
        // page 2 with 10 leaves 20 rows.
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
        // ar stays null when the call throws, so the error path passes null together with the
        // RetrofitError.
        ApiResponse<Youhuiquan> ar = null;
        try {
            ar = api.getSpYouhuiquan(page, pageSize,LoginProvider.getInstance().getUserId(),flag,app.getCity(),pid);
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(ar, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Youhuiquan> ar, RetrofitError e) {
        showGetDataResult(ar,e);
    }




    protected String getAnalyticsName() {
        return "新闻列表页";
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Youhuiquan c = (Youhuiquan) adapterView.getAdapter().getItem(position);
    }

    private class Adapter extends MyBaseAdapter<Youhuiquan, MyBaseAdapterHolder<Youhuiquan>> {

        public Adapter(Context context, List<Youhuiquan> datas, Object extra) {
            super(context, datas, extra);
        }

        /**
         * Each row holder receives the flag argument, so the same flag drives both the request and
         * the holders.
         */
        @Override
        public MyBaseAdapterHolder<Youhuiquan> getHolder() {
            return HolderKaquanItem_.build(getContext(), flag);
        }
    }


}
