/*
 * Wraps MdRushOrdersFragment with argument injection, view creation and thread switching. onCreate
 * copies the flag and keyword arguments and registers this object with its own notifier, and
 * onCreateView keeps the root view, inflating frag_mdrushorder when the base supplies none.
 * onViewCreated fires onViewChanged, which binds no views here and calls only init(). The fetch
 * and its result display are overridden to run on a background thread and on the main thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

@SuppressWarnings("unused")
public final class MdRushOrdersFragment_
    extends MdRushOrdersFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_.
     */
    public final static String FLAG_ARG = "flag";
    public final static String KEYWORD_ARG = "keyword";

    /**
     * Root view searched by internalFindViewById. It is cleared in onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so the base onCreate already sees flag and keyword set from the
        // arguments.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null when the root view does not exist, which is the case before onCreateView and
        // after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_ .findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only when the base returns no view is frag_mdrushorder inflated, without attaching it to
        // the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mdrushorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root is cleared here, because this class keeps no references to child views.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are injected before the listener is registered. Both happen before
        // super.onCreate and before any view exists, so this order has no visible effect.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and through it init(), once the base onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MdRushOrdersFragment_.FragmentBuilder_ builder() {
        return new MdRushOrdersFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> type) {
        return ((T) beans_ .get(type));
    }

    @Override
    public <T extends Object> void putBean(Class<T> type, T instance) {
        beans_ .put(type, instance);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no bundle, or with a key absent, the field keeps its current value. For example, a
        // missing "flag" leaves flag at 0 for the orders request.
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This layout needs no view binding, so a view change only runs init(), which sets up the
        // list each time a new view is created.
        init();
    }

    /**
     * Chained setters fill the inherited args bundle, and build() attaches it to a new
     * MdRushOrdersFragment_.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MdRushOrdersFragment_.FragmentBuilder_, MdRushOrdersFragment>
    {


        @Override
        public MdRushOrdersFragment build() {
            MdRushOrdersFragment_ fragment_ = new MdRushOrdersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MdRushOrdersFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public MdRushOrdersFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Posts the base method to the main thread with no delay, so the background fetch can call
        // it directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MdRushOrdersFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the base fetch, which makes the api.getMdRushOrders request, on BackgroundExecutor
        // instead of on the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MdRushOrdersFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // The base method already catches RetrofitError. Any other Throwable is passed
                    // here to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
