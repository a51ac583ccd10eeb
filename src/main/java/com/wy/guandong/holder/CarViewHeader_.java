/*
 * Concrete header that inflates lv_header_car into itself, binds the view fields and click
 * handlers, and moves work between threads. Instances come from build, which constructs the view
 * and triggers inflation; the first onFinishInflate inflates the layout and fires the notifier,
 * whose callback onViewChanged looks up each view, attaches the share, store and dial handlers,
 * and then calls init. getCourseAsync runs the parent's blocking request on a background executor,
 * while the two result methods are posted to the UI thread before the parent's code runs.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.OrdersPinglun;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class CarViewHeader_ extends CarViewHeader
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards against inflating twice, since build calls onFinishInflate itself and the framework
     * may call it as well.
     */
    private boolean alreadyInflated_ = false;

    public CarViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Returns a header that is already inflated and initialized, so callers can use setData and
     * bind right away.
     */
    public static CarViewHeader build(Context context) {
        CarViewHeader_ instance = new CarViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_car, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough to register this view as its
        // listener, then restores the previous one so registrations made elsewhere are not
        // redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup can return null if the layout lacks that id; listeners below are attached
        // only to views that were found, but init and setData use img, viewPager and the text
        // fields directly.
        img = (ImageView) hasViews.internalFindViewById(R.id.img);
        viewPager = (AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager);
        count = (TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num);
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvgosp = (Button) hasViews.internalFindViewById(R.id.tv_gosp);
        tvgomd = (Button) hasViews.internalFindViewById(R.id.tv_gomd);
        tvmpic = (ImageView) hasViews.internalFindViewById(R.id.tv_mpic);
        tvmname = (TextView) hasViews.internalFindViewById(R.id.tv_mname);
        tvpf = (TextView) hasViews.internalFindViewById(R.id.tv_pf);
        cn03 = (TextView) hasViews.internalFindViewById(R.id.cn03);
        cn05 = (TextView) hasViews.internalFindViewById(R.id.cn05);
        tvlxr = (TextView) hasViews.internalFindViewById(R.id.tv_lxr);
        tvgongli = (TextView) hasViews.internalFindViewById(R.id.tv_gongli);
        View view_fenxiangimg = hasViews.internalFindViewById(R.id.fenxiangimg);
        View view_tv_gosp2 = hasViews.internalFindViewById(R.id.tv_gosp2);
        View view_bt_tel = hasViews.internalFindViewById(R.id.bt_tel);

        if (view_fenxiangimg != null) {
            view_fenxiangimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fenxiang();
                }
            });
        }
        if (view_tv_gosp2 != null) {
            view_tv_gosp2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sp2();
                }
            });
        }
        if (tvgosp != null) {
            tvgosp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sp();
                }
            });
        }
        if (tvgomd != null) {
            tvgomd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    md();
                }
            });
        }
        if (view_bt_tel != null) {
            view_bt_tel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call();
                }
            });
        }

        // Runs last so img and viewPager are bound before init sizes them.
        init();
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts the parent's toast logic to the main thread with no delay, so this may be called
        // from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CarViewHeader_.super.showCommonResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CarViewHeader_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // The parent catches RetrofitError itself; any other throwable from the request or from
        // queuing the result is passed to the thread's default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CarViewHeader_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
