/*
 * Wires GsetTFragment into the fragment lifecycle. onCreate copies the six payment arguments into
 * fields and registers for view events, and onCreateView supplies frag_gset. onViewCreated
 * triggers onViewChanged, which binds the views and taps and then runs init. getpay and
 * showPayResult are overridden only to move the parent's code to a background thread and the UI
 * thread, and onDestroyView nulls the bound views, both payment images included.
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

/**
 * Subclass that binds views, click handlers, fragment arguments and threading for GsetTFragment.
 * Create it through builder() so the arguments bundle is set before onCreate reads it.
 */
public final class GsetTFragment_
    extends GsetTFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier this fragment registers on in init_ and fires from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view for internalFindViewById; outside the span from onCreateView to onDestroyView it
     * is null, and every lookup returns null.
     */
    private View contentView_;
    /**
     * Bean store behind getBean and putBean, keyed by class; a class never stored gives null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    public final static String ZZPRICE_ARG = "zzprice";
    public final static String CONTENT_ARG = "content";
    public final static String ORDERNUM_ARG = "ordernum";
    /**
     * orderCd, sign and qrdata come in under these keys and are what save hands to WeChat and
     * Alipay.
     */
    public final static String ORDER_CD_ARG = "orderCd";
    public final static String SIGN_ARG = "sign";
    public final static String QRDATA_ARG = "qrdata";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current around super.onCreate so the registration in
        // init_ lands on it, then the earlier one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so the argument fields are already filled when the parent's onCreate
        // executes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it gives one; otherwise frag_gset is inflated without
        // attaching, as the fragment manager attaches it.
        View compatView = super.onCreateView(inflater, container, savedInstanceState);
        if (compatView != null) {
            contentView_ = compatView;
            return compatView;
        }
        contentView_ = inflater.inflate(R.layout.frag_gset, container, false);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        etprice = null;
        etordernum = null;
        tvzprice = null;
        btnSave = null;
        imgPayWap4 = null;
        // With every bound view nulled, the fragment keeps no part of the old hierarchy; a new
        // view is bound again through onViewChanged.
        imgPayWap5 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier calls onViewChanged on this fragment only now, when the layout's views can
        // be found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GsetTFragment_.FragmentBuilder_ builder() {
        return new GsetTFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T> T getBean(Class<T> clazz) {
        // The cast is unchecked and correct only for beans stored with putBean under their class.
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * The pay_wap4 row and its image both select payWap4; the same holds for pay_wap5. init() is
     * called last, so it sees every view bound.
     */
    public void onViewChanged(HasViews hasViews) {
        etprice = ((TextView) hasViews.internalFindViewById(R.id.et_price));
        etordernum = ((TextView) hasViews.internalFindViewById(R.id.et_ordernum));
        tvzprice = ((TextView) hasViews.internalFindViewById(R.id.tv_zprice));
        btnSave = ((Button) hasViews.internalFindViewById(R.id.btnSave));
        // The images are both fields and tap targets, since payWap4 and payWap5 change their
        // selected state.
        imgPayWap4 = hasViews.internalFindViewById(R.id.img_pay_wap4);
        imgPayWap5 = hasViews.internalFindViewById(R.id.img_pay_wap5);
        // The rows and back button are needed only for their listeners, so they stay local.
        View view_pay_wap4 = hasViews.internalFindViewById(R.id.ll_pay_wap4);
        View view_pay_wap5 = hasViews.internalFindViewById(R.id.ll_pay_wap5);
        View view_back = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GsetTFragment_.this.save();
                }
            });
        }
        // Every listener is attached only if its view exists, so a layout without an id loses that
        // tap rather than crashing.
        if (view_pay_wap4 != null) {
            view_pay_wap4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GsetTFragment_.this.payWap4();
                }
            });
        }
        if (imgPayWap4 != null) {
            imgPayWap4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GsetTFragment_.this.payWap4();
                }
            });
        }
        if (view_pay_wap5 != null) {
            view_pay_wap5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GsetTFragment_.this.payWap5();
                }
            });
        }
        if (imgPayWap5 != null) {
            imgPayWap5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GsetTFragment_.this.payWap5();
                }
            });
        }
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GsetTFragment_.this.back();
                }
            });
        }
        init();
    }

    /**
     * A missing bundle or key leaves that field at its default value.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(ZZPRICE_ARG)) {
                zzprice = args_.getDouble(ZZPRICE_ARG);
            }
            if (args_.containsKey(CONTENT_ARG)) {
                content = args_.getString(CONTENT_ARG);
            }
            if (args_.containsKey(ORDERNUM_ARG)) {
                ordernum = args_.getString(ORDERNUM_ARG);
            }
            if (args_.containsKey(ORDER_CD_ARG)) {
                orderCd = args_.getString(ORDER_CD_ARG);
            }
            if (args_.containsKey(SIGN_ARG)) {
                sign = args_.getString(SIGN_ARG);
            }
            if (args_.containsKey(QRDATA_ARG)) {
                qrdata = args_.getString(QRDATA_ARG);
            }
        }
    }

    @Override
    void showPayResult(final ApiResponse<?> ar, final RetrofitError e) {
        // The parent's showPayResult is run on the UI thread with zero delay, so the background
        // getpay may call it directly.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                GsetTFragment_.super.showPayResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void getpay() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    GsetTFragment_.super.getpay();
                } catch (Throwable e) {
                    // The parent catches RetrofitError itself; any other failure goes to the
                    // default uncaught-exception handler rather than vanishing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Every setter writes under the same *_ARG key that injectFragmentArguments_ reads.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GsetTFragment>
    {

        @Override
        public GsetTFragment build() {
            // build always returns the subclass, holding the builder's bundle, so the arguments
            // are read in its onCreate.
            GsetTFragment_ fragment_ = new GsetTFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ zzprice(double zzprice) {
            args.putDouble(ZZPRICE_ARG, zzprice);
            return this;
        }

        public FragmentBuilder_ content(String content) {
            args.putString(CONTENT_ARG, content);
            return this;
        }

        public FragmentBuilder_ ordernum(String ordernum) {
            args.putString(ORDERNUM_ARG, ordernum);
            return this;
        }

        /**
         * Example: builder().ordernum(n).orderCd(c).sign(s).qrdata(q).build() yields a page whose
         * save can reach either payment app; an unset key leaves that field null.
         */
        public FragmentBuilder_ orderCd(String orderCd) {
            args.putString(ORDER_CD_ARG, orderCd);
            return this;
        }

        public FragmentBuilder_ sign(String sign) {
            args.putString(SIGN_ARG, sign);
            return this;
        }

        public FragmentBuilder_ qrdata(String qrdata) {
            args.putString(QRDATA_ARG, qrdata);
            return this;
        }
    }

}
