/*
 * Subclass of HolderShuXingItem that inflates the option row layout, fills the title and label
 * container fields, and routes label clicks to cn4. build constructs the holder, registering it
 * with its own notifier, then calls onFinishInflate. That inflates once and triggers
 * onViewChanged, so bind finds tvtitle and llcn04 set.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderShuXingItem_ extends HolderShuXingItem
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShuXingItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view created in code never gets that callback from
     * the framework.
     */
    public static HolderShuXingItem build(Context context) {
        HolderShuXingItem_ instance = new HolderShuXingItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Inflation and field binding happen only on the first call; the superclass hook runs on every
     * call.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shuxing_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Uses this instance's notifier as the current one only while registering, then restores
        // the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * llcn04 is both the background bind recolours and the click target below.
     */
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        llcn04 = ((LinearLayout) hasViews.internalFindViewById(R.id.cn04));
        // The listener is attached only when the cn04 view exists, so a layout without it leaves
        // the row without a click action.
        if (llcn04!= null) {
            llcn04.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderShuXingItem_ .this.cn4();
                }
            }
            );
        }
    }

}
