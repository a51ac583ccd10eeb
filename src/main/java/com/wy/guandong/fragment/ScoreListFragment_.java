/*
 * Wraps ScoreListFragment with AndroidAnnotations plumbing. It injects the keyword and cid
 * arguments, inflates frag_scorelist when the base class supplies no view, binds tvtitle and
 * btntopout, and then calls init. onCreate registers this object with its own notifier,
 * onViewCreated fires it, and onViewChanged does the binding. The course loader runs on a
 * background executor, and its result is posted back to the main thread before it reaches the
 * list.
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
import com.wy.guandong.bean.Integral;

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

public final class ScoreListFragment_
    extends ScoreListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the listener and injects
        // arguments, then restores the previous notifier. init_ runs before super.onCreate so
        // keyword and cid are set first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so the click binding below is skipped rather than
        // failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view takes priority; frag_scorelist is inflated unattached only when
        // that view is null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_scorelist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references so a fragment kept without a view does not hold them. The
        // next onViewChanged rebinds them.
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // The back handler is attached only if the layout has this button.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        // init runs on every view creation, after the fields are bound.
        init();
    }

    /**
     * keyword and cid are each left unchanged when their key is absent.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Integral> ar, final RetrofitError e) {
        // Posts the result to the main thread with no delay, since getCourseAsync calls this from
        // the background executor.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScoreListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the blocking API request on the background executor so the main thread is not held
        // up during the network call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ScoreListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Forwards any throwable to the default uncaught-exception handler so a
                    // failure on the background thread is not silently lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @SuppressWarnings("unchecked")
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ScoreListFragment>
    {


        @Override
        public ScoreListFragment build() {
            // Builds the subclass so the view binding and thread dispatch above apply to the
            // result.
            ScoreListFragment_ fragment_ = new ScoreListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            // Stored under KEYWORD_ARG, which injectFragmentArguments_ reads back in onCreate.
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
