/*
 * Inflates holder_productg_item into the holder, assigns the parent's picture, title, price,
 * divider and cart icon fields, and wires two click actions. go_detail opens the product detail,
 * and the cart01 badge icon starts the add-to-cart animation. The constructor passes the outside
 * target view to the parent and registers this instance with its own notifier. build() then calls
 * onFinishInflate, which inflates once and notifies, so the view fields are ready before bind and
 * calculate use them.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderProductGItem_
    extends HolderProductGItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflate and rebind if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductGItem_(Context context, int flag, BGABadgeImageView cart01view) {
        super(context, flag, cart01view);
        init_();
    }

    public static HolderProductGItem build(Context context, int flag, BGABadgeImageView cart01view) {
        HolderProductGItem_ instance = new HolderProductGItem_(context, flag, cart01view);
        // This must happen before bind, because bind's call to calculate uses cart01view, and that
        // view is only assigned during this inflation.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productg_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is installed as the static current one just for the
        // registration, then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        // This fills the parent's cart01view field, the row's own badge icon and animation start
        // point; it is separate from the view passed to the constructor.
        cart01view = ((BGABadgeImageView) hasViews.internalFindViewById(R.id.cart01));
        View view_go_detail = hasViews.internalFindViewById(R.id.go_detail);
        if (view_go_detail!= null) {
            view_go_detail.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductGItem_.this.showProductDetail();
                }

            }
            );
        }
        // The same icon that shows the count badge also receives the add-to-cart tap.
        if (cart01view!= null) {
            cart01view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductGItem_.this.animateToCart();
                }

            }
            );
        }
    }

}
