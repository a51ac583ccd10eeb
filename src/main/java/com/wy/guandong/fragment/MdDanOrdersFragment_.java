/*
 * Concrete MdDanOrdersFragment wired up with AndroidAnnotations runtime helpers. It reads the
 * keyword and flag arguments, inflates frag_mddanorder unless the base class supplies a view, and
 * calls init once the view is created. onCreate swaps in this instance's OnViewChangedNotifier so
 * the listener registration in init_ lands there, and onViewCreated fires it. getCourseAsync is
 * moved onto BackgroundExecutor and showGetCourseResultInUi onto UiThreadExecutor, so the network
 * call and the list update run on separate threads. FragmentBuilder_ creates configured instances.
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

public final class MdDanOrdersFragment_
        extends MdDanOrdersFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String FLAG_ARG = "flag";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ runs and restores the previous one
        // afterwards, so the registration lands in onViewChangedNotifier_ only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so flag is already set when the base class
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; frag_mddanorder is inflated only when super returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mddanorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view reference, so internalFindViewById returns null until the next
        // onCreateView.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Must run while onCreate has this fragment's notifier installed; called elsewhere, the
        // listener would register with another notifier.
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which starts init now that the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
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
            // Only keys that are present overwrite the fields, so flag stays 0 and keyword stays
            // null otherwise.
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
        // No views are bound here, because init uses only the inherited lv.
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Posts the parent's handling to the UI thread with no delay. The
        // MdDanOrdersFragment_.super call reaches the parent body, so it does not recurse.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MdDanOrdersFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the blocking order request off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MdDanOrdersFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // A RetrofitError is already handled inside the parent body; any other
                    // Throwable goes to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MdDanOrdersFragment> {

        @Override
        public MdDanOrdersFragment build() {
            // Instantiates this subclass so the wiring above runs, with the builder's args as its
            // arguments.
            MdDanOrdersFragment_ fragment_ = new MdDanOrdersFragment_();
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

}
