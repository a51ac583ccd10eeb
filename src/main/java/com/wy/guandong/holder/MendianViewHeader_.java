/*
 * Builds and wires MendianViewHeader. The constructor registers this instance with its own
 * notifier, and build calls onFinishInflate, which inflates lv_header_mendian once and triggers
 * onViewChanged. That method assigns the parent's view fields, attaches the favorite and call
 * listeners, and then runs init. The two overrides at the end split the favorite toggle across
 * threads: the request runs on a background executor and its result is posted to the UI thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class MendianViewHeader_ extends MendianViewHeader
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps inflation to a single pass, because build calls onFinishInflate and the framework may
     * call it again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MendianViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * The view fields stay null until onFinishInflate runs, so callers must create the view here
     * before calling setData or setGongli.
     */
    public static MendianViewHeader build(Context context) {
        MendianViewHeader_ instance = new MendianViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_mendian, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only while registering the listener, then restores the
        // previous one so other views being built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the parent's package-private fields. A missing id leaves its field null, and
        // later setData calls on it would throw.
        tvxiangmu = (TextView) hasViews.internalFindViewById(R.id.tv_xiangmu);
        tvaddress = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        tvyytime = (TextView) hasViews.internalFindViewById(R.id.tv_yytime);
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvgongli = (TextView) hasViews.internalFindViewById(R.id.tv_gongli);
        img = (ImageView) hasViews.internalFindViewById(R.id.img);
        all = (ListView) hasViews.internalFindViewById(R.id.all);
        tvbiaoqian = (TextView) hasViews.internalFindViewById(R.id.tv_biaoqian);
        ivcall = (ImageView) hasViews.internalFindViewById(R.id.iv_call);
        ivcang = (ImageView) hasViews.internalFindViewById(R.id.iv_cang);
        View view_shoucang = hasViews.internalFindViewById(R.id.shoucang);
        View view_call = hasViews.internalFindViewById(R.id.call);
        // Two targets lead to each action: both ivcang and the shoucang view toggle the favorite,
        // and both ivcall and the call view dial.
        if (ivcang != null) {
            ivcang.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendianViewHeader_.this.ivcang();
                }
            });
        }
        if (view_shoucang != null) {
            view_shoucang.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendianViewHeader_.this.ivcang();
                }
            });
        }
        if (ivcall != null) {
            ivcall.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendianViewHeader_.this.ivcall();
                }
            });
        }
        if (view_call != null) {
            view_call.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MendianViewHeader_.this.ivcall();
                }
            });
        }
        // Runs only after img is assigned, since init changes its layout params.
        init();
    }

    @Override
    void showItemResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MendianViewHeader_.super.showItemResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void cangItemAsync() {
        // Moves the blocking setcang request off the main thread. The parent already catches
        // RetrofitError; any other throwable is passed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MendianViewHeader_.super.cangItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
