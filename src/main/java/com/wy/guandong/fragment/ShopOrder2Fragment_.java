/*
 * Wraps ShopOrder2Fragment with the wiring its fields and methods depend on: reading fragment
 * arguments into fields, finding views by id and hooking their clicks, and moving some methods
 * onto other threads. Control goes onCreate → init_ (providers, listener registration, argument
 * injection) → super.onCreate, then onCreateView supplies the root view, and onViewCreated fires
 * onViewChanged, which binds every view field, attaches click handlers and finally calls init().
 * shoporderAsync, jinbiduihuan, getEnqueue and getEnqueue2 run their parent bodies on
 * BackgroundExecutor, while the show* methods run theirs on the UI thread. The nested
 * FragmentBuilder_ writes the same argument keys into a Bundle that injectFragmentArguments_ later
 * reads back.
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
import android.widget.Spinner;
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

/**
 * Every override here delegates to the parent's body and only adds threading, view binding or
 * argument handling around it.
 */
public final class ShopOrder2Fragment_ extends ShopOrder2Fragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Argument keys are shared by FragmentBuilder_ (writing) and injectFragmentArguments_
     * (reading), so a key changed here stays consistent on both sides.
     */
    public static final String TYPE_ARG = "type";
    public static final String PRODUCT_ARG = "product";
    public static final String NAME_ARG = "name";
    public static final String SNAME_ARG = "sname";
    public static final String PRICE_ARG = "price";
    public static final String YUNFEI_ARG = "yunfei";
    public static final String NUM_ARG = "num";
    public static final String PID_ARG = "pid";
    public static final String FPTYPE_ARG = "fptype";
    /**
     * Root view of this fragment. It is null before onCreateView and after onDestroyView, and in
     * those windows internalFindViewById returns null.
     */
    private View contentView_;

    /**
     * Notifier owned by this instance; onViewCreated fires it to trigger onViewChanged on this
     * fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final  Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so providers and argument fields are already filled
        // when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned, not here.
        return contentView_ == null?null:(T) contentView_ .findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent's onCreateView takes precedence; frag_shoporder2 is inflated only
        // when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.frag_shoporder2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view drops references to the destroyed hierarchy while
        // the fragment instance may live on; the next onCreateView/onViewCreated pass binds them
        // again.
        this.contentView_ = null;
        this.lv = null;
        this.txt_total_price = null;
        this.txt_total_num = null;
        this.jifentv = null;
        this.etbeizhu = null;
        this.mprice = null;
        this.ll2 = null;
        this.ll1 = null;
        this.tvrealprice = null;
        this.tvyunfei = null;
        this.tname = null;
        this.tphone = null;
        this.txttime = null;
        this.ttime = null;
        this.sex2 = null;
        this.sex1 = null;
        this.rladdress = null;
        this.cart04 = null;
        this.mdname2 = null;
        this.tvname = null;
        this.tvpszname = null;
        this.tvtel = null;
        this.tvaddress = null;
        this.tvmdname = null;
        this.qh = null;
        this.g_admi = null;
        this.pimage = null;
        this.ptitle = null;
        this.pnum = null;
        this.pprice = null;
        this.cn3 = null;
        this.cn2 = null;
        this.tvpsz = null;
        this.cb = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity() is valid here because onCreate runs only after the fragment is attached.
        this.userPrefsProvider = new UserPrefsProvider_(getActivity());
        this.cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read on every onCreate, including re-creation from saved state, so the
        // fields are refilled from the same Bundle each time.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    /**
     * Example: ShopOrder2Fragment_.builder().type(1).pid(5).build() returns a fragment whose type
     * and pid fields are 1 and 5 after onCreate.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }


    @Override
    public <T_FIELD> T_FIELD getBean(Class<T_FIELD> clazz) {
        // Returns null when nothing was stored under that class; the cast is unchecked.
        return (T_FIELD) beans_.get(clazz);
    }

    @Override
    public <T_FIELD> void putBean(Class<T_FIELD> clazz, T_FIELD bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All lookups go through internalFindViewById, so they read from contentView_ set in
        // onCreateView; an id absent from the layout leaves its field null.
        lv = ((ListView) hasViews.internalFindViewById(R.id.lsv_content));
        txt_total_price = ((TextView) hasViews.internalFindViewById(R.id.cart_count_price_tv));
        txt_total_num = ((TextView) hasViews.internalFindViewById(R.id.cart_count_num_tv));
        jifentv = ((TextView) hasViews.internalFindViewById(R.id.jifen_tv));
        etbeizhu = ((EditText) hasViews.internalFindViewById(R.id.et_beizhu));
        mprice = ((TextView) hasViews.internalFindViewById(R.id.m_price));
        ll2 = ((TextView) hasViews.internalFindViewById(R.id.ll_2));
        ll1 = ((TextView) hasViews.internalFindViewById(R.id.ll_1));
        tvrealprice = ((TextView) hasViews.internalFindViewById(R.id.tv_realprice));
        tvyunfei = ((TextView) hasViews.internalFindViewById(R.id.tv_yunfei));
        tname = ((EditText) hasViews.internalFindViewById(R.id.t_name));
        tphone = ((EditText) hasViews.internalFindViewById(R.id.t_phone));
        txttime = ((TextView) hasViews.internalFindViewById(R.id.txt_time));
        ttime = ((TextView) hasViews.internalFindViewById(R.id.t_time));
        sex2 = ((ImageView) hasViews.internalFindViewById(R.id.sex2));
        sex1 = ((ImageView) hasViews.internalFindViewById(R.id.sex1));
        rladdress = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_address));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        mdname2 = ((TextView) hasViews.internalFindViewById(R.id.md_name2));
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvpszname = ((TextView) hasViews.internalFindViewById(R.id.tv_pszname));
        tvtel = ((TextView) hasViews.internalFindViewById(R.id.tv_tel));
        tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tvmdname = ((TextView) hasViews.internalFindViewById(R.id.tv_mdname));
        qh = ((LinearLayout) hasViews.internalFindViewById(R.id.qiehuan));
        g_admi = ((Spinner) hasViews.internalFindViewById(R.id.admi));
        pimage = ((ImageView) hasViews.internalFindViewById(R.id.p_image));
        ptitle = ((TextView) hasViews.internalFindViewById(R.id.p_title));
        pnum = ((TextView) hasViews.internalFindViewById(R.id.p_num));
        pprice = ((TextView) hasViews.internalFindViewById(R.id.p_price));
        cn3 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        cn2 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        tvpsz = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_psz));
        cb = ((ImageView) hasViews.internalFindViewById(R.id.checkbox));
        // These three views are only needed for their click handlers, so they are kept in locals,
        // not fields.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_go_address = hasViews.internalFindViewById(R.id.go_address);
        View view_pinglun = hasViews.internalFindViewById(R.id.pinglun);
        // Each listener is attached only when its view was found, so a layout without that id does
        // not throw here.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.back();
                }
            });
        }
        // The address row and the go_address view both lead to toaddress().
        if (rladdress!= null) {
            rladdress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.toaddress();
                }
            });
        }
        if (view_go_address!= null) {
            view_go_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.toaddress();
                }
            });
        }
        if (sex1!= null) {
            sex1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.s1();
                }
            });
        }
        if (sex2!= null) {
            sex2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.s2();
                }
            });
        }
        if (ll2!= null) {
            ll2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.l2();
                }
            });
        }
        if (ll1!= null) {
            ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.l1();
                }
            });
        }
        if (tvpsz!= null) {
            tvpsz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.topsz();
                }
            });
        }
        // cart04 is both a bound field and the trigger for doorder().
        if (cart04!= null) {
            cart04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.doorder();
                }
            });
        }
        if (view_pinglun!= null) {
            view_pinglun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.pingl();
                }
            });
        }
        if (cb!= null) {
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopOrder2Fragment_.this.cbox();
                }
            });
        }
        // init() comes last, so every view field is bound and every listener attached before it
        // runs.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments at all, every argument field keeps its default.
        if (args_!= null) {
            // Each containsKey check keeps a field's default when its key is absent, instead of
            // overwriting it with getInt's 0 or a null.
            if (args_.containsKey(TYPE_ARG)) {
                type = args_.getInt(TYPE_ARG);
            }
            if (args_.containsKey(PRODUCT_ARG)) {
                // Product is stored with putSerializable by the builder and cast back here.
                product = ((Product) args_.getSerializable(PRODUCT_ARG));
            }
            if (args_.containsKey(NAME_ARG)) {
                name = args_.getString(NAME_ARG);
            }
            if (args_.containsKey(SNAME_ARG)) {
                sname = args_.getString(SNAME_ARG);
            }
            if (args_.containsKey(PRICE_ARG)) {
                // price and yunfei are boxed Doubles; a builder call such as price(null) leaves
                // the field null, and unboxing it later would throw.
                price = ((Double) args_.getSerializable(PRICE_ARG));
            }
            if (args_.containsKey(YUNFEI_ARG)) {
                yunfei = ((Double) args_.getSerializable(YUNFEI_ARG));
            }
            if (args_.containsKey(NUM_ARG)) {
                num = args_.getInt(NUM_ARG);
            }
            if (args_.containsKey(PID_ARG)) {
                pid = args_.getInt(PID_ARG);
            }
            if (args_.containsKey(FPTYPE_ARG)) {
                fptype = args_.getInt(FPTYPE_ARG);
            }
        }
    }

    @Override
    void showRegisterResult(final ApiResponse<Orders> ar, final RetrofitError e) {
        // The parent's body is run through UiThreadExecutor, so callers such as the background
        // tasks below can invoke this method from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopOrder2Fragment_.super.showRegisterResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void showSuccess() {
        // Unlike the other UI-thread methods, this one waits 300 ms before the parent's
        // showSuccess runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopOrder2Fragment_.super.showSuccess();
            }
        }, 300L);
    }

    @Override
    void showResultInUi(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopOrder2Fragment_.super.showResultInUi(result);
            }
        }, 0L);
    }

    @Override
    void shoporderAsync(final String inginfo, final String zids, final String znums, final String zprice, final String zprice2, final String score, final String beizhu, final String tihuo, final String time) {
        // The parent's shoporderAsync body runs on BackgroundExecutor with no delay; the nine
        // order strings are captured as final for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShopOrder2Fragment_.super.shoporderAsync(inginfo, zids, znums, zprice, zprice2, score, beizhu, tihuo, time);
                } catch (Throwable e) {
                    // Any Throwable is handed to the thread's default uncaught-exception handler,
                    // so a failure is reported as an uncaught exception instead of being swallowed
                    // by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showDuihuanResult(final String msg) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopOrder2Fragment_.super.showDuihuanResult(msg);
            }
        }, 0L);
    }

    @Override
    void jinbiduihuan() {
        // Same background pattern as shoporderAsync, for the parent's jinbiduihuan.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShopOrder2Fragment_.super.jinbiduihuan();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getEnqueue() {
        // Same background pattern, for the parent's getEnqueue.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShopOrder2Fragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getEnqueue2() {
        // Same background pattern, for the parent's getEnqueue2.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShopOrder2Fragment_.super.getEnqueue2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fluent builder: each setter puts one value into the inherited args Bundle and returns this,
     * and build() creates the fragment with those arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShopOrder2Fragment>
    {


        @Override
        public ShopOrder2Fragment build() {
            // The instance is always this wrapper class, so threading, view binding and argument
            // injection apply even though the declared return type is the parent.
            ShopOrder2Fragment_ fragment_ = new ShopOrder2Fragment_();
            // The Bundle becomes the fragment's arguments, which injectFragmentArguments_ reads
            // during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored with putInt, matching the getInt read under TYPE_ARG.
         */
        public FragmentBuilder_ type(int type) {
            args.putInt(TYPE_ARG, type);
            return this;
        }

        public FragmentBuilder_ product(Product product) {
            args.putSerializable(PRODUCT_ARG, product);
            return this;
        }

        public FragmentBuilder_ name(String name) {
            args.putString(NAME_ARG, name);
            return this;
        }

        public FragmentBuilder_ sname(String sname) {
            args.putString(SNAME_ARG, sname);
            return this;
        }

        /**
         * Stored with putSerializable so the Double keeps a null value, matching the Double cast
         * in injectFragmentArguments_.
         */
        public FragmentBuilder_ price(Double price) {
            args.putSerializable(PRICE_ARG, price);
            return this;
        }

        public FragmentBuilder_ yunfei(Double yunfei) {
            args.putSerializable(YUNFEI_ARG, yunfei);
            return this;
        }

        /**
         * num, pid and fptype are plain ints; when the key is absent, the fields keep their
         * defaults.
         */
        public FragmentBuilder_ num(int num) {
            args.putInt(NUM_ARG, num);
            return this;
        }

        public FragmentBuilder_ pid(int pid) {
            args.putInt(PID_ARG, pid);
            return this;
        }

        public FragmentBuilder_ fptype(int fptype) {
            args.putInt(FPTYPE_ARG, fptype);
            return this;
        }

    }

}
