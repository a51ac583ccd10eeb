/*
 * Extends TaocanxqListFragment with the lifecycle wiring it relies on. During onCreate, fragment
 * arguments are copied into inherited fields, and the layout is inflated only when the base class
 * returns no view. Once the view exists, its child views are looked up, click handlers are bound
 * and init() is called. Result and success callbacks are reposted to the UI thread, while
 * getCourseAsync and postTaocan run their base bodies on a background thread. Instances are meant
 * to be built with builder(), whose keys match the argument constants read back at creation.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Taocanxq;
import com.wy.guandong.provider.TaocanProvider_;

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

public final class TaocanxqListFragment_
    extends TaocanxqListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the view-bound listeners for this instance; onViewCreated fires it so that
     * onViewChanged can bind the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view of the fragment, set in onCreateView and cleared in onDestroyView; every view
     * lookup goes through it.
     */
    private View contentView_;
    /**
     * Per-instance store behind putBean and getBean, keyed by class.
     */
    private final Map<Class<?> , Object > beans_ = (new HashMap<Class<?> , Object >());
    /**
     * Bundle keys shared by the FragmentBuilder_ setters and injectFragmentArguments_, so a value
     * put under one key is read back under the same key; TID_ARG is the case-sensitive "Tid".
     */
    public final static String BANNER_ARG = "banner";
    public final static String CID_ARG = "cid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String MID_ARG = "mid";
    public final static String M_NAME_ARG = "mName";
    public final static String PRICE_ARG = "price";
    public final static String TID_ARG = "Tid";
    public final static String TOILET_PRICE_ARG = "toilet_price";
    public final static String XPRICE_ARG = "xprice";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making the instance notifier current lets registerOnViewChangedListener inside init_
        // attach this fragment to it; the previous notifier is restored afterwards so other
        // components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the provider and argument fields are already set when the
        // base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Returns null both before onCreateView and after onDestroyView, because the root is null
        // then.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // A non-null view from the base class is used as is; otherwise frag_taocanxqlist is
        // inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container.
        if (contentView == null) {
            contentView_ = inflater.inflate(R.layout.frag_taocanxqlist, container, false);
        } else {
            contentView_ = contentView;
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every bound view lets the old hierarchy be collected; they are
        // bound again on the next onViewCreated.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
        allprice = null;
        chakan = null;
        taocanimg = null;
    }

    private void init_(Bundle savedInstanceState) {
        // A new provider is made on each onCreate, tied to the current activity.
        TaocanProvider = new TaocanProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dispatches to onViewChanged with this fragment as the view source, so views are bound
        // only after the root exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TaocanxqListFragment_.FragmentBuilder_ builder() {
        return new TaocanxqListFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> name) {
        // Unchecked cast; returns null when no bean was stored for that class.
        return ((T) beans_.get(name));
    }

    public<T> void putBean(Class<T> name, T instance) {
        beans_.put(name, instance);
    }

    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null when the layout lacks that id, so each listener below is attached
        // only when its view was found.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        allprice = ((TextView) hasViews.internalFindViewById(R.id.all_price));
        chakan = ((TextView) hasViews.internalFindViewById(R.id.cha_kan));
        taocanimg = ((ImageView) hasViews.internalFindViewById(R.id.taocanimg));
        // The cart04 view is kept only as a local because just its click handler is needed.
        View view_cart04 = hasViews.internalFindViewById(R.id.cart04);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (chakan!= null) {
            chakan.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    cha_kan();
                }

            }
            );
        }
        if (view_cart04!= null) {
            view_cart04.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    doorder();
                }

            }
            );
        }
        // Called last so that init sees all views and listeners in place; it runs again every time
        // the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments, or for any key that is absent, the field keeps its current value.
        // Example: builder().mid(3).price("9.9").build() leaves mid at 3 and price at "9.9" after
        // onCreate, with the other fields untouched.
        if (args!= null) {
            if (args.containsKey(MID_ARG)) {
                mid = args.getInt(MID_ARG);
            }
            if (args.containsKey(M_NAME_ARG)) {
                mName = args.getString(M_NAME_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(BANNER_ARG)) {
                banner = args.getString(BANNER_ARG);
            }
            if (args.containsKey(TOILET_PRICE_ARG)) {
                toilet_price = args.getString(TOILET_PRICE_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(TID_ARG)) {
                Tid = args.getInt(TID_ARG);
            }
            if (args.containsKey(PRICE_ARG)) {
                price = args.getString(PRICE_ARG);
            }
            if (args.containsKey(XPRICE_ARG)) {
                xprice = args.getString(XPRICE_ARG);
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<Taocanxq> ar, final RetrofitError e) {
        // Posted to the main thread with no delay, so the base method can touch views even when it
        // is called from the background fetch.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                TaocanxqListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    void showResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                TaocanxqListFragment_.super.showResult(ar, e);
            }

        }
        , 0);
    }

    void showSuccess() {
        // The same UI-thread hop, but the base method runs only after a 1000 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                TaocanxqListFragment_.super.showSuccess();
            }

        }
        , 1000);
    }

    void getCourseAsync() {
        // The base body runs off the main thread; anything it throws is handed to the default
        // uncaught-exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TaocanxqListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void postTaocan(final String remark, final String remark2, final String remark3) {
        // Background run of the base upload, with the three remark strings captured as finals for
        // the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    TaocanxqListFragment_.super.postTaocan(remark, remark2, remark3);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder: each setter writes one argument into the shared args Bundle and returns the
     * builder for chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TaocanxqListFragment_.FragmentBuilder_, TaocanxqListFragment >
    {


        @Override
        public TaocanxqListFragment build() {
            // Creates this subclass rather than the base type, so the argument injection and view
            // binding above take effect.
            TaocanxqListFragment_ fragment_ = new TaocanxqListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TaocanxqListFragment_.FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ mName(String mName) {
            args.putString(M_NAME_ARG, mName);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ banner(String banner) {
            args.putString(BANNER_ARG, banner);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ toilet_price(String toiletPrice) {
            args.putString(TOILET_PRICE_ARG, toiletPrice);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ Tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ price(String price) {
            args.putString(PRICE_ARG, price);
            return this;
        }

        public TaocanxqListFragment_.FragmentBuilder_ xprice(String xprice) {
            args.putString(XPRICE_ARG, xprice);
            return this;
        }

    }

}
