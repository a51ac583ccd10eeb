/*
 * Connects RefreshFragment paging to a pull-to-refresh ListView whose footer is the footer loading
 * view. A pull restarts at page 1, and scrolling to the last data row loads the next page. The
 * footer is added when the view is created, removed when page 1 is already the last page, and
 * added again when a later first page has more data. isFootloadingViewAdded records which of these
 * states the list is in.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;

import java.util.List;

import retrofit.RetrofitError;

public abstract class RefreshListViewFragment<T> extends RefreshFragment<T>
		implements AbsListView.OnScrollListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	protected PullToRefreshListView prlv;
	protected ListView lv;
	private int playerHeight;
	private Handler handler = new Handler();
	private boolean isFootloadingViewAdded = false;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		prlv = (PullToRefreshListView) view
				.findViewById(R.id.pull_to_refresh_listview);
		prlv.setOnRefreshListener(this);
		lv = prlv.getRefreshableView();
		// Uses a transparent divider with zero height, so rows are drawn without separators.
		lv.setDivider(getActivity().getResources().getDrawable(R.drawable.transparent));
		lv.setDividerHeight(0);
		if (isNeedFootLoading()) {
			// 先add进去
			lv.addFooterView(footLoadingView);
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
		if (!centerLoadingView.isLoading() && footLoadingView.canLoading()) {
			if (isFootloadingViewAdded) {
				// Counts only data rows by subtracting header and footer views. Example: 1 header,
				// 1 footer and 10 rows give 12 - 1 - 1 = 10, and the bottom is detected when the
				// last visible position equals 12 - 1 - 1 - 1 = 9.
				int itemCount = view.getAdapter() != null ? view.getAdapter()
						.getCount()
						- lv.getFooterViewsCount()
						- lv.getHeaderViewsCount()
						: 0;
				boolean isReachBottom = totalItemCount > 0
						&& itemCount > 0
						&& (view.getLastVisiblePosition() == view.getCount()
								- 1 - lv.getHeaderViewsCount() - lv
									.getFooterViewsCount());
				if (isReachBottom) {
					// 显示正在加载view
					footLoadingView.loading();
					// getDatas runs 100 ms later on the main-thread Handler, after the footer has
					// switched to its loading state.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							onFootLoading();
						}
					}, 100);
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
		// If the first page is the last page, the footer row is removed so the list ends at its
		// data.
		if (page == 1) {
			if (isFootloadingViewAdded) {
				lv.removeFooterView(footLoadingView);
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
		// page is still 1 because it is incremented after this hook. Setting the same adapter
		// again makes the list rebuild its rows with the footer that was just added.
		if (page == 1) {
			if (!isFootloadingViewAdded) {
				if (isNeedFootLoading()) {
					footLoadingView.reset();
					lv.addFooterView(footLoadingView);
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
		// The pull indicator stops before the base method runs, even when that method drops the
		// result.
		prlv.onRefreshComplete();
		super.showGetDataResult(ar, e);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		getDatas();
	}

	protected boolean isNeedFootLoading() {
		return true;
	}

}
