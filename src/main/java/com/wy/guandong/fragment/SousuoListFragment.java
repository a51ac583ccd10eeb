/*
 * Shows search results as a one-column grid of House items, loaded from api.getHouse with the
 * first page, 15 items per page, a type of 1 and the seatch argument as the query. init attaches
 * the adapter, starts the fetch on a background thread and registers for EventBus only if it is
 * not already registered. A CateEvent runs the same fetch again. A successful result replaces the
 * list on the main thread, and a failed one leaves it as it was.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderProductfc2Item_;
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

@EFragment(R.layout.frag_sousuolist)
public class SousuoListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.btn_top_out)
    Button btntopout;

    
    @ViewById(R.id.lv)
    GridView lv;

    
    private List<House> courses = new ArrayList<House>();

    private Adapter adapter;
    /**
     * Nothing here changes page or pageSize, so each fetch asks for the same first 15 results.
     */
    protected int page = 1;
	protected int pageSize = 15;
	/**
	 * flag and flagger are handed to every row holder. flagger stays 0 unless the builder sets it.
	 */
	int flag = 1;

    @FragmentArg
    String seatch;
    
    @FragmentArg
    int flagger;
    
    @AfterViews
    void init() {
    	intListView();
        // The check prevents a second registration when init runs again after the view is
        // recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    void intListView() {
        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        lv.setNumColumns(1);
        lv.setOnItemClickListener(this);
        getDatas();
    }
 
    
    
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(CateEvent event) {
        getDatas();
    }

    protected void getDatas() {
        getCourseAsync();
    }

    @Click(R.id.btn_top_out)
	void back() {
		finish();
	}

    @Background
    void getCourseAsync() {
        LoginProvider.getInstance().getUserId();
        try {
        	// A RetrofitError turns into a null result, which showGetCourseResultInUi ignores.
        	showGetCourseResultInUi(api.getHouse(page, pageSize, 1, seatch), null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }

    }

    /**
     * Runs on the main thread; a non-null response replaces all items and refreshes the grid.
     */
    @UiThread
    void showGetCourseResultInUi(ApiResponse<House> ar, RetrofitError e) {
        if (ar == null) {
            return;
        }
        courses.clear();
        courses.addAll(ar.getResults());
        adapter.notifyDataSetChanged();

    }

    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    private class Adapter extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {

        public Adapter(Context context, List<House> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            // Each row holder receives the same flag and flagger values, read when the holder is
            // built.
            return HolderProductfc2Item_.build(getContext(), flag, flagger);
        }

    } // end inner class

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
