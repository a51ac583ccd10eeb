/*
 * Concrete form of HolderTixianItem that inflates R.layout.holder_tixian_item into itself and
 * looks up the parent's text fields; it sets no click listeners. Construction registers the
 * instance with its private OnViewChangedNotifier. build() then calls onFinishInflate(), which
 * inflates the layout once and makes that notifier call onViewChanged.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderTixianItem_
        extends HolderTixianItem
        implements HasViews, OnViewChangedListener
{


    /**
     * Set on the first onFinishInflate so later calls neither inflate again nor repeat the
     * lookups.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderTixianItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderTixianItem build(Context context) {
        HolderTixianItem_ instance = new HolderTixianItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_tixian_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Only while this instance's notifier is swapped in does the registration reach it; the
        // previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bind() writes every field here except tvtype, so the layout must provide the other seven
        // ids or bind() throws NullPointerException.
        tvtype = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        tvnum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        tvzhuangtai = ((TextView) hasViews.internalFindViewById(R.id.tv_zhuangtai));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvprice2 = ((TextView) hasViews.internalFindViewById(R.id.tv_price2));
        tvzf = ((TextView) hasViews.internalFindViewById(R.id.tv_zf));
    }

}
