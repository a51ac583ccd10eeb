/*
 * Builds a HolderLeibie2Item from the holder_leibie2_item layout and makes its row clickable.
 * build calls the constructor, which registers this holder with its own OnViewChangedNotifier. It
 * then calls onFinishInflate, which inflates once and lets the notifier call onViewChanged. That
 * method looks up the picture view and the ordersitem row and attaches the tap handler.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderLeibie2Item_
    extends HolderLeibie2Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the click listener is attached only
     * once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderLeibie2Item_(Context context) {
        super(context);
        init_();
    }

    public static HolderLeibie2Item build(Context context) {
        HolderLeibie2Item_ instance = new HolderLeibie2Item_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_leibie2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this holder with its own notifier, then restores the previous one so other
        // objects being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        // The whole ordersitem view is the click target. A tap calls detail2, which needs bind to
        // have set item first.
        oitem = hasViews.internalFindViewById(R.id.ordersitem);
        if (oitem!= null) {
            oitem.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderLeibie2Item_.this.detail2();
                }
            });
        }
    }

}
