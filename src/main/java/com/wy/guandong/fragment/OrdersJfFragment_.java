/*
 * Subclass of the orders list fragment that supplies its arguments, view and threading. onCreate
 * reads keyword, flag and f from the argument bundle before registering for view callbacks. After
 * the view is created the notifier calls onViewChanged, which runs the parent's init. The parent's
 * request method is moved to a background thread and its result handler back to the main thread,
 * so a load started from init or from an event does not run the request on the UI thread. The
 * nested builder fills the bundle under the same three keys.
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

public final class OrdersJfFragment_ extends OrdersJfFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys written by the builder and read by injectFragmentArguments_; a value arrives only if
     * both use the same key.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String FLAG_ARG = "flag";
    public static final String F_ARG = "f";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ attaches to this instance's notifier only while it is swapped
        // in; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (this.contentView_ == null)?null:(T) this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates frag_order only when the parent supplies no view.
            contentView_ = inflater.inflate(R.layout.frag_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root reference is cleared here; init builds a new adapter when the next view is
        // created.
        this.contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are read before registration, so flag and f are already set when init sends
        // the first request.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersJfFragment_.FragmentBuilder_ builder() {
        return new OrdersJfFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing key leaves its field at its default: null keyword, flag 0 and f 0.
        if (args_ != null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(F_ARG)) {
                f = args_.getInt(F_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No views are bound here; the parent's init is called as soon as the view exists.
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Runs the parent's handler on the main thread with no delay, because getCourseAsync now
        // calls it from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrdersJfFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
                , 0);
    }

    @Override
    void getCourseAsync() {
        // The parent's blocking request runs in a background task; anything thrown goes to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    OrdersJfFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<OrdersJfFragment_.FragmentBuilder_, OrdersJfFragment> {

        @Override
        public OrdersJfFragment build() {
            // Returns the subclass so argument injection and the thread routing above apply to it.
            OrdersJfFragment_ fragment_ = new OrdersJfFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersJfFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public OrdersJfFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public OrdersJfFragment_.FragmentBuilder_ f(int f) {
            args.putInt(F_ARG, f);
            return this;
        }

    }

}
