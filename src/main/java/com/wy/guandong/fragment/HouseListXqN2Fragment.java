/*
 * Paged list of House records on top of RefreshListViewFragment, with a search box and
 * category-driven reloads. getDatas calls getCourseAsync, which queries api.getXiaoquList with the
 * current page, filters and keyword, and passes the response or RetrofitError to
 * showGetDataResult. onGetDataSuccess merges each page into courses and refreshes the adapter.
 */
package com.wy.guandong.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wy.guandong.adapter.MyBaseAdapter;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.holder.HolderXiaoquItem_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class HouseListXqN2Fragment extends RefreshListViewFragment<House> {

    Button btntopout;
    TextView tvtitle;
    int flag;
    int cid;
    private List<House> courses = new ArrayList<House>();
    String keyword;
    /**
     * Stays 0 unless an xqid argument is supplied; it is the third query parameter.
     */
    int xqid=0;

    Spinner g_admi;
    EditText etsearch;

    @Override
    protected boolean isHidePlayer() {
        return false;
    }

    void init() {
        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter searches, so one press fetches once. Returning
                // false lets the EditText still handle the key.
                if (keyCode==KeyEvent.KEYCODE_ENTER && event.getAction()==KeyEvent.ACTION_DOWN){
                    keyword = etsearch.getText().toString().trim();
                    page=1;
                    getDatas();
                }
                return false;
            }
        });


        adapter = new Adapter(getActivity(), courses, null);
        lv.setAdapter(adapter);
        getDatas();
        // init can run again when the view is recreated, and EventBus rejects registering the same
        // subscriber twice.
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
     * Any CateEvent restarts paging at page 1 with the current filters.
     */
    public void onEventMainThread(CateEvent event) {
        page = 1;
        getDatas();
    }

    private Adapter adapter;

    private class Adapter extends MyBaseAdapter<House, MyBaseAdapterHolder<House>> {

        public Adapter(Context context, List<House> datas, Object extra) {
            super(context, datas, extra);
        }

        @Override
        public MyBaseAdapterHolder<House> getHolder() {
            return HolderXiaoquItem_.build(getContext(),flag,1);
        }

    }

    void back() {
        finish();
    }


    @Override
    protected void onGetDataSuccess(List<House> datas, boolean isLastPage, String[] ary) {
        // Read before the base call so the merge uses the page that was requested.
        boolean firstPage = page == 1;
        super.onGetDataSuccess(datas, isLastPage, ary);
        // Page 1 replaces the rows; later pages are appended to the rows already shown.
        if (firstPage) {
            courses.clear();
        }
        courses.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getDatas() {
        getCourseAsync();
    }

    //查询小区
    void getCourseAsync() {
        try {
            // Blocking call; HouseListXqN2Fragment_ runs it on a background thread. Only
            // RetrofitError is caught, so other exceptions propagate.
            ApiResponse<House> ar = api.getXiaoquList(page, pageSize,xqid,cid,0,0,keyword,flag,"","","","","");
            showGetCourseResultInUi(ar, null);
        } catch (RetrofitError e) {
            showGetCourseResultInUi(null, e);
        }
    }

    void showGetCourseResultInUi(ApiResponse<House> ar, RetrofitError e) {
        showGetDataResult(ar, e);
    }



    @Override
    protected String getAnalyticsName() {
        return "新闻列表页";
    }

}
