/*
 * Extends YongjinListFragment with argument injection, view binding and thread dispatch through
 * the AndroidAnnotations runtime. onCreate registers with a per-instance notifier and copies the
 * keyword, cid and flag arguments into fields; onViewCreated fires the notifier, and onViewChanged
 * binds tvtitle and btntopout, wires the back click and then calls init. getCourseAsync is
 * overridden to run the superclass's blocking fetch on a BackgroundExecutor thread, and
 * showGetCourseResultInUi is overridden to post the superclass's handler to the main thread, so a
 * fetch started on the UI thread returns there. builder() fills the arguments bundle through its
 * setters and build() attaches it to a new instance.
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

public final class YongjinListFragment_
    extends YongjinListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_, so a rename must
     * change both sides.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped during init_ so this fragment's listener lands only in
        // its own notifier, then the previous one is restored.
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
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yongjinlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the fields bound here are cleared; lv and the header belong to the superclass.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied before super.onCreate and long before init runs from onViewChanged,
        // so getDatas already sees keyword and flag.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits for super.onViewCreated so contentView_ is set and its children can be
        // found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null for an id not in the layout; the click listener is attached only when the button
        // was found.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        if (btntopout!= null) {
            btntopout .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    YongjinListFragment_.this.back();
                }

            }
            );
        }
        // init runs last, once views and the back listener are in place.
        init();
    }

    private void injectFragmentArguments_() {
        // With no bundle or a missing key the field keeps its default: null for keyword, 0 for cid
        // and flag.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_ .containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_ .containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_ .containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    /**
     * Posts the superclass's handler to the main thread with no delay, so views are only touched
     * there, whichever thread the fetch finished on.
     */
    void showGetCourseResultInUi(final ApiResponse<Integral> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YongjinListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0);
    }

    void getCourseAsync() {
        // Runs the superclass's synchronous network call on a background thread so the UI thread
        // is not blocked.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    YongjinListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Anything thrown goes to the default uncaught-exception handler, so it fails
                    // as it would on a normal thread rather than being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_ , YongjinListFragment>
    {


        @Override
        public YongjinListFragment build() {
            YongjinListFragment_ fragment_ = new YongjinListFragment_();
            // args holds whatever the setters below stored before build was called.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder so calls can be chained, as in
         * builder().flag(1).build().
         */
        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
