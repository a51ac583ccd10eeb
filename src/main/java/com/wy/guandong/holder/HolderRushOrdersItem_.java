/*
 * Subclass of HolderRushOrdersItem that inflates the order row layout, binds its view fields and
 * wires the title, delete and pay clicks. It also moves the server calls off the UI thread. build
 * constructs the instance and calls onFinishInflate, so the fields exist before bind runs.
 * deleteItemAsync and querenItemAsync run the parent's server call on a background executor. The
 * parent then calls the result methods, which this class reschedules onto the UI thread 2000 ms
 * later.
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

public final class HolderRushOrdersItem_
        extends HolderRushOrdersItem
        implements HasViews, OnViewChangedListener
{
    /**
     * Set on the first onFinishInflate so later calls skip inflating again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderRushOrdersItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderRushOrdersItem build(Context context) {
        HolderRushOrdersItem_ instance = new HolderRushOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_rushorders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This temporarily makes this instance's notifier the static current one so the
        // registration lands on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the view type the caller expects must match the view with that id.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        ordersitem = ((LinearLayout) hasViews.internalFindViewById(R.id.ordersitem));
        all = ((ListView) hasViews.internalFindViewById(R.id.all));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        btndelete = ((TextView) hasViews.internalFindViewById(R.id.btn_delete));
        btnpay = ((TextView) hasViews.internalFindViewById(R.id.btn_pay));
        tvstate = ((TextView) hasViews.internalFindViewById(R.id.tv_state));
        // Each listener is attached only when the layout contains that view, so a missing view
        // means no handler and no crash.
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    detail();
                }
            });
        }
        if (btndelete != null) {
            btndelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    delete();
                }
            });
        }
        if (btnpay != null) {
            btnpay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    pay();
                }
            });
        }
    }

    @Override
    void showJieItemResult() {
        // Runs 2000 ms later on the UI thread because it changes the list and the adapter.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderRushOrdersItem_.super.showJieItemResult();
            }
        }
        , 2000L);
    }

    @Override
    void showDeleteItemResult() {
        // The parent's version is called on the UI thread after a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderRushOrdersItem_.super.showDeleteItemResult();
            }
        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        // The parent's server call runs off the UI thread; anything it throws goes to the default
        // uncaught exception handler instead of being dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderRushOrdersItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void querenItemAsync() {
        // This follows the same pattern for the receipt call, so showJieItemResult is scheduled
        // only after the server call returns normally.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderRushOrdersItem_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
