/*
 * Turns HoldeZhongjieItem into a row view. The constructor registers this view on its own
 * OnViewChangedNotifier, build() inflates holder_zhongjie_item, and onViewChanged fills the five
 * inherited view fields and connects the ll_godetail container to llgodetail. The fields are
 * usable only after onFinishInflate, which build() triggers.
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

public final class HoldeZhongjieItem_
    extends HoldeZhongjieItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps repeated onFinishInflate calls from inflating the row twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HoldeZhongjieItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a fully inflated row that is ready for bind.
     */
    public static HoldeZhongjieItem build(Context context) {
        HoldeZhongjieItem_ instance = new HoldeZhongjieItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_zhongjie_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swap in this notifier, register this view on it, then restore the previous one so other
        // views' registrations are unaffected.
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
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvbiaoqian = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoqian));
        tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tvshoufu = ((TextView) hasViews.internalFindViewById(R.id.tv_shoufu));
        // The whole container acts as the tap target; if the id is missing, it is simply left
        // without a listener.
        View viewLlgodetail = hasViews.internalFindViewById(R.id.ll_godetail);
        if (viewLlgodetail!= null) {
            viewLlgodetail.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    llgodetail();
                }
            }
            );
        }
    }

}
