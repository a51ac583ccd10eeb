/*
 * Subclass of OrdersSjFragment that binds it to the fragment lifecycle through AndroidAnnotations
 * helpers. onCreate reads the keyword and flag arguments, onCreateView falls back to inflating
 * frag_ordersj, and onViewCreated triggers onViewChanged, which calls init(). getCourseAsync is
 * overridden to run the parent's fetch on BackgroundExecutor. The parent then calls
 * showGetCourseResultInUi, which is overridden to post to the main thread, so the network call
 * happens off the UI thread and the list update happens on it. FragmentBuilder_ creates instances
 * and stores the arguments read back here.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class OrdersSjFragment_
    extends OrdersSjFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys match the strings FragmentBuilder_ puts into the bundle.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String FLAG_ARG = "flag";
    /**
     * Set by onCreateView and cleared in onDestroyView; internalFindViewById returns null whenever
     * it is null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class; putBean replaces any bean already stored for that class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers on it, and restores the previous
        // one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            return ((T) view.findViewById(id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(com.wy.guandong.R.layout.frag_ordersj, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Both steps finish before super.onCreate, so flag is already set before init() triggers
        // any load.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the parent's onViewCreated, once contentView_ is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersSjFragment_.FragmentBuilder_ builder() {
        return new OrdersSjFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Without a bundle or a key, keyword and flag keep the values they already had.
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // With no views to bind, each view creation just reruns init(), which empties the list and
        // starts a fresh load using the injected flag.
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse< Ordersxm > ar, final RetrofitError e) {
        // Moves result handling to the main thread with no delay, because the caller is the
        // background task from getCourseAsync.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersSjFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Path of a load: init() calls getDatas(), which reaches this override; the background
        // thread runs the parent's getCourseAsync, whose call to showGetCourseResultInUi lands in
        // the override above and so reaches showGetDataResult on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrdersSjFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Throwables go to the default uncaught-exception handler rather than
                    // vanishing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Each build() returns a new fragment with the accumulated args; the manager screen uses
     * flag(1) and flag(2).
     */
    public static class FragmentBuilder_
        extends FragmentBuilder< OrdersSjFragment_.FragmentBuilder_, OrdersSjFragment >
    {


        @Override
        public OrdersSjFragment build() {
            OrdersSjFragment_ fragment_ = new OrdersSjFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersSjFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public OrdersSjFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

    }

}
