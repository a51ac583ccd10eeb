/*
 * Builds a HolderZujiItem row that inflates its own layout, binds its view fields and moves two
 * actions onto other threads. The constructor registers the row with its own view notifier. build
 * then calls onFinishInflate, which inflates holder_zuji_item into the row once and fires the
 * notifier, so onViewChanged fills the fields before the row is returned. showDeleteItemResult and
 * deleteItemAsync wrap the parent versions so they run on the UI thread and on a background
 * thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.widget.RoundedImageView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderZujiItem_ extends HolderZujiItem
    implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * init_ must run here, before any inflation, so the row is already registered when
     * onFinishInflate fires the notifier.
     */
    public HolderZujiItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * The row is made in code rather than from XML, so the framework never calls onFinishInflate;
     * build calls it so the row comes back with its fields bound.
     */
    public static HolderZujiItem build(Context context, int flag) {
        HolderZujiItem_ instance = new HolderZujiItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Both build and the framework may call onFinishInflate; the flag makes the layout inflate
        // and the fields bind only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_zuji_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this row's notifier so registration lands on it, then restores the previous one
        // so other views being built are not affected.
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
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        avatar = ((RoundedImageView) hasViews.internalFindViewById(R.id.avatar));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        img2 = ((ImageView) hasViews.internalFindViewById(R.id.img2));
        img3 = ((ImageView) hasViews.internalFindViewById(R.id.img3));
        img4 = ((ImageView) hasViews.internalFindViewById(R.id.img4));
    }

    @Override
    void showDeleteItemResult() {
        // Runs the parent implementation on the UI thread after a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderZujiItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs the parent implementation on a background thread with no delay, and passes any
        // throwable to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderZujiItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
