/*
 * Inflates R.layout.holder_baoxianlb_item once, then finds the tv_title TextView and the button_1
 * CheckBox and routes clicks on the box to b1. init_ registers this instance on its own notifier
 * so the notifyViewChanged call during inflation runs onViewChanged. build runs the constructor
 * and then onFinishInflate, so the views exist before bind.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderBaoxianlbItem_ extends HolderBaoxianlbItem implements HasViews, OnViewChangedListener {

	/**
	 * Stops a repeated onFinishInflate call from inflating the layout again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderBaoxianlbItem_(Context context) {
		super(context);
		init_();
	}

	public static HolderBaoxianlbItem build(Context context) {
		HolderBaoxianlbItem_ instance = new HolderBaoxianlbItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_baoxianlb_item, this);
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
		button1 = (CheckBox) hasViews.internalFindViewById(R.id.button_1);
		// The listener is attached only when the layout contains the checkbox, so without it
		// clicks never reach b1.
		if (button1!=null) {
			button1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					HolderBaoxianlbItem_.this.b1();
				}
			});
		}
	}

}
