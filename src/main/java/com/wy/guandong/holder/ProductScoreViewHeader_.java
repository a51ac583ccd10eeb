/*
 * Adds the view binding and threading to ProductScoreViewHeader: it inflates the header layout
 * into itself, looks up the child views into the inherited fields, and attaches click handlers
 * that forward to the parent's methods. Construction runs init_, which registers this instance as
 * a listener on its own notifier. onFinishInflate then inflates the layout and fires that
 * notifier, which runs onViewChanged to bind the fields and finally call init(). Result-display
 * methods are posted to the UI thread, and the fetch methods (getPeisong, choujiang,
 * getCourseAsync) run the parent code on BackgroundExecutor.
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

public final class ProductScoreViewHeader_
    extends ProductScoreViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated more than once per instance. When build() has already
     * called onFinishInflate, a later call skips the inflate and the listener wiring and only
     * reaches super.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier: init_ registers this object on it, and notifyViewChanged later calls
     * back onViewChanged with the inflated hierarchy.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Only the preference provider and the listener registration are set up here; every view field
     * stays null until onFinishInflate runs.
     */
    public ProductScoreViewHeader_(Context context) {
        super(context);
        init_();
    }

    /**
     * Creating an instance in code does not trigger the framework's inflate callback, so build
     * calls onFinishInflate itself; the returned header already has its fields bound and init()
     * applied.
     */
    public static ProductScoreViewHeader build(Context context) {
        ProductScoreViewHeader_ instance = new ProductScoreViewHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates lv_header_productscore with this view as the parent, so the layout's
            // children are attached directly under this header.
            inflate(getContext(), R.layout.lv_header_productscore, this);
            // Must come after inflate, because onViewChanged finds views by id and would get null
            // for every field before the children exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener works on a static current notifier, so this instance's
        // notifier is swapped in first and the previous one restored afterwards, leaving other
        // views' registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Created before the views are bound, so init() and the parent methods can already read
        // preferences.
        userPrefsProvider = new UserPrefsProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A view of another class under a requested id shows up as a
        // ClassCastException at the typed assignment in onViewChanged, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the inflated layout leaves its field null, which is why each
        // listener below is attached only after a null check.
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
        // These views are needed only to attach click handlers, so they stay locals instead of
        // fields.
        View viewBtnBack = hasViews.internalFindViewById(R.id.btn_top_out);
        View viewPinglun = hasViews.internalFindViewById(R.id.pinglun);
        View viewFenxiang = hasViews.internalFindViewById(R.id.tv_fenxiang);
        View viewAdd = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View viewReduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        View viewCart02 = hasViews.internalFindViewById(R.id.cart02);
        {
            // Each handler just forwards the click to the parent method; a null view simply gets
            // no handler, and no error is raised.
            if (tvmdname != null) {
                tvmdname.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                            ProductScoreViewHeader_.this.tvps();

                    }

                });
            }
            if (cart01view != null) {
                cart01view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.openShopCart();

                    }

                });
            }
            if (viewBtnBack!= null) {
                viewBtnBack.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.back();
                    }

                });
            }
            if (viewPinglun!= null) {
                viewPinglun.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.pinglun();
                    }

                });
            }
            if (viewFenxiang!= null) {
                viewFenxiang.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.tvfx();
                    }

                });
            }
            if (viewAdd!= null) {
                viewAdd.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.add();
                    }

                });
            }
            if (viewReduce!= null) {
                viewReduce.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.reduce();
                    }

                });
            }
            if (viewCart02!= null) {
                viewCart02.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.cart02();
                    }

                });
            }
            if (tvgosp2 != null) {
                tvgosp2.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.sp2();
                    }

                });
            }
            if (tvgomd != null) {
                tvgomd.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.md();

                    }

                });
            }
            if (img != null) {
                img.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.im();
                    }

                });
            }
            if (llbiaoqian != null) {
                llbiaoqian.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductScoreViewHeader_.this.bq();
                    }

                });
            }
        }
        // Runs last, once every field is assigned and every handler attached, so the parent's
        // setup code can rely on all of them.
        init();
    }

    /**
     * Safe to call from a background task: the parent method is posted to the main thread through
     * UiThreadExecutor with an empty id and no delay, and ar and e are captured as final for the
     * Runnable.
     */
    @Override
    void showGetPszResultInUi(final ApiResponse<Address> ar, final RetrofitError e) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                ProductScoreViewHeader_.super.showGetPszResultInUi(ar, e);
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    /**
     * Same UI-thread hand-off as showGetPszResultInUi, for the OrdersPinglun response and its
     * possible RetrofitError.
     */
    @Override
    void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> ar, final RetrofitError e) {
        Runnable runnable = new Runnable() {


            @Override
            public void run() {
                ProductScoreViewHeader_.super.showGetCourseResultInUi(ar, e);
            }

        }
        ;
        UiThreadExecutor.runTask("", runnable, 0L);
    }

    /**
     * Returns at once; the parent getPeisong runs on a BackgroundExecutor task with an empty id,
     * zero delay and empty serial, so it is not serialised with any other task. Any Throwable it
     * raises goes to the default uncaught exception handler.
     */
    @Override
    protected void getPeisong(final String longitude, final String latitude) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Uses super explicitly, because calling getPeisong here would reach this
                    // override again and queue another task instead of doing the work.
                    ProductScoreViewHeader_.super.getPeisong(longitude, latitude);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background dispatch as getPeisong, for the parent choujiang. The int type is captured
     * as final so the task can pass it on.
     */
    @Override
    void choujiang(final int type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProductScoreViewHeader_.super.choujiang(type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the parent getCourseAsync off the main thread. Any UI update from it has to go through
     * the showGetCourseResultInUi override above.
     */
    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProductScoreViewHeader_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
