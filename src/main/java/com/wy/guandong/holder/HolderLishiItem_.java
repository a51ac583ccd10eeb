/*
 * Builds the view for HolderLishiItem. build constructs the instance, which registers itself with
 * its own notifier, then calls onFinishInflate. That call inflates holder_lishi_item into the view
 * and triggers onViewChanged, which assigns tvtitle so that bind can use it.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderLishiItem_
        extends HolderLishiItem
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps repeated onFinishInflate calls from inflating the layout twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderLishiItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderLishiItem build(Context context) {
        HolderLishiItem_ instance = new HolderLishiItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as the root, adding the layout's children straight into the
            // holder.
            inflate(getContext(), R.layout.holder_lishi_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just for the registration, then puts the previous one
        // back.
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
        // If the layout lacks tv_title, tvtitle stays null and bind will fail.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    }

}
