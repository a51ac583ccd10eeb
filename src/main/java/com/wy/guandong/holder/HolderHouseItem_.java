/*
 * Adds view wiring and threading to HolderHouseItem. Construction registers the instance as a
 * view-change listener. onFinishInflate inflates holder_house_item once and fires onViewChanged,
 * which stores the six content views and attaches click handlers that call star2 and pinglun. The
 * two overrides at the end move the blocking delete call onto a background task and post its
 * result back to the UI thread, where the toast and adapter refresh must run.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderHouseItem_ extends HolderHouseItem implements
		HasViews, OnViewChangedListener {

	/**
	 * Stops a repeated onFinishInflate from inflating the layout a second time.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public HolderHouseItem_(Context context, int f, int oid) {
		super(context, f, oid);
		init_();
	}

	/**
	 * f and oid are passed unchanged to the base constructor. Inflation is then forced at once, so
	 * the view fields exist before bind.
	 */
	public static HolderHouseItem build(Context context, int f, int oid) {
		HolderHouseItem_ instance = new HolderHouseItem_(context, f, oid);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_house_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Registration is aimed at this instance's notifier, and the global one is restored right
		// after.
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
		tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
		tvprice = (TextView) hasViews.internalFindViewById(R.id.tv_price);
		tvarea = (TextView) hasViews.internalFindViewById(R.id.tv_area);
		tvsummary = (TextView) hasViews.internalFindViewById(R.id.tv_summary);
		tvaddress = (TextView) hasViews.internalFindViewById(R.id.tv_address);
		tvpic = (ImageView) hasViews.internalFindViewById(R.id.tv_pic);
		// These two views are not kept in fields; they only receive click listeners.
		View v_star2 = hasViews.internalFindViewById(R.id.star2);
		View main_layout = hasViews.internalFindViewById(R.id.btn_pinglun);
		// Each listener is attached only if its view exists, so a layout without star2 or
		// btn_pinglun just lacks that action.
		if (v_star2 != null) {
			v_star2.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					star2();
				}
			});
		}
		if (main_layout != null) {
			main_layout.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					pinglun();
				}
			});
		}
	}

	@Override
	void showDeleteItemResult(final RetrofitError e) {
		// Runs the base handling on the UI thread after a 2000 ms delay, so the failure toast or
		// the list refresh appears about two seconds after the service call ends.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				HolderHouseItem_.super.showDeleteItemResult(e);
			}
		}, 2000L);
	}

	/**
	 * The service call runs on a background thread; any failure other than a RetrofitError, which
	 * the base method shows as a message, is handed to the default uncaught-exception handler.
	 */
	@Override
	void deleteItemAsync() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					HolderHouseItem_.super.deleteItemAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}
