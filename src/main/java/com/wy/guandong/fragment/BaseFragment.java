/*
 * Base for app fragments: it lazily creates the shared ApiService and application reference when a
 * view is made, routes finish() and startFragment() through ActMain's fragment stack when hosted
 * there, and turns visibility signals into onShow, onHide and onFirstShow hooks. onFirstShow fires
 * once both the view exists and the first visible hint has arrived, whichever comes last.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.util.StatusBarUtil;

/**
 * Fragment的基类
 *
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * 返回一个统计分析的名称
	 * @return
	 */
	protected abstract String getAnalyticsName();
	
	protected boolean isHidePlayer() {
		return true;
	}
	
	/**
	 * Inside ActMain, pops this fragment from its stack; in any other activity the whole activity
	 * is closed.
	 */
	protected void finish() {
		if (getActivity() instanceof ActMain) {
			((ActMain) getActivity()).popFragment();
		} else {
			getActivity().finish();
		}
	}
	
	// 在此Fragment上开启一个新的Fragment
	protected void startFragment(Fragment fragment, boolean animationDirectionHor) {// 水平方向的动画，竖直方向的动画
		// Does nothing outside ActMain.
		if (getActivity() instanceof ActMain) {
			((ActMain) getActivity()).pushFragment(fragment, animationDirectionHor);
		}
	}
	
	
	/**
	 * 隐藏的时候执行的函数
	 */
	protected void onHide() {
		
	}
	
	private boolean isVisibleToUser;
	/**
	 * 显示的时候执行的函数
	 */
	protected void onShow() {
		if (getActivity() instanceof ActMain) {
			ActMain activity = (ActMain) getActivity();
		
		}
	}
	
	/**
	 * 第一次显示的时候执行的函数
	 */
	protected void onFirstShow() {
		
	}
	
	protected boolean isFirstShow() {
		// True only after exactly one visible hint; showTimes counts visible hints, not view
		// creations.
		return showTimes == 1;
	}
	
	private int showTimes = 0;
	private boolean isViewCreated = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
		// Created once per fragment instance and kept across view recreation.
		if (api == null)
			api = ApiClient.getInstance().getService();
		if (app == null)
			app = (MyApplication) getActivity().getApplication();
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.isViewCreated = true;
		// The two checks cover either order. Hint first: showTimes is 1 while isViewCreated is
		// false, so setUserVisibleHint skips it and this check fires it. View first:
		// setUserVisibleHint fires it.
		if (isFirstShow() && isVisibleToUser) {
			onFirstShow();
		}
	}
	
	/**
	 * 这个方法是用来检查Fragment的显示状态，当Fragment可见时会调用这个方法，不可见时也会调用
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
		if (isVisibleToUser) {// 用户可见的情况下执行
			showTimes++;
			if (isFirstShow() && isViewCreated) {
				onFirstShow();
			}
			onShow();
		} else {
			onHide();
		}
	}
	
	/**
	 * 隐藏Fragment
	 * 当隐藏和显示Fragment的时候只会使用hide()或show()方法来实现，那么当隐藏和显示Fragment的时候会执行onHiddenChanged方法
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {// Fragment已经被隐藏了
			// Handles show/hide transactions, which do not go through setUserVisibleHint, so
			// showTimes and onFirstShow are unaffected here.
			onHide();
		} else {// Fragment已经被显示了
			onShow();
		}
	}
	
	MyApplication app;
	protected ApiService api;
	
	@Override
	public void onResume() {
		super.onResume();
		TextUtils.isEmpty(getAnalyticsName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		TextUtils.isEmpty(getAnalyticsName());
	}
	
}
