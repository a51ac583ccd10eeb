/*
 * Adds view inflation and wiring to NewMainProductItem. build() creates the instance and calls
 * onFinishInflate, which inflates newmain_product_item once and triggers onViewChanged through the
 * notifier. onViewChanged assigns the six view fields that bind writes to and sends taps on cn04
 * to cn4(). Registration with the notifier happens in the constructor, so the fields are set
 * before build() returns.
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

public final class NewMainProductItem_
    extends NewMainProductItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Stops a repeat onFinishInflate call from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewMainProductItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static NewMainProductItem build(Context context, int flag) {
        NewMainProductItem_ instance = new NewMainProductItem_(context, flag);
        // Inflating here means the returned holder already has its views bound and is ready for
        // bind.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.newmain_product_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes onViewChangedNotifier_ the current notifier just long enough to register this
        // object, then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    public void onViewChanged(HasViews hasViews) {
        mainimg = ((ImageView) hasViews.internalFindViewById(R.id.main_img));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        // bind writes to tvsubtitle and tvsale, so the layout must contain tv_subtitle and
        // tv_sale; a missing id leaves the field null.
        tvsubtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_subtitle));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvsale = ((TextView) hasViews.internalFindViewById(R.id.tv_sale));
        tvshop = ((TextView) hasViews.internalFindViewById(R.id.tv_shop));
        View cn4View = hasViews.internalFindViewById(R.id.cn04);
        // The click handler is only attached when cn04 exists in the layout.
        if (cn4View!= null) {
            cn4View.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    cn4();
                }

            });
        }
    }

}
