/*
 * Attaches the HolderHuodongItem row to holder_huodong_item. Construction registers this instance
 * with its own notifier. onFinishInflate inflates the layout once and fires onViewChanged, which
 * fills the five view fields bind writes to and hooks the tv_type view's click to type. build
 * constructs the holder and inflates it right away, so these are in place before bind or any
 * click.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderHuodongItem_ extends HolderHuodongItem implements
		HasViews, OnViewChangedListener {

	/**
	 * Stops a repeated onFinishInflate from inflating the layout again and adding a second click
	 * listener.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderHuodongItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderHuodongItem build(Context context) {
		HolderHuodongItem_ instance = new HolderHuodongItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_huodong_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The previous global notifier is restored right after registration, so only this
		// instance's notifier gets the listener.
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
		// The divider id is spelled didiver, and it must match the layout; an unmatched id leaves
		// the field null.
		divider = hasViews.internalFindViewById(R.id.didiver);
		title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
		tvjinbi = (TextView) hasViews.internalFindViewById(R.id.tv_jinbi);
		addtime = (TextView) hasViews.internalFindViewById(R.id.tv_addtime);
		img = (ImageView) hasViews.internalFindViewById(R.id.image);
		// tv_type is not stored; it only gets a click listener that calls type, and if the layout
		// lacks it the row has no action.
		View type = hasViews.internalFindViewById(R.id.tv_type);
		if (type != null) {
			type.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					type();
				}
			});
		}
	}

}
