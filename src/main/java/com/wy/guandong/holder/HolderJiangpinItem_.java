/*
 * Subclass that inflates R.layout.holder_jiangpin and finds tvtitle and tvaddress in it. The
 * constructor passes flag up and then registers this instance with its own OnViewChangedNotifier.
 * build calls onFinishInflate, which inflates once and fires the notifier, and onViewChanged then
 * assigns both views. Instances should come from build so that bind never finds the views null.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderJiangpinItem_
        extends HolderJiangpinItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderJiangpinItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Example: build(ctx, 3) stores flag 3 and returns a row with both text views already
     * assigned.
     */
    public static HolderJiangpinItem build(Context context, int flag) {
        HolderJiangpinItem_ instance = new HolderJiangpinItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice when the framework also calls onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_jiangpin, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is restored right away, so only this instance's notifier holds the
        // listener.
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
        // A layout without tv_title or tv_address leaves that field null, and bind then throws.
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvaddress = (TextView) hasViews.internalFindViewById(R.id.tv_address);
    }

}
