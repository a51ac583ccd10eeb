/*
 * Subclass of NewMainSingItem that inflates R.layout.newmain_sing_item into itself, looks up the
 * row's views and wires their clicks to the parent's methods. The constructor only registers this
 * object with its own OnViewChangedNotifier. build then calls onFinishInflate, which inflates the
 * layout once and notifies the listener. That makes onViewChanged fill the view fields and attach
 * the listeners, so instances should come from build, or the view fields stay null until inflation
 * happens.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewMainSingItem_ extends NewMainSingItem implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated and the views rebound a second time if onFinishInflate
     * runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewMainSingItem_(Context context, int flag, BGABadgeImageView cart01view) {
        super(context, flag, cart01view);
        init_();
    }

    /**
     * Calls onFinishInflate straight away so the returned row already has its views and click
     * handlers before bind is called.
     */
    public static NewMainSingItem build(Context context, int flag, BGABadgeImageView cart01view) {
        NewMainSingItem_ instance = new NewMainSingItem_(context, flag, cart01view);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.newmain_sing_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this object's notifier only long enough to register itself, then restores the
     * previous global notifier so later registrations go where they did before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns every view field the parent reads in bind and its cart methods; a view missing
        // from the layout leaves its field null.
        cn04 = ((LinearLayout) hasViews.internalFindViewById(R.id.cn04));
        cn01 = ((LinearLayout) hasViews.internalFindViewById(R.id.cn01));
        mainimg = ((ImageView) hasViews.internalFindViewById(R.id.main_img));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvsubtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_subtitle));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        cn08 = ((TextView) hasViews.internalFindViewById(R.id.cn_08));
        tvshop = ((TextView) hasViews.internalFindViewById(R.id.tv_shop));
        cartadd = ((ImageButton) hasViews.internalFindViewById(R.id.cart_single_product_num_add));
        cartedit = hasViews.internalFindViewById(R.id.cart_single_product_num_edit);
        count = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        // The minus button is only needed to attach its listener, so it is kept in a local rather
        // than a field.
        View view_cartreduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        // Each listener is attached only if its view exists in the inflated layout.
        if (cn04 != null) {
            cn04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewMainSingItem_.this.cn4();
                }

            });
        }
        if (cartadd != null) {
            cartadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewMainSingItem_.this.add();
                }

            });
        }
        if (view_cartreduce != null) {
            view_cartreduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewMainSingItem_.this.reduce();
                }

            });
        }
        // Clicking the buy label runs tvs, which posts the add event and refreshes the row.
        if (tvshop != null) {
            tvshop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewMainSingItem_.this.tvs();
                }

            });
        }
    }



}
