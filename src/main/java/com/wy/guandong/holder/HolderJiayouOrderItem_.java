/*
 * Subclass that inflates R.layout.holder_jiayou_order_item and finds its five text views. The
 * constructor registers this instance with a private OnViewChangedNotifier. build calls
 * onFinishInflate, which inflates once, notifies, and so runs onViewChanged. Only after that can
 * bind use tvtitle, tvmendian, tvyouhao, tvaddtime and tvprice. Rows should come from build.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderJiayouOrderItem_
        extends HolderJiayouOrderItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The parent constructor runs first, so the Activity cast and the ApiService lookup happen
     * before the listener registers.
     */
    public HolderJiayouOrderItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderJiayouOrderItem build(Context context) {
        HolderJiayouOrderItem_ instance = new HolderJiayouOrderItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Skips inflation on any later call, so the views are not added a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_jiayou_order_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier swap covers only this registration. The previous notifier goes back in
        // place straight after.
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
        // Each id must be a TextView in the layout, or the cast throws here during build.
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvmendian = (TextView) hasViews.internalFindViewById(R.id.tv_mendian);
        tvyouhao = (TextView) hasViews.internalFindViewById(R.id.tv_youhao);
        tvaddtime = (TextView) hasViews.internalFindViewById(R.id.tv_addtime);
        tvprice = (TextView) hasViews.internalFindViewById(R.id.tv_price);
    }
}
