/*
 * Extends TcOrdersDetailFragment with its lifecycle wiring. The orderId argument is read in
 * onCreate, and frag_tcorderview is inflated when the base class supplies no view. onViewChanged
 * then binds the header views, the list and the back button before calling init(). getDataAsync is
 * overridden to run on a background thread and showGetDataInUiThread to run on the main thread, so
 * init's fetch goes out off the UI thread and its result comes back on it.
 * builder().orderId(id).build() creates the fragment with its argument.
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
import com.wy.guandong.bean.TcOrders;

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

public final class TcOrdersDetailFragment_
    extends TcOrdersDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; this fragment registers on it during onCreate, and it fires once the
     * view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object > beans_ = (new HashMap<Class<?> , Object >());
    public final static String ORDER_ID_ARG = "orderId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current lets registerOnViewChangedListener in init_ target it; the
        // old notifier is put back once onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        View view = contentView_;
        // There is no root before onCreateView or after onDestroyView, so lookups return null at
        // those times.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates frag_tcorderview only when the base class returned no view; attachToRoot is
        // false because the container receives the returned view.
        if (contentView == null) {
            contentView_ = inflater.inflate(R.layout.frag_tcorderview, container, false);
        } else {
            contentView_ = contentView;
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and all bound views; onViewChanged assigns them again when a new view is
        // created.
        contentView_ = null;
        all = null;
        ordernum = null;
        mendian = null;
        orderprice = null;
        ordertime = null;
        tvcprice = null;
        tvnum = null;
        tvarea = null;
        mdpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, so views are bound only after the root view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TcOrdersDetailFragment_.FragmentBuilder_ builder() {
        return new TcOrdersDetailFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> name) {
        return ((T) beans_.get(name));
    }

    public<T> void putBean(Class<T> name, T instance) {
        beans_.put(name, instance);
    }

    public void onViewChanged(HasViews hasViews) {
        all = ((ListView) hasViews.internalFindViewById(R.id.all));
        ordernum = ((TextView) hasViews.internalFindViewById(R.id.ordernum));
        mendian = ((TextView) hasViews.internalFindViewById(R.id.mendian));
        orderprice = ((TextView) hasViews.internalFindViewById(R.id.orderprice));
        ordertime = ((TextView) hasViews.internalFindViewById(R.id.ordertime));
        tvcprice = ((TextView) hasViews.internalFindViewById(R.id.tv_cprice));
        tvnum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        tvarea = ((TextView) hasViews.internalFindViewById(R.id.tv_area));
        mdpic = ((ImageView) hasViews.internalFindViewById(R.id.md_pic));
        // The back button is kept as a local because only its click handler is needed; the handler
        // is skipped when the id is absent.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // Runs after every view is bound, so onGetDataSuccess can write into them when the data
        // arrives.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Without this key, orderId stays 0 and the detail request is made for 0.
            if (args.containsKey(ORDER_ID_ARG)) {
                orderId = args.getInt(ORDER_ID_ARG);
            }
        }
    }

    void showGetDataInUiThread(final ApiResponse<TcOrders> ar, final RetrofitError e) {
        // Moves the result to the main thread with no delay so the text views are updated there.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                TcOrdersDetailFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0);
    }

    void showDeleteItemResult() {
        // Runs the base method on the main thread after a 2000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                TcOrdersDetailFragment_.super.showDeleteItemResult();
            }

        }
        , 2000);
    }

    void getDataAsync() {
        // The request runs on a background thread; any Throwable is handed to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TcOrdersDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TcOrdersDetailFragment_.FragmentBuilder_, TcOrdersDetailFragment >
    {


        @Override
        public TcOrdersDetailFragment build() {
            // Builds this subclass so the wiring above applies, attaching the args filled in by
            // orderId.
            TcOrdersDetailFragment_ fragment_ = new TcOrdersDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TcOrdersDetailFragment_.FragmentBuilder_ orderId(int orderId) {
            args.putInt(ORDER_ID_ARG, orderId);
            return this;
        }

    }

}
