/*
 * Extends MdTcOrdersFragment to supply its arguments, layout and threading. The builder puts flag
 * and keyword into the argument Bundle, and onCreate copies them into the inherited fields before
 * the parent's onCreate runs. After the view is attached, onViewChanged calls init, which starts
 * the load. getCourseAsync runs the parent's api request on a background task, and
 * showGetCourseResultInUi hands the result or error to the UI thread, where showGetDataResult and
 * the list refresh run.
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

public final class MdTcOrdersFragment_
        extends MdTcOrdersFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The builder writes these keys and injectFragmentArguments_ reads them; both sides must use
     * the same string.
     */
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    /**
     * Root view from onCreateView. It is null outside the span from onCreateView to onDestroyView,
     * and during that time internalFindViewById returns null.
     */
    private View contentView_;

    /**
     * The Bundler-like class to build the Fragment with arguments
     *
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_,MdTcOrdersFragment > {

        @Override
        public MdTcOrdersFragment  build() {
            // Builds the subclass, so the manager screens get the background loading and UI-thread
            // delivery even through the parent type.
            MdTcOrdersFragment_ fragment_ = new MdTcOrdersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier stays current only while init_ and the parent's onCreate run, so the
        // registration in init_ attaches to it; afterwards the previous notifier is restored.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /* (non-Javadoc)
     * @see org.androidannotations.api.view.HasViews#internalFindViewById(int)
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_mdtcorder is inflated only when the parent supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mdtcorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root view keeps later lookups from reaching a destroyed hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are read before the parent's onCreate, so flag already holds the builder's
        // value by the time init requests data.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged after the parent has processed the view, so init finds lv ready.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns an instance of the Fragment builder for this class.
     *
     * @return The Fragment builder.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            // Without the key, flag keeps its initial value of 0. builder().flag(2) makes the
            // request send 2 as the flag.
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init runs each time a view is created, so every new view clears orders and requests data
        // again.
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<TcOrders>  ar, final RetrofitError e) {
        // Zero-delay post: adapter updates in the parent's handling run on the UI thread even
        // though the request finished on a background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MdTcOrdersFragment_.super.showGetCourseResultInUi(ar,e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // The parent's request runs off the UI thread; any Throwable goes to the default
        // uncaught-exception handler with the current background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MdTcOrdersFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
