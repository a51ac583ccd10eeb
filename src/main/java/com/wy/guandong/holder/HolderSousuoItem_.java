/*
 * Builds the search row view: the factory constructs it, registers it with its own notifier and
 * forces a one-time inflation of its layout. Inflation fires onViewChanged, which stores the title
 * text view that bind writes to. The title stays null until onFinishInflate has run.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderSousuoItem_
    extends HolderSousuoItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from inflating the layout twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderSousuoItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderSousuoItem build(Context context) {
        HolderSousuoItem_ instance = new HolderSousuoItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_sousuo_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with its own notifier, then restores the previous global notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    }

}
