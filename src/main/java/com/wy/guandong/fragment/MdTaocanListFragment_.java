/*
 * Extends MdTaocanListFragment to supply its arguments, layout, back-button wiring and threading.
 * The static builder puts mendian id, mendian name and keyword into the argument Bundle, and
 * onCreate copies them into the inherited fields. Once the view is attached, onViewCreated
 * notifies this fragment, which binds the back button and calls init. getCourseAsync runs the
 * parent's loading body on a background task, and showGetCourseResultInUi posts the parent's
 * result handling to the UI thread, so the fetch-then-show path crosses threads between those two
 * calls.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Taocan;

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

public final class MdTaocanListFragment_
        extends MdTaocanListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The builder writes these keys and injectFragmentArguments_ reads them; if only one side
     * changes, the field keeps its default value.
     */
    public static final String MENDIAN_NAME_ARG = "mendianName";
    public static final String MENDIAN_ID_ARG = "mendianId";
    public static final String KEYWORD_ARG = "keyword";
    /**
     * Root view kept from onCreateView. It is null before that call and after onDestroyView, so
     * view lookups outside that window return null.
     */
    private View contentView_;

    /**
     * The Bundler-like class to build the Fragment with arguments
     *
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_,MdTaocanListFragment > {

        @Override
        public MdTaocanListFragment  build() {
            // The instance is this subclass, so argument injection, view wiring and thread hopping
            // apply even though the declared return type is the parent.
            MdTaocanListFragment_ fragment_ = new MdTaocanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mendianId(int mendianId) {
            args.putInt(MENDIAN_ID_ARG, mendianId);
            return this;
        }

        public FragmentBuilder_ mendianName(String mendianName) {
            args.putString(MENDIAN_NAME_ARG, mendianName);
            return this;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ and the parent's onCreate run, so the
        // listener registration in init_ lands on it, then puts back whichever notifier was
        // current before.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /* (non-Javadoc)
     * @see org.androidannotations.api.view.HasViews#internalFindViewById(int)
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is used as is; frag_mdtaocanlist is inflated only when the
        // parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mdtaocanlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes internalFindViewById return null rather than search a
        // destroyed view hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registration and argument injection both finish before the parent's onCreate, so
        // mendianId, mendianName and keyword are set before any view exists.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after the parent has handled the new view; that is where the
        // click listener is set and init runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns an instance of the Fragment builder for this class.
     *
     * @return The Fragment builder.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no btn_top_out, only the listener is skipped and init still runs.
        View btnTopNav = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btnTopNav != null) {
            btnTopNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MdTaocanListFragment_.this.back();
                }
            });
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Each field is assigned only when its key is present, so an omitted builder call
            // leaves that field at its initial value; builder().mendianId(5).build() sets
            // mendianId to 5 and leaves mendianName and keyword unchanged.
            if (args_.containsKey(MENDIAN_ID_ARG)) {
                mendianId = args_.getInt(MENDIAN_ID_ARG);
            }
            if (args_.containsKey(MENDIAN_NAME_ARG)) {
                mendianName = args_.getString(MENDIAN_NAME_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Taocan>  ar, final RetrofitError e) {
        // Posts with zero delay, so the parent handles ar and e on the UI thread whichever thread
        // produced them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MdTaocanListFragment_.super.showGetCourseResultInUi(ar,e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's body as a background task. Any Throwable is passed to the default
        // uncaught-exception handler with the background thread, so failures are not lost inside
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MdTaocanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
