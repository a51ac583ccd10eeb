/*
 * Wraps CheliangListFragment to inject its arguments, bind its views and thread its loader.
 * onCreate installs this fragment's notifier while init_ builds the CheliangProvider_, registers
 * the fragment as a view listener and copies the "keyword" and "cid" arguments. onCreateView falls
 * back to inflating frag_chelianglist, and onViewCreated triggers onViewChanged, which binds the
 * title and back button, wires the back and add handlers and then calls init(). getCourseAsync is
 * moved to a background thread, and showGetCourseResultInUi is posted back to the UI thread, so
 * the blocking request in the base class never runs on the main thread.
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
import com.wy.guandong.bean.Cheliang;
import com.wy.guandong.provider.CheliangProvider_;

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

public final class CheliangListFragment_
        extends CheliangListFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean/putBean; a later put for the same class replaces the
     * earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_ so that its registerOnViewChangedListener call lands
        // on this fragment's notifier, and the restore afterwards keeps other fragments'
        // registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Returns null until onCreateView has stored a root view, and again after onDestroyView
        // clears it.
        return ((T) contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching, because the fragment framework adds the returned view to
            // the container.
            contentView_ = inflater.inflate(R.layout.frag_chelianglist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // tvtitle and btntopout are dropped after super so the fragment does not keep views from a
        // destroyed hierarchy.
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The provider is created before super.onCreate, so CheliangProvider is already set when
        // the base class's own creation code runs.
        CheliangProvider = new CheliangProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated so that contentView_ is available to
        // internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tvtitle is only bound, with no handler; btntopout gets the back action below.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        View view_tv_add = hasViews.internalFindViewById(R.id.tv_add);
        // A missing back button or add view simply leaves that action unwired instead of failing.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_tv_add!= null) {
            view_tv_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    add();
                }

            }
            );
        }
        // init() runs after the bindings, so lv, the adapter and the first load are set up with
        // the views already in place.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // A missing keyword argument leaves keyword null, and that null is passed straight to
            // api.getCheliang.
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            // Without a "cid" argument, cid stays 0, so tapping a row does nothing.
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Cheliang> ar, final RetrofitError e) {
        // Hands the result to the base method on the UI thread so that showGetDataResult can
        // update the list safely.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheliangListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }, 0);
    }

    @Override
    void getCourseAsync() {
        // The base getCourseAsync makes a blocking network call, so it is run here through
        // BackgroundExecutor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheliangListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any exception from the load is forwarded to the thread's default
                    // uncaught-exception handler instead of being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<CheliangListFragment_.FragmentBuilder_ , CheliangListFragment>
    {


        @Override
        public CheliangListFragment build() {
            CheliangListFragment_ fragment_ = new CheliangListFragment_();
            // The Bundle is attached before the fragment is used, so onCreate can read keyword and
            // cid from it.
            fragment_.setArguments(args);
            return fragment_;
        }

        public CheliangListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        /**
         * Pass 1 to open the list in pick mode or 2 in edit mode, as handled by onItemClick.
         */
        public CheliangListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
