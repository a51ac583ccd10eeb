/*
 * Runs YaoqingList2Fragment's logic with argument injection, view binding and threading. onCreate
 * registers the fragment on its notifier and copies the flag, keyword and cid arguments into
 * fields before the base onCreate. onViewChanged binds the title and top-out button, wires the
 * button to back, then calls init(). getCourseAsync moves the base network call to a background
 * executor, and showGetCourseResultInUi posts the result back to the main thread, so the list is
 * only touched on the UI thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Yaoqing;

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

public final class YaoqingList2Fragment_
        extends YaoqingList2Fragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These values match the literal keys used by the builder setters and by
     * injectFragmentArguments_.
     */
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ and the base onCreate run; the
        // previous one is restored afterwards.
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
            return (T) view.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class is kept; otherwise frag_yaoqing2list is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yaoqing2list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view and the two bound views; the row list and adapter stay on the
        // fragment.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected during onCreate, before any view exists, so flag and cid are
        // already set when init() issues the first query.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which ends in init() and so in the first page load.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        // Bound as a Button; its click handler calls back(), which finishes the screen.
        btntopout = (Button) hasViews.internalFindViewById(R.id.btn_top_out);
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YaoqingList2Fragment_.this.back();
                }
            });
        }
        // Called after the bindings, so init() runs once for every created view.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, YaoqingList2Fragment> {

        @Override
        public YaoqingList2Fragment build() {
            YaoqingList2Fragment_ fragment_ = new YaoqingList2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * For example, builder().flag(2).build() stores 2 under "flag", and onCreate later copies
         * it into the flag field.
         */
        public FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Keys that are absent leave the fields at their defaults: 0 for flag and cid, null
            // for keyword.
            if (args_.containsKey("flag")) {
                flag = args_.getInt("flag");
            }
            if (args_.containsKey("keyword")) {
                keyword = args_.getString("keyword");
            }
            if (args_.containsKey("cid")) {
                cid = args_.getInt("cid");
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Yaoqing> ar, final RetrofitError e) {
        // Posted with no delay so the base method, and through it the adapter update, runs on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YaoqingList2Fragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // The base method makes a blocking api call, so it runs here off the main thread. A thrown
        // Throwable goes to the default uncaught exception handler, while a RetrofitError is
        // already caught inside the base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    YaoqingList2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
