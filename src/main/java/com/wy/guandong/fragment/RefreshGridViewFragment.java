/*
 * Connects RefreshFragment paging to a pull-to-refresh grid. A pull restarts at page 1, and
 * scrolling to the last item loads the next page through getDatas. The footer view is never added
 * to the grid. Instead isFootloadingViewAdded acts as a switch for scroll-triggered loading: it is
 * turned off when page 1 turns out to be the last page and turned back on when a later first page
 * has more data.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.widget.HeaderGridView;
import com.wy.guandong.widget.PullToRefreshGridView;

import java.util.List;

import retrofit.RetrofitError;

public abstract class RefreshGridViewFragment<T> extends RefreshFragment<T>
		implements AbsListView.OnScrollListener,
		PullToRefreshBase.OnRefreshListener<HeaderGridView> {
	protected PullToRefreshGridView prlv;
	protected HeaderGridView lv;
	private Handler handler = new Handler();
	private boolean isFootloadingViewAdded = false;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		prlv = (PullToRefreshGridView) view
				.findViewById(R.id.pull_to_refresh_gridview);
		prlv.setOnRefreshListener(this);
		lv = prlv.getRefreshableView();

		if (isNeedFootLoading()) {
			// Only marks footer paging as enabled; the footer view itself is not attached to the
			// grid.
			isFootloadingViewAdded = true;
		}
		lv.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Paging on scroll needs an idle centre view, a footer that reports canLoading, the flag
		// set, a non-empty adapter, and the last item visible.
		if (!centerLoadingView.isLoading() && footLoadingView.canLoading()) {
			if (isFootloadingViewAdded) {
				int itemCount = view.getAdapter() != null ? view.getAdapter()
						.getCount() : 0;
				boolean isReachBottom = totalItemCount > 0
						&& itemCount > 0
						&& (view.getLastVisiblePosition() == view.getCount() - 1);
				if (isReachBottom) {
					footLoadingView.loading();
					// getDatas is called 100 ms after the footer shows loading, posted on the
					// main-thread Handler.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							onFootLoading();
						}
					}, 100);
				}
				// Scroll events are forwarded only when every paging check above passes, not on
				// every scroll.
				if (onScrollChanged != null) {
					onScrollChanged.scrollChanged(firstVisibleItem,
							visibleItemCount, totalItemCount);
				}
			}
		}
	}

	protected void onFootLoading() {
		getDatas();
	}

	// 无更多数据
	@Override
	protected void onNoMoreData() {
		super.onNoMoreData();
		// When the first page is also the last, scroll paging stops until a first page with more
		// data arrives.
		if (page == 1) {
			if (isFootloadingViewAdded) {
				isFootloadingViewAdded = false;
			}
		}
	}

	@Override
	protected void onGetDataSuccess(List<T> datas, boolean isLastPage,
			String[] ary) {
		super.onGetDataSuccess(datas, isLastPage, ary);
		// 判断第一页底部是否有加载条，需要再重新添加。
		if (isLastPage) {
			return;
		}
		// page is still 1 here because showGetDataResult increments it only after this hook.
		// Setting the same adapter again makes the grid rebuild its contents.
		if (page == 1) {
			if (!isFootloadingViewAdded) {
				if (isNeedFootLoading()) {
					footLoadingView.reset();
					isFootloadingViewAdded = true;
					if (lv.getAdapter() != null) {
						lv.setAdapter(lv.getAdapter());
					}
				}
			}
		}
	}

	@Override
	protected void showGetDataResult(ApiResponse<T> ar, RetrofitError e) {
		// The pull indicator is stopped before the base method runs, so this also happens when the
		// base method ignores the result.
		prlv.onRefreshComplete();
		super.showGetDataResult(ar, e);
	}

	public static interface OnScrollChanged {
		public void scrollChanged(int firstVisibleItem, int visibleItemCount,
				int totalItemCount);
	}

	@Override
	public void onRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
		page = 1;
		getDatas();
	}

	protected boolean isNeedFootLoading() {
		return true;
	}

	OnScrollChanged onScrollChanged;

	public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
		this.onScrollChanged = onScrollChanged;
	}
}
