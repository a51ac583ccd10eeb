/*
 * Works the same way as RefreshFragment, with paged loading driven by a centre view and a footer
 * view, but pageSize is 100 and getDatas takes an int argument. The centre-empty reload passes 1
 * and every other reload passes 0. showGetDataResult checks the last page, chooses a state for
 * each view, calls the hooks and advances page exactly as the other class does.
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

public abstract class RefreshFragment2<T> extends BaseFragment implements
		FootLoadingView.FootReloadListener, CenterLoadingView.CenterReloadListener {

	protected CenterLoadingView centerLoadingView;// 中加载view
	protected FootLoadingView footLoadingView;// 底部的加载view
	protected int page = 1;
	/**
	 * Example: with 100 per page, a count of 100 makes page 1 the last page, and a count of 101
	 * moves page on to 2.
	 */
	protected int pageSize = 100;
	protected boolean isLastPage = false; // 是否为最后一页

	public RefreshFragment2() {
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
		// Only this reload passes 1 to getDatas; the error reload restarts page as well but passes
		// 0.
		page = 1;
		getDatas(1);
	}

	@Override
	public void onCenterErrorReload() {
		page = 1;
		getDatas(0);
	}

	@Override
	public void onFootEmptyReload() {
		getDatas(0);
	}

	@Override
	public void onFootErrorReload() {
		getDatas(0);
	}

	@Override
	public void onCenterCustomReload() {
	}

	protected void getDatas(int s) {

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
		// Results are ignored while either loading view is unset.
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
				isLastPage = page * pageSize >= ar.getCount();// 是否是最后一页

				if (isLastPage) {
					footLoadingView.empty();
					onNoMoreData();
				} else {
					footLoadingView.reset();
				}

				if (page == 1) {
					// A page-1 response counts as empty only if it has no results and ary is null.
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
				if (!isLastPage) {
					// Incremented after the hooks, so they still see the page that was just
					// loaded.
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
