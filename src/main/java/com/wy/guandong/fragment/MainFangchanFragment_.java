/*
 * Extends MainFangchanFragment with the wiring it relies on. onCreate builds three providers,
 * copies the fragment's arguments into fields and registers for view callbacks. onViewCreated then
 * looks up the views, attaches click handlers and calls init(). The network methods are pushed
 * onto a background executor, and the result-display methods are posted back to the main thread,
 * each delegating to the superclass body. contentView_ holds the inflated layout that view lookups
 * go through, and onDestroyView clears it along with each view field; instances are meant to be
 * made through builder(), which packs the arguments into a Bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.House;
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

public final class MainFangchanFragment_
    extends MainFangchanFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys used by FragmentBuilder_ when writing and by injectFragmentArguments_ when
     * reading; changing a key on one side alone breaks that pairing.
     */
    public final static String SID_ARG = "sid";
    public final static String LID_ARG = "lid";
    public final static String TID_ARG = "tid";
    public final static String FLAGGER_ARG = "flagger";
    public final static String FLAG_ARG = "flag";
    public final static String CID_ARG = "cid";
    public final static String PKID_ARG = "pkid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String UID_ARG = "uid";
    /**
     * Collects the listeners registered while it is the current notifier during onCreate, and
     * fires them from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-instance storage for BeanHolder, keyed by class; a later putBean with the same class
     * replaces the earlier value.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration inside init_ lands on it; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so providers and argument fields are already set when
        // the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks every listener target for null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass is kept; otherwise frag_fangchannew is inflated
        // without attaching it to container, because the framework attaches the returned view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_fangchannew, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view hierarchy be collected while the
        // fragment object may still exist; they are bound again on the next onViewCreated.
        contentView_ = null;
        viewPager = null;
        etsearch = null;
        tvcity = null;
        lv3 = null;
        lv2 = null;
        lv = null;
        scrollview2 = null;
        didian = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        city2provider = new City2Provider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        // Registers on the notifier made current in onCreate, so onViewChanged is called when
        // onViewCreated fires that notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after onCreateView has set contentView_, so the lookups through
        // internalFindViewById find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * For example, builder().cid(3).build() yields an instance whose cid field is 3 once its
     * onCreate has run.
     */
    public static MainFangchanFragment_.FragmentBuilder_ builder() {
        return new MainFangchanFragment_.FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        // Unchecked cast of whatever was stored for clazz; returns null for a class that was never
        // put.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view field is bound by id and stays null if the layout has no view with that id.
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvcity = ((TextView) hasViews.internalFindViewById(R.id.tv_city));
        lv3 = ((GridView) hasViews.internalFindViewById(R.id.lv3));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        lv = ((GridView) hasViews.internalFindViewById(R.id.lv));
        scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
        didian = ((ImageView) hasViews.internalFindViewById(R.id.didian));
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_iv_baojie = hasViews.internalFindViewById(R.id.iv_baojie);
        View view_iv_banjia = hasViews.internalFindViewById(R.id.iv_banjia);
        View view_iv_weixiu = hasViews.internalFindViewById(R.id.iv_weixiu);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        // Every click handler is attached only when its view exists, so a layout lacking any of
        // these ids does not fail here.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_iv_baojie!= null) {
            view_iv_baojie.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    baojie();
                }

            }
            );
        }
        if (view_iv_banjia!= null) {
            view_iv_banjia.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    banjia();
                }

            }
            );
        }
        if (view_iv_weixiu!= null) {
            view_iv_weixiu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    weixiu();
                }

            }
            );
        }
        if (view_tv_cate!= null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Unlike the other handlers, cate receives the clicked view itself.
                    cate(view);
                }

            }
            );
        }
        if (etsearch!= null) {
            etsearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    gosearch();
                }

            }
            );
        }
        // didian and tvcity both call gocity, so tapping either triggers the same action.
        if (didian!= null) {
            didian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    gocity();
                }

            }
            );
        }
        if (tvcity!= null) {
            tvcity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    gocity();
                }

            }
            );
        }
        // Runs last, after all bindings and listeners are set, and again on every onViewCreated if
        // the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        // Only keys present in the bundle overwrite fields; absent keys leave each field at its
        // default, and a null bundle leaves all of them untouched.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_.containsKey(LID_ARG)) {
                lid = args_.getInt(LID_ARG);
            }
            if (args_.containsKey(TID_ARG)) {
                tid = args_.getInt(TID_ARG);
            }
            if (args_.containsKey(FLAGGER_ARG)) {
                flagger = args_.getInt(FLAGGER_ARG);
            }
            if (args_.containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUib(final ApiResponse<Car> ar, final RetrofitError e) {
        // Posts the superclass body to the main thread with no delay, so it runs there whichever
        // thread calls this, such as the background tasks below.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainFangchanFragment_.super.showGetCourseResultInUib(ar, e);
            }

        }
        , 0);
    }

    /**
     * Same main-thread hand-off as above, for House results.
     */
    @Override
    void showGetCourseResultInUi(final ApiResponse<House> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainFangchanFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    /**
     * Same main-thread hand-off, for the second House result path.
     */
    @Override
    void showGetCourseResultInUi3(final ApiResponse<House> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainFangchanFragment_.super.showGetCourseResultInUi3(ar, e);
            }

        }
        , 0);
    }

    /**
     * Same main-thread hand-off, for Product results.
     */
    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainFangchanFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void goproduct(final int lid) {
        // goproduct is also posted to the main thread; lid is captured as final so the Runnable
        // can use it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainFangchanFragment_.super.goproduct(lid);
            }

        }
        , 0);
    }

    @Override
    void getBannerAsync() {
        // Runs the superclass body on BackgroundExecutor and returns at once; any Throwable is
        // passed to the default uncaught-exception handler rather than being swallowed inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainFangchanFragment_.super.getBannerAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync(final int cid) {
        // Same background hand-off with cid captured; the caller gets no return value, so any
        // outcome surfaces only through what the superclass body does.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainFangchanFragment_.super.getCourseAsync(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync3(final int cid) {
        // Same background hand-off as getCourseAsync, for the third request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainFangchanFragment_.super.getCourseAsync3(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync2() {
        // Same background hand-off, taking no parameter.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainFangchanFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects values into the inherited args Bundle; each setter returns this for chaining, and
     * build() attaches that Bundle to a new instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MainFangchanFragment_.FragmentBuilder_, MainFangchanFragment> {


        @Override
        public MainFangchanFragment build() {
            MainFangchanFragment_ fragment_ = new MainFangchanFragment_();
            // Arguments are set before the fragment is attached, which is what lets
            // injectFragmentArguments_ read them during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public MainFangchanFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public MainFangchanFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public MainFangchanFragment_.FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public MainFangchanFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public MainFangchanFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public MainFangchanFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public MainFangchanFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public MainFangchanFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public MainFangchanFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
