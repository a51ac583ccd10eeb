/*
 * Inflates holder_qianbao_item into the holder, finds its title, time, price and image views, and
 * routes taps on two views, tv_gop and qg, to tvgop. The constructor registers the instance with
 * its own notifier. build triggers the single inflate, so the fields and listeners exist before
 * the adapter calls bind.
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

public final class HolderQianbaoItem_
    extends HolderQianbaoItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so any later call skips inflating and only reaches the
     * parent.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderQianbaoItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderQianbaoItem build(Context context) {
        HolderQianbaoItem_ instance = new HolderQianbaoItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_qianbao_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The private notifier is swapped in only long enough to register this listener on it, and
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked: a mismatched view type throws ClassCastException at the assignment in
     * onViewChanged.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * tv_gop and qg are looked up only to attach click listeners and are not kept in fields.
     */
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        tv_addtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        View view_tv_gop = hasViews.internalFindViewById(R.id.tv_gop);
        View view_qg = hasViews.internalFindViewById(R.id.qg);
        // Either view may be missing from the layout; a null lookup just leaves that tap
        // unhandled.
        if (view_tv_gop!= null) {
            view_tv_gop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderQianbaoItem_.this.tvgop();
                }
            });
        }
        if (view_qg!= null) {
            view_qg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderQianbaoItem_.this.tvgop();
                }
            });
        }
    }

}
