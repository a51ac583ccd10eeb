/*
 * Subclass that binds SousuoFragment to its layout, views and arguments and sends its annotated
 * methods to the right threads. onCreate installs this instance's notifier, so that init_
 * registers the fragment as a listener and copies the arguments into fields. After the view is
 * created, the notifier calls onViewChanged, which looks up the views, binds the back button and
 * then calls init. Calls to setSousuo, getCourseAsync and getCourseAsync2 are moved to
 * BackgroundExecutor threads. The two show methods are moved to the main thread through
 * UiThreadExecutor. builder stores arguments in a bundle that build attaches to a new instance.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Xiaoxi;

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

public final class SousuoFragment_
    extends SousuoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The argument keys; injectFragmentArguments_ and the builder use the same literal strings.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    /**
     * Per-instance notifier that collects this fragment's view listeners; beans_ backs the
     * BeanHolder lookups.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the old one.
        // This way the registration in init_ lands here, and restoring the old notifier afterwards
        // keeps later registrations out of this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup at those times
        // gives null instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps a view supplied by the parent class and inflates frag_sousuo only when none is
        // returned.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_sousuo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and widget references lets the old view hierarchy be freed while the
        // fragment object itself lives on.
        contentView_ = null;
        btntopout = null;
        search = null;
        lv = null;
        lv2 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super so the view already exists; this is what leads to onViewChanged and
        // then init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btntopout = ((TextView) hasViews.internalFindViewById(R.id.btn_top_out));
        search = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        lv = ((GridView) hasViews.internalFindViewById(R.id.lv));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            // If the layout has no back button, no click listener is set.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SousuoFragment_.this.back();
                    }

                });
            }
        }

        // init runs last, so every view field it uses is already assigned. It runs again each time
        // a new view is created.
        init();
    }

    /**
     * A missing key or a missing bundle leaves the field at its default, null or 0.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("keyword")) {
                keyword = args_.getString("keyword");
            }
            if (args_.containsKey("cid")) {
                cid = args_.getInt("cid");
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Xiaoxi> ar, final RetrofitError e) {
        // Posts the parent's body to the main thread through UiThreadExecutor with no delay, so
        // the list and adapter are changed only on that thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SousuoFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Xiaoxi> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SousuoFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void setSousuo() {
        // Runs the parent's setSousuo on a BackgroundExecutor thread so the network call stays off
        // the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SousuoFragment_.super.setSousuo();
                } catch (Throwable e) {
                    // Any throwable, including a RetrofitError from setSousuo, goes to the default
                    // uncaught exception handler instead of being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Errors that getCourseAsync does not catch itself reach the handler below.
                    SousuoFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SousuoFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects arguments into the inherited args bundle; each setter returns the builder so calls
     * can be chained.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SousuoFragment>
    {


        @Override
        public SousuoFragment build() {
            // Returns the subclass, so the argument, view and thread wiring above applies to the
            // built fragment.
            SousuoFragment_ fragment_ = new SousuoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
