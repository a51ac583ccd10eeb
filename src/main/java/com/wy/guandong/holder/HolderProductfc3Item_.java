/*
 * Subclass of the House row holder that inflates its layout, finds the views and wires the two
 * click targets. It also runs the delete request off the main thread and its result on the UI
 * thread. The `build` method is the entry point. The constructor registers this object with its
 * own notifier. `onFinishInflate` then inflates the layout once and fires that notifier, which
 * calls `onViewChanged` to fill the fields. Because the base `deleteItemAsync` calls
 * `showDeleteItemResult` through the override, a delete hops from the background thread back to
 * the UI thread by itself.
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

public final class HolderProductfc3Item_ extends HolderProductfc3Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if `onFinishInflate` is called again.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Each instance has its own notifier, so its lookup callback reaches only this holder.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductfc3Item_(Context context, int f, int oid) {
        super(context, f, oid);
        init_();
    }

    /**
     * Calling `onFinishInflate` before returning makes the view fields ready. An instance made
     * with the constructor alone has null fields until that call.
     */
    public static HolderProductfc3Item build(Context context, int f, int oid) {
        HolderProductfc3Item_ instance = new HolderProductfc3Item_(context, f, oid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is inflated with this holder as its root, so the lookups below search
            // this row's own children.
            inflate(getContext(), R.layout.holder_productfc3_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, including repeated ones that skip inflation.
        super.onFinishInflate();
    }

    private void init_() {
        // The shared current notifier is swapped for this instance's own, the listener is
        // registered, and the previous notifier is restored, so other code's notifier is left as
        // it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The caller chooses the type; a wrong choice fails with ClassCastException where the
        // result is assigned.
        return ((T)findViewById(id));
    }

    /**
     * A field stays null if its id is not in the layout. Click listeners are attached only when
     * their view is found.
     */
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvbiaoqian = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoqian));
        ivimg1 = ((RoundedImageView) hasViews.internalFindViewById(R.id.iv_img1));
        ivimg2 = ((RoundedImageView) hasViews.internalFindViewById(R.id.iv_img2));
        ivimg3 = ((RoundedImageView) hasViews.internalFindViewById(R.id.iv_img3));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvsummary = ((TextView) hasViews.internalFindViewById(R.id.tv_summary));
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        View view_gohouse = hasViews.internalFindViewById(R.id.go_house);
        if (view_star2!= null) {
            view_star2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    star2();
                }
            }
            );
        }
        if (view_gohouse!= null) {
            view_gohouse.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    gohouse();
                }
            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // The base result logic shows a Toast and redraws the adapter, so it is posted to the UI
        // thread with a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderProductfc3Item_.super.showDeleteItemResult(e);
            }
        }
        , 2000);
    }

    @Override
    void deleteItemAsync() {
        // The base method makes a blocking network call, so it runs on the background executor
        // with no id, no delay and no serial key.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HolderProductfc3Item_.super.deleteItemAsync();
                } catch (Throwable e) {
                // Any throwable, not only RetrofitError, is handed to the default uncaught handler
                // instead of being dropped silently.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
