/*
 * Inflates HolderProduct2Item's layout, binds its views and click handlers, and moves favourite
 * removal off the main thread. build constructs the holder, whose constructor registers it with
 * its own notifier, and then calls onFinishInflate. That call inflates the row once and triggers
 * onViewChanged, which fills every view field bind relies on and routes taps on star2 and the
 * comment button to their handlers. deleteItemAsync runs the base request in a background task,
 * and showDeleteItemResult posts the base result handling back to the main thread.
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

public final class HolderProduct2Item_ extends HolderProduct2Item
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProduct2Item_(Context context, int flag, int oid) {
        super(context, flag, oid);
        init_();
    }

    /**
     * Use this factory rather than the constructor: the view fields are set only after
     * onFinishInflate, and bind would fail on null views without it.
     */
    public static HolderProduct2Item build(Context context, int flag, int oid) {
        HolderProduct2Item_ instance = new HolderProduct2Item_(context, flag, oid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice if onFinishInflate is called again after build.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this holder's notifier only; the previous notifier is put back
        // right after.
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
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        btnpinglun = ((TextView) hasViews.internalFindViewById(R.id.btn_pinglun));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        {
            View view = hasViews.internalFindViewById(R.id.star2);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HolderProduct2Item_.this.star2();
                    }

                });
            }
        }
        {
            // The comment button is the field just looked up, so its listener attaches to the same
            // view whose visibility bind toggles.
            if (btnpinglun != null) {
                btnpinglun.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HolderProduct2Item_.this.pinglun();
                    }

                });
            }
        }
    }

    /**
     * The base handler touches the adapter and shows a toast, so it is posted to the main thread,
     * after a 2000 ms delay.
     */
    @Override
    void showDeleteItemResult(final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderProduct2Item_.super.showDeleteItemResult(e);
            }

        }
                , 2000L);
    }

    /**
     * The network request runs in a background task with no delay, keeping the main thread free
     * while it waits for the server.
     */
    @Override
    void deleteItemAsync() {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Any Throwable from the request other than a RetrofitError, which the base
                    // method shows as a message, is passed to the default uncaught-exception
                    // handler.
                    HolderProduct2Item_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
                ;
        BackgroundExecutor.execute(task_);
    }

}
