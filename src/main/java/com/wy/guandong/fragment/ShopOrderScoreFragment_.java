/*
 * Wires ShopOrderScoreFragment into Android and adds threading to its calls. onCreate builds the
 * preference providers, reads the p and type arguments and registers for view callbacks.
 * onCreateView inflates frag_shoporderscore, and onViewCreated fires onViewChanged, which binds
 * every view, attaches the click handlers and only then calls init. getDataAsync and
 * shoporderAsync are re-run on BackgroundExecutor, while showGetDataInUiThread, showRegisterResult
 * and showSuccess are posted to the main thread, so network calls stay off it and widget updates
 * stay on it. The nested builder creates instances with these arguments already set.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.User;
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

public final class ShopOrderScoreFragment_
    extends ShopOrderScoreFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_.
     */
    public final static String P_ARG = "p";
    public final static String TYPE_ARG = "type";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class; nothing in this class fills it.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped in so that registerOnViewChangedListener in init_
        // attaches this instance to onViewChangedNotifier_. The previous one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, and the bindings in
        // onViewChanged then stay null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the superclass takes priority; the layout is inflated only when it returns
        // none. attachToRoot is false because the fragment manager attaches the view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shoporderscore, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View references are cleared with the view, so a later onViewCreated binds fresh ones.
        super.onDestroyView();
        contentView_ = null;
        lv = null;
        txt_total_price = null;
        txt_total_num = null;
        etbeizhu = null;
        count = null;
        txt_name = null;
        txt_price = null;
        img = null;
        cart04 = null;
        tvrealprice = null;
        tvname = null;
        tvtel = null;
        tvaddress = null;
        lvv = null;
    }

    /**
     * The providers need the activity, so this runs in onCreate once it is attached. Arguments are
     * injected before super.onCreate, so p and type are set by the time init runs.
     */
    private void init_(Bundle savedInstanceState) {
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this instance through the notifier registered in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv = ((ListView) hasViews.internalFindViewById(R.id.lsv_content));
        txt_total_price = ((TextView) hasViews.internalFindViewById(R.id.cart_count_price_tv));
        txt_total_num = ((TextView) hasViews.internalFindViewById(R.id.cart_count_num_tv));
        etbeizhu = ((EditText) hasViews.internalFindViewById(R.id.et_beizhu));
        count = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        txt_name = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_name_new));
        txt_price = ((TextView) hasViews.internalFindViewById(R.id.cart_single_product_price));
        img = ((ImageView) hasViews.internalFindViewById(R.id.cart_single_product_image));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        tvrealprice = ((TextView) hasViews.internalFindViewById(R.id.tv_realprice));
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvtel = ((TextView) hasViews.internalFindViewById(R.id.tv_tel));
        tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        lvv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lvv));
        View view_cart_single_product_num_add = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
        View view_cart_single_product_num_reduce = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_rl_address = hasViews.internalFindViewById(R.id.rl_address);
        View view_go_address = hasViews.internalFindViewById(R.id.go_address);
        if (view_cart_single_product_num_add!= null) {
            view_cart_single_product_num_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderScoreFragment_.this.add();
                }

            });
        }
        if (view_cart_single_product_num_reduce!= null) {
            view_cart_single_product_num_reduce.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderScoreFragment_.this.reduce();
                }

            });
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderScoreFragment_.this.back();
                }

            });
        }
        if (view_rl_address!= null) {
            view_rl_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderScoreFragment_.this.toaddress();
                }

            });
        }
        if (view_go_address!= null) {
            view_go_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderScoreFragment_.this.toaddress();
                }

            });
        }
        // cart04 acts as the submit button and starts doorder.
        if (cart04!= null) {
            cart04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderScoreFragment_.this.doorder();
                }

            });
        }
        // Runs last because init reads the bound views and p.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present override the fields, so without a type argument the default 2
        // remains.
        if (args_!= null) {
            if (args_.containsKey(P_ARG)) {
                p = ((Product) args_.getSerializable(P_ARG));
            }
            if (args_.containsKey(TYPE_ARG)) {
                type = args_.getInt(TYPE_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<User> ar, final RetrofitError e) {
        // Delay 0 just posts the call to the main thread; the superclass then shows the toast or
        // stores the user.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderScoreFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void showRegisterResult(final ApiResponse<Orders> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderScoreFragment_.super.showRegisterResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void showSuccess() {
        // The finish call runs on the main thread after a 300 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderScoreFragment_.super.showSuccess();
            }

        }
        , 300L);
    }

    @Override
    void getDataAsync() {
        // The superclass body, with its blocking API call, runs on a background worker. Any
        // Throwable is passed to the default uncaught-exception handler rather than being lost
        // inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopOrderScoreFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void shoporderAsync(final String inginfo, final String zids, final String znums, final String zprice, final String zprice2, final String beizhu, final String tihuo, final String time, final int psidx) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShopOrderScoreFragment_.super.shoporderAsync(inginfo, zids, znums, zprice, zprice2, beizhu, tihuo, time, psidx);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder; each setter writes one key into the shared args bundle, and build attaches
     * that bundle.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShopOrderScoreFragment>
    {


        @Override
        public ShopOrderScoreFragment build() {
            // Always creates the subclass, so the view binding and thread handling here apply to
            // every built fragment.
            ShopOrderScoreFragment_ fragment_ = new ShopOrderScoreFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Product is stored as a Serializable and read back with getSerializable in
         * injectFragmentArguments_.
         */
        public FragmentBuilder_ p(Product p) {
            args.putSerializable(P_ARG, p);
            return this;
        }

        /**
         * Stored as an int under TYPE_ARG, which overrides the default type of 2.
         */
        public FragmentBuilder_ type(int type) {
            args.putInt(TYPE_ARG, type);
            return this;
        }

    }

}
