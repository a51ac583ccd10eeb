/*
 * Generated subclass that inflates the holder_tvlist_item layout into HolderTvListItem and assigns
 * its three view fields. build constructs an instance and then calls onFinishInflate, which
 * inflates once and fires the instance's notifier, and that notifier calls onViewChanged. No click
 * listeners are set.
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

public final class HolderTvListItem_
        extends HolderTvListItem
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderTvListItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Returns a holder whose views are already assigned, ready for bind.
     */
    public static HolderTvListItem build(Context context, int flag) {
        HolderTvListItem_ instance = new HolderTvListItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_tvlist_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the current notifier, so this instance's notifier is made current
        // for that one call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>
    T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and bind then throws when it writes
        // to that view.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
    }

}
