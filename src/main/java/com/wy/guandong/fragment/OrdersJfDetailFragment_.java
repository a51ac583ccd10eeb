/*
 * Subclass of the order detail fragment that handles its arguments, views and threading. During
 * onCreate it registers itself with its own notifier and reads the order id from the arguments.
 * Once the view exists, onViewCreated fires that notifier, and onViewChanged looks up every
 * widget, attaches the back button and then runs the parent's init. The data load runs the
 * parent's logic on a background thread, and the result and delete-result displays run it on the
 * UI thread. onDestroyView drops all widget references, and new instances come from the nested
 * builder, which puts the order id in the argument bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;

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

public final class OrdersJfDetailFragment_ extends OrdersJfDetailFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle key written by the builder and read back by injectFragmentArguments_, so both sides
     * must use this constant.
     */
    public static final String ORDER_ID_ARG = "orderId";
    private View contentView_;
    /**
     * Notifier owned by this instance: listeners registered while it is swapped in during onCreate
     * are called from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store for BeanHolder; nothing here fills it, so getBean returns null for any
     * class that was not put first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ attaches to it, then
        // restores the previous notifier after super.onCreate so later registrations go back to
        // whichever one was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made outside that
        // window give null fields.
        return (this.contentView_ == null)?null:(T) this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; only a null falls back to inflating
        // frag_orderjfview without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_orderjfview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every widget field keeps the fragment instance, which can outlive
        // its view on the back stack, from holding the old view tree; the next onViewChanged
        // assigns them again.
        this.contentView_ = null;
        this.all = null;
        this.peisong = null;
        this.tvbeizhu = null;
        this.pstime = null;
        this.tvyouhuiquan = null;
        this.tvfapiao = null;
        this.peifs = null;
        this.tgimg = null;
        this.peinum = null;
        this.tvtk = null;
        this.tvtkzt = null;
        this.tvtkly = null;
        this.peiaddtime = null;
        this.peiname = null;
        this.peibeizhu = null;
        this.ordernum = null;
        this.orderznum = null;
        this.tvyunfei = null;
        this.orderstatus = null;
        this.orderprice = null;
        this.ordertime = null;
        this.ordersh = null;
        this.orderph = null;
        this.orderaddress = null;
        this.mdname = null;
        this.mdpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        // This registration goes to the notifier swapped in by onCreate, which is why init_ must
        // run between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the parent has handled the new view, so every lookup sees
        // the full content view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersJfDetailFragment_.FragmentBuilder_ builder() {
        return new OrdersJfDetailFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null if the layout lacks that id, and a cast fails at once if the view
        // has another type.
        all = (ListView) hasViews.internalFindViewById(R.id.all);
        peisong = hasViews.internalFindViewById(R.id.peisong);
        tvbeizhu = (TextView) hasViews.internalFindViewById(R.id.tv_beizhu);
        pstime = (TextView) hasViews.internalFindViewById(R.id.ps_time);
        tvyouhuiquan = (TextView) hasViews.internalFindViewById(R.id.tv_youhuiquan);
        tvfapiao = (TextView) hasViews.internalFindViewById(R.id.tv_fapiao);
        peifs = (TextView) hasViews.internalFindViewById(R.id.pei_fs);
        tgimg = (ImageView) hasViews.internalFindViewById(R.id.tv_tgimg);
        peinum = (TextView) hasViews.internalFindViewById(R.id.pei_num);
        tvtk = (LinearLayout) hasViews.internalFindViewById(R.id.tv_tk);
        tvtkzt = (TextView) hasViews.internalFindViewById(R.id.tv_tkzt);
        tvtkly = (TextView) hasViews.internalFindViewById(R.id.tv_tkly);
        peiaddtime = (TextView) hasViews.internalFindViewById(R.id.pei_addtime);
        peiname = (TextView) hasViews.internalFindViewById(R.id.pei_name);
        peibeizhu = (TextView) hasViews.internalFindViewById(R.id.pei_beizhu);
        ordernum = (TextView) hasViews.internalFindViewById(R.id.ordernum);
        orderznum = (TextView) hasViews.internalFindViewById(R.id.orderzhunum);
        tvyunfei = (TextView) hasViews.internalFindViewById(R.id.tv_yunfei);
        orderstatus = (TextView) hasViews.internalFindViewById(R.id.orderstatus);
        orderprice = (TextView) hasViews.internalFindViewById(R.id.orderprice);
        ordertime = (TextView) hasViews.internalFindViewById(R.id.ordertime);
        ordersh = (TextView) hasViews.internalFindViewById(R.id.ordersh);
        orderph = (TextView) hasViews.internalFindViewById(R.id.orderph);
        orderaddress = (TextView) hasViews.internalFindViewById(R.id.orderaddress);
        mdname = (TextView) hasViews.internalFindViewById(R.id.mdname);
        mdpic = (ImageView) hasViews.internalFindViewById(R.id.mdpic);
        {
            // The back listener is attached only if the layout contains this button.
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrdersJfDetailFragment_.this.back();
                    }
                });
            }
        }
        // init runs last, after every field is bound, so it can use any widget.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no orderId key, orderId keeps whatever value it already had.
        if (args_ != null) {
            if (args_.containsKey(ORDER_ID_ARG)) {
                orderId = args_.getInt(ORDER_ID_ARG);
            }
        }
    }

    void showGetDataInUiThread(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Posts the parent's result handling to the main thread with no delay, so it can touch
        // widgets even when called from the background load.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrdersJfDetailFragment_.super.showGetDataInUiThread(ar, e);
            }
        }
                , 0);
    }

    void showDeleteItemResult() {
        // The parent's delete-result handling runs on the main thread after a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrdersJfDetailFragment_.super.showDeleteItemResult();
            }
        }
                , 2000);
    }

    void getDataAsync() {
        // Runs the parent's load in a background task with an empty id, no delay and an empty
        // serial; anything thrown goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    OrdersJfDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<OrdersJfDetailFragment_.FragmentBuilder_, OrdersJfDetailFragment> {

        @Override
        public OrdersJfDetailFragment build() {
            // Builds the subclass so the wiring above applies and hands it the bundle; calling
            // orderId before build is the only way to set the id.
            OrdersJfDetailFragment_ fragment_ = new OrdersJfDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersJfDetailFragment_.FragmentBuilder_ orderId(int orderId) {
            args.putInt(ORDER_ID_ARG, orderId);
            return this;
        }

    }

}
