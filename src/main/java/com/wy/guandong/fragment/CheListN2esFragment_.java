/*
 * Extends the annotated fragment with the wiring its annotations ask for. onCreate registers this
 * instance with its own view notifier and copies the arguments bundle into the @FragmentArg
 * fields. onViewCreated then fires that notifier, and onViewChanged binds every view field,
 * attaches the click handlers and calls init. The @Background load methods are rerouted through
 * BackgroundExecutor and the @UiThread methods through UiThreadExecutor, each running the base
 * method. FragmentBuilder_ puts arguments into the bundle under the same keys the injection reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Product;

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

public final class CheListN2esFragment_
    extends CheListN2esFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String LID_ARG = "lid";
    public final static String SID_ARG = "sid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    /**
     * Holds the root view, set in onCreateView and cleared in onDestroyView. internalFindViewById
     * finds nothing while it is null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Stores objects by class through putBean; getBean reads them back with an unchecked cast.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    /**
     * The static current notifier is swapped for this instance's own while init_ runs, so the
     * listener registration lands here. The previous notifier is then restored. Arguments are
     * injected before super.onCreate, so the fields already hold them there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before the view is created or after it is destroyed, every lookup yields null, which
        // onViewChanged treats as a missing view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only if the base class supplies no view. It is not attached
        // to container, because the fragment manager adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_qichen2es, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Views are released after the base teardown while the fragment object may stay alive. The
        // lists, adapters and arguments are kept, and anything that runs later finds these view
        // fields null.
        super.onDestroyView();
        contentView_ = null;
        tvleixing = null;
        tvleixing2 = null;
        scrollview2 = null;
        btntopout = null;
        lv = null;
        lv2 = null;
        lv3 = null;
        lv4 = null;
        lv5 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here calls onViewChanged, and so init, once for every view the
        // fragment creates, after the base onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CheListN2esFragment_ .FragmentBuilder_ builder() {
        return new CheListN2esFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Each id is looked up in the current root. A view the layout lacks stays null and gets no
     * click handler. init runs last because it uses the bound grids and scroll view.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tvleixing = ((TextView) hasViews.internalFindViewById(R.id.tv_leixing));
        tvleixing2 = ((TextView) hasViews.internalFindViewById(R.id.tv_leixing2));
        scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        lv = ((GridView) hasViews.internalFindViewById(R.id.lv));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        lv3 = ((ListView) hasViews.internalFindViewById(R.id.lv3));
        lv4 = ((GridView) hasViews.internalFindViewById(R.id.lv4));
        lv5 = ((GridView) hasViews.internalFindViewById(R.id.lv5));
        // These three views are needed only for their click handlers, so they are not kept in
        // fields.
        View view_jiayou = hasViews.internalFindViewById(R.id.iv_jiayou);
        View view_etc = hasViews.internalFindViewById(R.id.iv_etc);
        View view_xiche = hasViews.internalFindViewById(R.id.iv_xiche);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListN2esFragment_.this.back();
                }

            }
            );
        }
        if (tvleixing!= null) {
            tvleixing.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListN2esFragment_.this.leixing();
                }

            }
            );
        }
        if (tvleixing2 != null) {
            tvleixing2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListN2esFragment_.this.leixing2();
                }

            }
            );
        }
        if (view_jiayou != null) {
            view_jiayou.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListN2esFragment_.this.jiayou();
                }

            }
            );
        }
        if (view_etc != null) {
            view_etc.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListN2esFragment_.this.etc();
                }

            }
            );
        }
        if (view_xiche != null) {
            view_xiche.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListN2esFragment_.this.xiche();
                }

            }
            );
        }
        init();
    }

    /**
     * Only keys present in the bundle overwrite a field, so a fragment built without keyword keeps
     * the empty default. A null bundle leaves every field as declared.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(LID_ARG)) {
                lid = args_.getInt(LID_ARG);
            }
            if (args_.containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void goproduct(final int lid) {
        // Posts the base method to the main thread through UiThreadExecutor with an empty id and
        // no delay. The argument is captured as final for the Runnable.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheListN2esFragment_.super.goproduct(lid);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // This is the same hand-off as goproduct. The response and error are captured, and the
        // base method runs on the main thread, where the adapters and views may be touched.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheListN2esFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheListN2esFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi5(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheListN2esFragment_.super.showGetCourseResultInUi5(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi4(final ApiResponse<Car> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheListN2esFragment_.super.showGetCourseResultInUi4(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi3(final ApiResponse<Car> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheListN2esFragment_.super.showGetCourseResultInUi3(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Submits the base load as a BackgroundExecutor task with an empty id and serial and no
        // delay. The base method catches RetrofitError itself; any other Throwable goes to the
        // default uncaught-exception handler instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheListN2esFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync2() {
        // The other four loads are wrapped the same way. They are submitted independently, and
        // nothing here orders one response relative to another.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheListN2esFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync4() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheListN2esFragment_.super.getCourseAsync4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync5() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheListN2esFragment_.super.getCourseAsync5();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheListN2esFragment_.super.getCourseAsync3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * build always creates the subclass, so every fragment made this way gets the wiring above,
     * while callers see the base type.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<CheListN2esFragment_ .FragmentBuilder_, CheListN2esFragment>
    {


        @Override
        public CheListN2esFragment build() {
            CheListN2esFragment_ fragment_ = new CheListN2esFragment_();
            // This bundle becomes the arguments that injectFragmentArguments_ reads in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one argument and returns the builder for chaining. For example,
         * builder().flag(2).build() puts no lid, sid or cid, so those fields stay 0 after
         * injection.
         */
        public CheListN2esFragment_ .FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public CheListN2esFragment_ .FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public CheListN2esFragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public CheListN2esFragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public CheListN2esFragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
