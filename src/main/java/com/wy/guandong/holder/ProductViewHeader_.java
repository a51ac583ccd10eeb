/*
 * Subclass of ProductViewHeader that inflates the lv_header_guanggao layout into itself, binds its
 * child views to inherited fields, wires click handlers to inherited action methods, and moves
 * several inherited methods onto background or UI threads. The constructor runs init_, which
 * creates the user prefs provider and registers this view with its own notifier. build then calls
 * onFinishInflate, which inflates once and fires that notifier, so onViewChanged binds the views
 * and finally calls init. getPeisong, choujiang and getCourseAsync run on BackgroundExecutor,
 * while the two showGet...ResultInUi callbacks are posted to the UI thread through
 * UiThreadExecutor.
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

public final class ProductViewHeader_
    extends ProductViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the views bound only once, even when
     * both build and the framework call onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier that holds this view as its listener after init_; firing it in
     * onFinishInflate is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Constructing alone does not inflate, so this factory calls onFinishInflate itself to inflate
     * and bind before returning the header.
     */
    public static ProductViewHeader build(Context context) {
        ProductViewHeader_ instance = new ProductViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_guanggao, this);
            // Must come after inflate, because onViewChanged looks the child views up by id and
            // would get nulls before the layout exists.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeat calls where inflation is skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier makes this instance's notifier the current one and returns the prior
        // one, so the registration below attaches this view to its own notifier. Restoring the
        // prior notifier afterwards keeps other views under construction unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Created before onViewChanged runs, so init and the click actions can already use it.
        userPrefsProvider = new UserPrefsProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Unchecked cast: the caller's target type decides T, so a mismatched field type fails with
     * ClassCastException at the assignment, not here.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Any lookup may return null if the layout lacks that id, and listeners are attached only to
     * non-null views. init is called last, after every field is set and every listener attached.
     */
    public void onViewChanged(HasViews hasViews) {
        img = hasViews.internalFindViewById(R.id.img);
        count = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        tvpf = ((TextView) hasViews.internalFindViewById(R.id.tv_pf));
        tvbaozhiqi = ((TextView) hasViews.internalFindViewById(R.id.tv_baozhiqi));
        tvshengchanriqi = ((TextView) hasViews.internalFindViewById(R.id.tv_shengchanriqi));
        lv = hasViews.internalFindViewById(R.id.lv);
        lv2 = hasViews.internalFindViewById(R.id.lv2);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        cart01view = ((BGABadgeImageView) hasViews.internalFindViewById(R.id.cart01));
        tvgz = ((TextView) hasViews.internalFindViewById(R.id.tv_gz));
        cn02 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        cn02x = ((TextView) hasViews.internalFindViewById(R.id.cn02x));
        cn03 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        cn09 = ((TextView) hasViews.internalFindViewById(R.id.cn09));
        tipsv = ((TextView) hasViews.internalFindViewById(R.id.tipsview));
        canshu = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_canshu));
        tvkucun = ((TextView) hasViews.internalFindViewById(R.id.tv_kucun));
        cny = ((TextView) hasViews.internalFindViewById(R.id.cny));
        tvgomd = ((Button) hasViews.internalFindViewById(R.id.tv_gomd));
        tvmpic = hasViews.internalFindViewById(R.id.tv_mpic);
        tvmname = ((TextView) hasViews.internalFindViewById(R.id.tv_mname));
        tvgosp2 = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_gosp2));
        llbiaoqian = ((TextView) hasViews.internalFindViewById(R.id.ll_biaoqian));
        tvmdname = ((TextView) hasViews.internalFindViewById(R.id.tv_mdname));
        tvpszname = ((TextView) hasViews.internalFindViewById(R.id.tv_pszname));
        tvpsz = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_psz));
        // These six views are needed only to attach click listeners, so they stay in locals rather
        // than fields.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_pinglun = hasViews.internalFindViewById(R.id.pinglun);
        View view_tv_fenxiang = hasViews.internalFindViewById(R.id.tv_fenxiang);
        View view_cart_single_product_num_add = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View view_cart_single_product_num_reduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        View view_cart02 = hasViews.internalFindViewById(R.id.cart02);
        if (tvmdname != null) {
            tvmdname.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    tvps();
                }

            }
            );
        }
        if (cart01view!= null) {
            cart01view.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    showShopCart();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_pinglun!= null) {
            view_pinglun.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    pinglun();
                }

            }
            );
        }
        if (view_tv_fenxiang!= null) {
            view_tv_fenxiang.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    tvfx();
                }

            }
            );
        }
        if (view_cart_single_product_num_add!= null) {
            view_cart_single_product_num_add.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    add();
                }

            }
            );
        }
        if (view_cart_single_product_num_reduce!= null) {
            view_cart_single_product_num_reduce.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    reduce();
                }

            }
            );
        }
        if (view_cart02!= null) {
            view_cart02.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    cart02();
                }

            }
            );
        }
        if (tvgosp2!= null) {
            tvgosp2.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    sp2();
                }

            }
            );
        }
        if (tvgomd!= null) {
            tvgomd.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    md();
                }

            }
            );
        }
        if (img!= null) {
            img.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    im();
                }

            }
            );
        }
        if (llbiaoqian!= null) {
            llbiaoqian.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    bq();
                }

            }
            );
        }
        // Runs after all fields are bound, so init may use any of them.
        init();
    }

    /**
     * Posts the inherited handler to the UI thread with no delay, so a background task can call it
     * safely. ar and e are passed through unchanged.
     */
    void showGetPszResultInUi(final ApiResponse<Address> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProductViewHeader_.super.showGetPszResultInUi(ar, e);
            }

        }
        , 0L);
    }

    /**
     * Same threading as showGetPszResultInUi, applied to the course response.
     */
    void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProductViewHeader_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    /**
     * Returns at once; the inherited request runs on a BackgroundExecutor thread with an empty id
     * and serial and no delay. Any Throwable is passed to the default uncaught exception handler
     * instead of being lost inside the executor.
     */
    protected void getPeisong(final String Lo, final String Li) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ProductViewHeader_.super.getPeisong(Lo, Li);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the inherited method with the given type on a background thread and reports failures
     * the same way as getPeisong.
     */
    void choujiang(final int type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ProductViewHeader_.super.choujiang(type);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background wrapper in the same form as getPeisong, taking no arguments.
     */
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ProductViewHeader_.super.getCourseAsync();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
