/*
 * Adds view inflation and wiring to NewMainProduct2Item. build() constructs an instance and calls
 * onFinishInflate, which inflates newmain_product2_item into this view and fires the notifier.
 * That makes onViewChanged fill the inherited image and text fields and route taps on cn04 to
 * cn4(). The constructor registers this object on its own notifier before any inflation, so the
 * later notification reaches it.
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

public final class NewMainProduct2Item_
    extends NewMainProduct2Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the inflate step, so a second onFinishInflate call, from build() and again from the
     * framework, cannot add the layout twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewMainProduct2Item_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static NewMainProduct2Item build(Context context, int flag) {
        NewMainProduct2Item_ instance = new NewMainProduct2Item_(context, flag);
        // Code-built instances get no framework onFinishInflate call, so this call is what
        // inflates the layout and binds the fields before the item is returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.newmain_product2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the static current notifier, so registerOnViewChangedListener
        // attaches this object to onViewChangedNotifier_. The previous notifier is then put back
        // so other views being built keep theirs.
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
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvshop = ((TextView) hasViews.internalFindViewById(R.id.tv_shop));
        View cn4View = hasViews.internalFindViewById(R.id.cn04);
        // If the layout has no cn04, the lookup returns null and no click handler is set.
        if (cn4View!= null) {
            cn4View.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    cn4();
                }

            });
        }
    }

}
