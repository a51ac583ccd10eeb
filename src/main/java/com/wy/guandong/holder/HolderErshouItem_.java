/*
 * Generated subclass that inflates holder_ershou_item once and binds the five text views and the
 * picture view. It routes star2 and tv_goes taps to their handlers. It also overrides the delete
 * pair so the network call runs through BackgroundExecutor and the result runs through
 * UiThreadExecutor. Through these overrides, the base class's Toast and adapter refresh always run
 * on the main thread.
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

public final class HolderErshouItem_ extends HolderErshouItem implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderErshouItem_(Context context, int flag, int oid) {
        super(context, flag, oid);
        init_();
    }

    /**
     * The flag and oid values pass straight through to the base constructor before inflation runs.
     */
    public static HolderErshouItem build(Context context, int flag, int oid) {
        HolderErshouItem_ instance = new HolderErshouItem_(context, flag, oid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before notifyViewChanged, or every view lookup in onViewChanged
            // returns null.
            inflate(getContext(), R.layout.holder_ershou_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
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
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvprice = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        tvarea = (TextView) hasViews.internalFindViewById(R.id.tv_area);
        tvsummary = (TextView) hasViews.internalFindViewById(R.id.tv_summary);
        tvaddress = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        tvpic = (ImageView) hasViews.internalFindViewById(R.id.tv_pic);
        View view_star2 = hasViews.internalFindViewById(R.id.star2);
        View view_tv_goes = hasViews.internalFindViewById(R.id.tv_goes);
        // The star2 and tv_goes views are each optional; a missing one just gets no handler.
        if (view_star2 != null) {
            view_star2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    star2();
                }
            });
        }
        if (view_tv_goes != null) {
            view_tv_goes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvgoes();
                }
            });
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Posts the base result handling to the UI thread after a 2000 ms delay. The toast or
        // refresh therefore shows at least two seconds after the call ends.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderErshouItem_.super.showDeleteItemResult(e);
            }
        }
                , 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs the base network call as a background task with no delay, so the dialog click
        // returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderErshouItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
