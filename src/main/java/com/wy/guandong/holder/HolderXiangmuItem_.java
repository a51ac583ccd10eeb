/*
 * Gives HolderXiangmuItem its layout, views, star2 click and threads. The constructor registers
 * this object with its own OnViewChangedNotifier. onFinishInflate inflates
 * R.layout.holder_xiangmu_item once and fires that notifier, whose onViewChanged assigns the three
 * text views and makes the star2 view call star2. The parent's deleteItemAsync then runs on a
 * background thread, and each showDeleteItemResult call, with or without an error, is posted to
 * the UI thread after 2000 ms.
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

import retrofit.RetrofitError;

public final class HolderXiangmuItem_ extends HolderXiangmuItem implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation and view binding to one pass, however many times onFinishInflate is called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderXiangmuItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Creating an instance from code skips the XML inflation callbacks, so build triggers
     * onFinishInflate itself.
     */
    public static HolderXiangmuItem build(Context context) {
        HolderXiangmuItem_ instance = new HolderXiangmuItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xiangmu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener must land on this object's own notifier, so that notifier is made current
        // only around the registration.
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
        tvsubtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_subtitle));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        // If the layout has no star2 view, the row gets no click handler for it.
        if (view_star2 != null) {
            view_star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderXiangmuItem_.this.star2();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // The parent shows its toast or refreshes the adapter here on the UI thread, since
                // both touch views.
                HolderXiangmuItem_.super.showDeleteItemResult(e);
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                // Exceptions from the background request, other than a RetrofitError that the base
                // method shows as a message, go to the default uncaught handler.
                try {
                    HolderXiangmuItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
