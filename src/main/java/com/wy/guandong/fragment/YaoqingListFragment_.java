/*
 * Subclass of YaoqingListFragment that adds view lookup, argument injection and threading.
 * onCreate reads flag, keyword and cid from the arguments and registers for view notification.
 * onCreateView inflates the list layout if the parent returned none, and onViewCreated triggers
 * onViewChanged, which finds the title and back button and then calls init. getCourseAsync is
 * moved onto a background executor and showGetCourseResultInUi onto the UI thread, so the api call
 * stays off the main thread while list updates run on it. FragmentBuilder_ packs the arguments
 * into the Bundle that onCreate reads.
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

public final class YaoqingListFragment_
        extends YaoqingListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder and injectFragmentArguments_, so renaming one side
     * alone drops the value.
     */
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-fragment map from class to instance for BeanHolder. getBean returns null for a class
     * never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in while init_ registers its listener, so the
        // listener attaches to it. The previous notifier is then restored so other components set
        // up at the same time are not affected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the list layout when the parent supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yaoqinglist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied during onCreate, before any view exists, so init later sees flag
        // and cid.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so the lookups there can find their ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The button may be absent from the layout, so its listener is only set when found. init
        // runs last because it depends on the bound views.
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        btntopout = (Button) hasViews.internalFindViewById(R.id.btn_top_out);
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YaoqingListFragment_.this.back();
                }
            });
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing key leaves the field default: flag 0, cid 0, keyword null.
        if (args_ != null) {
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Yaoqing> ar, final RetrofitError e) {
        // Posts to the main thread with no delay. ar and e are final so the Runnable can capture
        // them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YaoqingListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the blocking api call on a background thread, with an empty id, no delay and an
        // empty serial key.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    YaoqingListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Anything other than a RetrofitError thrown in the background is sent to the
                    // default uncaught handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, YaoqingListFragment> {

        @Override
        public YaoqingListFragment build() {
            // Builds the subclass, so the wiring above is always present, and returns it typed as
            // the base class.
            YaoqingListFragment_ fragment_ = new YaoqingListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * For example, builder().flag(2).build() stores flag=2, which injectFragmentArguments_
         * later copies into the flag field.
         */
        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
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
