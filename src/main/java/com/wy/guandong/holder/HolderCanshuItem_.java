/*
 * Creates HolderCanshuItem rows that are ready for bind. build constructs the holder and calls
 * onFinishInflate, which inflates holder_canshu_item into it. That call then fires the notifier
 * registered in the constructor, so onViewChanged assigns tvtitle and tvcontent by id. Until that
 * sequence runs, both text fields are null.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderCanshuItem_ extends HolderCanshuItem implements HasViews,
        OnViewChangedListener {

    /**
     * Guards inflation so that a second onFinishInflate call, such as one from the framework after
     * build, adds no duplicate child views.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderCanshuItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderCanshuItem build(Context context) {
        HolderCanshuItem_ instance = new HolderCanshuItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_canshu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in so that registration lands on it, then restores the
        // previous notifier so that views set up elsewhere keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvcontent = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
    }

}
