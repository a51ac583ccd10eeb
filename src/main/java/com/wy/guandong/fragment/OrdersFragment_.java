/*
 * Subclass of OrdersFragment that reads its filter arguments, binds to its layout and uses
 * AndroidAnnotations to move loading onto the right threads. onCreate copies keyword, flag and f
 * from the arguments and registers for view callbacks, and onViewCreated then calls init(), which
 * starts the first load. getCourseAsync runs the request on a background executor, and
 * showGetCourseResultInUi posts the result back to the main thread. Instances are built with
 * builder(), whose setters fill the argument bundle that onCreate reads.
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

public final class OrdersFragment_ extends OrdersFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String F_ARG = "f";
    public static final String KEYWORD_ARG = "keyword";
    public static final String FLAG_ARG = "flag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only while init_ and super.onCreate run. This fragment therefore
        // registers with its own notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This returns null before onCreateView and after onDestroyView.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_order is inflated only when the superclass supplies no view. attachToRoot is false
        // because the fragment manager attaches the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView also unregisters from the EventBus. Clearing contentView_ makes
        // lookups return null until the view is recreated.
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are read before view registration. Both happen in onCreate, ahead of init()
        // and the first request.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each field changes only if its key is present. Otherwise keyword stays null and flag
            // and f stay 0 unless assigned earlier.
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
        // Only init() is called here, because this fragment binds no widgets of its own.
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Orders> ar, final RetrofitError e) {
        // The result is posted to the main thread with no delay so that showGetDataResult can
        // touch views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                OrdersFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // The request runs off the main thread. The superclass catches only RetrofitError, so any
        // other Throwable reaches the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    OrdersFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, OrdersFragment> {


        @Override
        public OrdersFragment build() {
            // Arguments are attached before the fragment is returned so that onCreate can read
            // them.
            OrdersFragment_ fragment_ = new OrdersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Setters return this for chaining; for example, builder().flag(1).f(2).build() stores
         * flag 1 and f 2 in the bundle.
         */
        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FragmentBuilder_ f(int f) {
            args.putInt(F_ARG, f);
            return this;
        }
    }
}
