/*
 * Builds a HolderKaquanItem from the holder_kaquan_item layout and wires its view fields. build
 * constructs the instance, whose constructor registers it with a private OnViewChangedNotifier and
 * creates the CityProvider_. It then calls onFinishInflate, which inflates the layout once and
 * lets the notifier call onViewChanged to look up each view by id. Callers should use build rather
 * than the bare constructor, because only onFinishInflate fills the fields that bind relies on.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.provider.CityProvider_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderKaquanItem_
    extends HolderKaquanItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the views are looked up only once, even
     * if the framework calls it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderKaquanItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderKaquanItem build(Context context, int flag) {
        HolderKaquanItem_ instance = new HolderKaquanItem_(context,flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_kaquan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough to create the CityProvider_ and
        // register this holder as its listener. It then restores the previous notifier so other
        // objects being built at the same time are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        city = new CityProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The divider is looked up under R.id.didiver, spelled as in the layout. Any id missing
        // from the layout leaves its field null.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        yxdate = ((TextView) hasViews.internalFindViewById(R.id.yxdate));
        shuoming = ((TextView) hasViews.internalFindViewById(R.id.shuoming));
        price = ((TextView) hasViews.internalFindViewById(R.id.price));
        tvbutton = ((TextView) hasViews.internalFindViewById(R.id.tv_button));
        llbg = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bg));
        ivbg2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_bg2));
    }

}
