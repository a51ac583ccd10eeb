/*
 * Creates HolderCarQiItem rows ready for bind. build constructs the holder and inflates
 * holder_carqi_item into it. The notifier registered in the constructor then runs onViewChanged,
 * which assigns divider and the three text fields by id. flag and flagger are passed unchanged to
 * the parent constructor. Before build completes, the text fields are null, so bind would fail.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderCarQiItem_ extends HolderCarQiItem implements
        HasViews, OnViewChangedListener {

    /**
     * Guards inflation so that the layout is added to this row only once, even if onFinishInflate
     * is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderCarQiItem_(Context context, int flag, int flagger) {
        super(context, flag, flagger);
        init_();
    }

    public static HolderCarQiItem build(Context context, int flag, int flagger) {
        HolderCarQiItem_ instance = new HolderCarQiItem_(context, flag, flagger);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_carqi_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just long enough to register on it, then restores
        // the previous notifier.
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
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvshoufu = ((TextView) hasViews.internalFindViewById(R.id.tv_shoufu));
        tvqi = ((TextView) hasViews.internalFindViewById(R.id.tv_qi));
        tvyuegong = ((TextView) hasViews.internalFindViewById(R.id.tv_yuegong));
    }

}
