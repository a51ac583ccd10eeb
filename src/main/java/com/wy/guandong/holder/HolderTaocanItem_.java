/*
 * Builds the package row view: the factory passes the store id and name to the constructor,
 * registers the view with its own notifier and forces a one-time inflation of its layout.
 * Inflation fires onViewChanged, which fills the note, price, name, image and overlay fields used
 * by bind. It also sends taps on the click area to click, which opens the package detail.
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

public final class HolderTaocanItem_
    extends HolderTaocanItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderTaocanItem_(Context context, int mendianId, String mendianName) {
        super(context, mendianId, mendianName);
        init_();
    }

    public static HolderTaocanItem build(Context context, int mendianId, String mendianName) {
        HolderTaocanItem_ instance = new HolderTaocanItem_(context, mendianId, mendianName);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_taocan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with its own notifier only, then restores the previous global
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvbeizhu1 = ((TextView) hasViews.internalFindViewById(R.id.tv_beizhu1));
        tvprice1 = ((TextView) hasViews.internalFindViewById(R.id.tv_price1));
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        image1 = ((ImageView) hasViews.internalFindViewById(R.id.img1));
        mo1 = hasViews.internalFindViewById(R.id.mo1);
        // If the layout has no click area, no handler is set and click is never called from a tap.
        View view_clickview = hasViews.internalFindViewById(R.id.clickview);
        if (view_clickview!= null) {
            view_clickview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderTaocanItem_.this.click();
                }
            });
        }
    }

}
