/*
 * Extends OrdersXmDetailFragment to read orderId from its arguments, bind nine text views and the
 * back button from frag_orderxmview, and split loading across threads. onCreate registers this
 * fragment for view callbacks and injects the argument. onViewCreated fires onViewChanged, which
 * binds the views and then calls init(), and that starts the load. getDataAsync runs the parent's
 * API call on a background executor, and showGetDataInUiThread posts the parent's display back to
 * the main thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Ordersxm;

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

public final class OrdersXmDetailFragment_
    extends OrdersXmDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String ORDER_ID_ARG = "orderId";
    private View contentView_;
    /**
     * Notifier private to this fragment; it is installed only during onCreate, so only
     * registrations made then are notified for this fragment's view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @SuppressWarnings("all")
    public<T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration in init_ land here, and the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Placed before super.onCreate so orderId is set before the inherited creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_orderxmview is inflated, unattached, only when the superclass supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_orderxmview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the root and each bound view, so later lookups return null rather than views from
        // a destroyed hierarchy.
        contentView_ = null;
        tvuname = null;
        tvmobile = null;
        tvordernum = null;
        tvxiangmuname = null;
        tvzprice = null;
        tvaddtime = null;
        tvstatus = null;
        tvispay = null;
        tvbeizhu = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated so contentView_ is already set when onViewChanged looks
        // up views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersXmDetailFragment_ .FragmentBuilder_ builder() {
        return new OrdersXmDetailFragment_ .FragmentBuilder_();
    }

    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null; onGetDataSuccess writes to several
        // of these fields without a null check.
        tvuname = hasViews.internalFindViewById(R.id.tv_uname);
        tvmobile = hasViews.internalFindViewById(R.id.tv_mobile);
        tvordernum = hasViews.internalFindViewById(R.id.tv_ordernum);
        tvxiangmuname = hasViews.internalFindViewById(R.id.tv_xiangmuname);
        tvzprice = hasViews.internalFindViewById(R.id.tv_zprice);
        tvaddtime = hasViews.internalFindViewById(R.id.tv_addtime);
        tvstatus = hasViews.internalFindViewById(R.id.tv_status);
        tvispay = hasViews.internalFindViewById(R.id.tv_ispay);
        tvbeizhu = hasViews.internalFindViewById(R.id.tv_beizhu);
        {
            // The back handler is attached only if btn_top_out exists in the layout.
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrdersXmDetailFragment_.this.back();
                    }

                }
                );
            }
        }
        // Runs after binding so the data load triggered by init() can write into the views.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without arguments or the orderId key, orderId keeps its existing value.
        if (args_!= null) {
            if (args_.containsKey(ORDER_ID_ARG)) {
                orderId = args_.getInt(ORDER_ID_ARG);
            }
        }
    }

    void showGetDataInUiThread(final ApiResponse<Ordersxm> ar, final RetrofitError e) {
        // Zero-delay repost to the main thread, which the text updates in onGetDataSuccess need.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersXmDetailFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0);
    }

    void getDataAsync() {
        // Keeps the blocking API call off the main thread; any Throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrdersXmDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OrdersXmDetailFragment_ . FragmentBuilder_ , OrdersXmDetailFragment>
    {


        @Override
        public OrdersXmDetailFragment build() {
            // builder().orderId(7).build() returns this subclass with 7 stored under "orderId" in
            // its arguments.
            OrdersXmDetailFragment_ fragment_ = new OrdersXmDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersXmDetailFragment_ .FragmentBuilder_ orderId(int orderId) {
            args.putInt(ORDER_ID_ARG, orderId);
            return this;
        }

    }

}
