/*
 * Builds the view for HolderOrderCdetailItem and fills its view fields. build() constructs the
 * view and then calls onFinishInflate() itself, which inflates holder_ordercdetail_item into this
 * view once and fires the notifier. The notifier then calls onViewChanged(), which fills the
 * divider, title, cn01, cn02 and img fields. The constructor must run init_() first, because
 * init_() is what registers this object with its own notifier; without it the fields would stay
 * null.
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

public final class HolderOrderCdetailItem_
        extends HolderOrderCdetailItem
        implements HasViews, OnViewChangedListener {


    /**
     * Set on the first onFinishInflate() so that a later call, for example one made by the
     * framework after build() has already run, does not inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public HolderOrderCdetailItem_(Context context, int flgox) {
        super(context, flgox);
        init_();
    }

    public static HolderOrderCdetailItem build(Context context, int flgox) {
        HolderOrderCdetailItem_ instance = new HolderOrderCdetailItem_(context, flgox);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_ordercdetail_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only long enough to register this object, then
        // restores whichever notifier was current before.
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
        // Not cast, because divider is a plain View.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        cn01 = (TextView) hasViews.internalFindViewById(R.id.cn01);
        cn02 = (TextView) hasViews.internalFindViewById(R.id.cn02);
        img = (ImageView) hasViews.internalFindViewById(R.id.img);

    }

}
