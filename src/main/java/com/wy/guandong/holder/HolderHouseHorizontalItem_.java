/*
 * Attaches a horizontal house list item to its layout through the view-change notifier. The
 * constructor registers this instance as a listener. onFinishInflate inflates
 * holder_house_horizontal_item into this view once and then notifies, which runs onViewChanged to
 * look up four child views by id into the inherited fields. build is the usual entry point: it
 * constructs the holder and triggers that inflation at once, so the fields are set before the
 * holder is used.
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

public final class HolderHouseHorizontalItem_ extends HolderHouseHorizontalItem
		implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate, so a later call from the framework after build does not
	 * inflate the layout a second time.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderHouseHorizontalItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderHouseHorizontalItem build(Context context) {
		HolderHouseHorizontalItem_ instance = new HolderHouseHorizontalItem_(
				context);
		// Inflation is forced here rather than left to the framework, because a holder made in
		// code would otherwise keep null view fields.
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_house_horizontal_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this instance's notifier only long enough to register the listener, then
		// restores the previous one, so the registration lands on onViewChangedNotifier_ and
		// leaves the global notifier unchanged.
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
		// A missing id leaves the field null and the later setText or image call on it fails.
		tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
		tvpic = (ImageView) hasViews.internalFindViewById(R.id.tv_pic);
		tvjianjie = (TextView) hasViews.internalFindViewById(R.id.tv_jianjie);
		tvshoufu = (TextView) hasViews.internalFindViewById(R.id.tv_shoufu);
	}

}
