/*
 * Subclass of OrdersPinglunFragment that ties it to the fragment lifecycle. In onCreate it reads
 * the keyword and flag arguments. onCreateView inflates frag_orderspinglun when the parent
 * supplies no view, and once the view exists, onViewChanged hooks the top back button and calls
 * init(). View lookups go through contentView_, which holds a value only between onCreateView and
 * onDestroyView. getCourseAsync runs on a background thread and showGetCourseResultInUi runs on
 * the main thread, so a load fetches off the UI thread and shows its result on it.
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

public final class OrdersPinglunFragment_
    extends OrdersPinglunFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys matching the literal strings FragmentBuilder_ writes, so
     * injectFragmentArguments_ reads back exactly what the builder stored.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String FLAG_ARG = "flag";
    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, and
     * internalFindViewById then returns null.
     */
    private View contentView_;
    /**
     * Per-instance notifier that collects this fragment as a listener during onCreate and fires it
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by class, so it holds one bean per class, and putBean on a class already
     * present replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration in init_ lands on it;
        // the previous notifier is restored once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so keyword and flag are already set when
        // the parent's onCreate runs.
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
            return ((T) view.findViewById(id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; only when it returns null is the layout inflated,
        // unattached, since the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(com.wy.guandong.R.layout.frag_orderspinglun, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference after super lets the old hierarchy be released and makes later
        // lookups return null instead of stale views.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only after the parent has handled the view, when contentView_ is
        // already set, so lookups there find the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OrdersPinglunFragment_.FragmentBuilder_ builder() {
        return new OrdersPinglunFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks btn_top_out, no listener is set and init() still runs.
        View view_btn_top_out = hasViews.internalFindViewById(com.wy.guandong.R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OrdersPinglunFragment_.this.back();
                }

            }
            );
        }
        // init() runs on every view creation, including when the fragment comes back from the back
        // stack with a fresh view.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments, or with a key missing, the field keeps the value it already had.
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse< OrdersPinglun > ar, final RetrofitError e) {
        // Posts the parent's handling to the main thread with no delay, so views are touched on
        // the main thread even when the caller is the background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                OrdersPinglunFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Queues the parent's blocking load on BackgroundExecutor and returns at once; the caller
        // never receives the result directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    OrdersPinglunFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // A throwable from the load goes to the default uncaught-exception handler
                    // instead of being dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Collects values in the inherited args bundle; each build() call creates a new fragment
     * carrying those arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder< OrdersPinglunFragment_.FragmentBuilder_, OrdersPinglunFragment >
    {


        @Override
        public OrdersPinglunFragment build() {
            OrdersPinglunFragment_ fragment_ = new OrdersPinglunFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OrdersPinglunFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public OrdersPinglunFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

    }

}
