/*
 * Supplies the address row's views and threading: init_ creates the UserPrefsProvider_, build
 * inflates R.layout.holder_address_item once, and onViewChanged finds the views and wires btn_mod
 * to mod, the row container to gaddress and both delete views to delete. deleteItemAsync and
 * postconfig are moved onto a BackgroundExecutor, while showDeleteItemResult is posted back to the
 * UI thread after 500 ms. A delete therefore runs dialog, then background network call, then UI
 * update.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderAddressItem_ extends HolderAddressItem implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate runs again after build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderAddressItem_(Context context, ListView listView, int flag, int hid) {
        super(context, listView, flag, hid);
        init_();
    }

    /**
     * The constructor alone never inflates the layout or binds the views, so callers need this
     * method to get a usable row.
     */
    public static HolderAddressItem build(Context context, ListView listView, int flag, int hid) {
        HolderAddressItem_ instance = new HolderAddressItem_(context, listView, flag, hid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_address_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Created here so userPrefsProvider is ready before bind or any click handler in the
        // parent uses it.
        userPrefsProvider = new UserPrefsProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the layout lacks the id; the listener is then skipped, but the
        // parent's bind still dereferences btnmod and the TextViews.
        btnmod = (Button) hasViews.internalFindViewById(R.id.btn_mod);
        order_receiver_name_content = (TextView) hasViews.internalFindViewById(R.id.order_receiver_name_content);
        order_receiver_mobile_content = (TextView) hasViews.internalFindViewById(R.id.order_receiver_mobile_content);
        order_receiver_addr_content = (TextView) hasViews.internalFindViewById(R.id.order_receiver_addr_content);
        shangpin = (LinearLayout) hasViews.internalFindViewById(R.id.shang_pin);
        // Both delete views only need a click listener, so they are kept as locals.
        View view_btn_delete = hasViews.internalFindViewById(R.id.btn_delete);
        View view_tv_delete = hasViews.internalFindViewById(R.id.tv_delete);
        if (btnmod != null) {
            btnmod.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderAddressItem_.this.mod();
                }
            });
        }
        if (shangpin != null) {
            shangpin.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderAddressItem_.this.gaddress();
                }
            });
        }
        if (view_btn_delete!=null) {
            view_btn_delete.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderAddressItem_.this.delete();
                }
            });
        }
        if (view_tv_delete!=null) {
            view_tv_delete.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HolderAddressItem_.this.delete();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Address> ar, final RetrofitError e) {
        // Moves the toast, list removal and adapter refresh onto the UI thread, 500 ms later,
        // since the network result arrives on a background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderAddressItem_.super.showDeleteItemResult(ar, e);
            }
        }, 500L);
    }

    @Override
    public void postconfig(final Address address) {
        // Runs the parent's postconfig on a background thread; any throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderAddressItem_.super.postconfig(address);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void deleteItemAsync() {
        // Moves the blocking deladdress call off the UI thread; the parent then calls
        // showDeleteItemResult, which this class posts back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderAddressItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
