/*
 * Inflates holder_hongbao_item for HolderHongbaoItem and copies each view it needs into the
 * parent's fields. The constructor passes the flag up and registers this object on its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged. build() runs both steps, so its result is ready for bind(). No click handlers are
 * attached here, including for btn_delete.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderHongbaoItem_
        extends HolderHongbaoItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures that repeated onFinishInflate calls inflate and bind only once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderHongbaoItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderHongbaoItem build(Context context, int flag) {
        HolderHongbaoItem_ instance = new HolderHongbaoItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_hongbao_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes our notifier the current one so the static registration targets it,
        // then restores the old one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and bind() writes to five of these
        // fields without checking them.
        this.divider = hasViews.internalFindViewById(R.id.didiver);
        this.companyname = ((TextView) hasViews.internalFindViewById(R.id.tv_companyname));
        this.pricelast = ((TextView) hasViews.internalFindViewById(R.id.tv_pricelast));
        this.yxdate = ((TextView) hasViews.internalFindViewById(R.id.tv_yxdate));
        this.renshu = ((TextView) hasViews.internalFindViewById(R.id.tv_renshu));
        this.price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        this.btndelete = ((TextView) hasViews.internalFindViewById(R.id.btn_delete));
    }

}
