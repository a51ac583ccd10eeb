/*
 * Wraps the store home-page manager fragment so that the AndroidAnnotations runtime wires in its
 * arguments, views, click handlers and threads. In onCreate the instance registers itself with its
 * own view-change notifier and copies the "mid" and "keyword" arguments into inherited fields.
 * After the view is created, that notifier calls onViewChanged, which looks up each view, attaches
 * click listeners and then calls init(). Result handlers and getFenlei are re-posted to the UI
 * thread, and getDatas and commonAsync are moved to a background executor. onDestroyView clears
 * every view field that onViewChanged bound.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.widget.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class MDHomePageManagerFragment_
    extends MDHomePageManagerFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder, which writes arguments, and injectFragmentArguments_,
     * which reads them; changing only one side would leave mid or keyword at its default.
     */
    public final static String MID_ARG = "mid";
    public final static String KEYWORD_ARG = "keyword";
    /**
     * Root view returned by onCreateView and searched by internalFindViewById; it is null before
     * creation and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier: only listeners registered while it is installed during onCreate are
     * called from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class; asking for a class that was never put
     * yields null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one so that
        // registerOnViewChangedListener in init_ attaches to it; the previous notifier is kept so
        // it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mid and keyword are already filled in when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that registrations made elsewhere afterwards do not
        // land on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when no content view exists, so lookups made before onCreateView or after
        // onDestroyView yield null instead of throwing; the null checks in onViewChanged rely on
        // this.
        return ((T) contentView_ == null?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; the layout is inflated only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.frag_mdhomepage_manager, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the root is cleared, internalFindViewById returns null until a new view is created.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        bg = null;
        mdpic = null;
        mdpic2 = null;
        tvline01 = null;
        tvline02 = null;
        tvline03 = null;
        llo1 = null;
        llo2 = null;
        llo3 = null;
        syi = null;
        tvo1 = null;
        tvo2 = null;
        tvo3 = null;
        tvonum2 = null;
        tvonum3 = null;
        ivshangpin = null;
        ivfenlei2 = null;
        ivzhekou = null;
        ivkefu = null;
        tvshangpin = null;
        tvfenlei2 = null;
        tvzhekou = null;
        tvkefu = null;
        sc = null;
        sci = null;
        tvsc = null;
        tvmdtitle = null;
        tvgznum = null;
        etsearch = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier onCreate installed, which here is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment after the parent's onViewCreated has run, binding
        // views against contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Example: builder().mid(5).keyword("abc").build() returns a fragment whose arguments hold
     * mid=5 and keyword="abc", and onCreate copies these into the fields.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T> T getBean(Class<T> beanClass) {
        // Unchecked cast: the map holds whatever putBean stored for that class, or nothing.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the inflated layout, so the listener
        // blocks below check each view before attaching.
        tabPageIndicator = ((TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        bg = ((ImageView) hasViews.internalFindViewById(R.id.b_g));
        mdpic = ((RoundedImageView) hasViews.internalFindViewById(R.id.md_pic));
        mdpic2 = ((RoundedImageView) hasViews.internalFindViewById(R.id.md_pic2));
        tvline01 = ((TextView) hasViews.internalFindViewById(R.id.tv_line01));
        tvline02 = ((TextView) hasViews.internalFindViewById(R.id.tv_line02));
        tvline03 = ((TextView) hasViews.internalFindViewById(R.id.tv_line03));
        llo1 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_o1));
        llo2 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_o2));
        llo3 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_o3));
        syi = ((ImageView) hasViews.internalFindViewById(R.id.syimg));
        tvo1 = ((TextView) hasViews.internalFindViewById(R.id.tv_o1));
        tvo2 = ((TextView) hasViews.internalFindViewById(R.id.tv_o2));
        tvo3 = ((TextView) hasViews.internalFindViewById(R.id.tv_o3));
        tvonum2 = ((TextView) hasViews.internalFindViewById(R.id.tv_onum2));
        tvonum3 = ((TextView) hasViews.internalFindViewById(R.id.tv_onum3));
        ivshangpin = ((ImageView) hasViews.internalFindViewById(R.id.iv_shangpin));
        ivfenlei2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_fenlei2));
        ivzhekou = ((ImageView) hasViews.internalFindViewById(R.id.iv_zhekou));
        ivkefu = ((ImageView) hasViews.internalFindViewById(R.id.iv_kefu));
        tvshangpin = ((TextView) hasViews.internalFindViewById(R.id.tv_shangpin));
        tvfenlei2 = ((TextView) hasViews.internalFindViewById(R.id.tv_fenlei2));
        tvzhekou = ((TextView) hasViews.internalFindViewById(R.id.tv_zhekou));
        tvkefu = ((TextView) hasViews.internalFindViewById(R.id.tv_kefu));
        sc = ((LinearLayout) hasViews.internalFindViewById(R.id.shoucang));
        sci = ((ImageView) hasViews.internalFindViewById(R.id.scimg));
        tvsc = ((TextView) hasViews.internalFindViewById(R.id.tv_sc));
        tvmdtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_mdtitle));
        tvgznum = ((TextView) hasViews.internalFindViewById(R.id.tv_gznum));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        // These views serve only as click targets, so they are kept in locals rather than fields.
        View view_shangpin = hasViews.internalFindViewById(R.id.shangpin);
        View view_ivGengduo = hasViews.internalFindViewById(R.id.iv_gengduo);
        View view_tvGengduo = hasViews.internalFindViewById(R.id.tv_gengduo);
        View view_zhekou = hasViews.internalFindViewById(R.id.zhekou);
        View view_fenlei = hasViews.internalFindViewById(R.id.fenlei);
        View view_ivFenlei = hasViews.internalFindViewById(R.id.iv_fenlei);
        View view_tvFenlei = hasViews.internalFindViewById(R.id.tv_fenlei);
        View view_cart01 = hasViews.internalFindViewById(R.id.cart01);
        View view_md001 = hasViews.internalFindViewById(R.id.md001);
        View view_kefu = hasViews.internalFindViewById(R.id.kefu);
        View view_btnTopOut = hasViews.internalFindViewById(R.id.btn_top_out);
        // Several views share one action: ll_o1 and md_pic2 both call t1; ll_o2, shangpin,
        // iv_gengduo and tv_gengduo call t2; ll_o3 and zhekou call t3.
        if (llo1!= null) {
            llo1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.t1();
                }

            }
            );
        }
        if (mdpic2 != null) {
            mdpic2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.t1();
                }

            }
            );
        }
        if (llo2!= null) {
            llo2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.t2();
                }

            }
            );
        }
        if (view_shangpin!= null) {
            view_shangpin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.t2();
                }

            }
            );
        }
        if (view_ivGengduo!= null) {
            view_ivGengduo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.t2();
                }

            }
            );
        }
        if (view_tvGengduo!= null) {
            view_tvGengduo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.t2();
                }

            }
            );
        }
        if (llo3!= null) {
            llo3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.t3();
                }

            }
            );
        }
        if (view_zhekou!= null) {
            view_zhekou.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.t3();
                }

            }
            );
        }
        // fenlei and its icon and label all call fl, so the group behaves as a single tap target.
        if (view_fenlei!= null) {
            view_fenlei.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.fl();
                }

            }
            );
        }
        if (view_ivFenlei!= null) {
            view_ivFenlei.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.fl();
                }

            }
            );
        }
        if (view_tvFenlei!= null) {
            view_tvFenlei.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.fl();
                }

            }
            );
        }
        if (view_cart01!= null) {
            view_cart01.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.cart01();
                }

            }
            );
        }
        if (sc!= null) {
            sc.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.shoucang();
                }

            }
            );
        }
        if (view_md001 != null) {
            view_md001 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.md1();
                }

            }
            );
        }
        if (view_kefu!= null) {
            view_kefu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.kefu();
                }

            }
            );
        }
        if (mdpic != null) {
            mdpic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.mdpic();
                }

            }
            );
        }
        // btn_top_out leads to back.
        if (view_btnTopOut!= null) {
            view_btnTopOut.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDHomePageManagerFragment_.this.back();
                }

            }
            );
        }
        // Runs last, after every field and listener is in place, so init can use the bound views.
        init();
    }

    /**
     * Copies only keys present in the bundle; a missing key leaves the field at its current value
     * rather than resetting it.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments at all, mid and keyword keep their field defaults.
        if (args!= null) {
            if (args.containsKey(MID_ARG)) {
                mid = args.getInt(MID_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Mendian> ar, final RetrofitError e) {
        // Posts the parent's handler to the main thread with an empty id and zero delay, so
        // callers on a background thread can hand over results while views are touched on the UI
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MDHomePageManagerFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MDHomePageManagerFragment_.super.showCommonResult(ar, e);
            }

        }
        , 0);
    }

    /**
     * getFenlei is also routed through the UI thread, so the parent body runs on the main thread
     * whichever thread calls it.
     */
    @Override
    void getFenlei(final String k) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MDHomePageManagerFragment_.super.getFenlei(k);
            }

        }
        , 0);
    }

    /**
     * The parent's getDatas body runs on the background executor, and this call returns at once
     * without waiting for it.
     */
    @Override
    void getDatas() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MDHomePageManagerFragment_.super.getDatas();
                } catch (Throwable e) {
                    // Anything thrown inside the task, including unchecked exceptions, is handed
                    // to the default uncaught-exception handler for the current thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background dispatch for commonAsync; id is final so that the anonymous task can capture
     * it.
     */
    @Override
    void commonAsync(final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MDHomePageManagerFragment_.super.commonAsync(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects arguments in the inherited args bundle; each setter returns the builder so calls
     * can be chained.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MDHomePageManagerFragment>
    {


        @Override
        public MDHomePageManagerFragment build() {
            // Builds this subclass, so the injection and view binding above apply to the fragment
            // returned.
            MDHomePageManagerFragment_ fragment_ = new MDHomePageManagerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under MID_ARG and read back with getInt in injectFragmentArguments_.
         */
        public FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

    }

}
