/*
 * Builds the News row for HolderYundanItem: the constructor registers the holder with its own
 * OnViewChangedNotifier, and build inflates holder_yundan_item once and stores the view with id
 * didiver in the divider field.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderYundanItem_ extends HolderYundanItem implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public HolderYundanItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderYundanItem build(Context context) {
        HolderYundanItem_ instance = new HolderYundanItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating the layout again, while super
        // still runs each time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_yundan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is put back after registration, so only this holder's notifier
        // holds the listener.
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
        // The generic return of internalFindViewById lets this assign to a View field without a
        // cast.
        divider = hasViews.internalFindViewById(R.id.didiver);
    }

}
