/*
 * Generated subclass that builds the voting row's views and connects taps to the handlers of
 * HolderToupiaoItem. build constructs an instance and calls onFinishInflate, which inflates
 * holder_toupiao_item into this view once and then fires the instance's own notifier. That
 * notifier calls onViewChanged, which looks up each view by id, assigns the parent's view fields
 * and sets click listeners. The listeners are registered in init_ during construction, before
 * inflation, so the views are filled as soon as the layout exists. A plain constructor call
 * without onFinishInflate leaves every view field null and makes bind fail.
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

public final class HolderToupiaoItem_
        extends HolderToupiaoItem
        implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so that a second onFinishInflate call, from build and then from the
     * framework, does not inflate the layout twice or reattach listeners.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderToupiaoItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Use this factory to get an instance whose views are set: it runs the inflation that the
     * constructor alone does not.
     */
    public static HolderToupiaoItem build(Context context, int flag) {
        HolderToupiaoItem_ instance = new HolderToupiaoItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_toupiao_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including the repeat calls that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current. Swapping in this
        // instance's notifier sends the registration here, and restoring the previous one leaves
        // other views' registration unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>
    T internalFindViewById(int id) {
        // The cast is unchecked; a wrong view type for an id fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout gives null; the fields then stay null and bind would fail
        // on them.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvbianhao = ((TextView) hasViews.internalFindViewById(R.id.tv_bianhao));
        cn02 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        cn03 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        cn04 = ((TextView) hasViews.internalFindViewById(R.id.cn04));
        ivorder = ((TextView) hasViews.internalFindViewById(R.id.iv_order));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        android.view.View view_gotuangou = hasViews.internalFindViewById(R.id.gotuangou);
        android.view.View view_tvDashang = hasViews.internalFindViewById(R.id.tv_dashang);
        android.view.View view_tvToupiao = hasViews.internalFindViewById(R.id.tv_toupiao);
        android.view.View view_tvLapiao = hasViews.internalFindViewById(R.id.tv_lapiao);
        android.view.View view_tvShangcheng = hasViews.internalFindViewById(R.id.tv_shangcheng);
        // Both the cn04 text and the gotuangou view open the detail screen. Each null check lets
        // the layout leave a view out without a crash, but that tap is then not wired.
        if (cn04 != null) {
            cn04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderToupiaoItem_.this.cn4();
                }
            });
        }
        if (view_gotuangou != null) {
            view_gotuangou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    HolderToupiaoItem_.this.cn4();
                }
            });
        }
        if (view_tvDashang != null) {
            view_tvDashang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    HolderToupiaoItem_.this.dashang();
                }
            });
        }
        if (view_tvToupiao != null) {
            view_tvToupiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    HolderToupiaoItem_.this.toupiao();
                }
            });
        }
        if (view_tvLapiao != null) {
            view_tvLapiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    HolderToupiaoItem_.this.lapiao();
                }
            });
        }
        if (view_tvShangcheng != null) {
            view_tvShangcheng.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    HolderToupiaoItem_.this.shangcheng();
                }
            });
        }
    }

}
