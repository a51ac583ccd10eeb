/*
 * Extends ShangpinListFragment with its view binding, argument reading and thread switching.
 * onCreate registers this object for view-change notification and copies the "keyword" and "cid"
 * arguments into fields. onCreateView keeps the frag_shangpinlist view for internalFindViewById,
 * and onViewCreated then runs onViewChanged, which stores the back button, binds its click to
 * back() and calls init(). getCourseAsync moves the parent's blocking request onto a background
 * executor, and showGetCourseResultInUi brings the outcome back to the UI thread. Build instances
 * with builder() so the arguments exist before onCreate reads them.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Xiangmu;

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

public final class ShangpinListFragment_
    extends ShangpinListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only while init_ and super.onCreate run, so the
        // registration in init_ attaches to it; the earlier notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null when no view is held, before onCreateView or after onDestroyView; onViewChanged
        // relies on this through its null check.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only if the parent supplied no view; false leaves attaching the view to the
            // fragment manager.
            contentView_ = inflater.inflate(R.layout.frag_shangpinlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The button belongs to the destroyed view, so it is cleared along with contentView_ and
        // set again by the next onViewChanged.
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Delivers onViewChanged for each new view, after the parent's onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShangpinListFragment_.FragmentBuilder_ builder() {
        return new ShangpinListFragment_.FragmentBuilder_();
    }

    /**
     * Returns null for a class never put; putBean overwrites an earlier bean of the same class.
     */
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast throws ClassCastException if btn_top_out is some other kind of view in the
        // layout; a missing id just gives null and no handler.
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        if (btntopout!= null) {
            btntopout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShangpinListFragment_.this.back();
                }

            }
            );
        }
        // init() runs only after the back button has been bound.
        init();
    }

    /**
     * Absent keys leave fields unchanged: builder().keyword("a").build() sets keyword and leaves
     * cid at the int default 0.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShangpinListFragment_.FragmentBuilder_, ShangpinListFragment>
    {


        @Override
        public ShangpinListFragment build() {
            ShangpinListFragment_ fragment_ = new ShangpinListFragment_();
            // The setters only write into args, so all of them must be called before build()
            // attaches that Bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ShangpinListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public ShangpinListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Xiangmu> ar, final RetrofitError e) {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ShangpinListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        ;
        // Posts the parent's display step to the UI thread without delay, because the result is
        // produced by the background request.
        UiThreadExecutor.runTask("", runnable_, 0L);
    }

    @Override
    void getCourseAsync() {
        // The parent's getCourseAsync blocks on the network. Running it here keeps the UI thread
        // free, and its call to showGetCourseResultInUi dispatches to the override above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShangpinListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Throwables are handed to the default uncaught handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
