/*
 * Builds the view for HolderLqKaquanItem. Creating the instance through build runs init_, which
 * also makes a CityProvider_ bound to the context. build then calls onFinishInflate, which
 * inflates holder_lqkaquan_item and runs onViewChanged to look up every text, image and button
 * field. Only btsend gets a click handler, which calls send. The class also overrides
 * sendItemAsync so it runs on a background executor, and showItemResult so it runs on the UI
 * thread after a delay.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.provider.CityProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderLqKaquanItem_
        extends HolderLqKaquanItem
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures holder_lqkaquan_item is inflated at most once per instance.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderLqKaquanItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderLqKaquanItem build(Context context, int flag) {
        HolderLqKaquanItem_ instance = new HolderLqKaquanItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children are added directly into this holder view.
            inflate(getContext(), R.layout.holder_lqkaquan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The provider is created while this instance's notifier is current, before the listener
        // is registered. The previous notifier is restored afterwards.
        CityProvider = new CityProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected view type.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field read by bind is assigned here; a missing id leaves that field null, and bind
        // would then throw.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvsubtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_subtitle));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        lbn = ((TextView) hasViews.internalFindViewById(R.id.lbname));
        tvyxtime = ((TextView) hasViews.internalFindViewById(R.id.tv_yxtime));
        tvnum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        tvimg = ((ImageView) hasViews.internalFindViewById(R.id.tv_img));
        btsend = ((Button) hasViews.internalFindViewById(R.id.bt_send));
        tvmprice = ((TextView) hasViews.internalFindViewById(R.id.tv_mprice));
        goodsname = ((TextView) hasViews.internalFindViewById(R.id.goodsname));
        statu = ((TextView) hasViews.internalFindViewById(R.id.statu));
        // If the layout has no bt_send, rows have no way to open the order detail.
        if (btsend != null) {
            btsend.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderLqKaquanItem_.this.send();
                }

            });
        }
    }

    @Override
    void showItemResult() {
        // Posts the superclass method to the main thread, delayed by 1000 ms, with an empty task
        // id.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderLqKaquanItem_.super.showItemResult();
            }
        }, 1000L);
    }

    @Override
    void sendItemAsync() {
        // Runs the superclass network call on the background executor, with an empty id and serial
        // and no delay, so it does not block the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderLqKaquanItem_.super.sendItemAsync();
                } catch (Throwable e) {
                    // Any failure, including errors, is handed to the default uncaught-exception
                    // handler rather than being lost inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
