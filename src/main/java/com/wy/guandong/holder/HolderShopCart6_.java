/*
 * Subclass of HolderShopCart6 that builds a cart row in code, inflates its layout into itself,
 * fills the inherited view fields and click handlers, and moves three inherited actions onto the
 * right threads. Callers should use build. It runs the constructor, which registers the holder
 * with its own notifier, then forces onFinishInflate so the layout is inflated and onViewChanged
 * fills the fields before the holder is returned. The deletion runs on a background thread, while
 * the progress dialog and the delete result are posted back to the main thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderShopCart6_ extends HolderShopCart6
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so the layout is added only once, even when both build and the framework
     * call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier; this holder registers itself here, so notifyViewChanged reaches this
     * holder rather than any other.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShopCart6_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made in code gets no framework onFinishInflate call, so build calls it itself;
     * without that call every bound view field would stay null.
     */
    public static HolderShopCart6 build(Context context) {
        HolderShopCart6_ instance = new HolderShopCart6_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * On the first call this inflates the layout into this view and notifies the listener, which
     * assigns the fields. The superclass hook runs on every call, after the fields are set.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_shopcart2_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just long enough for
        // registerOnViewChangedListener to store this holder in it, then restores the previous
        // notifier. This runs in the constructor after field initializers, so
        // onViewChangedNotifier_ is already set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Looks up each view by id in the inflated layout and assigns the superclass fields; the casts
     * fix the widget type expected for each id.
     */
    public void onViewChanged(HasViews hasViews) {
        shopcart2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.shopcart2));
        txt_name = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_name_new));
        txt_price = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_price));
        img = ((ImageView) hasViews.internalFindViewById(R.id.cart_single_product_image));
        count = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        View add = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View reduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        View delete = hasViews.internalFindViewById(R.id.btn_delete);
        // Listeners are attached only when the id exists in the layout, so a missing control is
        // skipped instead of throwing.
        if (add!= null) {
            add.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderShopCart6_ .this.add();
                }
            }
            );
        }
        if (reduce!= null) {
            reduce.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderShopCart6_ .this.reduce();
                }
            }
            );
        }
        // The count text is bound as a field and also used as a click target that runs etnum.
        if (count!= null) {
            count.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderShopCart6_ .this.etnum();
                }
            }
            );
        }
        if (delete!= null) {
            delete.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    HolderShopCart6_ .this.delete();
                }
            }
            );
        }
    }

    /**
     * Posts the superclass dialog call to the main thread with no delay, so any thread may call
     * it.
     */
    void showProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                HolderShopCart6_ .super.showProgressDialog();
            }
        }
        , 0);
    }

    /**
     * Runs the superclass result handling on the main thread 2000 ms after the call, not at once.
     */
    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                HolderShopCart6_ .super.showDeleteItemResult();
            }
        }
        , 2000);
    }

    /**
     * Runs the superclass deletion on a BackgroundExecutor thread with zero delay and an empty
     * serial key, so the caller returns at once.
     */
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    HolderShopCart6_ .super.deleteItemAsync();
                } catch (Throwable e) {
                    // A failure is handed to the default uncaught exception handler instead of
                    // vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
