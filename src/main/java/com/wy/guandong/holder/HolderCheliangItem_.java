/*
 * Supplies the views for HolderCheliangItem. The constructor registers this object with its own
 * OnViewChangedNotifier, and build calls onFinishInflate to inflate holder_cheliang_item into this
 * view. The notifier then calls onViewChanged, which assigns the owner, chehao and model text
 * views that bind writes to. Instances should come from build so those fields are set before bind
 * is used.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderCheliangItem_ extends HolderCheliangItem implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static HolderCheliangItem build(Context context) {
        HolderCheliangItem_ instance = new HolderCheliangItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public HolderCheliangItem_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Guarded so the layout is inflated only once, even if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_cheliang_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets the current notifier, so this instance's notifier is put in place
        // for that one call and the previous one is restored right after.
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
        tvowner = ((TextView) hasViews.internalFindViewById(R.id.tv_owner));
        tvchehao = ((TextView) hasViews.internalFindViewById(R.id.tv_chehao));
        tvmodel = ((TextView) hasViews.internalFindViewById(R.id.tv_model));

    }
}
