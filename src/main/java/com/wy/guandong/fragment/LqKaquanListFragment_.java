/*
 * Extends LqKaquanListFragment with its wiring. During onCreate the keyword, cid, pid and flag
 * arguments are copied from the Bundle into fields. The frag_lqkaquanlist layout is inflated if
 * the parent gives none. tv_title and btn_top_out are looked up once the view exists, and init()
 * then starts the first load. getCourseAsync is overridden to run on a background executor and
 * showGetCourseResultInUi to post onto the main thread, so the parent's fetch runs off the main
 * thread and its result is applied on it.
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
import com.wy.guandong.bean.Youhuiquan;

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

public final class LqKaquanListFragment_
    extends LqKaquanListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys written by FragmentBuilder_ and read back by injectFragmentArguments_.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    public final static String PID_ARG = "pid";
    public final static String FLAG_ARG = "flag";
    private View contentView_;
    /**
     * Fired from onViewCreated, which calls onViewChanged on this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean/putBean; one bean per class, later puts replace earlier ones.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers on it, restoring the previous
        // notifier once onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Argument injection happens here, before super.onCreate, so flag and pid are set well
        // before init() uses them for the request and the adapter.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings(value = { "unchecked" })
    public <T extends View> T internalFindViewById(int id) {
        // null before onCreateView and after onDestroyView, when no content view is held.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // frag_lqkaquanlist is inflated only when the parent returns no view, and it is not
        // attached to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_lqkaquanlist, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        // Both view fields are cleared; a new view gets a fresh button and listener from
        // onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged synchronously, so the view fields are set from here on.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LqKaquanListFragment_.FragmentBuilder_ builder() {
        return new LqKaquanListFragment_.FragmentBuilder_();
    }

    @SuppressWarnings(value = { "unchecked" })
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Only btn_top_out gets a listener; init() runs after both fields are set and starts the first
     * page load.
     */
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LqKaquanListFragment_.this.back();
                }

            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Each field is set only when its key is present; a builder that skipped pid leaves pid at
        // its current value.
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(PID_ARG)) {
                pid = args.getInt(PID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Youhuiquan> ar, final RetrofitError e) {
        // Posts the parent's handling to the main thread with no delay, with ar and e passed
        // through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LqKaquanListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's fetch on a background thread; any Throwable is handed to the default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LqKaquanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Example: builder().flag(2).pid(5).build() yields a fragment whose bundle holds flag 2 and
     * pid 5; after onCreate those fields read 2 and 5, while cid and keyword keep their existing
     * values.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<LqKaquanListFragment_.FragmentBuilder_, LqKaquanListFragment>
    {


        public LqKaquanListFragment build() {
            LqKaquanListFragment_ fragment_ = new LqKaquanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public LqKaquanListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public LqKaquanListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public LqKaquanListFragment_.FragmentBuilder_ pid(int pid) {
            args.putInt(PID_ARG, pid);
            return this;
        }

        public LqKaquanListFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
