/*
 * Subclass of ShopsViewHeader that inflates the lv_header_guanggao layout into itself, binds the
 * child views to the base class's fields, attaches click handlers that call base-class methods,
 * and moves some base methods onto other threads. The constructor runs init_, which registers this
 * object on its own OnViewChangedNotifier. onFinishInflate then inflates the layout once and fires
 * that notifier, so onViewChanged looks up the views and finally calls the base init().
 * getPeisong, choujiang and getCourseAsync run the base version on BackgroundExecutor. The two
 * showGet...ResultInUi methods post the base version to the main thread through UiThreadExecutor.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.OrdersPinglun;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ShopsViewHeader_
    extends ShopsViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the views are bound at most once, even
     * when both build() and the framework call it.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier: init_ registers this object on it, and onFinishInflate fires it to
     * trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The constructor only sets up view binding. The view fields stay null until onFinishInflate
     * runs, which build() does right away.
     */
    public ShopsViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate directly because a view constructed in code does not get that callback
     * from a layout inflater. The instance is returned typed as the base class.
     */
    public static ShopsViewHeader build(Context context) {
        ShopsViewHeader_ instance = new ShopsViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Inflates the layout with this view as parent, then notifies, so onViewChanged binds the
     * fields and calls init(). The super call runs on every invocation, including repeats.
     */
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_guanggao, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration below lands on it, then puts back
        // whatever notifier was active before, leaving the static notifier as it was for any
        // enclosing view construction.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Created before inflation, so userPrefsProvider is already set by the time init() runs
        // from onViewChanged.
        userPrefsProvider = new UserPrefsProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast decided by the caller's target type. A wrong type for an id surfaces as a
     * ClassCastException where the result is assigned.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Stores each looked-up view in a base-class field. An id absent from the inflated layout
     * yields null, and every listener below is attached only when its view is non-null.
     */
    public void onViewChanged(HasViews hasViews) {
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        count = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        tvpf = ((TextView) hasViews.internalFindViewById(R.id.tv_pf));
        tvbaozhiqi = ((TextView) hasViews.internalFindViewById(R.id.tv_baozhiqi));
        tvshengchanriqi = ((TextView) hasViews.internalFindViewById(R.id.tv_shengchanriqi));
        lv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        lv2 = ((ListView) hasViews.internalFindViewById(R.id.lv2));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        cart01view = ((BGABadgeImageView) hasViews.internalFindViewById(R.id.cart01));
        tvgz = ((TextView) hasViews.internalFindViewById(R.id.tv_gz));
        cn02 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        cn03 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        cn09 = ((TextView) hasViews.internalFindViewById(R.id.cn09));
        cn08 = ((TextView) hasViews.internalFindViewById(R.id.cn08));
        tipsv = ((TextView) hasViews.internalFindViewById(R.id.tipsview));
        canshu = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_canshu));
        cn05 = ((TextView) hasViews.internalFindViewById(R.id.cn05));
        cny = ((TextView) hasViews.internalFindViewById(R.id.cny));
        tvgomd = ((Button) hasViews.internalFindViewById(R.id.tv_gomd));
        tvmpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_mpic));
        tvmname = ((TextView) hasViews.internalFindViewById(R.id.tv_mname));
        tvgosp2 = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_gosp2));
        llbiaoqian = ((TextView) hasViews.internalFindViewById(R.id.ll_biaoqian));
        tvmdname = ((TextView) hasViews.internalFindViewById(R.id.tv_mdname));
        tvpszname = ((TextView) hasViews.internalFindViewById(R.id.tv_pszname));
        tvpsz = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_psz));
        // These views are needed only for click wiring, so they stay local rather than becoming
        // fields.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_pinglun = hasViews.internalFindViewById(R.id.pinglun);
        View view_tv_fenxiang = hasViews.internalFindViewById(R.id.tv_fenxiang);
        View view_cart_single_product_num_add = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View view_cart_single_product_num_reduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        View view_cart02 = hasViews.internalFindViewById(R.id.cart02);
        {
            // Each block maps a click on one view to one base-class method. The field is copied
            // into a local before the null check.
            TextView view = tvmdname;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showPszFragment();
                    }
                });
            }
        }
        {
            BGABadgeImageView view = cart01view;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showCartFragment();
                    }
                });
            }
        }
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
            View view = view_pinglun;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        pinglun();
                    }
                });
            }
        }
        {
            View view = view_tv_fenxiang;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showShareDialog();
                    }
                });
            }
        }
        {
            View view = view_cart_single_product_num_add;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        add();
                    }
                });
            }
        }
        {
            View view = view_cart_single_product_num_reduce;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        reduce();
                    }
                });
            }
        }
        {
            View view = view_cart02;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        cart02();
                    }
                });
            }
        }
        {
            LinearLayout view = tvgosp2;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openShopPage();
                    }
                });
            }
        }
        {
            Button view = tvgomd;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        openShopManager();
                    }
                });
            }
        }
        {
            ImageView view = img;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onImageClick();
                    }
                });
            }
        }
        {
            TextView view = llbiaoqian;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        showBaozhangDialog();
                    }
                });
            }
        }
        // Runs last, after every field and listener is set, so the base init() sees the bound
        // views.
        init();
    }

    /**
     * Posts the base implementation to the main thread with an empty id and zero delay. This lets
     * a background task pass either the response or the RetrofitError here, and the base method
     * then runs on the UI thread.
     */
    void showGetPszResultInUi(final ApiResponse<Address> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopsViewHeader_.super.showGetPszResultInUi(ar, e);
            }
        }, 0L);
    }

    /**
     * Same main-thread hand-off as above, for the OrdersPinglun result.
     */
    void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopsViewHeader_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    /**
     * Returns at once and runs the base getPeisong on BackgroundExecutor with an empty id, zero
     * delay and empty serial. The two strings are captured as finals for the task.
     */
    protected void getPeisong(final String Lo, final String Li) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopsViewHeader_.super.getPeisong(Lo, Li);
                } catch (Throwable e) {
                    // Any throwable from the background body is passed to the default
                    // uncaught-exception handler for the current thread instead of being
                    // swallowed.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off for choujiang, passing type through unchanged.
     */
    void choujiang(final int type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopsViewHeader_.super.choujiang(type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background hand-off for getCourseAsync, with no arguments.
     */
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopsViewHeader_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
