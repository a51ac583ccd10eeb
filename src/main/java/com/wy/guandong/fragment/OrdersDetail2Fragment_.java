/*
 * Subclass of OrdersDetail2Fragment that injects orderId from the arguments, inflates
 * frag_orderview2 when the parent supplies no view, and binds the list, header views, store image
 * and back button before calling init(). getDataAsync moves the parent's blocking fetch onto a
 * BackgroundExecutor thread, and showGetDataInUiThread and showDeleteItemResult post the parent's
 * versions to the UI thread, the latter after a two-second delay. FragmentBuilder_ builds
 * instances carrying orderId in their arguments.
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

public final class OrdersDetail2Fragment_
        extends OrdersDetail2Fragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Arguments key for orderId; it must match the literal used in FragmentBuilder_.orderId.
     */
    public final static String ORDER_ID_ARG = "orderId";
    private View contentView_;
    /**
     * Per-instance notifier; init_ registers this fragment on it during onCreate and onViewCreated
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While super.onCreate runs, this notifier is the current one, so the registration made in
        // init_ lands on it; the earlier notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Gives null while no content view exists, which makes the lookups in onViewChanged yield
     * null.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent's onCreateView returns null; it is not
        // attached to container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_orderview2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Releases the view references so a fragment kept without its view does not retain the
        // destroyed hierarchy.
        super.onDestroyView();
        contentView_ = null;
        all = null;
        ordernum = null;
        orderznum = null;
        tvyunfei = null;
        orderstatus = null;
        orderprice = null;
        ordertime = null;
        mdname = null;
        mdpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and init() happen here, once per created view, after contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        all = ((ListView) hasViews.internalFindViewById(R.id.all));
        ordernum = ((TextView) hasViews.internalFindViewById(R.id.ordernum));
        // orderznum is bound to the view whose id is orderzhunum.
        orderznum = ((TextView) hasViews.internalFindViewById(R.id.orderzhunum));
        tvyunfei = ((TextView) hasViews.internalFindViewById(R.id.tv_yunfei));
        orderstatus = ((TextView) hasViews.internalFindViewById(R.id.orderstatus));
        orderprice = ((TextView) hasViews.internalFindViewById(R.id.orderprice));
        ordertime = ((TextView) hasViews.internalFindViewById(R.id.ordertime));
        mdname = ((TextView) hasViews.internalFindViewById(R.id.mdname));
        mdpic = ((ImageView) hasViews.internalFindViewById(R.id.mdpic));
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // No handler is set if the layout lacks btn_top_out.
        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersDetail2Fragment_.this.back();
                }

            }
            );
        }
        // Called last so every view field is bound before the parent's init starts the fetch.
        init();
    }

    /**
     * Without arguments or the orderId key, orderId is left unchanged.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(ORDER_ID_ARG)) {
                orderId = args.getInt(ORDER_ID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Switches to the main thread with no delay before the parent updates views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersDetail2Fragment_.super.showGetDataInUiThread(ar, e);
            }
        }, 0L);
    }

    @Override
    void showDeleteItemResult() {
        // The parent's showDeleteItemResult runs on the UI thread 2000 ms after this call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersDetail2Fragment_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void getDataAsync() {
        // Worker-thread wrapper; a Throwable from the parent's fetch is forwarded to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrdersDetail2Fragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, OrdersDetail2Fragment>
    {


        @Override
        public OrdersDetail2Fragment build() {
            // The builder creates the subclass, so callers always get the argument and view
            // wiring.
            OrdersDetail2Fragment_ fragment_ = new OrdersDetail2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Example: builder().orderId(7).build() stores orderId=7, which injectFragmentArguments_
         * reads during onCreate.
         */
        public FragmentBuilder_ orderId(int orderId) {
            args.putInt("orderId", orderId);
            return this;
        }

    }

}
