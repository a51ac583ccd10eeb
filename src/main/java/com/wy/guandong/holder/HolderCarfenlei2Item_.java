/*
 * Builds HolderCarfenlei2Item tiles. build constructs the holder and inflates
 * holder_carfenlei2_item. The notifier registered during construction then calls onViewChanged,
 * which assigns divider, tvpic and tvTitle and makes a tap on the cn04 view call detail. flag and
 * flagger pass straight to the parent constructor. Views exist only after build returns, so tiles
 * must be created through build before bind is called.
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

public final class HolderCarfenlei2Item_ extends HolderCarfenlei2Item implements
        HasViews, OnViewChangedListener {

    /**
     * Guards inflation so that the layout is added only once, even if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderCarfenlei2Item_(Context context, int flag, int flagger) {
        super(context, flag, flagger);
        init_();
    }

    public static HolderCarfenlei2Item build(Context context, int flag, int flagger) {
        HolderCarfenlei2Item_ instance = new HolderCarfenlei2Item_(context, flag, flagger);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_carfenlei2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this tile's own notifier, then restores the previous notifier so that other
        // views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        {
            // If the layout has no cn04 view, the tile still displays but a tap never reaches
            // detail.
            View view = hasViews.internalFindViewById(R.id.cn04);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HolderCarfenlei2Item_.this.detail();
                    }

                });
            }
        }
    }

}
