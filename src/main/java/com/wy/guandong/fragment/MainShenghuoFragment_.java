/*
 * Generated subclass that does the injection and threading declared by annotations on
 * MainShenghuoFragment. In onCreate it installs its own view-change notifier, creates the
 * preference stores and copies the bundle arguments into fields. onCreateView supplies the layout,
 * and onViewCreated fires onViewChanged, which looks up the views, attaches the click handlers and
 * then calls init. Background methods are re-sent to BackgroundExecutor and UiThread methods to
 * the main thread, each running the superclass body there. FragmentBuilder_ writes arguments into
 * a Bundle under the same keys that injectFragmentArguments_ reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.City2Provider_;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.yyydjk.library.DropDownMenu;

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

public final class MainShenghuoFragment_
    extends MainShenghuoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate and notifies them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for BeanHolder, keyed by class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
    /**
     * Root view from onCreateView; it is null before creation and after onDestroyView, and
     * internalFindViewById depends on it.
     */
    private View contentView_;
    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String SID_ARG = "sid";
    public final static String LID_ARG = "lid";
    public final static String TID_ARG = "tid";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        city2provider = new City2Provider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener goes to whichever notifier is current, so this one is
        // swapped in while init_ runs and the previous one is restored afterwards, leaving other
        // components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lookups made before a view exists, or after it is destroyed, return null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when there is one; otherwise the layout is inflated without
        // attaching, because the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shenghuo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears every view reference so the destroyed hierarchy is not held; the next
        // onViewChanged rebinds them.
        super.onDestroyView();
        contentView_ = null;
        viewPager = null;
        etsearch = null;
        tvcity = null;
        lv2 = null;
        lv = null;
        scrollview2 = null;
        mDropDownMenu = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the point where the listener registered in init_, this fragment, receives
        // onViewChanged with its views available.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainShenghuoFragment_.FragmentBuilder_ builder() {
        return new MainShenghuoFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves the matching field null.
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvcity = ((TextView) hasViews.internalFindViewById(R.id.tv_city));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        lv = ((GridView) hasViews.internalFindViewById(R.id.lv));
        scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        // Click handlers are attached only when the view exists, and each forwards to the
        // annotated method.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainShenghuoFragment_.this.back();
                }

            }
            );
        }
        if (view_tv_cate!= null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainShenghuoFragment_.this.cate(view);
                }

            }
            );
        }
        // init runs last, after every field is bound and every listener is attached.
        init();
    }

    private void injectFragmentArguments_() {
        // A null bundle, or a missing key, leaves the field at its initializer or default.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_ .containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_ .containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_ .containsKey(LID_ARG)) {
                lid = args_.getInt(LID_ARG);
            }
            if (args_ .containsKey(TID_ARG)) {
                tid = args_.getInt(TID_ARG);
            }
            if (args_ .containsKey(FLAGGER_ARG)) {
                flagger = args_.getInt(FLAGGER_ARG);
            }
            if (args_ .containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
            }
            if (args_ .containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_ .containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_ .containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the superclass body to the main thread with no delay, so background callers can
        // update views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainShenghuoFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainShenghuoFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUib(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainShenghuoFragment_.super.showGetCourseResultInUib(ar, e);
            }

        }
        , 0);
    }

    @Override
    void goproduct(final int lid) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainShenghuoFragment_.super.goproduct(lid);
            }

        }
        , 0);
    }

    @Override
    void getBannerAsync() {
        // Runs the superclass body on a worker thread; any Throwable it throws goes to the default
        // uncaught-exception handler, while a RetrofitError is already caught inside the body.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MainShenghuoFragment_.super.getBannerAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync(final int cid) {
        // cid is captured as final so the task sees the value passed at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MainShenghuoFragment_.super.getCourseAsync(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MainShenghuoFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * build creates this generated subclass rather than the base class, so the injection above
     * runs, and hands it the accumulated arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MainShenghuoFragment_.FragmentBuilder_, MainShenghuoFragment>
    {


        @Override
        public MainShenghuoFragment build() {
            MainShenghuoFragment_ fragment_ = new MainShenghuoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores its value and returns the builder for chaining; for example,
         * builder().cid(5).flag(2).build() yields a bundle with cid 5 and flag 2, while every
         * other field keeps its default after injection.
         */
        public MainShenghuoFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public MainShenghuoFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public MainShenghuoFragment_.FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public MainShenghuoFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public MainShenghuoFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public MainShenghuoFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public MainShenghuoFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public MainShenghuoFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public MainShenghuoFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
