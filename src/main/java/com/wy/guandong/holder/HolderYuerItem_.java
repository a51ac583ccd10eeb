/*
 * Builds the row view for HolderYuerItem: the constructor registers the holder with its own
 * OnViewChangedNotifier. build then inflates holder_yuer_item and looks up tv_type, tv_score,
 * tv_addtime and tv_xiangqing into the parent's fields. bind relies on those fields, so instances
 * should come from build.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderYuerItem_ extends HolderYuerItem implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public HolderYuerItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderYuerItem build(Context context) {
        HolderYuerItem_ instance = new HolderYuerItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; a later call would otherwise add a second
        // copy of the layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_yuer_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this holder's notifier, and the notifier that was current before is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched view type throws ClassCastException at the caller's
        // assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtype = (TextView) hasViews.internalFindViewById(R.id.tv_type);
        tvscore = (TextView) hasViews.internalFindViewById(R.id.tv_score);
        tvaddtime = (TextView) hasViews.internalFindViewById(R.id.tv_addtime);
        tvxiangqing = (TextView) hasViews.internalFindViewById(R.id.tv_xiangqing);
    }

}
