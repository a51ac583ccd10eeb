/*
 * Base for list screens that add scroll-triggered paging to the pull-to-refresh behaviour of
 * RefreshFragment2. onViewCreated finds the PullToRefreshListView, turns pulling off and registers
 * this class as the list's scroll and refresh listener. A first-page success that is not the last
 * page attaches a loading footer. After that, scrolling until the last data row is visible posts
 * onFootLoading, which asks for more through getDatas(1). A pull refresh resets page to 1 and
 * calls getDatas(0), and onNoMoreData on page one detaches the footer again.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;

import java.util.List;

import retrofit.RetrofitError;

public abstract class RefreshListViewFragment2<T> extends RefreshFragment2<T> implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListView> {
    protected PullToRefreshListView prlv;
    protected ListView lv;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it;
     * footer loading runs through it.
     */
    private Handler handler = new Handler();
    private int playerHeight;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prlv = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_listview);
        prlv.setOnRefreshListener(this);
        prlv.setMode(PullToRefreshBase.Mode.DISABLED);
        lv = prlv.getRefreshableView();
        // A transparent drawable with zero height leaves no visible separator between rows.
        lv.setDivider(getActivity().getResources().getDrawable(R.drawable.transparent));
        lv.setDividerHeight(0);
        lv.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            Log.d("ceshiyixiaXXXx5","123X2");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Footer paging is skipped while a centre load runs, while the footer says it cannot load,
        // or before any footer is attached.
        if (centerLoadingView.isLoading() || !footLoadingView.canLoading() || !isFootloadingViewAdded) {
            Log.d("ceshiyixiaXXX","123X2");
            return;
        }
        int itemCount = 0;
        if(view.getAdapter() != null) {
            Log.d("ceshiyixiaXXX","123X3");
            // Counts data rows only, removing the header and footer views that the ListView
            // includes in its adapter count.
            itemCount = view.getAdapter().getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount();
        }
        boolean haveDataOnScreen=totalItemCount>0&&itemCount>0;
        // Example: 10 rows, no header and one footer give getCount 11, so this holds when the last
        // visible position is 11-1-0-1 = 9, the last data row.
        boolean lastItemVisibility = (view.getLastVisiblePosition() == view.getCount() - 1 - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        if (haveDataOnScreen && lastItemVisibility) {
            Log.d("ceshiyixiaXXX","123X4");
            // The load is posted 100 ms later instead of running inside the scroll callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onFootLoading();
                }
            },100);
        }
    }


    protected void onFootLoading() {
        getDatas(1);
    }

    @Override
    protected void onNoMoreData() {
        super.onNoMoreData();
        // The footer is detached only when the first page already has no more data, and clearing
        // the flag makes onScroll stop paging.
        if(page==1&&isFootloadingViewAdded) {
            lv.removeFooterView(footLoadingView);
            isFootloadingViewAdded = false;
        }
    }

    /**
     * Tracks whether footLoadingView is attached to lv; onScroll returns early while it is false.
     */
    private boolean isFootloadingViewAdded=false;
    @Override
    protected void onGetDataSuccess(List<T> datas, boolean isLastPage, String[] ary) {
        super.onGetDataSuccess(datas, isLastPage, ary);
        if(isLastPage)
            return;
        // The footer is attached once, only after a first page that is not the last, and
        // subclasses can refuse it through isNeedFootLoading.
        if(page==1&&!isFootloadingViewAdded&&isNeedFootLoading()) {
            footLoadingView.reset();
            lv.addFooterView(footLoadingView);
            isFootloadingViewAdded = true;
            if(lv.getAdapter()!=null){
                // Re-assigning the current adapter makes the list pick up a footer that was added
                // after the adapter was set.
                lv.setAdapter(lv.getAdapter());
            }
        }
    }

    protected boolean isNeedFootLoading() {
        return true;
    }

    @Override
    protected void showGetDataResult(ApiResponse<T> ar, RetrofitError e) {
        prlv.onRefreshComplete();
        super.showGetDataResult(ar, e);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page before the request makes the first-page rules in onGetDataSuccess and
        // onNoMoreData apply to the refreshed result.
        page = 1;
        getDatas(0);
    }
}
