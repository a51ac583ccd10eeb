/*
 * Extends RushOrdersFragment to tie it to the fragment lifecycle. onCreate copies the keyword and
 * flag arguments into fields and registers for the view-changed callback, and onViewCreated fires
 * that callback, which only calls init(). getCourseAsync is pushed to a background executor and
 * showGetCourseResultInUi is posted back to the main thread. As a result, the superclass's
 * blocking request and its list update each run on the right thread.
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

public final class RushOrdersFragment_
        extends RushOrdersFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder setters and injectFragmentArguments_.
     */
    public final static String FLAG_ARG = "flag";
    public final static String KEYWORD_ARG = "keyword";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration inside init_ attaches to this instance's notifier while it is the
        // current one; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // frag_rushorder is inflated only when the superclass supplies no view.
            contentView_ = inflater.inflate(R.layout.frag_rushorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RushOrdersFragment_ .FragmentBuilder_ builder() {
        return new RushOrdersFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanType) {
        return ((T) beans_.get(beanType));
    }

    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present overwrite keyword or flag; a missing flag leaves its int
        // default of 0.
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
        // No views are looked up here; init() uses the list view held by the superclass and runs
        // again on every view creation, reloading the orders from scratch.
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Posted with no delay so the result handling updates the adapter and views on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RushOrdersFragment_ .super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // The blocking request runs on a background executor; an escaping Throwable goes to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RushOrdersFragment_ .super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RushOrdersFragment>
    {


        @Override
        public RushOrdersFragment build() {
            // Arguments are set at construction, before the fragment is added.
            RushOrdersFragment_ fragment_ = new RushOrdersFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        /**
         * Chained setter, e.g. builder().flag(2).build() gives a fragment that requests its orders
         * with flag 2.
         */
        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }
    }

}
