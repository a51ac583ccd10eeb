/*
 * Builds the HolderProductMddanItem row by inflating holder_productmddan_item into itself, binding
 * its views and sending clicks on star2 to the parent's confirmation flow. The constructor
 * registers this instance on its own OnViewChangedNotifier. onFinishInflate inflates the layout
 * once and fires that notifier, which runs onViewChanged. The delete request moves to a background
 * executor, and the parent's result callback goes back to the UI thread after a delay.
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

public final class HolderProductMddanItem_ extends HolderProductMddanItem
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation and view binding happen at most once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductMddanItem_(Context context, int flag , int oid) {
        super(context, flag , oid);
        init_();
    }

    /**
     * flag and oid pass straight to the parent; build calls onFinishInflate so the views exist
     * before bind.
     */
    public static HolderProductMddanItem build(Context context, int flag , int oid) {
        HolderProductMddanItem_ instance = new HolderProductMddanItem_(context, flag , oid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productmddan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap confines the registration to this instance's notifier and leaves the previously
        // current notifier in place afterwards.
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
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvNum = (TextView) hasViews.internalFindViewById(R.id.tv_num);
        img = (ImageView) hasViews.internalFindViewById(R.id.img);
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        if (view_star2 != null) {
            view_star2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderProductMddanItem_.this.star2();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Both outcomes reach the parent's toast or adapter refresh on the UI thread 2000 ms
        // later.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderProductMddanItem_.super.showDeleteItemResult(e);
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                // Throwables other than RetrofitError escape the parent and go to the default
                // uncaught exception handler on this background thread.
                try {
                    HolderProductMddanItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread thread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                    handler.uncaughtException(thread, e);
                }
            }
        });
    }

}
