/*
 * Subclass of HolderShouhouItem that inflates the after-sale row layout into itself and fills the
 * title, picture and text fields. build constructs the holder, registering it with its own
 * notifier, then calls onFinishInflate. That inflates the layout once and makes the notifier call
 * onViewChanged, so the fields are set before bind can use them. There are no click handlers.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderShouhouItem_ extends HolderShouhouItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShouhouItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate directly because a view constructed in code does not receive it from
     * the framework.
     */
    public static HolderShouhouItem build(Context context) {
        HolderShouhouItem_ instance = new HolderShouhouItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * alreadyInflated_ keeps a second call from inflating the layout again; the superclass hook
     * still runs every time.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shouhou_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this holder with its own notifier by making it current briefly and then
        // restoring the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Assigns the three display fields that bind writes to; the casts give the widget type
     * expected for each id.
     */
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvjianjie = ((TextView) hasViews.internalFindViewById(R.id.tv_jianjie));
    }

}
