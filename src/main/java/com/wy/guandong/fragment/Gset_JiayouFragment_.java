/*
 * Binds Gset_JiayouFragment to its lifecycle and layout. onCreate reads the arguments Bundle into
 * the inherited fields. onCreateView supplies the frag_gsetjiayou view, and onViewCreated triggers
 * onViewChanged, which looks up the views, attaches click handlers and finally calls init(). The
 * static FragmentBuilder_ writes arguments under the *_ARG keys that injectFragmentArguments_
 * reads back, so each field's key and type must match on both sides. getOrder and doback run the
 * base logic on a background executor, and showGetCourseResultInUi posts the base version to the
 * UI thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.UserPrefsProvider_;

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

public final class Gset_JiayouFragment_
    extends Gset_JiayouFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the view-change listeners registered in init_. onViewCreated fires it once the content
     * view exists, which leads to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before inflation and after onDestroyView, and
     * internalFindViewById then returns null.
     */
    private View contentView_;
    /**
     * Class-keyed store behind getBean and putBean. It keeps one bean per class, so a later
     * putBean replaces an earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Bundle keys shared by FragmentBuilder_ and injectFragmentArguments_. Changing one string on
     * only one side loses that argument.
     */
    public final static String ZZPRICE_ARG = "zzprice";
    public final static String MID_ARG = "mid";
    public final static String ORDERNUM_ARG = "ordernum";
    public final static String ST_ARG = "st";
    public final static String NUM_ARG = "num";
    public final static String PRODUCT_ARG = "product";
    public final static String CONTENT_ARG = "content";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while init_ runs, so
        // registerOnViewChangedListener attaches to it. The previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the provider and the argument fields are already
        // set when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked, so the caller's target type must match the view with that id.
     * Otherwise a ClassCastException is raised where the result is assigned.
     */
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class takes precedence over inflating the layout.
        View compatView = super.onCreateView(inflater, container, savedInstanceState);
        if (compatView!= null) {
            contentView_ = compatView;
            return compatView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView_ = inflater.inflate(R.layout.frag_gsetjiayou, container, false);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references after the view is destroyed lets the old hierarchy be
        // collected. onViewChanged sets them again when a new view is created.
        contentView_ = null;
        etprice = null;
        etordernum = null;
        tvzprice = null;
        btnSave = null;
        imgPayWap4 = null;
        imgPayWap5 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Builds the provider from getActivity(), which the fragment has during onCreate.
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so the views bound in onViewChanged come from the
        // finished content view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Gset_JiayouFragment_ .FragmentBuilder_ builder() {
        return new Gset_JiayouFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    public<T >T getBean(Class<T> clazz) {
        // Returns null when nothing was stored for clazz.
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Any lookup may return null if the layout lacks that id. Listeners are attached only to
     * non-null views, and init() runs last so it sees every bound field.
     */
    public void onViewChanged(HasViews hasViews) {
        etprice = ((TextView) hasViews.internalFindViewById(R.id.et_price));
        etordernum = ((TextView) hasViews.internalFindViewById(R.id.et_ordernum));
        tvzprice = ((TextView) hasViews.internalFindViewById(R.id.tv_zprice));
        btnSave = ((Button) hasViews.internalFindViewById(R.id.btnSave));
        imgPayWap4 = hasViews.internalFindViewById(R.id.img_pay_wap4);
        imgPayWap5 = hasViews.internalFindViewById(R.id.img_pay_wap5);
        View view_pay_wap4 = hasViews.internalFindViewById(R.id.ll_pay_wap4);
        View view_pay_wap5 = hasViews.internalFindViewById(R.id.ll_pay_wap5);
        View view_back = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Gset_JiayouFragment_ .this.save();
                }

            }
            );
        }
        // The row and its image both call payWap4, so tapping either has the same effect. The same
        // holds for the payWap5 pair below.
        if (view_pay_wap4!= null) {
            view_pay_wap4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Gset_JiayouFragment_ .this.payWap4();
                }

            }
            );
        }
        if (imgPayWap4!= null) {
            imgPayWap4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Gset_JiayouFragment_ .this.payWap4();
                }

            }
            );
        }
        if (view_pay_wap5!= null) {
            view_pay_wap5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Gset_JiayouFragment_ .this.payWap5();
                }

            }
            );
        }
        if (imgPayWap5!= null) {
            imgPayWap5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Gset_JiayouFragment_ .this.payWap5();
                }

            }
            );
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Gset_JiayouFragment_ .this.back();
                }

            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        // A key missing from the Bundle leaves its field at its current value. With no arguments
        // at all, nothing changes.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(NUM_ARG)) {
                num = args_.getInt(NUM_ARG);
            }
            if (args_.containsKey(MID_ARG)) {
                mid = args_.getInt(MID_ARG);
            }
            if (args_.containsKey(ZZPRICE_ARG)) {
                zzprice = args_.getDouble(ZZPRICE_ARG);
            }
            if (args_.containsKey(CONTENT_ARG)) {
                content = args_.getString(CONTENT_ARG);
            }
            if (args_.containsKey(ST_ARG)) {
                st = args_.getString(ST_ARG);
            }
            if (args_.containsKey(ORDERNUM_ARG)) {
                ordernum = args_.getString(ORDERNUM_ARG);
            }
            if (args_.containsKey(PRODUCT_ARG)) {
                // The cast assumes the builder stored a Product. Any other Serializable under this
                // key throws a ClassCastException.
                product = ((Product) args_.getSerializable(PRODUCT_ARG));
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Posts the base implementation to the main thread with zero delay, so callers may invoke
        // this from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Gset_JiayouFragment_ .super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void getOrder() {
        // Returns before the base getOrder finishes. A Throwable thrown in the background is
        // passed to the default uncaught-exception handler rather than left inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    Gset_JiayouFragment_ .super.getOrder();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void doback() {
        // Same background pattern as getOrder, applied to the base doback.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    Gset_JiayouFragment_ .super.doback();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, Gset_JiayouFragment>
    {


        @Override
        public Gset_JiayouFragment build() {
            // Each build creates a new fragment and hands it the builder's args. Setters take
            // effect only if they are called before build.
            Gset_JiayouFragment_ fragment_ = new Gset_JiayouFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one value under its *_ARG key and returns the builder for chaining.
         */
        public FragmentBuilder_ num(int num) {
            args.putInt(NUM_ARG, num);
            return this;
        }

        public FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public FragmentBuilder_ zzprice(double zzprice) {
            args.putDouble(ZZPRICE_ARG, zzprice);
            return this;
        }

        public FragmentBuilder_ content(String content) {
            args.putString(CONTENT_ARG, content);
            return this;
        }

        public FragmentBuilder_ st(String st) {
            args.putString(ST_ARG, st);
            return this;
        }

        public FragmentBuilder_ ordernum(String ordernum) {
            args.putString(ORDERNUM_ARG, ordernum);
            return this;
        }

        public FragmentBuilder_ product(Product product) {
            args.putSerializable(PRODUCT_ARG, product);
            return this;
        }

    }

}
