/*
 * Subclass that inflates R.layout.holder_jiageview_item into itself and then finds tvtitle in it.
 * The constructor registers this instance with its own OnViewChangedNotifier. build then calls
 * onFinishInflate, which inflates the layout and fires that notifier so that onViewChanged can
 * look up the view. Create instances through build, not the constructor, or tvtitle stays null.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderJiageViewItem_
        extends HolderJiageViewItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderJiageViewItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderJiageViewItem build(Context context) {
        HolderJiageViewItem_ instance = new HolderJiageViewItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // alreadyInflated_ stops a second inflation when onFinishInflate runs once from build and
        // again from the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_jiageview_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Puts this instance's notifier in place only while the listener registers, then restores
        // the previous notifier so that other registrations are left alone.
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
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
    }
}
