/*
 * Concrete HolderXianzhongItem that inflates holder_xianzhong_item into itself, binds its child
 * views and wires clicks, and moves the delete request off the UI thread. build creates the holder
 * and calls onFinishInflate, which inflates once and then notifies onViewChanged to fill tvtitle,
 * tvprice and cb01. The delete path runs the base call on BackgroundExecutor and posts the result
 * back to the UI thread 2000 ms later.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderXianzhongItem_
        extends HolderXianzhongItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderXianzhongItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this factory rather than the constructor alone. The constructor leaves the view fields
     * unset, so bind would dereference null.
     */
    public static HolderXianzhongItem build(Context context) {
        HolderXianzhongItem_ instance = new HolderXianzhongItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again and adding
        // duplicate children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xianzhong_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this holder's notifier only while registering, so the listener joins
        // onViewChangedNotifier_ and any outer notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View>T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        cb01 = ((CheckBox) hasViews.internalFindViewById(R.id.cbox));
        View star2ImageView = hasViews.internalFindViewById(R.id.star2);
        // Listeners are attached only to views present in the layout; a missing box leaves cb01
        // null and cbox2 unreachable.
        if (cb01!= null) {
            cb01.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    cbox2();
                }

            });
        }
        if (star2ImageView != null) {
            star2ImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    star2();
                }
            });
        }
    }

    /**
     * The toast and the adapter refresh must run on the UI thread, so the base handler is posted
     * there with a 2000 ms delay.
     */
    void showDeleteItemResult(final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderXianzhongItem_.super.showDeleteItemResult(e);
            }
        }, (long) 2000);
    }

    /**
     * The base call blocks on the network, so it runs on BackgroundExecutor. A RetrofitError is
     * handled inside the base method, and any other throwable reaches the default uncaught
     * handler.
     */
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderXianzhongItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
