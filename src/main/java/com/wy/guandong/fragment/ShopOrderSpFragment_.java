/*
 * Wraps the order-screen logic of ShopOrderSpFragment with dependency setup, argument reading,
 * view binding, click wiring and thread switching. onCreate makes this instance's notifier current
 * and runs init_, which builds the two preference providers, registers this fragment as the
 * view-change listener and copies the "type" argument. onCreateView keeps the parent's view or
 * inflates frg_shoporder. onViewCreated then fires the notifier, so onViewChanged binds every view
 * field, attaches the click handlers and finally calls init(). The async overrides run the
 * parent's body on BackgroundExecutor, the show overrides post the parent's body to the main
 * thread, and onDestroyView drops every view reference.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;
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

public final class ShopOrderSpFragment_
    extends ShopOrderSpFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key written by FragmentBuilder_.type and read by injectFragmentArguments_; both must
     * use this constant or the value is lost.
     */
    public final static String TYPE_ARG = "type";
    /**
     * Root view held from onCreateView until onDestroyView; internalFindViewById returns null for
     * any id while this is null.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance: made current during onCreate so that init_ registers the
     * listener here, and fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; a second putBean with the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static ShopOrderSpFragment_ .FragmentBuilder_ builder() {
        return new ShopOrderSpFragment_ .FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be put back once onCreate finishes;
        // registration in init_ goes to whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the providers and the type argument are already set when
        // the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring here keeps the swap limited to this onCreate call, leaving any outer notifier
        // as it was.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a view of the wrong class only fails with
        // ClassCastException where the result is assigned.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; inflation below happens only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the returned view is attached to the container by the
            // fragment manager.
            contentView_ = inflater.inflate(R.layout.frg_shoporder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the old hierarchy be released while the
        // fragment instance lives on; onViewChanged binds fresh views the next time a view is
        // created.
        contentView_ = null;
        lv = null;
        txt_total_price = null;
        txt_total_num = null;
        jifentv = null;
        etbeizhu = null;
        mprice = null;
        ll2 = null;
        ll1 = null;
        ll2x = null;
        ll1x = null;
        swh = null;
        rladdress = null;
        tvscore = null;
        tvscore2 = null;
        tvmdname = null;
        ttime = null;
        cb = null;
        tvpsz = null;
        cart04 = null;
        tvrealprice = null;
        tvname = null;
        tvtel = null;
        tvaddress = null;
        cn3 = null;
        cn2 = null;
        pingl = null;
        tvpszname = null;
        tname = null;
        tphone = null;
        txttime = null;
        tvyunfei = null;
        sex2 = null;
        sex1 = null;
        qh = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Both providers are built from getActivity(), so this needs the fragment to be attached
        // when onCreate runs.
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        cityProvider = new CityProvider_(getActivity());
        // Registers with the notifier made current in onCreate, i.e. onViewChangedNotifier_, so
        // only this instance's notifyViewChanged reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, so the view tree exists and contentView_ is set when
        // the lookups in onViewChanged run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        // Returns null when nothing was stored for the class; the unchecked cast cannot fail here
        // because putBean types the value by the same class.
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the inflated layout yields null; the fields keep that null, and only
        // the click wiring below checks for it.
        lv = ((ListView) hasViews.internalFindViewById(R.id.lsv_content));
        txt_total_price = ((TextView) hasViews.internalFindViewById(R.id.cart_count_price_tv));
        txt_total_num = ((TextView) hasViews.internalFindViewById(R.id.cart_count_num_tv));
        jifentv = ((TextView) hasViews.internalFindViewById(R.id.jifen_tv));
        etbeizhu = ((EditText) hasViews.internalFindViewById(R.id.et_beizhu));
        mprice = ((TextView) hasViews.internalFindViewById(R.id.m_price));
        ll2 = ((TextView) hasViews.internalFindViewById(R.id.ll_2));
        ll1 = ((TextView) hasViews.internalFindViewById(R.id.ll_1));
        ll2x = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_2x));
        ll1x = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_1x));
        swh = ((Switch) hasViews.internalFindViewById(R.id.swh_status));
        rladdress = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_address));
        tvscore = ((TextView) hasViews.internalFindViewById(R.id.tv_score));
        tvscore2 = ((TextView) hasViews.internalFindViewById(R.id.tv_score2));
        tvmdname = ((TextView) hasViews.internalFindViewById(R.id.tv_mdname));
        ttime = ((TextView) hasViews.internalFindViewById(R.id.t_time));
        cb = ((ImageView) hasViews.internalFindViewById(R.id.checkbox));
        tvpsz = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_psz));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        tvrealprice = ((TextView) hasViews.internalFindViewById(R.id.tv_realprice));
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvtel = ((TextView) hasViews.internalFindViewById(R.id.tv_tel));
        tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        cn3 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        cn2 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        // Kept as a plain View with no cast, since it is only used as a click target.
        pingl = hasViews.internalFindViewById(R.id.pinglun);
        tvpszname = ((TextView) hasViews.internalFindViewById(R.id.tv_pszname));
        tname = ((EditText) hasViews.internalFindViewById(R.id.t_name));
        tphone = ((EditText) hasViews.internalFindViewById(R.id.t_phone));
        txttime = ((TextView) hasViews.internalFindViewById(R.id.txt_time));
        tvyunfei = ((TextView) hasViews.internalFindViewById(R.id.tv_yunfei));
        sex2 = ((ImageView) hasViews.internalFindViewById(R.id.sex2));
        sex1 = ((ImageView) hasViews.internalFindViewById(R.id.sex1));
        qh = ((LinearLayout) hasViews.internalFindViewById(R.id.qiehuan));
        // These two views are only click targets, so they are held in locals rather than fields.
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_go_address = hasViews.internalFindViewById(R.id.go_address);
        if (view_top_out!= null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderSpFragment_.this.back();
                }

            }
            );
        }
        // rl_address and go_address both lead to toaddress; likewise ll_2 and ll_2x both call l2,
        // and ll_1 and ll_1x both call l1.
        if (rladdress!= null) {
            rladdress.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderSpFragment_.this.toaddress();
                }

            }
            );
        }
        if (view_go_address!= null) {
            view_go_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderSpFragment_.this.toaddress();
                }

            }
            );
        }
        if (ll2 != null) {
            ll2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderSpFragment_.this.l2();
                }

            }
            );
        }
        if (ll2x != null) {
            ll2x .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderSpFragment_.this.l2();
                }

            }
            );
        }
        if (ll1 != null) {
            ll1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderSpFragment_.this.l1();
                }

            }
            );
        }
        if (ll1x != null) {
            ll1x .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderSpFragment_.this.l1();
                }

            }
            );
        }
        if (pingl!= null) {
            pingl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderSpFragment_.this.pingl();
                }

            }
            );
        }
        if (cart04 != null) {
            cart04 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderSpFragment_.this.doorder();
                }

            }
            );
        }
        if (cb!= null) {
            cb.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderSpFragment_.this.cbox();
                }

            }
            );
        }
        // Called last, after every field is bound and every listener attached, so init can rely on
        // the views.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no "type" key, type keeps whatever value the parent class gives it.
        if (args_!= null) {
            if (args_.containsKey(TYPE_ARG)) {
                type = args_.getInt(TYPE_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the parent's handling to the main thread with no delay; ar and e are passed
        // through unchanged, so exactly one of them is normally set.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderSpFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderSpFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showRegisterResult(final ApiResponse<Orders> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderSpFragment_.super.showRegisterResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showSuccess() {
        // Waits 300 ms on the main thread before running the parent's showSuccess.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderSpFragment_.super.showSuccess();
            }

        }
        , 300);
    }

    @Override
    void showGetCourseResultInUi5(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderSpFragment_.super.showGetCourseResultInUi5(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's request off the main thread; the parent is expected to hand the
        // outcome to one of the show methods above, which hop back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopOrderSpFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any Throwable from the background work is handed to the default
                    // uncaught-exception handler instead of being dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopOrderSpFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void shoporderAsync(final String inginfo, final String zids, final String znums, final String zprice, final String zprice2, final String beizhu, final String tihuo, final String time, final int psidx, final String lockCode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopOrderSpFragment_.super.shoporderAsync(inginfo, zids, znums, zprice, zprice2, beizhu, tihuo, time, psidx, lockCode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync5() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopOrderSpFragment_.super.getCourseAsync5();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects values in the inherited args bundle; build creates the fragment and attaches that
     * bundle as its arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ShopOrderSpFragment_ .FragmentBuilder_, ShopOrderSpFragment>
    {


        @Override
        public ShopOrderSpFragment build() {
            ShopOrderSpFragment_ fragment_ = new ShopOrderSpFragment_();
            // Arguments must be set before the fragment is added; they are read back in onCreate
            // through injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ShopOrderSpFragment_ .FragmentBuilder_ type(int type) {
            // Returns the builder itself so calls can be chained before build().
            args.putInt(TYPE_ARG, type);
            return this;
        }

    }

}
