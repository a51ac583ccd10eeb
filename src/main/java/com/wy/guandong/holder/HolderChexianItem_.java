/*
 * Gives HolderChexianItem its views. The constructor registers this object on its own notifier,
 * build inflates holder_chexian through onFinishInflate, and the notification runs onViewChanged,
 * which assigns the title, summary and image fields. bind dereferences all three of these fields,
 * so instances must be created through build, or otherwise inflated, before any binding.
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

public final class HolderChexianItem_ extends HolderChexianItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public HolderChexianItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderChexianItem build(Context context) {
        HolderChexianItem_ instance = new HolderChexianItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation happens at most once per instance, even when onFinishInflate is called from
        // both build and the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_chexian, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is made current only for the registration and the previous one
        // is put back, so listeners do not leak into other views being built.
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
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvsummary = (TextView) hasViews.internalFindViewById(R.id.tv_summary);
        // img is assigned without a cast; the generic return type of internalFindViewById supplies
        // the ImageView type.
        img = hasViews.internalFindViewById(R.id.img);
    }
}
