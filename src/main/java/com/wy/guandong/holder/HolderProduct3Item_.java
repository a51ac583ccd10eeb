/*
 * Inflates HolderProduct3Item's row, binds its views and taps, and runs favourite removal in the
 * background. build creates the holder, whose constructor registers it on its own notifier, and
 * then calls onFinishInflate. That call inflates the layout once and triggers onViewChanged, which
 * fills the picture, title, price and count fields and routes taps on go_detail and star2.
 * deleteItemAsync wraps the base request in a background task, and showDeleteItemResult hands the
 * base result handling back to the main thread.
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

public final class HolderProduct3Item_ extends HolderProduct3Item
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct3Item_(Context context, int flag, int flagger) {
        super(context, flag, flagger);
        init_();
    }

    /**
     * Only this factory leaves the holder ready for bind, because it is what inflates the layout
     * and sets the view fields.
     */
    public static HolderProduct3Item build(Context context, int flag, int flagger) {
        HolderProduct3Item_ instance = new HolderProduct3Item_(context, flag, flagger);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // A repeated onFinishInflate call skips inflation, so children are added only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product3_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this holder's notifier so the registration lands there, then
        // restores whatever notifier was active.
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
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvnum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        {
            View view = hasViews.internalFindViewById(R.id.go_detail);
            // Each handler is attached only when its view exists in the layout; a missing view is
            // skipped.
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HolderProduct3Item_.this.openShangpinDetail();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.star2);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HolderProduct3Item_.this.star2();
                    }

                });
            }
        }
    }

    /**
     * Posted to the main thread after 2000 ms, because the base method shows a toast and refreshes
     * the adapter.
     */
    @Override
    void showDeleteItemResult(final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderProduct3Item_.super.showDeleteItemResult(e);
            }

        }
                , 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Any Throwable from the request other than a RetrofitError, which the base
                    // method shows as a message, is passed to the default uncaught-exception
                    // handler.
                    HolderProduct3Item_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
                ;
        BackgroundExecutor.execute(task_);
    }

}
