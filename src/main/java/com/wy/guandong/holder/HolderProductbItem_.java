/*
 * Concrete view for `HolderProductbItem`: it inflates its layout once, assigns six view fields,
 * wires the favourite and review buttons, and moves the delete flow across threads. `build`
 * constructs the view, whose constructor registers it with its own notifier. `build` then calls
 * `onFinishInflate` to inflate and fire that notifier, so `onViewChanged` runs. On confirmation,
 * `deleteItemAsync` hands the base network call to the AndroidAnnotations background executor. The
 * base method's call to `showDeleteItemResult` reaches this class's override, which posts the base
 * toast or adapter refresh to the UI thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.widget.RoundedImageView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderProductbItem_
extends HolderProductbItem
implements HasViews, OnViewChangedListener  {

    /**
     * Set before inflating, so a second `onFinishInflate` from the framework skips inflation and
     * listener dispatch.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductbItem_(Context context, int flag, int oid) {
        super(context, flag, oid);
        init_();
    }

    /**
     * Returns a row whose fields are already assigned, because `onFinishInflate` is called before
     * returning.
     */
    public static HolderProductbItem build(Context context, int flag, int oid) {
        HolderProductbItem_ instance = new HolderProductbItem_(context, flag, oid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productb_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The replace-register-restore sequence attaches this listener to this instance's notifier
        // only, leaving the previously current notifier in place for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is read from the freshly inflated layout; an id the layout lacks leaves that
        // field null, and `bind` would fail on it.
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvcity = ((TextView) hasViews.internalFindViewById(R.id.tv_city));
        tvpic = ((RoundedImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        qianUnit = ((TextView) hasViews.internalFindViewById(R.id.qian));
        View star2View = hasViews.internalFindViewById(R.id.star2);
        View btnPinglunView = hasViews.internalFindViewById(R.id.btn_pinglun);
        // The `star2` view opens the confirmation dialog that leads to the delete request.
        if (star2View!= null) {
            star2View.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductbItem_.this.star2();
                }

            });
        }
        // The review button pushes the review fragment for the bound product.
        if (btnPinglunView!= null) {
            btnPinglunView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductbItem_.this.btn_pinglun();
                }

            });
        }

    }

    /**
     * Runs the base handling, which shows a `Toast` and touches the adapter, on the main thread,
     * since it is invoked from the background task.
     */
    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // refresh on the UI thread after a 2 second delay
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                // Uses a `super` call to reach the base logic; calling this override again would
                // post another delayed task instead.
                HolderProductbItem_.super.showDeleteItemResult(e);
            }

        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Submits the work with no delay, so the dialog's click handler returns at once while the
        // request runs elsewhere.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // The base method runs on the background thread; its own call to
                    // `showDeleteItemResult` dispatches to the override above and so goes back to
                    // the UI thread.
                    HolderProductbItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Any failure other than a RetrofitError, which the base method shows as a
                    // message, is passed to the default uncaught-exception handler, so it is
                    // reported instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
