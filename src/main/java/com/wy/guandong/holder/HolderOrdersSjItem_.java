/*
 * Inflates holder_orderssj_item into itself and assigns the four order text views declared by
 * HolderOrdersSjItem. The constructor registers the instance on its own OnViewChangedNotifier.
 * build() then calls onFinishInflate, which inflates the layout once and notifies, so
 * onViewChanged fills the fields before bind() uses them.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderOrdersSjItem_ extends HolderOrdersSjItem
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate, so a later framework call does not inflate a second copy
     * of the layout.
     */
    private boolean alreadyInflated_ = false;

    public HolderOrdersSjItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor; without the onFinishInflate call the text views stay
     * null and bind() would throw.
     */
    public static HolderOrdersSjItem build(Context context) {
        HolderOrdersSjItem_ instance = new HolderOrdersSjItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_orderssj_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this instance's notifier so that the static registration targets
        // it, then puts the earlier notifier back.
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
        // A lookup returns null if its id is missing from the layout, and bind() would then fail
        // on setText.
        tvordernum = ((TextView) hasViews.internalFindViewById(R.id.tv_ordernum));
        tvxiangmuname = ((TextView) hasViews.internalFindViewById(R.id.tv_xiangmuname));
        tvzprice = ((TextView) hasViews.internalFindViewById(R.id.tv_zprice));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
    }
}
