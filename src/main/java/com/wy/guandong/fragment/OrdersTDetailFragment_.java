/*
 * Extends the order detail fragment so that it reads the order id from its arguments, binds its
 * views and click handlers, and moves loading and result display onto the right threads. onCreate
 * registers this fragment for view callbacks and reads orderId. onViewCreated then fires
 * onViewChanged, which looks up every view, wires the back and tuituan buttons and finally calls
 * init(). The async overrides push the inherited work onto a background executor, and the show
 * methods repost the inherited UI work onto the main thread, some after a fixed delay.
 * onDestroyView clears every view reference.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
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

public final class OrdersTDetailFragment_
    extends OrdersTDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key shared by the builder's orderId setter and injectFragmentArguments_, so both
     * sides must use this one constant.
     */
    public final static String ORDER_ID_ARG = "orderId";
    /**
     * Root view returned by onCreateView and the only source for internalFindViewById; it is null
     * before the view exists and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier: only listeners registered while it is installed during onCreate are
     * told when this fragment's view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store; getBean returns null for a class never put, and putting the same
     * class again replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @SuppressWarnings("all")
    public<T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view exists; because the cast is unchecked, a
        // wrong target type fails only where the result is assigned.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one so the registration in init_ lands
        // here; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so orderId is already injected when the inherited onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass gets the first chance to supply a view; frag_ordertview is inflated,
        // unattached, only when it returns null, because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_ordertview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound view keeps the fragment from holding or touching a
        // destroyed view hierarchy while the fragment itself lives on.
        contentView_ = null;
        all = null;
        peisong = null;
        tuituan = null;
        tvtitle = null;
        tvbeizhu = null;
        pstime = null;
        tvyouhuiquan = null;
        tvfapiao = null;
        peifs = null;
        tgimg = null;
        peinum = null;
        tvtk = null;
        tvtkzt = null;
        tvtkly = null;
        peiaddtime = null;
        peiname = null;
        peibeizhu = null;
        ordernum = null;
        orderznum = null;
        tvyunfei = null;
        orderstatus = null;
        orderprice = null;
        ordertime = null;
        ordersh = null;
        orderph = null;
        orderaddress = null;
        mdname = null;
        mdpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while onCreate has this fragment's notifier installed; otherwise onViewChanged
        // is never called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated, when contentView_ is set and lookups
        // can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersTDetailFragment_ .FragmentBuilder_ builder() {
        return new OrdersTDetailFragment_ .FragmentBuilder_();
    }

    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Binds each view field by id; an id missing from the layout leaves its field null instead of
     * failing.
     */
    public void onViewChanged(HasViews hasViews) {
        all = hasViews.internalFindViewById(R.id.all);
        peisong = hasViews.internalFindViewById(R.id.peisong);
        tuituan = hasViews.internalFindViewById(R.id.tuituan);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        tvbeizhu = hasViews.internalFindViewById(R.id.tv_beizhu);
        pstime = hasViews.internalFindViewById(R.id.ps_time);
        tvyouhuiquan = hasViews.internalFindViewById(R.id.tv_youhuiquan);
        tvfapiao = hasViews.internalFindViewById(R.id.tv_fapiao);
        peifs = hasViews.internalFindViewById(R.id.pei_fs);
        tgimg = hasViews.internalFindViewById(R.id.tv_tgimg);
        peinum = hasViews.internalFindViewById(R.id.pei_num);
        tvtk = hasViews.internalFindViewById(R.id.tv_tk);
        tvtkzt = hasViews.internalFindViewById(R.id.tv_tkzt);
        tvtkly = hasViews.internalFindViewById(R.id.tv_tkly);
        peiaddtime = hasViews.internalFindViewById(R.id.pei_addtime);
        peiname = hasViews.internalFindViewById(R.id.pei_name);
        peibeizhu = hasViews.internalFindViewById(R.id.pei_beizhu);
        ordernum = hasViews.internalFindViewById(R.id.ordernum);
        orderznum = hasViews.internalFindViewById(R.id.orderzhunum);
        tvyunfei = hasViews.internalFindViewById(R.id.tv_yunfei);
        orderstatus = hasViews.internalFindViewById(R.id.orderstatus);
        orderprice = hasViews.internalFindViewById(R.id.orderprice);
        ordertime = hasViews.internalFindViewById(R.id.ordertime);
        ordersh = hasViews.internalFindViewById(R.id.ordersh);
        orderph = hasViews.internalFindViewById(R.id.orderph);
        orderaddress = hasViews.internalFindViewById(R.id.orderaddress);
        mdname = hasViews.internalFindViewById(R.id.mdname);
        mdpic = hasViews.internalFindViewById(R.id.mdpic);
        {
            // A click target is wired only if it exists in the layout, so a layout without it
            // simply gets no handler.
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrdersTDetailFragment_.this.back();
                    }

                }
                );
            }
        }
        {
            // The tuituan view is looked up a second time only to attach a handler that calls
            // tuituan() on this fragment.
            View view = hasViews.internalFindViewById(R.id.tuituan);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrdersTDetailFragment_.this.tuituan();
                    }

                }
                );
            }
        }
        // Called last so init() finds every view field and click handler already in place.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments or no orderId key, orderId keeps whatever value it already had.
        if (args_!= null) {
            if (args_.containsKey(ORDER_ID_ARG)) {
                orderId = args_.getInt(ORDER_ID_ARG);
            }
        }
    }

    void showGetDataInUiThread(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Reposts the inherited display onto the main thread with no delay, so a background caller
        // can pass a response or an error straight through.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersTDetailFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0);
    }

    void showDeleteItemResult() {
        // Runs the inherited showDeleteItemResult on the main thread after 2000 ms instead of at
        // once; showSuccess below waits 300 ms.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersTDetailFragment_.super.showDeleteItemResult();
            }

        }
        , 2000);
    }

    void showBankResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersTDetailFragment_.super.showBankResult(ar, e);
            }

        }
        , 0);
    }

    void showSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersTDetailFragment_.super.showSuccess();
            }

        }
        , 300);
    }

    void getDataAsync() {
        // Runs the inherited call off the main thread and hands any Throwable to the default
        // uncaught-exception handler instead of letting it end inside the task; rateAsync follows
        // the same pattern.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrdersTDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void rateAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrdersTDetailFragment_.super.rateAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * builder().orderId(42).build() stores 42 under "orderId", and injectFragmentArguments_ reads
     * it back in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<OrdersTDetailFragment_ . FragmentBuilder_ , OrdersTDetailFragment>
    {


        @Override
        public OrdersTDetailFragment build() {
            // Always creates this subclass, so that argument injection and view binding take
            // effect, even though the declared return type is the base class.
            OrdersTDetailFragment_ fragment_ = new OrdersTDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersTDetailFragment_ .FragmentBuilder_ orderId(int orderId) {
            args.putInt(ORDER_ID_ARG, orderId);
            return this;
        }

    }

}
