/*
 * Builds a HolderKehuItem from the holder_kehu_item layout. build calls the constructor, which
 * registers this holder with its own OnViewChangedNotifier. It then calls onFinishInflate, which
 * inflates once and lets the notifier call onViewChanged to set divider. Callers should go through
 * build so the view field is set.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderKehuItem_
    extends HolderKehuItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated only once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderKehuItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderKehuItem build(Context context) {
        HolderKehuItem_ instance = new HolderKehuItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_kehu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this holder with its own notifier, then restores the previous one so other
        // objects being built are not affected.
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
        // Looked up under the layout's R.id.didiver spelling; it stays null if that id is absent.
        divider = hasViews.internalFindViewById(R.id.didiver);
    }

}
