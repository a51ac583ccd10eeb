/*
 * Subclass of ZujiFragment that reads flag and keyword from the fragment arguments, inflates
 * frag_zuji, binds p_head and the back button, then calls init(). In onCreate it installs its own
 * notifier so this fragment is registered as the view listener, and onViewCreated fires it.
 * getCourseAsync and deleteItemAsync are moved to a background pool. Their result methods are
 * posted to the main thread, and showDeleteItemResult gets a 500 ms delay. The builder writes the
 * same argument keys that onCreate reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;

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

public final class ZujiFragment_
    extends ZujiFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by the builder's setters and injectFragmentArguments_.
     */
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so the registration inside init_ lands in it; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so flag and keyword are set before the
        // base onCreate and before init() runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        // Returns null while contentView_ is null, so onViewChanged checks each view.
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the base onCreateView returns null; attachToRoot is false because the
            // fragment manager attaches the view.
            contentView_ = inflater.inflate(R.layout.frag_zuji, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // p_head is bound again in onViewChanged when a new view is created.
        p_head = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment once contentView_ is set, which binds the views and
        // starts loading through init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T extends Object> T getBean(Class<T> classObject) {
        return ((T) beans_.get(classObject));
    }

    /**
     * One bean per class key; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T extends Object> void putBean(Class<T> classObject, T bean) {
        beans_.put(classObject, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        View view_btnTopout = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btnTopout!= null) {
            view_btnTopout.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZujiFragment_.this.back();
                }

            }
            );
        }
        // Runs after binding, on every view creation; init() guards its EventBus registration for
        // that reason.
        init();
    }

    private void injectFragmentArguments_() {
        // Null when the fragment was made without the builder, leaving flag at 0 and keyword at
        // its initial value.
        Bundle args_ = getArguments();
        if (args_!= null) {
            // The containsKey checks stop missing keys from overwriting defaults; getString would
            // otherwise return null for keyword.
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                // A null passed to the builder's keyword() is stored under the key, so keyword
                // becomes null here and is sent to getZuji as is.
                keyword = args_.getString(KEYWORD_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the base result handling to the main thread with no delay, since getCourseAsync
        // calls it from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ZujiFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showDeleteItemResult() {
        // Delays the reload by 500 ms. Example: a delete finishes, then 500 ms later page becomes
        // 1 and getDatas starts a new background load.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ZujiFragment_.super.showDeleteItemResult();
            }

        }
        , 500);
    }

    @Override
    void getCourseAsync() {
        // The base method does the blocking getZuji call here off the main thread; its result then
        // goes through showGetCourseResultInUi above to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ZujiFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any Throwable goes to the default uncaught-exception handler rather than
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void deleteItemAsync(final int id) {
        // id is final so the task can capture it. The base method calls delzuji here, then either
        // schedules the delayed reload or reports the error as a failed load.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ZujiFragment_.super.deleteItemAsync(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builder whose args bundle becomes the fragment's arguments in build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ZujiFragment>
    {


        @Override
        public ZujiFragment build() {
            ZujiFragment_ fragment_ = new ZujiFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under FLAG_ARG; a fragment built without calling this keeps flag at 0.
         */
        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        /**
         * Stored under KEYWORD_ARG and read back in injectFragmentArguments_ during onCreate.
         */
        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

    }

}
