/*
 * Gives HolderXFzhoubianListItem its layout, views, delete button and threads. The constructor
 * registers this object with its own OnViewChangedNotifier. onFinishInflate inflates
 * R.layout.holder_xfzhoubianlist_item once and fires that notifier, whose onViewChanged assigns
 * tvtitle and tvmile and makes btn_delete call delete. The parent's deleteItemAsync then runs on a
 * background thread, and its showDeleteItemResult is posted to the UI thread after a 2000 ms
 * delay.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderXFzhoubianListItem_ extends HolderXFzhoubianListItem implements HasViews, OnViewChangedListener {

    /**
     * Set by the first onFinishInflate, so later calls neither inflate nor bind again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderXFzhoubianListItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Nothing inflates an instance created from code, so build calls onFinishInflate before
     * returning and bind can use the views at once.
     */
    public static HolderXFzhoubianListItem build(Context context) {
        HolderXFzhoubianListItem_ instance = new HolderXFzhoubianListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xfzhoubianlist_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener attaches to the current notifier, so this object's own
        // notifier is made current only for that call.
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
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvmile = ((TextView) hasViews.internalFindViewById(R.id.tv_mile));
        View view_btnDelete = hasViews.internalFindViewById(R.id.btn_delete);
        if (view_btnDelete != null) {
            view_btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderXFzhoubianListItem_.this.delete();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Moves the list change, toast and adapter refresh to the UI thread, 2000 ms after the
        // background call finishes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderXFzhoubianListItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Keeps the network call off the UI thread; a throwable goes to the default
                    // uncaught handler.
                    HolderXFzhoubianListItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
