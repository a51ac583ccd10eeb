/*
 * Completes HolderMddanOrdersItem by inflating holder_mddanorders_item into it and filling its
 * view fields. It wires the title, delivery and finish buttons to detail(), ps() and wj(). Rows
 * must be created through build(), because that is what triggers inflation and the onViewChanged
 * lookup that bind() relies on. After a finish is confirmed, the API call runs on a background
 * executor and the list removal is then posted to the UI thread with a two-second delay. Delete
 * results take the same delayed UI-thread path.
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

public final class HolderMddanOrdersItem_
        extends HolderMddanOrdersItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and the views are looked up only once, whether
     * onFinishInflate comes from build() or from the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMddanOrdersItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderMddanOrdersItem build(Context context) {
        HolderMddanOrdersItem_ instance = new HolderMddanOrdersItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_mddanorders_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this row's notifier only for the registration, then restores the previous one
        // so other views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        ordersitem = ((LinearLayout) hasViews.internalFindViewById(R.id.ordersitem));
        // The inner product list; bind() gives it a new adapter, and the parent sizes the row from
        // its product count.
        all = ((ListView) hasViews.internalFindViewById(R.id.all));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        btnps = ((TextView) hasViews.internalFindViewById(R.id.btn_ps));
        btnwj = ((TextView) hasViews.internalFindViewById(R.id.btn_wj));
        tvstate  = (TextView) hasViews.internalFindViewById(R.id.tv_state);
        if (tvTitle != null) {
            tvTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    detail();
                }
            });
        }
        // Each listener is attached only if its view exists in the inflated layout.
        if (btnps != null) {
            btnps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ps();
                }
            });
        }
        if (btnwj != null) {
            btnwj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wj();
                }
            });
        }
    }

    @Override
    void showJieItemResult() {
        // querenItemAsync reaches this from a worker thread, so the list removal and adapter
        // refresh are moved onto the UI thread, 2000 ms later.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderMddanOrdersItem_.super.showJieItemResult();
            }
        }, 2000L);
    }

    @Override
    void showDeleteItemResult() {
        // Same path for deletions: the removal by saved position and the toast run on the UI
        // thread after 2000 ms.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderMddanOrdersItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void querenItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The parent's API call runs here on a worker thread. If it throws, the error
                    // goes to the default uncaught-exception handler and showJieItemResult is not
                    // reached.
                    HolderMddanOrdersItem_.super.querenItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
