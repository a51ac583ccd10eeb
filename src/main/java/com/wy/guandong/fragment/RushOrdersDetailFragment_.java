/*
 * Extends RushOrdersDetailFragment to tie it to the fragment lifecycle. onCreate reads the orderId
 * argument. onViewCreated looks up every detail view into the superclass fields, attaches the back
 * button and calls init(), and onDestroyView clears those references again. The load is split
 * across threads: getDataAsync runs on a background executor, and its result is posted to the main
 * thread through showGetDataInUiThread so the superclass view updates run there. builder() creates
 * the fragment with an orderId.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class RushOrdersDetailFragment_
        extends RushOrdersDetailFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key written by FragmentBuilder_.orderId and read by injectFragmentArguments_; both sides
     * must use this constant.
     */
    public final static String ORDER_ID_ARG = "orderId";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the listener, so the
        // registration lands on this fragment; the previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // frag_rushorderview is inflated only if the superclass returns no view; attachToRoot
            // is false because the framework attaches the returned view.
            contentView_ = inflater.inflate(R.layout.frag_rushorderview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops every bound view so the destroyed hierarchy is not retained; onViewChanged binds
        // them again when a new view is created.
        peisong = null;
        peiaddtime = null;
        peiname = null;
        peibeizhu = null;
        all = null;
        ordernum = null;
        orderstatus = null;
        orderprice = null;
        ordertime = null;
        ordersh = null;
        orderph = null;
        mendian = null;
        orderaddress = null;
        paymet = null;
        orderpay = null;
        mdpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RushOrdersDetailFragment_ .FragmentBuilder_ builder() {
        return new RushOrdersDetailFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanType) {
        return ((T) beans_.get(beanType));
    }

    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All fields are bound before init() below, because init() starts the load whose result
        // writes into them.
        peisong = hasViews.internalFindViewById(R.id.peisong);
        peiaddtime = ((TextView) hasViews.internalFindViewById(R.id.pei_addtime));
        peiname = ((TextView) hasViews.internalFindViewById(R.id.pei_name));
        peibeizhu = ((TextView) hasViews.internalFindViewById(R.id.pei_beizhu));
        all = ((ListView) hasViews.internalFindViewById(R.id.all));
        ordernum = ((TextView) hasViews.internalFindViewById(R.id.ordernum));
        orderstatus = ((TextView) hasViews.internalFindViewById(R.id.orderstatus));
        orderprice = ((TextView) hasViews.internalFindViewById(R.id.orderprice));
        ordertime = ((TextView) hasViews.internalFindViewById(R.id.ordertime));
        ordersh = ((TextView) hasViews.internalFindViewById(R.id.ordersh));
        orderph = ((TextView) hasViews.internalFindViewById(R.id.orderph));
        mendian = ((TextView) hasViews.internalFindViewById(R.id.mendian));
        orderaddress = ((TextView) hasViews.internalFindViewById(R.id.orderaddress));
        paymet = ((TextView) hasViews.internalFindViewById(R.id.paymet));
        orderpay = ((TextView) hasViews.internalFindViewById(R.id.orderpay));
        mdpic = ((ImageView) hasViews.internalFindViewById(R.id.md_pic));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RushOrdersDetailFragment_ .this.back();
                }
            });
        }
        // Runs on each view creation, so every rebuilt view triggers a fresh fetch of the order.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without the key, orderId keeps its default of 0 and 0 is what getRushOrders is sent.
        if ((args_ != null)&&args_.containsKey(ORDER_ID_ARG)) {
            orderId = args_.getInt(ORDER_ID_ARG);
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Posted with no delay so the superclass result handling touches views only on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RushOrdersDetailFragment_ .super.showGetDataInUiThread(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showDeleteItemResult() {
        // Same main-thread hand-off, but the superclass method runs only after a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RushOrdersDetailFragment_ .super.showDeleteItemResult();
            }
        }
        , 2000);
    }

    @Override
    void getDataAsync() {
        // Runs the superclass's blocking API call on a background executor; any Throwable escaping
        // it goes to the default uncaught-exception handler instead of vanishing inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RushOrdersDetailFragment_ .super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RushOrdersDetailFragment>
    {


        @Override
        public RushOrdersDetailFragment build() {
            // Arguments are attached at construction, before the fragment is added, as
            // setArguments requires.
            RushOrdersDetailFragment_ fragment_ = new RushOrdersDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the id and returns this for chaining, e.g. builder().orderId(42).build() gives a
         * fragment whose orderId is 42 after onCreate.
         */
        public FragmentBuilder_ orderId(int orderId) {
            args.putInt(ORDER_ID_ARG, orderId);
            return this;
        }
    }

}
