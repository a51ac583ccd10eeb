/*
 * Subclass of the single-image House row holder that inflates the layout into itself, fills the
 * view fields and attaches the detail and star click handlers. `build` constructs the object,
 * which registers it with a private notifier, and then calls `onFinishInflate`. That call inflates
 * once and fires the notifier, which runs `onViewChanged`. It also moves the blocking delete call
 * onto a background executor and posts the result handling to the UI thread after 2000 ms. The
 * result reaches the UI thread because the base delete calls the overridden result method.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderProductfcItem_ extends HolderProductfcItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation so later `onFinishInflate` calls do not add a second copy of the
     * layout.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductfcItem_(Context context, int f, int oid) {
        super(context, f, oid);
        init_();
    }

    /**
     * The returned holder already has its views; using the constructor alone leaves them null
     * until `onFinishInflate` runs.
     */
    public static HolderProductfcItem build(Context context, int f, int oid) {
        HolderProductfcItem_ instance = new HolderProductfcItem_(context, f, oid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // This row is the root and the layout is attached to it, so the lookups find this
            // row's own children.
            inflate(getContext(), R.layout.holder_productfc_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped in, used for registration, and then restored, so
        // the registration reaches only this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets each caller pick the view type; a mismatch throws where the
        // value is assigned.
        return ((T)findViewById(id));
    }

    /**
     * An id missing from the layout leaves its field null and its click listener unattached.
     */
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        pinjie = ((TextView) hasViews.internalFindViewById(R.id.pinjie));
        money = ((TextView) hasViews.internalFindViewById(R.id.money));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        tv_price = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvsummary = ((TextView) hasViews.internalFindViewById(R.id.tv_summary));
        View view_gohouse = hasViews.internalFindViewById(R.id.go_house);
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        if (view_gohouse!= null) {
            view_gohouse.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    gohouse();
                }
            }
            );
        }
        if (view_star2 != null) {
            view_star2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    star2();
                }
            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Toast and adapter redraw must run on the main thread, so the base logic is posted there
        // with a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderProductfcItem_.super.showDeleteItemResult(e);
            }
        }
        , 2000);
    }

    @Override
    void deleteItemAsync() {
        // The network request blocks, so the base method runs on the background executor rather
        // than the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HolderProductfcItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                // Every throwable goes to the default uncaught handler, so a failure in the
                // background task is still reported.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
