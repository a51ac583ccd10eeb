/*
 * Builds the ad-order row for HolderGuanggaoRWItem by inflating holder_guanggaorw_item and binding
 * its view fields. It also gives the parent's background and main-thread methods their threads.
 * The constructor registers this object on its own notifier. The first onFinishInflate inflates
 * the layout and fires that notifier, which calls onViewChanged to look up each view and hook
 * star2 to its click. build() does both, so the returned holder can be bound at once.
 * deleteItemAsync runs the parent's work on BackgroundExecutor. showDeleteItemResult passes its
 * error to the parent on the main thread two seconds later.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderGuanggaoRWItem_
        extends HolderGuanggaoRWItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the views bound only once, however many
     * times it is called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderGuanggaoRWItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Callers should use this rather than the constructor, because a bare constructor leaves the
     * view fields null until onFinishInflate runs.
     */
    public static HolderGuanggaoRWItem build(Context context) {
        HolderGuanggaoRWItem_ instance = new HolderGuanggaoRWItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_guanggaorw_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The register call is static and adds to whichever notifier is current. Swapping ours in
        // and restoring the old one scopes this registration to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast: the caller's target type decides the view type, and a
        // mismatch only surfaces as a ClassCastException where the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.divider = hasViews.internalFindViewById(R.id.didiver);
        this.tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.tvadtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_adtitle));
        this.tvarea = ((TextView) hasViews.internalFindViewById(R.id.tv_area));
        this.tvstate = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        this.tvadmi = ((TextView) hasViews.internalFindViewById(R.id.tv_admi));
        this.tvadtype = ((TextView) hasViews.internalFindViewById(R.id.tv_adtype));
        this.tvadggfl = ((TextView) hasViews.internalFindViewById(R.id.tv_adggfl));
        this.tvadtime = ((TextView) hasViews.internalFindViewById(R.id.tv_adtime));
        this.tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        this.tvadprice = ((TextView) hasViews.internalFindViewById(R.id.tv_adprice));
        this.tvUserbanner = ((LinearLayout) hasViews.internalFindViewById(R.id.userbanner));
        // The star2 view is not kept in a field; it only receives the click handler, and only if
        // the layout has that id.
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        if (view_star2!= null) {
            view_star2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderGuanggaoRWItem_.this.star2();
                }

            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // e is final so the delayed Runnable passes the same value to the parent: the
                // error on failure, or null on success.
                HolderGuanggaoRWItem_.super.showDeleteItemResult(e);
            }

        }, 2000L);
    }
    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderGuanggaoRWItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Routes any throwable from the parent's network work to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
