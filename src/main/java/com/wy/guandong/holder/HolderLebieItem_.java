/*
 * Builds a HolderLebieItem from the holder_leibie_item2 layout. build calls the constructor, which
 * registers this holder with its own OnViewChangedNotifier. It then calls onFinishInflate, which
 * inflates once and lets the notifier call onViewChanged to set tvtitle. Callers should go through
 * build so the view field is set before bind.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderLebieItem_
    extends HolderLebieItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated only once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderLebieItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderLebieItem build(Context context) {
        HolderLebieItem_ instance = new HolderLebieItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout must contain a tv_title TextView; otherwise tvtitle stays null and bind
            // throws.
            inflate(getContext(), R.layout.holder_leibie_item2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this holder with its own notifier, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    }

}
