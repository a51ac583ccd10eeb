/*
 * Wires the store-row holder to its layout through the AndroidAnnotations view API. build
 * constructs the holder, whose constructor registers it as a listener on its own notifier. build
 * then calls onFinishInflate, which inflates the layout into the holder and fires the notifier, so
 * onViewChanged looks up each child view and stores it in the parent's fields. Create instances
 * through build: the constructor alone leaves those fields null, and bind would then fail.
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

public final class HolderMendianItem_
    extends HolderMendianItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again after build.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMendianItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * The constructor does not inflate, so onFinishInflate is called here before the holder is
     * handed to the adapter.
     */
    public static HolderMendianItem build(Context context, int flag) {
        HolderMendianItem_ instance = new HolderMendianItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mendian, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped only while registering, so this holder listens on
        // its own instance, and the previous notifier is restored for whatever code set it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids and field names differ for the side pictures: tv_img1 to tv_img3 fill img1 to img3.
        this.tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        this.tvbiaoqian = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoqian));
        this.img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        this.img1 = ((ImageView) hasViews.internalFindViewById(R.id.tv_img1));
        this.img2 = ((ImageView) hasViews.internalFindViewById(R.id.tv_img2));
        this.img3 = ((ImageView) hasViews.internalFindViewById(R.id.tv_img3));
    }

}
