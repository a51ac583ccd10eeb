/*
 * Builds the Youhui row: the constructor registers the holder as a view-change listener, and build
 * inflates holder_youhui_item once, fills the parent's view fields and wires btn_delete to delete.
 * It also spreads the delete steps over two threads. deleteItemAsync hands the parent's network
 * call to BackgroundExecutor, and the showDeleteItemResult that call reaches is posted back to the
 * UI thread, where the list change and redraw happen.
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

public final class HolderYouhuiItem_ extends HolderYouhuiItem implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public HolderYouhuiItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderYouhuiItem build(Context context) {
        HolderYouhuiItem_ instance = new HolderYouhuiItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call adds the layout and triggers onViewChanged.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_youhui_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this holder's own notifier, and the notifier that was current
        // before is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        yhmoban = (TextView) hasViews.internalFindViewById(R.id.yhmoban);
        yxdate = (TextView) hasViews.internalFindViewById(R.id.yxdate);
        shuoming = (TextView) hasViews.internalFindViewById(R.id.shuoming);
        price = (TextView) hasViews.internalFindViewById(R.id.price);
        btndelete = (TextView) hasViews.internalFindViewById(R.id.btn_delete);
        // A layout without btn_delete still inflates, just without a click handler.
        if (btndelete != null) {
            btndelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderYouhuiItem_.this.delete();
                }
            });
        }
    }

    // Runs on the UI thread after a 2 second delay
    @Override
    void showDeleteItemResult() {
        // The parent's list removal and notifyDataSetChanged run on the UI thread 2000 ms after
        // delpinglun returns, since adapter changes belong on that thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderYouhuiItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                // A throwable from delpinglun goes to the default uncaught-exception handler, so
                // showDeleteItemResult is skipped and the row stays.
                try {
                    HolderYouhuiItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
