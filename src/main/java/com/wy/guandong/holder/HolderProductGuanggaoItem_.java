/*
 * Builds a list row view that inflates holder_productguanggao_item into itself, looks up its child
 * views and sends clicks on two of them to showGuanggaoDetail. The constructor registers the
 * instance as a listener on its own OnViewChangedNotifier. Inflation then fires that notifier,
 * which calls onViewChanged to fill the view fields and attach click handlers. Use build, or call
 * onFinishInflate once after the constructor, before any view field is read.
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

public final class HolderProductGuanggaoItem_ extends HolderProductGuanggaoItem
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated and the views bound at most once, even when
     * both build and the framework call it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductGuanggaoItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderProductGuanggaoItem build(Context context, int flag) {
        HolderProductGuanggaoItem_ instance = new HolderProductGuanggaoItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productguanggao_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier the current one so the listener registration
        // lands on it, then restores whatever notifier was current before.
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
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        img = (ImageView) hasViews.internalFindViewById(R.id.img);
        tvaddtime = (TextView) hasViews.internalFindViewById(R.id.tv_addtime);
        tvrenshu = (TextView) hasViews.internalFindViewById(R.id.tv_renshu);
        View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        View view_gotuangou = hasViews.internalFindViewById(R.id.gotuangou);
        // Either clickable view may be absent from the layout, in which case it gets no handler;
        // both ids lead to the same detail action.
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderProductGuanggaoItem_.this.showGuanggaoDetail();
                }
            });
        }
        if (view_gotuangou != null) {
            view_gotuangou.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderProductGuanggaoItem_.this.showGuanggaoDetail();
                }
            });
        }
    }

}
