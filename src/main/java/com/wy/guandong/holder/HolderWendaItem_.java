/*
 * Gives HolderWendaItem its layout and its view lookups. The constructor registers this object
 * with its own OnViewChangedNotifier. onFinishInflate inflates R.layout.holder_wenda_item once and
 * fires that notifier, and its callback onViewChanged assigns the three text views that bind later
 * writes to.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderWendaItem_ extends HolderWendaItem implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice when onFinishInflate runs from both build and the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderWendaItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * An instance created from code never gets an inflation callback, so build calls
     * onFinishInflate to inflate and bind the views before returning.
     */
    public static HolderWendaItem build(Context context) {
        HolderWendaItem_ instance = new HolderWendaItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_wenda_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this object's notifier is swapped
        // in briefly and the previous one is then put back.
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
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
    }
}
