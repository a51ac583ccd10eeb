/*
 * Builds a row view from the holder_orderspinglun_item layout, binds its text and image views to
 * inherited fields, and wires the delete button to delete(). The constructor registers the
 * instance as a listener on its own notifier. build() then calls onFinishInflate, which inflates
 * once and fires that notifier so onViewChanged fills the fields. deleteItemAsync runs the parent
 * logic on a background thread, and showDeleteItemResult runs the parent logic on the UI thread
 * 2000 ms later.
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

public final class HolderOrdersPinglunItem_
        extends HolderOrdersPinglunItem
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards onFinishInflate so the layout is inflated and the views bound only once, even when
     * both build() and the framework call it.
     */
    private boolean alreadyInflated_ = false;

    public HolderOrdersPinglunItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Callers should use this factory: the plain constructor leaves the view fields null, because
     * nothing inflates the layout until onFinishInflate runs.
     */
    public static HolderOrdersPinglunItem build(Context context) {
        HolderOrdersPinglunItem_ instance = new HolderOrdersPinglunItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderspinglun_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only long enough to register the listener, then
        // restores the previous one so other registrations are not redirected here.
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
        tvpname = ((TextView) hasViews.internalFindViewById(R.id.tv_pname));
        tvcomment = ((TextView) hasViews.internalFindViewById(R.id.tv_comment));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        ivimg = ((ImageView) hasViews.internalFindViewById(R.id.iv_img));
        // The delete button may be absent from the layout; in that case no listener is attached
        // and delete() is never reached from a click.
        View view_btndelete = hasViews.internalFindViewById(R.id.btn_delete);
        if (view_btndelete != null) {
            view_btndelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderOrdersPinglunItem_.this.delete();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult() {
        // Posts the parent implementation to the UI thread to run 2000 ms later, so it can be
        // called from the background task.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderOrdersPinglunItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HolderOrdersPinglunItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Anything thrown by the parent's work goes to the default uncaught exception
                    // handler instead of being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
