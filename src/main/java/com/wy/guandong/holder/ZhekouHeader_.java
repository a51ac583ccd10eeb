/*
 * Subclass of ZhekouHeader that inflates lv_zhekou_header into itself, binds viewPager, wires
 * click handlers, and moves two base methods onto the proper threads. The constructor registers
 * this object on a private OnViewChangedNotifier. onFinishInflate inflates once and fires that
 * notifier, so onViewChanged binds the views and then calls the base init(). getViewAsync is
 * overridden to run on BackgroundExecutor, so the base class's blocking API call runs off the main
 * thread. Its result returns through showGetCourseResultInUi2, which is overridden to post the
 * base version to the UI thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.ConfigProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ZhekouHeader_
    extends ZhekouHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures inflation and view binding happen at most once, however many times onFinishInflate
     * is called.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier that init_ registers on and onFinishInflate fires.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Until onFinishInflate runs, viewPager is still null and init() has not been called. build()
     * triggers onFinishInflate immediately.
     */
    public ZhekouHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself because an instance made in code gets no inflater callback. The
     * instance is returned typed as the base class.
     */
    public static ZhekouHeader build(Context context) {
        ZhekouHeader_ instance = new ZhekouHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Inflates the layout with this view as parent, then notifies, which leads to onViewChanged
     * and the base init(). The super call runs every time.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_zhekou_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier the current one so the registration below
        // attaches to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Set before inflation, so configProvider is available when init() runs.
        configProvider = new ConfigProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast whose type comes from the caller. A mismatch fails where the result is
     * assigned.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Views missing from the layout come back as null and simply get no listener. Only viewPager
     * is kept as a field, because the base class sizes and fills it later.
     */
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tuangou001 = hasViews.internalFindViewById(R.id.tuangou001);
        View view_ttuangou001 = hasViews.internalFindViewById(R.id.ttuangou001);
        View view_tuangou002 = hasViews.internalFindViewById(R.id.tuangou002);
        View view_ttuangou002 = hasViews.internalFindViewById(R.id.ttuangou002);
        View view_tuangou003 = hasViews.internalFindViewById(R.id.tuangou003);
        View view_ttuangou003 = hasViews.internalFindViewById(R.id.ttuangou003);
        View view_tuangou004 = hasViews.internalFindViewById(R.id.tuangou004);
        View view_ttuangou004 = hasViews.internalFindViewById(R.id.ttuangou004);
        {
            View view = view_btn_top_out;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        back();
                    }
                });
            }
        }
        {
            // Each tuangou view and its ttuangou counterpart call the same gotuangou method, so
            // both parts of an entry post the same CateEvent.
            View view = view_tuangou001;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gotuangou001();
                    }
                });
            }
        }
        {
            View view = view_ttuangou001;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gotuangou001();
                    }
                });
            }
        }
        {
            View view = view_tuangou002;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gotuangou002();
                    }
                });
            }
        }
        {
            View view = view_ttuangou002;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gotuangou002();
                    }
                });
            }
        }
        {
            View view = view_tuangou003;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gotuangou003();
                    }
                });
            }
        }
        {
            View view = view_ttuangou003;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gotuangou003();
                    }
                });
            }
        }
        {
            View view = view_tuangou004;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gotuangou004();
                    }
                });
            }
        }
        {
            View view = view_ttuangou004;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gotuangou004();
                    }
                });
            }
        }
        // Called after binding, so init() and the getViewAsync it starts run with viewPager
        // already set.
        init();
    }

    /**
     * Posts the base method to the main thread with zero delay. A background fetch can call this
     * with either argument set, and the pager is then updated on the UI thread.
     */
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ZhekouHeader_.super.showGetCourseResultInUi2(ar, e);
            }
        }, 0L);
    }

    /**
     * Returns immediately and runs the base getViewAsync, and so its blocking API call, on
     * BackgroundExecutor. That call's result reaches the UI-thread override above.
     */
    void getViewAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ZhekouHeader_.super.getViewAsync();
                } catch (Throwable e) {
                    // Throwables from the background task are handed to the default
                    // uncaught-exception handler for the current thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
