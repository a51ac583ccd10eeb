/*
 * Builds and wires HolderCarItem rows. build constructs the holder and inflates holder_car_item.
 * The notifier registered in the constructor then runs onViewChanged, which looks up the four
 * display views and attaches a star2 click that starts the remove flow. The two delete steps are
 * also rerouted across threads: deleteItemAsync hands the network request to BackgroundExecutor,
 * and showDeleteItemResult posts its outcome to the UI thread.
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

public final class HolderCarItem_ extends HolderCarItem implements HasViews,
        OnViewChangedListener {

    /**
     * Guards inflation so that a repeated onFinishInflate call adds no second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderCarItem_(Context context, int f, int oid) {
        super(context, f, oid);
        init_();
    }

    public static HolderCarItem build(Context context, int f, int oid) {
        HolderCarItem_ instance = new HolderCarItem_(context, f, oid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_car_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvjianjie = ((TextView) hasViews.internalFindViewById(R.id.tv_jianjie));
        tvshoufu = ((TextView) hasViews.internalFindViewById(R.id.tv_shoufu));
        {
            // The click handler is attached only if the layout contains a star2 view. Without that
            // view the remove flow cannot be started.
            View view = hasViews.internalFindViewById(R.id.star2);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HolderCarItem_.this.star2();
                    }

                });
            }
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Runs the base method on the UI thread, where toasts and adapter updates belong. It runs
        // 2000 ms after the background request finishes, so the toast or refresh appears two
        // seconds late.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderCarItem_.super.showDeleteItemResult(e);
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs the base method's blocking network call on a background thread with no delay.
        // Anything it throws beyond the RetrofitError it already catches goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderCarItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
