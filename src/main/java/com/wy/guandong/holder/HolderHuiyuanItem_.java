/*
 * Attaches the HolderHuiyuanItem row to holder_huiyuan_item. The constructor registers this
 * instance with its own notifier. onFinishInflate inflates the layout once and notifies, which
 * runs onViewChanged to fill the divider, title, addtime and type fields that bind uses. build
 * constructs the holder and triggers that inflation, so the fields are set before bind.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderHuiyuanItem_ extends HolderHuiyuanItem implements
		HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating the layout twice when onFinishInflate is called again after build.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderHuiyuanItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderHuiyuanItem build(Context context) {
		HolderHuiyuanItem_ instance = new HolderHuiyuanItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_huiyuan_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps the global notifier only for the registration call, then restores it, so the
		// listener is tied to onViewChangedNotifier_ alone.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The ids must match holder_huiyuan_item as spelled, didiver and ty_pe included; a missing
		// id leaves its field null.
		divider = hasViews.internalFindViewById(R.id.didiver);
		title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
		addtime = (TextView) hasViews.internalFindViewById(R.id.tv_addtime);
		type = (TextView) hasViews.internalFindViewById(R.id.ty_pe);
	}

}
