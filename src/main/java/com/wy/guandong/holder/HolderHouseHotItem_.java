/*
 * Attaches the hot-list row to holder_house_hot_item. The constructor registers the instance with
 * its own notifier. onFinishInflate inflates the layout once and fires onViewChanged, which stores
 * the title, picture, summary and price views in the fields that HolderHouseHotItem.bind writes
 * to. build creates the holder and inflates it right away, so those fields are ready before the
 * first bind.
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

public final class HolderHouseHotItem_ extends HolderHouseHotItem
		implements HasViews, OnViewChangedListener {

	/**
	 * Keeps a second onFinishInflate, such as one from the framework after build, from adding the
	 * layout again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderHouseHotItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderHouseHotItem build(Context context) {
		HolderHouseHotItem_ instance = new HolderHouseHotItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_house_hot_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The previous global notifier is put back straight after registration, so other views
		// being built are not affected.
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
		// Each lookup goes through internalFindViewById, which is findViewById on this view; an id
		// absent from the layout leaves the field null.
		tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
		tvpic = (ImageView) hasViews.internalFindViewById(R.id.tv_pic);
		tvsummary = (TextView) hasViews.internalFindViewById(R.id.tv_summary);
		tvprice = (TextView) hasViews.internalFindViewById(R.id.tv_price);
	}

}
