/*
 * Subclass that carries out YundanListFragment's annotations: it reads fragment arguments, binds
 * views and the click handler, and moves the annotated methods onto the right threads. During
 * onCreate the arguments are copied into keyword and cid. Each onViewCreated fires onViewChanged,
 * which looks up the views and only then calls init. getCourseAsync runs the parent's version on
 * BackgroundExecutor, and showGetCourseResultInUi runs the parent's version through
 * UiThreadExecutor. FragmentBuilder_ writes the same argument keys that injectFragmentArguments_
 * reads.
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

public final class YundanListFragment_
        extends YundanListFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder and injectFragmentArguments_ use the same literals "keyword" and
     * "cid".
     */
    public final static String KEYWORD_ARG = "keyword";

    public final static String CID_ARG = "cid";

    private View contentView_;

    /**
     * Listener registry owned by this instance; onViewCreated notifies whatever registered with
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so that init_ registers the fragment with it. The
        // previous notifier is restored afterwards, so the swap lasts only for this onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so lookups at those
        // times yield null views.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // frag_yundanlist is inflated only when the parent class returned no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yundanlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root and view fields are cleared when the view goes away; onViewChanged sets them
        // again on the next onViewCreated.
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
        // Calls onViewChanged on each registered listener, which here binds views and runs init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static YundanListFragment_.FragmentBuilder_ builder() {
        return new YundanListFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast; returns null when no bean was put for that class.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // The click handler is attached only when the layout contains the button.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        // init runs last, so tvtitle and btntopout are already looked up when it uses them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Each field is set only when its key is present; otherwise it keeps its current
            // value, which is null or 0 on a new instance.
            if (args_.containsKey("keyword")) {
                keyword = args_.getString("keyword");
            }
            if (args_.containsKey("cid")) {
                cid = args_.getInt("cid");
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<News> ar, final RetrofitError e) {
        // Posts the parent's method to the main thread with a delay of 0, so it runs there even
        // when the caller is a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YundanListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
                , 0L);
    }

    @Override
    void getCourseAsync() {
        // The parent method's body, including its blocking API call, runs on a BackgroundExecutor
        // thread, not the caller's.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    YundanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // The parent already catches RetrofitError, so anything reaching here is some
                    // other Throwable, and it goes to the default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<YundanListFragment_.FragmentBuilder_, YundanListFragment>
    {


        @Override
        public YundanListFragment build() {
            // Always builds the subclass, so the argument, view and threading wiring above applies
            // to the returned fragment.
            YundanListFragment_ fragment_ = new YundanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public YundanListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public YundanListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
