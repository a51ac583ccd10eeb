/*
 * Wires the views of HolderChoujiangItem. The constructor registers this object on its own
 * notifier, and build triggers inflation of holder_score_item. The notification then runs
 * onViewChanged, which assigns the four text views and makes a tap on tvaddress call address.
 * Since address relies on the item stored by bind, the click path works only on a row that has
 * been bound.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderChoujiangItem_ extends HolderChoujiangItem implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static HolderChoujiangItem build(Context context) {
        HolderChoujiangItem_ instance = new HolderChoujiangItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public HolderChoujiangItem_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being added a second time if onFinishInflate runs again;
        // super is still called each time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_score_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The registration lands on this instance's notifier because it is made current for that
        // one call, and the earlier notifier is restored afterwards.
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
        tvtype = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        tvscore = ((TextView) hasViews.internalFindViewById(R.id.tv_score));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        // If the layout does not contain tvaddress, no click handler is attached.
        if(tvaddress != null){
            tvaddress.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    HolderChoujiangItem_.this.address();
                }

            });
        }
    }
}
