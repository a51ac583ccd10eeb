/*
 * Subclass of HolderScoreItem that inflates the score row layout and fills its three text fields
 * before bind uses them. build constructs the instance and calls onFinishInflate, which inflates
 * the layout once. It then triggers onViewChanged through the instance's own notifier, which looks
 * up the views by id.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderScoreItem_
    extends HolderScoreItem
    implements HasViews, OnViewChangedListener
{
    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderScoreItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderScoreItem build(Context context) {
        HolderScoreItem_ instance = new HolderScoreItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_score_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only long enough to register this object, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A layout missing one of these ids leaves that field null, and bind would then throw when
        // it sets the text.
        tvtype = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        tvscore = ((TextView) hasViews.internalFindViewById(R.id.tv_score));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
    }
}
