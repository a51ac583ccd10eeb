/*
 * Builds the view for HolderMdLeibieItem. build creates the instance, which registers with its own
 * notifier, then calls onFinishInflate to inflate holder_mdleibie_item and run onViewChanged. That
 * method assigns tvname and oitem. A tap on the whole row (ordersitem) calls ord, and a tap on
 * tv_title calls detail.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderMdLeibieItem_
        extends HolderMdLeibieItem
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMdLeibieItem_(Context context, int mid) {
        super(context, mid);
        init_();
    }

    public static HolderMdLeibieItem build(Context context, int mid) {
        HolderMdLeibieItem_ instance = new HolderMdLeibieItem_(context, mid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children straight into this holder view.
            inflate(getContext(), R.layout.holder_mdleibie_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers against this instance's notifier, then restores whichever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller expects.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        oitem = hasViews.internalFindViewById(R.id.ordersitem);
        // tv_title is looked up only to attach its listener; it is not stored in a field.
        View view_title = hasViews.internalFindViewById(R.id.tv_title);
        // oitem is the row container, so a tap anywhere on it, outside views that handle their own
        // clicks, runs ord.
        if (oitem != null) {
            oitem.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderMdLeibieItem_.this.ord();
                }

            });
        }
        // tv_title's own listener takes taps on the title, so those taps call detail and do not
        // reach ord.
        if (view_title != null) {
            view_title.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderMdLeibieItem_.this.detail();
                }

            });
        }
    }

}
