/*
 * Ties HolderShangpinItem to its layout and its threads. It inflates the row layout once and binds
 * the two EditTexts, the flag button, the modify label and the delete button. It routes their
 * clicks to mod(), delete() and sj(). The three *Async methods are moved onto a background thread.
 * The three show*Result methods are posted back to the UI thread, after 1000 ms for modify and
 * 2000 ms for sj and delete. For example, a confirmed delete runs delete(), then deleteItemAsync()
 * in the background, then showDeleteItemResult(e) on the UI thread two seconds later.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderShangpinItem_ extends HolderShangpinItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the row layout is added and the fields bound only once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderShangpinItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderShangpinItem build(Context context) {
        // Triggers inflation here because a view built in code never gets the inflation callback
        // from XML.
        HolderShangpinItem_ instance = new HolderShangpinItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notify step; onViewChanged finds views by id only
            // once the layout is attached.
            inflate(getContext(), R.layout.holder_shangpin_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is swapped for this view's own one just long enough to register
        // this view, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException at the assignment
        // in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ettitle = ((EditText) hasViews.internalFindViewById(R.id.et_title));
        etprice = ((EditText) hasViews.internalFindViewById(R.id.et_price));
        btsj = ((Button) hasViews.internalFindViewById(R.id.bt_sj));
        tvmod = ((TextView) hasViews.internalFindViewById(R.id.tv_mod));
        btdel = ((Button) hasViews.internalFindViewById(R.id.bt_del));
        // Each listener is set only when its view exists in the layout, so a missing id leaves
        // that action without a trigger.
        if (tvmod != null) {
            tvmod.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderShangpinItem_.this.mod();
                }
            });
        }
        if (btdel != null) {
            btdel.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderShangpinItem_.this.delete();
                }
            });
        }
        if (btsj != null) {
            btsj.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderShangpinItem_.this.sj();
                }
            });
        }
    }

    @Override
    void showModItemResult(final RetrofitError e) {
        // e is final so the posted runnable can pass it on; toasts and the adapter refresh run on
        // the UI thread, here 1000 ms after the call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderShangpinItem_.super.showModItemResult(e);
            }
        }
        , 1000L);
    }

    @Override
    void showSjItemResult(final RetrofitError e) {
        // Same pattern as the modify result, with a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderShangpinItem_.super.showSjItemResult(e);
            }
        }
        , 2000L);
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderShangpinItem_.super.showDeleteItemResult(e);
            }
        }
        , 2000L);
    }

    @Override
    void modItemAsync() {
        // The parent's network call runs off the UI thread; any Throwable it raises goes to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HolderShangpinItem_.super.modItemAsync();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        }
        );
    }

    @Override
    void sjItemAsync() {
        // The parent sends the flag and flips it locally on this background thread; the result
        // method later reads that flag on the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HolderShangpinItem_.super.sjItemAsync();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        }
        );
    }

    @Override
    void deleteItemAsync() {
        // The parent reads pendingDelete on this background thread, after the confirm handler has
        // set it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    HolderShangpinItem_.super.deleteItemAsync();
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        }
        );
    }
}
