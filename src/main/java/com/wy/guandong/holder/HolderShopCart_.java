/*
 * Subclass of HolderShopCart that builds a cart row in code from a Context and a ListView. It
 * inflates the cart item layout into itself and binds the inherited fields for the store header,
 * product line, totals and selection images. Callers should use build: the constructor registers
 * the holder with its own notifier, then onFinishInflate inflates the layout and triggers
 * onViewChanged. Clicks on the image, quantity buttons, delete button and first selection image go
 * to inherited actions, and the progress dialog is forced onto the main thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderShopCart_ extends HolderShopCart
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated once, however often onFinishInflate is called.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Notifier owned by this holder, so the view lookup in onViewChanged runs only for this
     * instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShopCart_(Context context, ListView listView) {
        super(context, listView);
        init_();
    }

    /**
     * The ListView is handed to the superclass constructor. onFinishInflate is called here because
     * a view created in code never receives that callback from the framework.
     */
    public static HolderShopCart build(Context context, ListView listView) {
        HolderShopCart_ instance = new HolderShopCart_(context, listView);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The superclass hook runs after the first inflation has filled the fields, and again on any
     * later call.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shopcart_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering, then puts the previous one
        // back so other holders under construction keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Every field is read from the layout inflated just before; the casts set the widget type
     * expected for each id.
     */
    public void onViewChanged(HasViews hasViews) {
        txt_name = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_name_new));
        mdname = ((TextView) hasViews.internalFindViewById(R.id.md_name));
        // These three fields take the generic result of internalFindViewById without a cast, so
        // their declared types decide the view type.
        mendian = hasViews.internalFindViewById(R.id.men_dian);
        idback = hasViews.internalFindViewById(R.id.id_back);
        shangpin = hasViews.internalFindViewById(R.id.shang_pin);
        llzongji = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_zongji));
        tvyouhui = ((TextView) hasViews.internalFindViewById(R.id.tv_youhui));
        tvzongji = ((TextView) hasViews.internalFindViewById(R.id.tv_zongji));
        cbselect = ((ImageView) hasViews.internalFindViewById(R.id.cbselect));
        // cbselect2 is bound but gets no listener; of the two, only cbselect triggers cbox.
        cbselect2 = ((ImageView) hasViews.internalFindViewById(R.id.cbselect2));
        txt_price = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_price));
        count = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        img = ((ImageView) hasViews.internalFindViewById(R.id.cart_single_product_image));
        View add = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View reduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        View delete = hasViews.internalFindViewById(R.id.btn_delete);
        // Each listener is attached only if its view exists; clicking the product image runs gop.
        if (img!= null) {
            img.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderShopCart_ .this.gop();
                }
            }
            );
        }
        if (add!= null) {
            add.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderShopCart_ .this.add();
                }
            }
            );
        }
        if (reduce!= null) {
            reduce.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderShopCart_ .this.reduce();
                }
            }
            );
        }
        if (delete!= null) {
            delete.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderShopCart_ .this.delete();
                }
            }
            );
        }
        if (cbselect!= null) {
            cbselect.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderShopCart_ .this.cbox();
                }
            }
            );
        }
    }

    /**
     * Posts the superclass dialog call to the main thread with zero delay, so background code can
     * call it.
     */
    void showProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                HolderShopCart_ .super.showProgressDialog();
            }
        }
        , 0);
    }

}
