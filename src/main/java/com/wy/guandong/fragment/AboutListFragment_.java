/*
 * Subclass of AboutListFragment that puts its annotations into effect: it reads the keyword and
 * cid arguments, inflates frag_aboutlist, binds the title and back views, runs getCourseAsync on a
 * background executor and runs showGetCourseResultInUi on the UI thread. During onCreate it
 * registers itself with its own view-change notifier, so onViewCreated later triggers
 * onViewChanged. onViewChanged looks up views through internalFindViewById and then calls init.
 * Instances come from builder(), which packs the arguments into a Bundle that is read back when
 * the fragment is created.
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
import com.wy.guandong.bean.News;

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

public final class AboutListFragment_
        extends AboutListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder and injectFragmentArguments_.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so registerOnViewChangedListener
        // attaches this fragment to onViewChangedNotifier_; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so keyword and cid are already set when
        // base-class creation runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T
            extends View> T internalFindViewById(int id) {
        // Returns null when no content view exists, that is before onCreateView or after
        // onDestroyView.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may supply its own view; only when it returns null is frag_aboutlist
        // inflated, without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_aboutlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references after super.onDestroyView stops the detached hierarchy from
        // being held; onViewChanged sets them again when a new view is created.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier once the view exists lets onViewChanged find views in contentView_
        // and run init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast; returns null for any class never stored with putBean.
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // The click listener is attached only when the layout has the button, and it forwards to
        // back.
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    AboutListFragment_.this.back();
                }
            });
        }
        // init runs after view binding on every view creation, so its adapter setup, first load
        // and event registration repeat if the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing arguments or keys leave the fields unchanged, so on a fresh instance keyword
        // stays null and cid stays 0.
        if (args_ != null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<News> response, final RetrofitError error) {
        // Posts the base method to the UI thread with zero delay, so results from the background
        // load are applied on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                AboutListFragment_.super.showGetCourseResultInUi(response, error);
            }
        }, 0L);
    }

    void getCourseAsync() {
        // Runs the base network call on the background executor; any Throwable, not only the
        // RetrofitError the base method catches, is handed to the default uncaught exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    AboutListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, AboutListFragment> {


        public AboutListFragment build() {
            // Building this subclass rather than AboutListFragment is what makes the binding and
            // threading overrides take effect; the accumulated args Bundle becomes the fragment's
            // arguments.
            AboutListFragment_ fragment_ = new AboutListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }
    }

}
