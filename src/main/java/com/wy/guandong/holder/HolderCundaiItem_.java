/*
 * Gives HolderCundaiItem its views. build passes the flag through to the parent constructor, and
 * the constructor registers this object on its own notifier. build then inflates
 * holder_yaoqing_item through onFinishInflate, and the notification runs onViewChanged.
 * onViewChanged assigns the divider and the two text views that bind writes to.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderCundaiItem_ extends HolderCundaiItem implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static HolderCundaiItem build(Context context, int flag) {
        HolderCundaiItem_ instance = new HolderCundaiItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    public HolderCundaiItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps holder_yaoqing_item from being inflated more than once per instance.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_yaoqing_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets the current notifier, so this instance's notifier is made current
        // for that call and the previous one is restored.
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
        // The divider is looked up under the id didiver.
        divider = hasViews.internalFindViewById(R.id.didiver);
        mingzi = ((TextView) hasViews.internalFindViewById(R.id.tv_mingzi));
        tvzj = ((TextView) hasViews.internalFindViewById(R.id.tv_zj));

    }
}
