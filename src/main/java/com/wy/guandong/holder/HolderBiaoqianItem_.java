/*
 * Inflates R.layout.holder_biaoqian_item into this view on the first onFinishInflate call and
 * assigns tvTitle from tv_title, which the parent's bind writes to. The constructor passes flag
 * and flagger up and registers this instance on its own notifier, so inflation's notifyViewChanged
 * reaches onViewChanged. build performs construction and then inflation.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderBiaoqianItem_ extends HolderBiaoqianItem implements HasViews, OnViewChangedListener {

	/**
	 * Ensures the layout is inflated only once across repeated onFinishInflate calls.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderBiaoqianItem_(Context context, int flag, int flagger) {
		super(context, flag, flagger);
		init_();
	}

	public static HolderBiaoqianItem build(Context context, int flag, int flagger) {
		HolderBiaoqianItem_ instance = new HolderBiaoqianItem_(context, flag, flagger);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_biaoqian_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Registers on this instance's notifier, then restores whichever notifier was current
		// before.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
	}

}
