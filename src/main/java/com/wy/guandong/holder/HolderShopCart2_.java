/*
 * Gives HolderShopCart2 a view: inflates holder_shopcart2_item into the holder and, through an
 * OnViewChangedNotifier callback, fills the view fields. It also attaches the add, reduce and
 * delete click handlers. It overrides three methods so that showProgressDialog and
 * showDeleteItemResult run on the UI thread and deleteItemAsync runs on a background executor.
 * Instances come from build, which inflates the views before the caller can bind data.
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

public final class HolderShopCart2_ extends HolderShopCart2
                                    implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShopCart2_(Context context) {
        super(context);
        init_();
    }

    /**
     * The holder is created with new rather than by a layout inflater, so onFinishInflate is
     * called here. Without it the view fields stay null and bind throws NullPointerException.
     */
    public static HolderShopCart2 build(Context context) {
        HolderShopCart2_ instance = new HolderShopCart2_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is attached to this holder, so its views become children of the row
            // itself.
            inflate(getContext(), R.layout.holder_shopcart2_item, this);
            // Calls onViewChanged on the listeners registered with this notifier; init_ registered
            // this instance.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in just long enough to register itself, then restores the
        // previous one so that other objects' registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A view of another type fails with ClassCastException at the assignment
        // in onViewChanged.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave the fields null. Only the click targets are
        // null-checked, so a missing field surfaces later in bind.
        shopcart2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.shopcart2));
        txt_name = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_name_new));
        txt_price = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_price));
        img = ((ImageView) hasViews.internalFindViewById(R.id.cart_single_product_image));
        count = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        View view_add = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View view_reduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        View view_deleteItem = hasViews.internalFindViewById(R.id.btn_delete);

        if (view_add!= null){
            view_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    add();
                }
            });
        }
        if (view_reduce!= null){
            view_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reduce();
                }
            });
        }
        if (view_deleteItem!= null){
            view_deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete();
                }
            });
        }
    }

    @Override
    void showProgressDialog() {
        // Posted to the main thread with no delay, since dialogs must be shown from it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderShopCart2_.super.showProgressDialog();
            }
        }, 0L);
    }

    @Override
    void showDeleteItemResult() {
        // Runs on the main thread after 2000 ms. The dialog dismissal, storage delete and list
        // removal all happen only after that wait.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderShopCart2_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs on a background executor with no delay. The base method calls showDeleteItemResult,
        // which resolves to the override above, so the flow is background thread first, then the
        // UI thread 2 s later.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderShopCart2_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Errors are passed to the default uncaught-exception handler rather than
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
