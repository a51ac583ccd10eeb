/*
 * Subclass of OrdersCheDetailFragment that supplies its arguments, its view and its threads.
 * onCreate reads orderId from the arguments, onCreateView inflates frag_ordercheview when the
 * parent returns no view, and onViewCreated binds the text views, attaches the pay and back
 * handlers, then calls init(). getDataAsync runs the parent's fetch on a BackgroundExecutor
 * thread, while showGetDataInUiThread posts the parent's display step to the UI thread, so network
 * work and view updates stay on separate threads. FragmentBuilder_ creates instances with orderId
 * already placed in the arguments bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.OrdersPinglun;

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

public final class OrdersCheDetailFragment_
        extends OrdersCheDetailFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key for orderId in the arguments bundle; FragmentBuilder_.orderId writes the same literal,
     * so the two must stay equal.
     */
    public final static String ORDER_ID_ARG = "orderId";
    private View contentView_;
    /**
     * Notifier owned by this instance: init_ registers this fragment on it during onCreate, and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for BeanHolder, keyed by class; getBean returns null for a class that was never
     * put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration inside init_ lands
        // here; the previous notifier is restored after super.onCreate so later registrations go
        // back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView or after onDestroyView, so lookups in onViewChanged then
     * yield null fields.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority; the layout is inflated only when it returns null, with
        // attachToRoot false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_ordercheview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops every view reference so a fragment that outlives its view does not hold the old
        // hierarchy; onViewChanged assigns them again for the next view.
        super.onDestroyView();
        contentView_ = null;
        tvordernum = null;
        tvuname = null;
        tvbeizhu = null;
        tvbaoriqi = null;
        tvzprice = null;
        tvaddtime = null;
        tvispay = null;
        tvcontent = null;
        tvxianzhong = null;
        tvfenqiname = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this instance now that contentView_ exists, so init() runs once
        // per created view.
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
        tvordernum = ((TextView) hasViews.internalFindViewById(R.id.tv_ordernum));
        tvuname = ((TextView) hasViews.internalFindViewById(R.id.tv_uname));
        tvbeizhu = ((TextView) hasViews.internalFindViewById(R.id.tv_beizhu));
        tvbaoriqi = ((TextView) hasViews.internalFindViewById(R.id.tv_baoriqi));
        tvzprice = ((TextView) hasViews.internalFindViewById(R.id.tv_zprice));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        tvispay = ((TextView) hasViews.internalFindViewById(R.id.tv_ispay));
        tvcontent = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
        tvxianzhong = ((TextView) hasViews.internalFindViewById(R.id.tv_xianzhong));
        tvfenqiname = ((TextView) hasViews.internalFindViewById(R.id.tv_fenqiname));
        View view_pay = hasViews.internalFindViewById(R.id.tv_pay);
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // A layout without tv_pay or btn_top_out simply gets no handler for it.
        if (view_pay != null) {
            view_pay.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersCheDetailFragment_.this.topay();
                }

            }
            );
        }
        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersCheDetailFragment_.this.back();
                }

            }
            );
        }
        // Runs after every field above is bound, so init can use them.
        init();
    }

    /**
     * With no arguments or no orderId key, orderId keeps its current value (0 for a fresh int
     * field).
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
    void showGetDataInUiThread(final ApiResponse<OrdersPinglun> ar, final RetrofitError e) {
        // Hands the parent's method to the main thread with no delay, so it can touch views even
        // when called from the background fetch.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersCheDetailFragment_.super.showGetDataInUiThread(ar, e);
            }
        }, 0L);
    }

    @Override
    void getDataAsync() {
        // Runs the parent's blocking fetch on a worker thread; any Throwable is passed to the
        // default uncaught handler instead of ending inside the executor task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    OrdersCheDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, OrdersCheDetailFragment>
    {


        @Override
        public OrdersCheDetailFragment build() {
            // Returns the subclass typed as the parent, so callers get an instance with this
            // wiring.
            OrdersCheDetailFragment_ fragment_ = new OrdersCheDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Example: builder().orderId(42).build() yields arguments {orderId=42}, which onCreate
         * reads back into orderId.
         */
        public FragmentBuilder_ orderId(int orderId) {
            args.putInt("orderId", orderId);
            return this;
        }

    }

}
