/*
 * Generated subclass that builds the tile's views and wires its click. build runs the constructor,
 * and init_ registers this holder as a view-change listener. onFinishInflate then inflates
 * holder_dasai_item once and notifies, and onViewChanged looks up ivpic and routes taps on cn04 to
 * cn4. Instances should come from build, so the views exist before bind uses ivpic.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderDasaiItem_ extends HolderDasaiItem implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderDasaiItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderDasaiItem build(Context context) {
        HolderDasaiItem_ instance = new HolderDasaiItem_(context);
        // The holder is not inflated from XML, so build calls onFinishInflate itself; without this
        // call ivpic stays null and bind fails.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and notification happen once, even if onFinishInflate is called
        // again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_dasai_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in just for the call and the previous one is put back.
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
        ivpic = (ImageView) hasViews.internalFindViewById(R.id.iv_pic);
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        // If the layout has no cn04 view, the tile simply gets no click handler.
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cn4();
                }
            });
        }
    }
}
