/*
 * Subclass that inflates `lv_header_plife` into the header, binds every view field and click
 * target, and then calls `init`. It also moves the parent's work across threads. `cangItemAsync`
 * runs on a background executor, so the blocking `setcang` request stays off the main thread.
 * `showItemResult` is posted to the UI thread, so the toast and the icon change happen there.
 * Create it through `build`, which constructs the header and triggers inflation.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class PlifeViewHeader_ extends PlifeViewHeader
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated once, even if `onFinishInflate` runs from both `build` and
     * the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PlifeViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code is not inflated from XML, so `build` calls `onFinishInflate` itself
     * to attach the layout and bind fields.
     */
    public static PlifeViewHeader build(Context context) {
        PlifeViewHeader_ instance = new PlifeViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing `this` as root attaches the layout's children to this `LinearLayout`; the
            // notify that follows runs `onViewChanged`.
            inflate(getContext(), R.layout.lv_header_plife, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the globally current notifier, so this instance's notifier is
        // installed for the call and the previous one put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvxiangmu = ((TextView) hasViews.internalFindViewById(R.id.tv_xiangmu));
        tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvgongli = ((TextView) hasViews.internalFindViewById(R.id.tv_gongli));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        all = ((ListView) hasViews.internalFindViewById(R.id.all));
        tvbiaoqian = ((TextView) hasViews.internalFindViewById(R.id.tv_biaoqian));
        ivcall = ((ImageView) hasViews.internalFindViewById(R.id.iv_call));
        ivcang = ((ImageView) hasViews.internalFindViewById(R.id.iv_cang));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        // These two container views are not stored; they only receive listeners. `shoucang`
        // behaves like the favourite icon and `call` like the call icon.
        View view_shoucang = hasViews.internalFindViewById(R.id.shoucang);
        View view_call = hasViews.internalFindViewById(R.id.call);
        // Each listener is attached only if its id exists in the layout, so a missing view is
        // skipped rather than causing a crash.
        if (img != null) {
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img2();
                }
            });
        }
        if (ivcang != null) {
            ivcang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivcang();
                }
            });
        }
        if (view_shoucang != null) {
            view_shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivcang();
                }
            });
        }
        if (ivcall != null) {
            ivcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivcall();
                }
            });
        }
        if (view_call != null) {
            view_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivcall();
                }
            });
        }
        // Runs last because `init` sizes `img` and `viewPager`, which are null until the lookups
        // above.
        init();
    }

    @Override
    void showItemResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts the parent's handler to the main thread with no delay, because it is reached from
        // the background task and touches views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PlifeViewHeader_.super.showItemResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void cangItemAsync() {
        // The network call runs on a background thread. Any Throwable goes to the default uncaught
        // exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The parent method calls `showItemResult` after the request, and virtual
                    // dispatch sends that call through the UI-thread override above.
                    PlifeViewHeader_.super.cangItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
