/*
 * The concrete header, created through build(). The constructor registers this object as the
 * listener on its own view-change notifier. build() then inflates lv_header_rush once, and the
 * notifier callback binds every view field, wires the click handlers and calls init(). It also
 * moves threading onto the parent's methods: getCourseAsync runs the parent's request on a
 * background executor, and the two result methods re-post the parent's UI updates to the main
 * thread. A fetch started by getDatas() therefore ends with the list updated on the UI thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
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

public final class RushViewHeader_ extends RushViewHeader
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public RushViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Callers create headers through here. onFinishInflate is called by hand because a view built
     * in code is not inflated from XML, so the framework would not call it.
     */
    public static RushViewHeader build(Context context) {
        RushViewHeader_ instance = new RushViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen at most once, even if onFinishInflate is
        // called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_rush, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The shared static notifier is swapped for this instance's own so that the registration
        // lands on it; then the previous one is restored for other views being built.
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
        img = (ImageView) hasViews.internalFindViewById(R.id.img);
        count = (TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num);
        viewPager = (AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager);
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        cn02 = (TextView) hasViews.internalFindViewById(R.id.cn02);
        cn03 = (TextView) hasViews.internalFindViewById(R.id.cn03);
        cn05 = (TextView) hasViews.internalFindViewById(R.id.cn05);
        View view_img2 = hasViews.internalFindViewById(R.id.fenxiangimg);
        View cart_single_product_num_add = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View cart_single_product_num_reduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);

        // Handlers are attached only to views the layout actually contains.
        if (view_img2 != null) {
            view_img2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RushViewHeader_.this.fenxiang();
                }
            });
        }
        if (img != null) {
            img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RushViewHeader_.this.img2();
                }
            });
        }
        if (cart_single_product_num_add != null) {
            cart_single_product_num_add.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RushViewHeader_.this.add();
                }
            });
        }
        if (cart_single_product_num_reduce != null) {
            cart_single_product_num_reduce.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    RushViewHeader_.this.reduce();
                }
            });
        }
        // Runs last because init() sizes img and viewPager and writes to count, which are bound
        // just above.
        init();

    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Re-posts the parent's toast logic to the UI thread with no delay, since it can be
        // reached from the background request.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RushViewHeader_.super.showCommonResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RushViewHeader_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RushViewHeader_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any throwable from the parent's request is handed to the process's default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }


}
