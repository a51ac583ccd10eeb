/*
 * Provides paged loading for a fragment that shows a centre loading view and a footer loading
 * view. Subclasses fetch data in getDatas and pass the response to showGetDataResult. That method
 * picks a state for each loading view, calls onGetDataSuccess, onEmptyData or onNoMoreData, and
 * advances page. Reload callbacks from the two views either restart at page 1 (centre) or retry
 * the current page (footer).
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.widget.CenterLoadingView;
import com.wy.guandong.widget.FootLoadingView;
import com.wy.guandong.widget.FootLoadingView_;

import java.util.List;

import retrofit.RetrofitError;

public abstract class RefreshFragment<T> extends BaseFragment implements
		FootLoadingView.FootReloadListener, CenterLoadingView.CenterReloadListener {

	protected CenterLoadingView centerLoadingView;// 中加载view
	protected FootLoadingView footLoadingView;// 底部的加载view
	/**
	 * 1-based index of the next page to request. It rises only after a successful page that is not
	 * the last.
	 */
	protected int page = 1;
	protected int pageSize = 15;
	protected boolean isLastPage = false; // 是否为最后一页

	public RefreshFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		centerLoadingView = (CenterLoadingView) view
				.findViewById(R.id.center_loading_view);
		// The footer view is built in code, not found in the layout; subclasses choose whether to
		// attach it. Both listeners are set before super.onViewCreated runs.
		footLoadingView = FootLoadingView_.build(getActivity());
		centerLoadingView.setReloadListener(this);
		footLoadingView.setReloadListener(this);
		super.onViewCreated(view, savedInstanceState);
	}

	protected void setLoadingView(CenterLoadingView centerLoadingView,
			FootLoadingView footLoadingView) {
		this.centerLoadingView = centerLoadingView;
		this.footLoadingView = footLoadingView;
		this.centerLoadingView.setReloadListener(this);
		this.footLoadingView.setReloadListener(this);
	}

	@Override
	public void onCenterEmptyReload() {
		// A centre reload always starts over from the first page, while a footer reload keeps page
		// so that the page that failed is requested again.
		page = 1;
		getDatas();
	}

	@Override
	public void onCenterErrorReload() {
		page = 1;
		getDatas();
	}

	@Override
	public void onFootEmptyReload() {
		getDatas();
	}

	@Override
	public void onFootErrorReload() {
		getDatas();
	}

	@Override
	public void onCenterCustomReload() {
	}

	protected void getDatas() {

	}

	protected void onGetDataSuccess(List<T> datas, boolean isLastPage,
			String[] ary) {
	}

	// 数据为空
	protected void onEmptyData() {

	}

	// 无更多数据
	protected void onNoMoreData() {

	}

	/**
	 * 根据返回得到的状态，显示界面
	 * 
	 * @param ar
	 * @param e
	 *            异常用于重连
	 */
	protected void showGetDataResult(ApiResponse<T> ar, RetrofitError e) {
		// Results that arrive while either loading view is unset are dropped with no callback.
		if (centerLoadingView == null || footLoadingView == null) {
			return;
		}

		if (e != null) {
			if (page == 1) {
				centerLoadingView.error();
			} else {
				footLoadingView.error();
			}
		} else {
			centerLoadingView.success();
			if (ar.isSuccess()) {
				// Example: pageSize 15, page 2 and count 30 give 30 >= 30, so this is the last
				// page. A count of 31 would reset the footer and move page on to 3.
				isLastPage = page * pageSize >= ar.getCount();// 是否是最后一页

				if (isLastPage) {
					footLoadingView.empty();
					onNoMoreData();
				} else {
					footLoadingView.reset();
				}

				if (page == 1) {
					// The first page counts as empty only when the list is empty and ary is null;
					// a non-null ary with no results still goes to onGetDataSuccess.
					if (ar.getResults().size() == 0 && ar.getAry() == null) {
						centerLoadingView.empty();
						onEmptyData();
					} else {
						onGetDataSuccess(ar.getResults(), isLastPage,
								ar.getAry());
					}
				} else if (ar.getResults().size() > 0) {
					onGetDataSuccess(ar.getResults(), isLastPage, ar.getAry());
				}
				// Incremented after the callbacks, so subclass hooks still see the page number
				// that was just loaded.
				if (!isLastPage) {
					page++;
				}
			} else {
				if (page == 1) {
					centerLoadingView.error();
				} else {
					footLoadingView.error();
				}
			}
		}
	}
}
