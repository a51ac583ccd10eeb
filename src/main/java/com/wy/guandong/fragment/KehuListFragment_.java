/*
 * A subclass of KehuListFragment that finds its views, wires its click handler and puts its work
 * on the right threads, using AndroidAnnotations executors. In onCreate it registers itself on a
 * private OnViewChangedNotifier and copies the keyword and cid arguments into the parent's fields.
 * onCreateView inflates frag_kehulist unless the parent already returned a view. onViewCreated
 * then triggers onViewChanged, which looks up tvtitle and btntopout, binds back() and calls
 * init(). getCourseAsync runs on BackgroundExecutor and showGetCourseResultInUi runs on
 * UiThreadExecutor, so the parent's fetch runs off the main thread and its display runs on it.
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

public final class KehuListFragment_
    extends KehuListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These Bundle keys are shared by FragmentBuilder_, which writes them, and
     * injectFragmentArguments_, which reads them back into keyword and cid.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    /**
     * Collects this fragment as a listener during onCreate and notifies it once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root view from onCreateView until onDestroyView; internalFindViewById depends on
     * it being set.
     */
    private View contentView_;
    /**
     * Backs getBean and putBean, keyed by class; a second putBean for the same class replaces the
     * first instance.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own while init_ registers
        // listeners, and the previous one is restored after super.onCreate, so the registration
        // lands on onViewChangedNotifier_ only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups in that window give
        // null views rather than throwing.
        return((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; only when it returns null is frag_kehulist inflated.
        // The inflated view is left unattached (false) because the fragment manager adds it to
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_kehulist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and the bound views lets the old view tree be collected while the
        // fragment lives on; onViewChanged binds them again on the next view creation.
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
        // Runs after super.onViewCreated, so the parent sees the view first. Then onViewChanged
        // binds the fields and calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static KehuListFragment_ .FragmentBuilder_ builder() {
        return new KehuListFragment_ .FragmentBuilder_();
    }

    @Override
    public<T> T getBean(Class<T> type) {
        return((T) beans_ .get(type));
    }

    @Override
    public<T> void putBean(Class<T> type, T instance) {
        beans_ .put(type, instance);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // btntopout gets a listener only when the layout has btn_top_out, so a layout without it
        // still works.
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // init() runs last, after tvtitle and btntopout are set, so it can rely on them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments, or with a key absent, keyword and cid keep their field defaults.
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<News> ar, final RetrofitError e) {
        // Posts the parent's display code to the main thread with zero delay, because
        // getCourseAsync calls it from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                KehuListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // The parent's fetch runs on a BackgroundExecutor thread. Any Throwable goes to the
        // default uncaught handler, so it is not lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    KehuListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<KehuListFragment_.FragmentBuilder_, KehuListFragment> {


        @Override
        public KehuListFragment build() {
            // build() returns this subclass, so the threading and view binding above apply. args
            // carries whatever keyword() and cid() stored.
            KehuListFragment_ fragment_ = new KehuListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * These setters can be chained. Skipping one leaves its key out of the Bundle, and the
         * matching field keeps its default.
         */
        public KehuListFragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public KehuListFragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
