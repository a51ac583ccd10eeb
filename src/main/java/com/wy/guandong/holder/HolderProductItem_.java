/*
 * Builds the HolderProductItem row by inflating holder_product_item into itself, binding its views
 * and wiring its clicks, and moves the delete request off the UI thread. The constructor registers
 * the instance on its own OnViewChangedNotifier. onFinishInflate inflates the layout and fires
 * that notifier, so onViewChanged fills the view fields and attaches the handlers. On a delete,
 * deleteItemAsync runs the parent's request on a background executor. The parent's follow-up call
 * to showDeleteItemResult lands in the override here, which replays it on the UI thread after a
 * delay.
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

public final class HolderProductItem_ extends HolderProductItem
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation and view binding to a single run even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * The row is created in code rather than from XML, so build triggers onFinishInflate itself;
     * the view fields stay null until that call.
     */
    public static HolderProductItem build(Context context, int flag) {
        HolderProductItem_ instance = new HolderProductItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_product_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration, then restores the notifier
        // that was current before.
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
        cn02 = (TextView) hasViews.internalFindViewById(R.id.cn02);
        cn02x = (TextView) hasViews.internalFindViewById(R.id.cn02x);
        cn03 = (TextView) hasViews.internalFindViewById(R.id.cn03);
        img = (ImageView) hasViews.internalFindViewById(R.id.img);
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        View view_gotuangou = hasViews.internalFindViewById(R.id.gotuangou);
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        // Both cn04 and gotuangou open the product detail; a view missing from the layout simply
        // gets no handler.
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderProductItem_.this.cn4();
                }
            });
        }
        if (view_gotuangou != null) {
            view_gotuangou.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderProductItem_.this.cn4();
                }
            });
        }
        if (view_star2 != null) {
            view_star2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderProductItem_.this.star2();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Waits 2000 ms, then lets the parent show the toast or refresh the adapter on the UI
        // thread, for success and failure alike.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderProductItem_.super.showDeleteItemResult(e);
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                // The parent catches only RetrofitError; any other Throwable thrown on the
                // background thread is handed to the default uncaught exception handler.
                try {
                    HolderProductItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread thread = Thread.currentThread();
                    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                    handler.uncaughtException(thread, e);
                }
            }
        });
    }

}
