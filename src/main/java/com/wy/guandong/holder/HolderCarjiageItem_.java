/*
 * Inflates the price-item layout into the holder and assigns its title field, so the object that
 * build() returns is ready for bind(). build() runs the constructor, which registers the holder on
 * its own notifier, and then onFinishInflate(), which inflates once and fires that notifier. No
 * click handling is wired.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderCarjiageItem_ extends HolderCarjiageItem
        implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate() call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderCarjiageItem_(Context context, int flag,int flagger) {
        super(context, flag,flagger);
        init_();
    }

    public static HolderCarjiageItem build(Context context, int flag,int flagger) {
        HolderCarjiageItem_ instance = new HolderCarjiageItem_(context,flag, flagger);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_carjiage_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only while registering, then restores whichever
        // notifier was current before.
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
        // The title is read from the view with id tv_p1; if the layout lacks it, the field stays
        // null and bind() would fail.
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_p1);
    }

}
