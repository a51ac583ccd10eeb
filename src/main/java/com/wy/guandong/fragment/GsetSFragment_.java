/*
 * Builds and runs the exchange screen on top of GsetSFragment by binding its views, wiring its
 * clicks and sending its work to the right threads. In onCreate, init_ creates the user-prefs
 * provider, registers this object as a view listener and reads the "product" argument, all before
 * the parent's onCreate runs. onCreateView keeps the root view, and onViewCreated then fires the
 * notifier, so onViewChanged looks up every view field, attaches click listeners and finally calls
 * init(). Loading and address methods run the parent's code on a BackgroundExecutor thread, while
 * the show* and gettime methods run the parent's code on the UI thread. FragmentBuilder_ puts a
 * Product into the arguments bundle that onCreate later reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.bean.Common;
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

public final class GsetSFragment_
    extends GsetSFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key for the product argument; the builder and injectFragmentArguments_ write the literal
     * "product" instead, so the constant and those literals must stay the same.
     */
    public final static String PRODUCT_ARG = "product";
    /**
     * Root view used for every view lookup; it is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    /**
     * Holds the listeners registered during onCreate; onViewCreated fires it once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; a key that was never put gives null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier and returns the one it replaces, so
        // the registration in init_ lands here and nowhere else.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so product and userPrefsProvider are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so that later registrations elsewhere do not reach this
        // fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which is why every listener attachment in
        // onViewChanged checks for null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence. fragment_exchange is inflated only when the
        // parent returns null. attachToRoot is false because the fragment manager attaches the
        // returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_exchange, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound field after the view is destroyed stops the fragment
        // from holding dead views; they are bound again on the next onViewCreated.
        contentView_ = null;
        etprice = null;
        etprice2 = null;
        yyy = null;
        tvname = null;
        tvtel = null;
        tvaddress = null;
        btnSave = null;
        llPayWap4 = null;
        llPayWap5 = null;
        imgPayWap4 = null;
        imgPayWap5 = null;
        imgPayWap6 = null;
        count = null;
        lljifen = null;
        ll_pay_wap6 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Called from onCreate, when the fragment is already attached to its activity.
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        // The static register call goes to whichever notifier is current, which at this point is
        // onViewChangedNotifier_ because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Comes after super.onViewCreated and triggers onViewChanged, which binds fields through
        // internalFindViewById on contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GsetSFragment_.FragmentBuilder_ builder() {
        return new GsetSFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; a value stored under a mismatched key fails with ClassCastException at
        // the caller, not here.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null, and a view of another type makes the cast throw
        // ClassCastException.
        etprice = ((TextView) hasViews.internalFindViewById(R.id.et_price));
        etprice2 = ((TextView) hasViews.internalFindViewById(R.id.et_price2));
        yyy = ((TextView) hasViews.internalFindViewById(R.id.yyy));
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvtel = ((TextView) hasViews.internalFindViewById(R.id.tv_tel));
        tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        btnSave = ((Button) hasViews.internalFindViewById(R.id.btnSave));
        llPayWap4 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pay_wap4));
        llPayWap5 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pay_wap5));
        // No explicit cast; the generic return type is inferred from the field being assigned.
        imgPayWap4 = hasViews.internalFindViewById(R.id.img_pay_wap4);
        imgPayWap5 = hasViews.internalFindViewById(R.id.img_pay_wap5);
        imgPayWap6 = hasViews.internalFindViewById(R.id.img_pay_wap6);
        count = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        lljifen = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_jifen));
        ll_pay_wap6 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pay_wap6));
        View view_add = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View view_jian = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        View rl_address = hasViews.internalFindViewById(R.id.rl_address);
        View go_address = hasViews.internalFindViewById(R.id.go_address);
        View btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // Listeners are attached only to views that were found, so a layout without an id simply
        // loses that action.
        if (view_add!= null) {
            view_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.add();
                }

            }
            );
        }
        if (view_jian!= null) {
            view_jian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.reduce();
                }

            }
            );
        }
        if (rl_address!= null) {
            rl_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.toaddress();
                }

            }
            );
        }
        // Both the address row and this view open the same toaddress action.
        if (go_address!= null) {
            go_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.toaddress();
                }

            }
            );
        }
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.save();
                }

            }
            );
        }
        if (llPayWap4!= null) {
            llPayWap4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.payWap4();
                }

            }
            );
        }
        // Each payment option has two targets, its row and its image, and both call the same
        // payWapN method.
        if (imgPayWap4!= null) {
            imgPayWap4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.payWap4();
                }

            }
            );
        }
        if (llPayWap5!= null) {
            llPayWap5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.payWap5();
                }

            }
            );
        }
        if (imgPayWap5!= null) {
            imgPayWap5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.payWap5();
                }

            }
            );
        }
        if (ll_pay_wap6!= null) {
            ll_pay_wap6.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.payWap6();
                }

            }
            );
        }
        if (imgPayWap6!= null) {
            imgPayWap6.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.payWap6();
                }

            }
            );
        }
        if (btn_top_out!= null) {
            btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GsetSFragment_.this.back();
                }

            }
            );
        }
        // Called last so that init() can rely on every field and listener being in place; it runs
        // again each time the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key, product keeps its current value, which is null on a fresh instance.
            if (args_.containsKey("product")) {
                product = ((Product) args_.getSerializable("product"));
            }
        }
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        // Moves the parent's result handling onto the main thread so it can touch views; the
        // parameters are final so that the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GsetSFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void gettime(final long seconds) {
        // Same UI-thread hand-off as the result handlers, passing seconds through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GsetSFragment_.super.gettime(seconds);
            }

        }
        , 0);
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GsetSFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetDataResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GsetSFragment_.super.showGetDataResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GsetSFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showAddressResult(final ApiResponse<Address> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GsetSFragment_.super.showAddressResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync2() {
        // The task has an empty id, zero delay and an empty serial, and BackgroundExecutor runs it
        // off the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GsetSFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    // Any Throwable from the parent's method goes to the default
                    // uncaught-exception handler instead of dying silently inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getpay2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GsetSFragment_.super.getpay2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GsetSFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void addressAsync(final String password) {
        // Runs the parent's address request on a background thread and passes password through
        // unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GsetSFragment_.super.addressAsync(password);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fills the inherited args bundle; each setter returns the builder so that calls can be
     * chained before build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<GsetSFragment_.FragmentBuilder_, GsetSFragment>
    {


        @Override
        public GsetSFragment build() {
            GsetSFragment_ fragment_ = new GsetSFragment_();
            // The arguments are attached before the fragment is added, which is what lets
            // injectFragmentArguments_ read product during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public GsetSFragment_.FragmentBuilder_ product(Product product) {
            // Stored with putSerializable under the same key that injectFragmentArguments_ reads
            // with getSerializable.
            args.putSerializable("product", product);
            return this;
        }

    }

}
