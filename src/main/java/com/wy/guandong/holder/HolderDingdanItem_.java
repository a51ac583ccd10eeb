/*
 * Generated subclass that inflates the row layout once in onFinishInflate and then looks up the
 * divider in onViewChanged. init_ registers the listener through a temporary notifier swap. build
 * runs the constructor and then the inflation, in that order.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderDingdanItem_ extends HolderDingdanItem implements HasViews,
        OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderDingdanItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderDingdanItem build(Context context) {
        HolderDingdanItem_ instance = new HolderDingdanItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout inflated here is holder_kehu_item, so changes to this row's look belong
            // there.
            inflate(getContext(), R.layout.holder_kehu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this holder with its own notifier, then restores the notifier that was current
        // before.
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
        // The view id is spelled didiver in the layout. No click is attached, so the holder only
        // shows the view.
        divider = hasViews.internalFindViewById(R.id.didiver);
    }
}
