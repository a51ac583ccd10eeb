/*
 * Subclass of ToupiaoListFragment that wires up its lifecycle. In onCreate it builds the city and
 * config providers, registers itself for view-change callbacks and copies the flag, sid and
 * keyword arguments into the parent's fields. Once the view exists, onViewChanged binds the back
 * button and then calls init(). It also sends getCourseAsync to a background thread and
 * showGetCourseResultInUi to the main thread. FragmentBuilder_ packs the arguments into a Bundle
 * before the fragment is created.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;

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

public final class ToupiaoListFragment_
    extends ToupiaoListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by FragmentBuilder_ and injectFragmentArguments_; if either side is
     * renamed alone, the value silently stops arriving.
     */
    public final static String FLAG_ARG = "flag";
    public final static String SID_ARG = "sid";
    public final static String KEYWORD_ARG = "keyword";
    /**
     * Each instance has its own notifier. It collects this fragment's registration during onCreate
     * and fires once in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is currently installed. This
        // notifier must therefore be installed before init_ runs, and the previous one put back
        // afterwards, or the listener would be attached to another component's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so the parent's onCreate already sees the injected
        // argument fields and providers.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why the lookups in
        // onViewChanged are null-checked.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; the layout is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_toupiaolist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and button references releases the old view tree; onViewChanged binds
        // the button again the next time a view is created.
        contentView_ = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's onViewCreated finishes first, then the notifier calls onViewChanged on this
        // fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        // Returns null for any class that was never stored with putBean.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // If the layout has no such button, no listener is set, but init() still runs.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ToupiaoListFragment_.this.back();
                }
            }
            );
        }
        // init() runs only after the views are bound, so it can rely on btntopout.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing Bundle or a missing key leaves the field at its default, for example flag
        // stays 0.
        if (args!= null) {
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                sid = args.getInt(SID_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Queues the parent's method on the main thread with no delay, so callers on a background
        // thread can touch views safely.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ToupiaoListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's request body off the main thread. Any Throwable is passed to the
        // default uncaught-exception handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0 , "") {


            @Override
            public void execute() {
                try {
                    ToupiaoListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Fluent builder: each setter stores one argument and returns this for chaining. build()
     * creates the subclass, so the lifecycle wiring above applies to it.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ToupiaoListFragment_ .FragmentBuilder_, ToupiaoListFragment>
    {


        @Override
        public ToupiaoListFragment build() {
            ToupiaoListFragment_ fragment_ = new ToupiaoListFragment_();
            // The arguments must be set before the fragment is attached; onCreate reads them
            // through injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ToupiaoListFragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ToupiaoListFragment_ .FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public ToupiaoListFragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }
    }

}
