/*
 * Adds view inflation and click wiring to NewMainSing2Item. build() passes the cart badge view
 * through the constructor, then calls onFinishInflate to inflate newmain_sing2_item once and fire
 * the notifier. onViewChanged then fills the image, price, cart editor and button fields. It
 * routes taps to cn4, add, reduce and tvs. Each handler is only set when its view exists in the
 * layout.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewMainSing2Item_
    extends NewMainSing2Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second onFinishInflate call from inflating the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The badge view is handed to the parent, which uses it as the target of the add-to-cart
     * animations.
     */
    public NewMainSing2Item_(Context context, int flag, BGABadgeImageView cart01view) {
        super(context, flag, cart01view);
        init_();
    }

    public static NewMainSing2Item build(Context context, int flag, BGABadgeImageView cart01view) {
        NewMainSing2Item_ instance = new NewMainSing2Item_(context, flag, cart01view);
        // Inflating here binds every view field before the caller can call bind, which uses them
        // straight away.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.newmain_sing2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes onViewChangedNotifier_ the current notifier so this object registers
        // on it, then restores the previous one.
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
        cn08 = ((TextView) hasViews.internalFindViewById(R.id.cn_08));
        // Kept as a plain View because the parent only toggles its visibility.
        cartedit = hasViews.internalFindViewById(R.id.cart_single_product_num_edit);
        cartadd = ((ImageButton) hasViews.internalFindViewById(R.id.cart_single_product_num_add));
        count = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        tvshop = ((TextView) hasViews.internalFindViewById(R.id.tv_shop));
        View cn4View = hasViews.internalFindViewById(R.id.cn04);
        // The reduce button is not stored in a field; only its click listener is needed, so it is
        // looked up locally.
        View cart_single_product_num_reduceView = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        if (cn4View!= null) {
            cn4View.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    cn4();
                }

            });
        }
        // cartadd is reused as the animation start view in AddItem, besides getting this listener.
        if (cartadd!= null) {
            cartadd.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    add();
                }

            });
        }
        if (cart_single_product_num_reduceView!= null) {
            cart_single_product_num_reduceView.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    reduce();
                }

            });
        }
        // tvshop serves both as the buy button that calls tvs and as a view whose visibility and
        // enabled state the parent toggles.
        if (tvshop!= null) {
            tvshop.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    tvs();
                }

            });
        }
    }

}
