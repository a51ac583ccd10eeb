/*
 * Inflates holder_mdrushorders_item into the HolderMdRushOrdersItem holder, binds its eight view
 * fields, and connects the title, delete and pay clicks to detail, delete and pay. deleteItemAsync
 * and querenItemAsync run the base network calls on BackgroundExecutor. The result methods are
 * posted to the UI thread 2000 ms later, so the shared list changes and the redraw happen on the
 * main thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderMdRushOrdersItem_ extends HolderMdRushOrdersItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and the views are bound only once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMdRushOrdersItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate by hand, because the holder is not inflated from XML and bind needs
     * the views found.
     */
    public static HolderMdRushOrdersItem build(Context context) {
        HolderMdRushOrdersItem_ instance = new HolderMdRushOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mdrushorders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this holder on its own notifier, then restores the previous static one, so
        // only this holder is told when its views are ready.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        return(T)findViewById(id);
    }

    /**
     * Called after inflation. An id missing from the layout leaves its field null, and a click
     * listener is attached only when its view was found.
     */
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        ordersitem = ((LinearLayout) hasViews.internalFindViewById(R.id.ordersitem));
        all = ((ListView) hasViews.internalFindViewById(R.id.all));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        btndelete = ((TextView) hasViews.internalFindViewById(R.id.btn_delete));
        btnpay = ((TextView) hasViews.internalFindViewById(R.id.btn_pay));
        tvstate = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        if (tvTitle!= null) {
            tvTitle.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    detail();
                }
            }
            );
        }
        if (btndelete!= null) {
            btndelete.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    delete();
                }
            }
            );
        }
        if (btnpay!= null) {
            btnpay.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    pay();
                }
            }
            );
        }
    }

    @Override
    void showJieItemResult() {
        // After a 2000 ms delay, runs the base result on the main thread, where the adapter's list
        // is changed and redrawn.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderMdRushOrdersItem_.super.showJieItemResult();
            }
        }
        , 2000);
    }

    @Override
    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderMdRushOrdersItem_.super.showDeleteItemResult();
            }
        }
        , 2000);
    }

    @Override
    void deleteItemAsync() {
        // Any exception from the network call, including a RetrofitError, goes to the default
        // uncaught handler. The delayed result step is then never scheduled.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                	HolderMdRushOrdersItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        }
        );
    }

    @Override
    void querenItemAsync() {
        // Runs the receipt confirmation call on the background pool. Failures are handled as in
        // deleteItemAsync.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                	HolderMdRushOrdersItem_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        }
        );
    }
}
