/*
 * Wires up the screen on top of the fragment logic. onCreate creates the two preference providers
 * and reads the "type" argument. The frag_shoporder layout is inflated, and once the view exists
 * the views are looked up, click handlers are attached and init runs. The fee request and the
 * order request run on BackgroundExecutor, so the blocking api calls stay off the main thread.
 * Their result handlers are posted to the UI thread, where the TextViews may be changed.
 * onDestroyView drops every view reference.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

public final class ShopOrderFragment_
    extends ShopOrderFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument key shared by the builder's type setter and injectFragmentArguments_.
     */
    public final static String TYPE_ARG = "type";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class for getBean and putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the listener registered in init_ goes to it, and
        // puts the previous notifier back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the providers and type are set before the base class
        // starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is inflated or after onDestroyView clears it.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself when the base class supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shoporder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so the destroyed view hierarchy is not kept alive by this
        // fragment.
        contentView_ = null;
        lv = null;
        txt_total_price = null;
        txt_total_num = null;
        etbeizhu = null;
        cart04 = null;
        tvrealprice = null;
        tvyunfei = null;
        tvname = null;
        tvtel = null;
        tvaddress = null;
        cn3 = null;
        cn2 = null;
        lvv = null;
        lv1 = null;
    }

    private void init_(Bundle savedInstanceState) {
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here runs onViewChanged, which binds the views and then calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShopOrderFragment_.FragmentBuilder_ builder() {
        return new ShopOrderFragment_.FragmentBuilder_();
    }

    @Override
    public<T extends Object> T getBean(Class<T> type) {
        return ((T) beans_.get(type));
    }

    @Override
    public<T extends Object> void putBean(Class<T> type, T bean) {
        beans_.put(type, bean);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // A lookup returns null when the id is not in the layout; the click wiring below checks
        // for that.
        lv = ((ListView) hasViews.internalFindViewById(com.wy.guandong.R.id.lsv_content));
        txt_total_price = ((TextView) hasViews.internalFindViewById(com.wy.guandong.R.id.cart_count_price_tv));
        txt_total_num = ((TextView) hasViews.internalFindViewById(com.wy.guandong.R.id.cart_count_num_tv));
        etbeizhu = ((EditText) hasViews.internalFindViewById(com.wy.guandong.R.id.et_beizhu));
        cart04 = ((TextView) hasViews.internalFindViewById(com.wy.guandong.R.id.cart04));
        tvrealprice = ((TextView) hasViews.internalFindViewById(com.wy.guandong.R.id.tv_realprice));
        tvyunfei = ((TextView) hasViews.internalFindViewById(com.wy.guandong.R.id.tv_yunfei));
        tvname = ((TextView) hasViews.internalFindViewById(com.wy.guandong.R.id.tv_name));
        tvtel = ((TextView) hasViews.internalFindViewById(com.wy.guandong.R.id.tv_tel));
        tvaddress = ((TextView) hasViews.internalFindViewById(com.wy.guandong.R.id.tv_address));
        cn3 = ((TextView) hasViews.internalFindViewById(com.wy.guandong.R.id.cn03));
        cn2 = ((TextView) hasViews.internalFindViewById(com.wy.guandong.R.id.cn02));
        lvv = ((PullToRefreshListView) hasViews.internalFindViewById(com.wy.guandong.R.id.lvv));
        lv1 = ((ListView) hasViews.internalFindViewById(com.wy.guandong.R.id.lv1));
        // These views are only given click handlers and are not stored in fields.
        View view_btn_top_out = hasViews.internalFindViewById(com.wy.guandong.R.id.btn_top_out);
        View view_rl_address = hasViews.internalFindViewById(com.wy.guandong.R.id.rl_address);
        View view_go_address = hasViews.internalFindViewById(com.wy.guandong.R.id.go_address);
        View view_go_psz = hasViews.internalFindViewById(com.wy.guandong.R.id.go_psz);
        View view_pinglun = hasViews.internalFindViewById(com.wy.guandong.R.id.pinglun);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.back();
                }

            }
            );
        }
        if (view_rl_address!= null) {
            view_rl_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.toaddress();
                }

            }
            );
        }
        if (view_go_address!= null) {
            view_go_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.toaddress();
                }

            }
            );
        }
        if (view_go_psz!= null) {
            view_go_psz.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.topsz();
                }

            }
            );
        }
        if (view_pinglun!= null) {
            view_pinglun.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.pingl();
                }

            }
            );
        }
        // cart04 is both the order button and the label that calculate changes for agent
        // purchases.
        if (cart04!= null) {
            cart04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopOrderFragment_.this.doorder();
                }

            }
            );
        }
        // Called last so that lv and the text views are bound before the adapter and calculate use
        // them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(TYPE_ARG)) {
                // Overrides the base default of 1 only when the argument is present; the value is
                // sent with the order.
                type = args_.getInt(TYPE_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the base handler to the main thread with no delay, since it updates TextViews.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showRegisterResult(final ApiResponse<Orders> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderFragment_.super.showRegisterResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showSuccess() {
        // Closes the screen on the main thread after a 300 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopOrderFragment_.super.showSuccess();
            }

        }
        , 300);
    }

    @Override
    void getCourseAsync() {
        // Runs the base method's blocking fee request on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopOrderFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any throwable other than the RetrofitError handled inside the base method
                    // goes to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void shoporderAsync(final String inginfo, final String zids, final String znums, final String realpay, final String jfpay, final String beizhu, final String fpval, final String yjcontent, final int psidx) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopOrderFragment_.super.shoporderAsync(inginfo, zids, znums, realpay, jfpay, beizhu, fpval, yjcontent, psidx);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShopOrderFragment_.FragmentBuilder_,  ShopOrderFragment>
    {


        @Override
        public  ShopOrderFragment build() {
            // Builds the subclass so that onCreate injects the arguments and onViewChanged binds
            // the views.
            ShopOrderFragment_ fragment_ = new  ShopOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores type in the arguments that injectFragmentArguments_ reads back in onCreate.
         */
        public ShopOrderFragment_.FragmentBuilder_ type(int type) {
            args.putInt(TYPE_ARG, type);
            return this;
        }

    }

}
