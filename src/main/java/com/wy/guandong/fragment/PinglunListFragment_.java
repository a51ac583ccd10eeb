/*
 * Subclass of PinglunListFragment that fills in the Android lifecycle wiring, argument injection
 * and thread switching its parent relies on. A FragmentBuilder_ stores keyword, flag, ztype and
 * pid in the arguments Bundle, and onCreate copies them back into the parent's fields before
 * super.onCreate runs. Once the view exists, onViewChanged binds the top back button and calls the
 * parent's init(). getCourseAsync runs the parent's load on BackgroundExecutor, and
 * showGetCourseResultInUi hands the parent's result handling to the UI thread, so the request
 * stays off the main thread and the display stays on it.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.OrdersPinglun;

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

public final class PinglunListFragment_
    extends PinglunListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String KEYWORD_ARG = "keyword";
    public final static String FLAG_ARG = "flag";
    public final static String ZTYPE_ARG = "ztype";
    public final static String PID_ARG = "pid";
    private View contentView_;
    /**
     * Collects the listeners registered during init_; onViewCreated later fires them once the view
     * hierarchy exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance lookup used by getBean and putBean; a class that was never put returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ runs, the static registration inside it targets this fragment's notifier;
        // the previous notifier is put back afterwards so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so keyword, flag, ztype and pid are already set when the
        // parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        // Returns null both before onCreateView and after onDestroyView, so view lookups fail
        // quietly outside the view's lifetime.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent supplies no view of its own.
            contentView_ = inflater.inflate(R.layout.frag_pinglunlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes later lookups return null instead of reaching into a
        // destroyed hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the point where onViewChanged runs, after the view has been attached to this
        // fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PinglunListFragment_.FragmentBuilder_ builder() {
        return new PinglunListFragment_.FragmentBuilder_();
    }

    @Override
    public<T extends Object > T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends Object > void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // The click binding is skipped when the layout has no btn_top_out; init() runs either way,
        // and only after binding.
        View view = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PinglunListFragment_.this.back();
                }
            });
        }
        init();
    }

    private void injectFragmentArguments_() {
        // Only keys that are present are copied, so a missing argument leaves that field at its
        // current value; for example pid(5) alone sets pid to 5 and leaves keyword, flag and ztype
        // untouched.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(ZTYPE_ARG)) {
                ztype = args_.getInt(ZTYPE_ARG);
            }
            if (args_.containsKey(PID_ARG)) {
                pid = args_.getInt(PID_ARG);
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> ar, final RetrofitError e) {
        // Posts the parent's handling to the UI thread with no delay, so it may run after the
        // calling background task returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PinglunListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    void getCourseAsync() {
        // Runs the parent's request off the main thread, so callers return immediately and the
        // result arrives through showGetCourseResultInUi.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PinglunListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any failure in the background load goes to the default uncaught exception
                    // handler instead of being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PinglunListFragment_.FragmentBuilder_, PinglunListFragment>
    {


        @Override
        public PinglunListFragment build() {
            PinglunListFragment_ fragment_ = new PinglunListFragment_();
            // Each build creates a new instance carrying the builder's arguments Bundle;
            // injectFragmentArguments_ reads it back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public PinglunListFragment_.FragmentBuilder_ keyword(String keyword) {
            // These keys match the constants that injectFragmentArguments_ reads, so each builder
            // value comes back under the same name.
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public PinglunListFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public PinglunListFragment_.FragmentBuilder_ ztype(int ztype) {
            args.putInt(ZTYPE_ARG, ztype);
            return this;
        }

        public PinglunListFragment_.FragmentBuilder_ pid(int pid) {
            args.putInt(PID_ARG, pid);
            return this;
        }
    }

}
