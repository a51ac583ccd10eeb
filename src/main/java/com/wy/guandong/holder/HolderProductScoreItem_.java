/*
 * Builds a list row view that inflates its own layout once and then binds an image view and two
 * text views into the inherited fields. The constructor registers this object as a listener on its
 * own notifier. `build` then calls `onFinishInflate`, which inflates the layout and fires that
 * notifier so `onViewChanged` can look up the children. The fields stay null until that inflation
 * has run.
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

public final class HolderProductScoreItem_
extends HolderProductScoreItem
implements HasViews, OnViewChangedListener  {

    /**
     * Set before inflating, so a later `onFinishInflate` call from the framework does not inflate
     * the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Holds the listener registered in `init_` and tells it when the inflated views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductScoreItem_(Context context, int flag, int resolutionId) {
        super(context, flag, resolutionId);
        init_();
    }

    public static HolderProductScoreItem build(Context context, int flag, int resolutionId) {
        HolderProductScoreItem_ instance = new HolderProductScoreItem_(context, flag, resolutionId);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productscore_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier as the current one only for the registration below,
        // then restores the previous one so other views under construction keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches the freshly inflated layout; an id the layout lacks yields a null
        // field.
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvbrand = ((TextView) hasViews.internalFindViewById(R.id.tv_brand));
    }

}
