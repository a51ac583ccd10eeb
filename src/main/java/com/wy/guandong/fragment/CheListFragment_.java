/*
 * Subclass of CheListFragment that does the wiring its annotations ask for: it reads fragment
 * arguments into fields, finds views, attaches click listeners and moves annotated methods onto
 * background or main threads. onCreate registers this object with its own OnViewChangedNotifier
 * and copies the argument bundle into fields before the base onCreate runs. onViewCreated then
 * fires onViewChanged, which looks up every view, binds clicks and finally calls init. The
 * overrides of @Background and @UiThread methods post the parent's body to BackgroundExecutor or
 * UiThreadExecutor. Because the parent calls those methods virtually, its fetch-then-display chain
 * crosses from a worker thread to the main thread. FragmentBuilder_ collects the arguments into a
 * Bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Jiayou;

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

/**
 * Keeps the inflated root in contentView_ from onCreateView until onDestroyView;
 * internalFindViewById searches only that view.
 */
public final class CheListFragment_
    extends CheListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys: the builder setters write them and injectFragmentArguments_ reads them, so both
     * sides must use these same constants.
     */
    public final static String LID_ARG = "lid";
    public final static String SID_ARG = "sid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    private View contentView_;
    /**
     * This is the current notifier only while init_ runs in onCreate, so the listener registration
     * there attaches this fragment to this notifier alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one object per class key; a second put for the same class
     * replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * The body of the fragment is supplied through {@code R.layout.frag_qiche}.
     * 
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the base returns no view, frag_qiche is inflated instead, with attachToRoot false
        // because the fragment manager adds the view to the container itself.
        if (contentView_ == null) {
            // prevent from returning null if onCreateView is overridden
            contentView_ = inflater.inflate(R.layout.frag_qiche, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every view reference is dropped so the fragment does not hold the old view;
        // onViewChanged assigns them again when a new view is created.
        contentView_ = null;
        etsearch = null;
        tvleixing = null;
        tvleixing2 = null;
        viewPager = null;
        scrollview2 = null;
        btntopout = null;
        lv = null;
        lv2 = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so the swap stays
        // local to this fragment's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the fields hold bundle values by the
        // time the base lifecycle code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the base has handled the new view, which binds views and then
        // calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CheListFragment_.FragmentBuilder_ builder() {
        // Each call returns a new builder with its own argument bundle.
        return new CheListFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view yet, or after onDestroyView, lookups return null, and onViewChanged then
        // skips binding those listeners.
        if (contentView_ == null) {
            return null;
        }
        // The cast is unchecked, so a wrong T shows up only where the result is used.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the current view; an id missing from the layout leaves
        // the field null.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvleixing = ((TextView) hasViews.internalFindViewById(R.id.tv_leixing));
        tvleixing2 = ((TextView) hasViews.internalFindViewById(R.id.tv_leixing2));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        lv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        lv2 = ((ListView) hasViews.internalFindViewById(R.id.lv2));
        // These views are needed only for click binding, so they stay local.
        View view_tv_qiche = hasViews.internalFindViewById(R.id.tv_qiche);
        View view_tv_qiche2 = hasViews.internalFindViewById(R.id.tv_qiche2);
        View view_tv_qiche3 = hasViews.internalFindViewById(R.id.tv_qiche3);
        View view_tv_qiche4 = hasViews.internalFindViewById(R.id.tv_qiche4);
        View view_tv_etc = hasViews.internalFindViewById(R.id.iv_etc);
        View view_tv_jiayou = hasViews.internalFindViewById(R.id.iv_jiayou);
        View view_tv_xiche = hasViews.internalFindViewById(R.id.iv_xiche);
        View view_bt_search = hasViews.internalFindViewById(R.id.bt_search);
        // Each listener forwards to the parent's @Click method; the null checks skip ids the
        // layout lacks.
        if (btntopout != null) {
            btntopout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.back();
                }

            }
            );
        }
        if (tvleixing != null) {
            tvleixing.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.leixing();
                }

            }
            );
        }
        if (tvleixing2 != null) {
            tvleixing2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.leixing2();
                }

            }
            );
        }
        if (view_tv_qiche != null) {
            view_tv_qiche.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.qiche();
                }

            }
            );
        }
        if (view_tv_qiche2 != null) {
            view_tv_qiche2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.qiche2();
                }

            }
            );
        }
        if (view_tv_qiche3 != null) {
            view_tv_qiche3.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.qiche3();
                }

            }
            );
        }
        if (view_tv_qiche4 != null) {
            view_tv_qiche4.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.qiche4();
                }

            }
            );
        }
        if (view_tv_etc != null) {
            view_tv_etc.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.etc();
                }

            }
            );
        }
        if (view_tv_jiayou != null) {
            view_tv_jiayou.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.jiayou();
                }

            }
            );
        }
        if (view_tv_xiche != null) {
            view_tv_xiche.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.xiche();
                }

            }
            );
        }
        if (view_bt_search != null) {
            view_bt_search.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheListFragment_.this.gosearch();
                }

            }
            );
        }
        // init runs last, after every field and listener is set, which is why the parent can use
        // the views there.
        init();
    }

    /**
     * Only keys present in the bundle overwrite fields; with no arguments at all every field keeps
     * its initial value.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(LID_ARG)) {
                lid = args.getInt(LID_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                sid = args.getInt(SID_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void goproduct(final int lid) {
        // Whatever thread calls it, the parent's body runs on the main thread with no delay; lid
        // is captured as a final parameter for the Runnable.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CheListFragment_.super.goproduct(lid);
            }
        }
        , 0L);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Jiayou> ar,final RetrofitError e) {
        // Reached from the parent's background fetch; the response and error are captured and the
        // parent's handler runs later on the main thread, where touching the adapters is allowed.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CheListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0L);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Car> ar,final RetrofitError e) {
        // Same hand-off for the Car list result; the parent's handler then calls getBanner, which
        // re-enters the background path below.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CheListFragment_.super.showGetCourseResultInUi2(ar, e);
            }
        }
        , 0L);
    }

    @Override
    void showGetCourseResultInUib(final ApiResponse<Car> ar,final RetrofitError e) {
        // Same hand-off for the banner result, so the carousel is built on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                CheListFragment_.super.showGetCourseResultInUib(ar, e);
            }
        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // Queues the parent's Jiayou fetch and returns at once; any Throwable escaping it is
        // passed to the default uncaught exception handler for the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CheListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync2() {
        // Same wrapping for the Car list fetch started from init.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CheListFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getBannerAsync() {
        // Same wrapping for the banner fetch chained after the Car result.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    CheListFragment_.super.getBannerAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Setters write into the inherited args Bundle and return the builder for chaining; build
     * attaches that Bundle to a new CheListFragment_, which reads it back in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<CheListFragment_.FragmentBuilder_, CheListFragment>
    {


        @Override
        public CheListFragment build() {
            // Creates the subclass rather than CheListFragment, since only the subclass reads the
            // arguments and binds the views.
            CheListFragment_ fragment_ = new CheListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CheListFragment_.FragmentBuilder_ lid(int lid) {
            // Keys never set on the builder are absent from the bundle, so the fragment keeps its
            // initial values for them.
            args.putInt(LID_ARG, lid);
            return this;
        }

        public CheListFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public CheListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public CheListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public CheListFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
