/*
 * Generated subclass that inflates the product-list row layout and connects its views to
 * HolderToupiaoListItem. build constructs an instance and calls onFinishInflate, which inflates
 * holder_toupiaolist_item once and fires the instance's notifier. The notifier calls
 * onViewChanged, which assigns the title, price, number, date and image fields. It also routes
 * taps on the cn04 and gotuangou views to cn4. Registering in init_ during construction ensures
 * that this assignment takes place as soon as the layout is inflated.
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

public final class HolderToupiaoListItem_
        extends HolderToupiaoListItem
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so that later onFinishInflate calls only forward to the
     * superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderToupiaoListItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * The returned holder already has its views set; a plain constructor call would leave them
     * null until onFinishInflate.
     */
    public static HolderToupiaoListItem build(Context context, int flag) {
        HolderToupiaoListItem_ instance = new HolderToupiaoListItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_toupiaolist_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier current so the registration lands on it, then
        // restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>
    T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvbianhao = ((TextView) hasViews.internalFindViewById(R.id.tv_bianhao));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        // These two views are only used as tap targets, so they stay local instead of becoming
        // fields.
        android.view.View view_cn04 = hasViews.internalFindViewById(R.id.cn04);
        android.view.View view_gotuangou = hasViews.internalFindViewById(R.id.gotuangou);
        // Both taps lead to the same detail screen; a view missing from the layout is skipped and
        // only loses its tap.
        if (view_cn04 != null) {
            view_cn04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HolderToupiaoListItem_.this.cn4();
                }
            });
        }
        if (view_gotuangou != null) {
            view_gotuangou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    HolderToupiaoListItem_.this.cn4();
                }
            });
        }
    }

}
