/*
 * Subclass of OrdersDetailFragment that uses AndroidAnnotations to wire up its views, arguments
 * and threads. onCreate registers this instance as a view listener and reads the order id from the
 * arguments. onCreateView keeps the root view, and onViewCreated triggers onViewChanged, which
 * finds every widget, attaches two click handlers and then calls init(). getDataAsync is moved to
 * a background thread, and the two result methods are posted back to the main thread. Instances
 * are made through builder(), which stores the order id in the fragment arguments.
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

public final class OrdersDetailFragment_ extends OrdersDetailFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String ORDER_ID_ARG = "orderId";
    /**
     * Each instance has its own notifier. onCreate makes it the current one so that init_
     * registers this fragment on it, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in only around init_ and super.onCreate and then
        // restored. Registration therefore lands on this instance's notifier, and other fragments
        // being created are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This returns null until onCreateView has stored the root and again after onDestroyView
        // clears it, so lookups only work while the view exists.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view from the superclass takes precedence. frag_orderview is inflated only when
        // the superclass returns null, with attachToRoot false because the fragment manager adds
        // the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_orderview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every widget reference bound in onViewChanged is dropped along with the root, so the
        // fragment does not hold the destroyed view hierarchy between onDestroyView and the next
        // onCreateView.
        contentView_ = null;
        all = null;
        peisong = null;
        tvbeizhu = null;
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
        // Registration happens before the arguments are read. Both run during onCreate, before any
        // view exists, so orderId is set by the time init() runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once the superclass has handled the new view, this calls onViewChanged on this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the widget type in the layout, or a ClassCastException is thrown.
        // Ids absent from the layout leave the field null.
        all = ((ListView) hasViews.internalFindViewById(R.id.all));
        peisong = hasViews.internalFindViewById(R.id.peisong);
        tvbeizhu = ((TextView) hasViews.internalFindViewById(R.id.tv_beizhu));
        tvyouhuiquan = ((TextView) hasViews.internalFindViewById(R.id.tv_youhuiquan));
        tvfapiao = ((TextView) hasViews.internalFindViewById(R.id.tv_fapiao));
        peifs = ((TextView) hasViews.internalFindViewById(R.id.pei_fs));
        tgimg = ((ImageView) hasViews.internalFindViewById(R.id.tv_tgimg));
        peinum = ((TextView) hasViews.internalFindViewById(R.id.pei_num));
        tvtk = ((LinearLayout) hasViews.internalFindViewById(R.id.tv_tk));
        tvtkzt = ((TextView) hasViews.internalFindViewById(R.id.tv_tkzt));
        tvtkly = ((TextView) hasViews.internalFindViewById(R.id.tv_tkly));
        peiaddtime = ((TextView) hasViews.internalFindViewById(R.id.pei_addtime));
        peiname = ((TextView) hasViews.internalFindViewById(R.id.pei_name));
        peibeizhu = ((TextView) hasViews.internalFindViewById(R.id.pei_beizhu));
        ordernum = ((TextView) hasViews.internalFindViewById(R.id.ordernum));
        orderznum = ((TextView) hasViews.internalFindViewById(R.id.orderzhunum));
        tvyunfei = ((TextView) hasViews.internalFindViewById(R.id.tv_yunfei));
        orderstatus = ((TextView) hasViews.internalFindViewById(R.id.orderstatus));
        orderprice = ((TextView) hasViews.internalFindViewById(R.id.orderprice));
        ordertime = ((TextView) hasViews.internalFindViewById(R.id.ordertime));
        ordersh = ((TextView) hasViews.internalFindViewById(R.id.ordersh));
        orderph = ((TextView) hasViews.internalFindViewById(R.id.orderph));
        orderaddress = ((TextView) hasViews.internalFindViewById(R.id.orderaddress));
        mdname = ((TextView) hasViews.internalFindViewById(R.id.mdname));
        mdpic = ((ImageView) hasViews.internalFindViewById(R.id.mdpic));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_wuliu = hasViews.internalFindViewById(R.id.wuliu);
        // A click handler is attached only when its view is present, so a layout without
        // btn_top_out or wuliu has no handler for that control.
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailFragment_.this.back();
                }
            });
        }
        if (view_wuliu != null) {
            view_wuliu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OrdersDetailFragment_.this.wuliu();
                }
            });
        }
        // init() runs last, after all fields are bound, so every field it reads is already set.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without the key, orderId keeps its default value; with it, the stored int is copied
            // in.
            if (args_.containsKey(ORDER_ID_ARG)) {
                orderId = args_.getInt(ORDER_ID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Orders> ar, final RetrofitError e) {
        // The superclass method is posted to the main thread with no delay, so views can be
        // updated with results produced on the background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrdersDetailFragment_.super.showGetDataInUiThread(ar, e);
            }
        }, 0L);
    }

    @Override
    void showDeleteItemResult() {
        // This works like showGetDataInUiThread but with a 2000 ms delay, so the superclass
        // handling runs two seconds after the call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrdersDetailFragment_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void getDataAsync() {
        // The superclass body runs on a background executor so the network request does not block
        // the main thread. Any Throwable is handed to the default uncaught exception handler
        // rather than dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OrdersDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, OrdersDetailFragment> {


        @Override
        public OrdersDetailFragment build() {
            // The subclass is created so that the argument injection and view binding above take
            // part. Arguments set through orderId() are attached before the fragment is returned.
            OrdersDetailFragment_ fragment_ = new OrdersDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ orderId(int orderId) {
            // The id is stored under ORDER_ID_ARG, which injectFragmentArguments_ reads back in
            // onCreate.
            args.putInt(ORDER_ID_ARG, orderId);
            return this;
        }
    }
}
