/*
 * Wraps HolderUseKaquanItem so that its views come from R.layout.holder_usekaquan_item and its two
 * deferred methods run on the right threads. The constructor calls init_, which creates the city
 * provider and registers this object with its own OnViewChangedNotifier. onFinishInflate then
 * inflates the layout once and fires that notifier, which calls onViewChanged to look up the child
 * views and hook up the send button. sendItemAsync moves its parent's work to a background thread,
 * and showItemResult runs its parent's work on the UI thread after a 2000 ms delay.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.provider.CityProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderUseKaquanItem_ extends HolderUseKaquanItem implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the views bound only once,
     * even if both build and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderUseKaquanItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * Creates an instance from code and calls onFinishInflate itself, because no XML inflation
     * runs to trigger it, so callers get child views that are already bound.
     */
    public static HolderUseKaquanItem build(Context context) {
        HolderUseKaquanItem_ instance = new HolderUseKaquanItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_usekaquan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this object's notifier so the registration below lands on it, then puts the
        // previous one back so that other objects still being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        CityProvider = new CityProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvsubtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_subtitle));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        lbn = ((TextView) hasViews.internalFindViewById(R.id.lbname));
        tvyxtime = ((TextView) hasViews.internalFindViewById(R.id.tv_yxtime));
        btsend = ((Button) hasViews.internalFindViewById(R.id.bt_send));
        tvmprice = ((TextView) hasViews.internalFindViewById(R.id.tv_mprice));
        // A layout without bt_send leaves btsend null and simply gets no click handler.
        if (btsend != null) {
            btsend.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderUseKaquanItem_.this.send();
                }
            });
        }
    }

    @Override
    void showItemResult() {
        // Delays the parent's method by 2000 ms and runs it on the UI thread, so any view changes
        // it makes happen on the thread that owns the views.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderUseKaquanItem_.super.showItemResult();
            }
        }, 2000L);
    }

    @Override
    void sendItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // Runs the parent's work off the UI thread, and any throwable is handed to the
                    // default uncaught handler rather than being lost inside the executor.
                    HolderUseKaquanItem_.super.sendItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
