/*
 * Builds a list-row view that inflates R.layout.holder_about into itself on the first
 * onFinishInflate call, then assigns the tv_title TextView to the inherited tvtitle field. init_
 * registers this object as a listener on its own notifier, so the notifyViewChanged call after
 * inflation reaches onViewChanged. build runs the constructor and then onFinishInflate, in that
 * order.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderAboutItem_ extends HolderAboutItem implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderAboutItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderAboutItem build(Context context) {
        HolderAboutItem_ instance = new HolderAboutItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_about, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration below attaches to it, then
        // restores whichever notifier was current before.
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
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
    }

}
