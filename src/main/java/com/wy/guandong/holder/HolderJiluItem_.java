/*
 * Subclass that inflates R.layout.holder_jilu_item and assigns tvowner, tvchehao and tvmodel from
 * it. The constructor registers this instance with its own OnViewChangedNotifier. build then calls
 * onFinishInflate, which inflates once and fires that notifier, and the notifier calls
 * onViewChanged to do the lookups. Create rows with build so that the views exist before bind.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderJiluItem_
        extends HolderJiluItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderJiluItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns the parent type, and the views are already looked up.
     */
    public static HolderJiluItem build(Context context) {
        HolderJiluItem_ instance = new HolderJiluItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // A second call, for example from the framework, skips inflation and only reaches super.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_jilu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers the listener on this instance's notifier alone, then restores whichever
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
        // These are looked up in this view's own tree through internalFindViewById.
        tvowner = (TextView) hasViews.internalFindViewById(R.id.tv_owner);
        tvchehao = (TextView) hasViews.internalFindViewById(R.id.tv_chehao);
        tvmodel = (TextView) hasViews.internalFindViewById(R.id.tv_model);
    }
}
