/*
 * Subclass of HolderSing2Item that inflates the tile layout, fills the name and image fields, and
 * routes clicks on the dianji view to dianji. build constructs the holder, registering it with its
 * own notifier, then calls onFinishInflate, which inflates once and triggers onViewChanged.
 * showDeleteItemResult is deferred to the main thread after a fixed delay.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderSing2Item_ extends HolderSing2Item
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderSing2Item_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself because the framework does not call it for a view constructed
     * in code.
     */
    public static HolderSing2Item build(Context context) {
        HolderSing2Item_ instance = new HolderSing2Item_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The alreadyInflated_ guard prevents a second inflation; the superclass hook still runs on
     * every call.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_sing2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this holder with its own notifier by swapping it in briefly, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * bind dereferences img's layout params, so the img id must be present in the layout.
     */
    public void onViewChanged(HasViews hasViews) {
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        // The click target is looked up only for wiring and is not kept; the listener is skipped
        // if the view is absent.
        View dianji = hasViews.internalFindViewById(R.id.dianji);
        if (dianji!= null) {
            dianji.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderSing2Item_ .this.dianji();
                }
            }
            );
        }
    }

    /**
     * Runs the adapter refresh on the main thread 2000 ms after the call rather than at once.
     */
    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                HolderSing2Item_ .super.showDeleteItemResult();
            }
        }
        , 2000);
    }

}
