/*
 * Subclass that builder() creates; it binds views, reads arguments and moves work between threads
 * for JiayouListFragment using AndroidAnnotations helpers. onCreate registers this object with its
 * own OnViewChangedNotifier and injects the keyword and cid arguments. onViewCreated then fires
 * onViewChanged, which finds the title, back button, add view and drop-down menu, attaches click
 * handlers and calls init. getCourseAsync is pushed to BackgroundExecutor and
 * showGetCourseResultInUi to UiThreadExecutor. The network call therefore runs off the main thread
 * while the list is updated on it.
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
import com.wy.guandong.bean.Jiayou;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;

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

public final class JiayouListFragment_
        extends JiayouListFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier is swapped in only around init_, so registerOnViewChangedListener targets
        // this fragment's notifier; the previous one is restored afterwards. Arguments are
        // injected before super.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, so lookups at those times yield
     * null.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; frag_jiayoulist is inflated only when that returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_jiayoulist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view references with the view; onViewChanged binds them again for the next one.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
        dropDown = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged only once the view exists, so init sees bound views; each new view
        // runs init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static JiayouListFragment_.FragmentBuilder_ builder() {
        return new JiayouListFragment_.FragmentBuilder_();
    }

    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        dropDown = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDown));
        View view_tv_add = hasViews.internalFindViewById(R.id.tv_add);
        // Null checks let a layout lacking these ids still load; clicks call back() and tvadd() in
        // the parent class.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JiayouListFragment_.this.back();
                }

            })
            ;
        }
        if (view_tv_add!= null) {
            view_tv_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JiayouListFragment_.this.tvadd();
                }

            })
            ;
        }
        init();
    }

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

    /**
     * Overrides the parent, so the parent's call from the background task posts to the main thread
     * with zero delay. The super call then reaches showGetDataResult there.
     */
    void showGetCourseResultInUi(final ApiResponse<Jiayou> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                JiayouListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    /**
     * Runs the parent's blocking request on BackgroundExecutor. Any Throwable other than the
     * RetrofitError handled inside goes to the worker thread's default uncaught-exception handler.
     */
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    JiayouListFragment_.super.getCourseAsync();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, JiayouListFragment>
    {


        @Override
        public JiayouListFragment build() {
            // Building this subclass, not the parent, is what gives the fragment its view binding,
            // argument injection and threading; keyword() and cid() fill args first.
            JiayouListFragment_ fragment_ = new JiayouListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
