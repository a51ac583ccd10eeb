/*
 * Concrete MainZhekouFragment wired up with AndroidAnnotations runtime helpers. It inflates
 * frag_mainzhekou, injects configProvider and the shiid and keyword arguments, binds the four
 * views and the back button, and then calls init. onCreate registers this object with its own
 * OnViewChangedNotifier, and onViewCreated fires that notifier, so onViewChanged runs once the
 * view exists. getCourseAsync is moved onto BackgroundExecutor and showGetCourseResultInUi onto
 * UiThreadExecutor, which splits each load into a background request and a UI-thread update.
 * FragmentBuilder_ creates instances with their arguments bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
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

public final class MainZhekouFragment_
        extends MainZhekouFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them.
     */
    public static final String SHIID_ARG = "shiid";
    public static final String KEYWORD_ARG = "keyword";
    private View contentView_;
    /**
     * Per-instance notifier; the view binding in onViewChanged is triggered only through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own while init_ runs, so
        // registerOnViewChangedListener adds this fragment to onViewChangedNotifier_. The previous
        // notifier is restored afterwards so later registrations go where they did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base class's onCreate, so configProvider and the argument fields are
        // already set when it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while there is no content view, that is before onCreateView or after
        // onDestroyView, so lookups in onViewChanged give null instead of failing.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins, and frag_mainzhekou is inflated only when super returns
        // null. The view is kept in contentView_ for internalFindViewById.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mainzhekou, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed hierarchy is not held while the fragment
        // lives on; onViewChanged sets them again for the next view.
        contentView_ = null;
        viewPager = null;
        etsearch = null;
        scrollview2 = null;
        p_head = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Created before the listener registration and argument injection, and not tied to any
        // view.
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that the views can be found.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = (AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager);
        etsearch = (EditText) hasViews.internalFindViewById(R.id.et_search);
        scrollview2 = (PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2);
        p_head = (RelativeLayout) hasViews.internalFindViewById(R.id.p_head);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // The back button is optional in the layout; without it, no click handler is set.
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        // Called last, after every view field is assigned, because init attaches a key listener to
        // etsearch.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Only keys that are actually present overwrite the fields, so shiid stays 0 and
            // keyword stays null when the builder did not set them.
            if (args_.containsKey(SHIID_ARG)) {
                shiid = args_.getInt(SHIID_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the base handling to the UI thread with no delay. The MainZhekouFragment_.super
        // call reaches the parent body, not this override, so it does not loop.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainZhekouFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the blocking request off the UI thread. The parent body already turns a
        // RetrofitError into an argument; any other Throwable is handed to the default
        // uncaught-exception handler, as if the thread had crashed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MainZhekouFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MainZhekouFragment> {

        @Override
        public MainZhekouFragment build() {
            // Instantiates this subclass rather than MainZhekouFragment, so the wiring above runs;
            // the collected args bundle becomes the fragment's arguments.
            MainZhekouFragment_ fragment_ = new MainZhekouFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ shiid(int shiid) {
            args.putInt(SHIID_ARG, shiid);
            return this;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

    }

}
