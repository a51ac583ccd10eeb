/*
 * Gives HolderCityItem its views. The constructor registers this object on its own notifier, and
 * build calls onFinishInflate to inflate holder_city_item. The notification runs onViewChanged,
 * which assigns the name text view and the divider. bind dereferences tvName, so instances must be
 * inflated this way before binding.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderCityItem_ extends HolderCityItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public HolderCityItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderCityItem build(Context context) {
        HolderCityItem_ instance = new HolderCityItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Ensures holder_city_item is inflated only once per instance.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_city_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is made current only long enough to register, and the previous
        // notifier is restored.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        tvName = (TextView) hasViews.internalFindViewById(R.id.tv_name);
    }
}
