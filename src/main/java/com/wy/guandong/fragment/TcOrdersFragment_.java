/*
 * Extends TcOrdersFragment to add argument injection, view inflation and threading. onCreate
 * temporarily installs this fragment's own notifier, reads keyword and flag from the arguments,
 * registers the fragment as a listener and then restores the previous notifier. When onViewCreated
 * fires, the notifier calls back onViewChanged, which runs init() once views exist. getCourseAsync
 * is moved to a background executor and showGetCourseResultInUi to the main thread, and each
 * delegates to the superclass body. Instances come from FragmentBuilder_, which collects the
 * arguments in a Bundle before build().
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class TcOrdersFragment_ extends TcOrdersFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String KEYWORD_ARG = "keyword";
    public final static String FLAG_ARG = "flag";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = (new HashMap<Class<?> , Object>());

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The swap has to surround init_, so the registerOnViewChangedListener call inside it
        // lands on this fragment's notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so keyword and flag are already set when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is
        // cleared there.
        return ((contentView_ == null)?null:((T)(contentView_ .findViewById(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        {
            // A view from the parent takes precedence, and frag_tcorder is inflated only when the
            // parent returns null.
            this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        }
        if (contentView_ == null) {
            contentView_ = inflater.inflate((R.layout.frag_tcorder), container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed hierarchy so lookups return null until a new view is created.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged and therefore init() only after the view exists, so init can touch
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> clazz) {
        // Unchecked cast; yields null when nothing was stored for that class.
        return ((T)beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With a null bundle, or a missing key, the field keeps its current value.
        if (args_ != null) {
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
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<TcOrders> ar, final RetrofitError e) {
        // Posted with an empty id and zero delay, so the superclass body runs on the main thread
        // whatever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TcOrdersFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the superclass load off the main thread with no delay; anything it throws goes to
        // the default uncaught handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    TcOrdersFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TcOrdersFragment>
    {


        @Override
        public TcOrdersFragment build() {
            TcOrdersFragment_ fragment_ = new TcOrdersFragment_();
            // The builder's Bundle uses the same keys injectFragmentArguments_ reads;
            // builder().keyword("a").flag(2).build() leaves keyword "a" and flag 2 after onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

    }

}
