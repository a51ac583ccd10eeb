/*
 * Shows a paged list of Taocan items on top of RefreshListViewFragment, which supplies lv, page,
 * pageSize, api, app and showGetDataResult. getCourseAsync asks the api for the current page,
 * filtered by the current user, keyword, the app's city and mendainId. The response goes through
 * the parent's showGetDataResult on the main thread. onGetDataSuccess clears the list for page 1
 * and appends for later pages, then refreshes the adapter. A CateEvent resets page to 1 and
 * fetches again, so the list is replaced.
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
import com.wy.guandong.bean.Taocan;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderTaocanItem_;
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

@EFragment(R.layout.frag_taocanlist)
public class TaocanListFragment extends RefreshListViewFragment<Taocan> implements AdapterView.OnItemClickListener {

	@ViewById(R.id.tv_title)
	TextView tvtitle;
	
    @ViewById(R.id.btn_top_out)
    Button btntopout;

    /**
     * mendainId filters the request and is passed, with mendianName, to every row holder.
     */
    @FragmentArg
    int mendainId;
    
    @FragmentArg
    String mendianName;
    
    @FragmentArg
    int cid;
    
    @FragmentArg
    String keyword;
    
    private List<Taocan> courses = new ArrayList<Taocan>();
    private Adapter adapter;

    @AfterViews
    void init() {        
    	adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getDatas();
        // The check prevents registering twice when init runs again for a recreated view.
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
        // Resetting page makes the next onGetDataSuccess clear the list instead of appending to
        // it.
        page = 1;
        getDatas();
    }

	@Click(R.id.btn_top_out)
	void back() {
		finish();
	}
    
    @UiThread
    @Override
    protected void onGetDataSuccess(List<Taocan> datas, boolean isLastPage, String[] ary) {
        // The parent handles the result first. After that, with 15 items per page, page 1 gives 15
        // items and page 2 appends up to 15 more, for 30.
        super.onGetDataSuccess(datas, isLastPage, ary);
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
        try {
            // A RetrofitError is passed on with a null response, so the parent's result handling
            // sees the error.
            showGetCourseResultInUi(api.getTaocan(page, pageSize, LoginProvider.getInstance().getUserId(),keyword,app.getCity(),mendainId), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    @UiThread
    void showGetCourseResultInUi(ApiResponse<Taocan> ar, RetrofitError e) {
        // Hands both the response and the error to the parent's showGetDataResult.
        showGetDataResult(ar, e);
    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    private class Adapter extends MyBaseAdapter<Taocan, MyBaseAdapterHolder<Taocan>> {

        public Adapter(Context context, List<Taocan> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<Taocan> getHolder() {
            // Each holder is built with this list's mendainId and mendianName.
            return HolderTaocanItem_.build(getContext(),mendainId,mendianName);
        }

    } // end inner class

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Taocan item = (Taocan) parent.getAdapter().getItem(position);
    }

}
