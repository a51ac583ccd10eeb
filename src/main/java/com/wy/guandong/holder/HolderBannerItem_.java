/*
 * Inflates R.layout.holder_banner_item into this view once and assigns the img ImageView that the
 * parent's bind sizes and loads. The constructor registers this object on its own notifier, so
 * build's call to onFinishInflate triggers onViewChanged right after inflation; build must be used
 * for img to be set before bind.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderBannerItem_ extends HolderBannerItem implements HasViews, OnViewChangedListener {

	/**
	 * Keeps the layout from being inflated twice when onFinishInflate is called again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderBannerItem_(Context context, int flag) {
		super(context, flag);
		init_();
	}

	public static HolderBannerItem build(Context context, int flag) {
		HolderBannerItem_ instance = new HolderBannerItem_(context, flag);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_banner_item, this);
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
		img = (ImageView) hasViews.internalFindViewById(R.id.img);
	}

}
