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

/**
 * Inflates holder_zhiboteacher_item, assigns the title and image views, and wires the star2 view
 * to star2().
 */
public final class HolderZhiboTeacherItem_ extends HolderZhiboTeacherItem implements HasViews,
		OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	private boolean alreadyInflated_ = false;

	public HolderZhiboTeacherItem_(Context context, int flag) {
		super(context, flag);
		init_();
	}

	/**
	 * flag is passed through to the parent constructor. Inflating here ensures img and tvTitle are
	 * assigned before bind.
	 */
	public static HolderZhiboTeacherItem build(Context context, int flag) {
		HolderZhiboTeacherItem_ instance = new HolderZhiboTeacherItem_(context, flag);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.holder_zhiboteacher_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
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
		img = (ImageView) hasViews.internalFindViewById(R.id.img);
		View star2View = hasViews.internalFindViewById(R.id.star2);
		// If the layout has no star2 view, the row offers no way to call star2.
		if (star2View != null) {
			star2View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HolderZhiboTeacherItem_.this.star2();
				}
			});
		}
	}

	// Runs on the UI thread after a 2 second delay
	@Override
	void showDeleteItemResult(final RetrofitError e) {
		// The redraw, or the message for a RetrofitError, runs 2000 ms after delshoucang returns or
		// fails.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				HolderZhiboTeacherItem_.super.showDeleteItemResult(e);
			}
		}, 2000L);
	}

	@Override
	void deleteItemAsync() {
		// Keeps the network call off the UI thread. A RetrofitError is shown as a message by the
		// base method; any other thrown error goes to the default uncaught-exception handler, and
		// the redraw is skipped.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					HolderZhiboTeacherItem_.super.deleteItemAsync();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}
