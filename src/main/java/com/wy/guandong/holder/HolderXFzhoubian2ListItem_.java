/*
 * Gives HolderXFzhoubian2ListItem its layout, view lookups, delete button and threading. The
 * constructor registers this object with its own OnViewChangedNotifier. onFinishInflate inflates
 * R.layout.holder_xfzhoubian2list_item once and fires the notifier, so onViewChanged can assign
 * tvtitle and wire btn_delete to delete. After the user confirms, deleteItemAsync runs the
 * parent's server call on a background thread. The parent then calls showDeleteItemResult, which
 * this class posts to the UI thread after 2000 ms.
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

public final class HolderXFzhoubian2ListItem_ extends HolderXFzhoubian2ListItem implements HasViews, OnViewChangedListener {

    /**
     * Makes any later call to onFinishInflate skip inflation and binding.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderXFzhoubian2ListItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderXFzhoubian2ListItem build(Context context) {
        HolderXFzhoubian2ListItem_ instance = new HolderXFzhoubian2ListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xfzhoubian2list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this object's notifier current for a moment so that registerOnViewChangedListener
        // attaches to it, then restores the old one.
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
        View view_btnDelete = hasViews.internalFindViewById(R.id.btn_delete);
        // If the layout has no btn_delete, no delete action is wired.
        if (view_btnDelete != null) {
            view_btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderXFzhoubian2ListItem_.this.delete();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // The parent changes the list, refreshes the adapter and shows a toast, which must happen
        // on the UI thread; the call is also delayed by 2000 ms.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderXFzhoubian2ListItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // A throwable from the request goes to the default uncaught handler, and then
                    // the result method is never called.
                    HolderXFzhoubian2ListItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
