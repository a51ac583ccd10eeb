/*
 * Extends MdStartFragment with the lifecycle wiring it relies on. During onCreate it copies the
 * fragment arguments into the parent's fields. It inflates frag_mdstart when the parent supplies
 * no view, finds views and attaches click handlers once the view exists, then calls init(). It
 * runs the two network loads on BackgroundExecutor and moves each result back to the UI thread, so
 * the parent's request and display methods run on the threads they need. The order is onCreate,
 * then onCreateView, then onViewCreated, which triggers onViewChanged and init(); a nested builder
 * stores arguments under the same keys that injection later reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;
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

/**
 * Also keeps bean instances by class and receives its own view-changed callbacks.
 */
public final class MdStartFragment_ extends MdStartFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys; each equals the literal key that injectFragmentArguments_ reads and the
     * builder writes.
     */
    public static final String CID_ARG = "cid";
    public static final String CN_ARG = "cn";
    public static final String C_ARG = "c";
    public static final String FLAGGER_ARG = "flagger";
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    public static final String MENDIAN_ID_ARG = "mendianId";
    public static final String MID_ARG = "mid";
    public static final String PKID_ARG = "pkid";
    public static final String P_ARG = "p";
    public static final String SID_ARG = "sid";
    public static final String S_ARG = "s";
    public static final String TID_ARG = "tid";
    public static final String UID_ARG = "uid";

    /**
     * Root view of the current view lifetime; null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, then restores
        // the previous notifier so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the fields already hold their values in
        // every later lifecycle step.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so a lookup before onCreateView or after onDestroyView
        // yields null instead of throwing.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one; otherwise inflates frag_mdstart without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mdstart, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first and unregisters from EventBus; then the view references are dropped so
        // the fragment no longer holds the old view hierarchy.
        super.onDestroyView();
        contentView_ = null;
        lv = null;
        mDropDownMenu = null;
        scrollview2 = null;
        viewpager = null;
        head_frame = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Created once per fragment in onCreate, using the host activity.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds views and calls init(), only after the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Per-fragment map of bean instances keyed by class; getBean returns null for a class that was
     * never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // View fields are looked up from the current layout before init() uses lv, head_frame and
        // the grid adapter.
        lv = (GridView) hasViews.internalFindViewById(R.id.lv);
        mDropDownMenu = (DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu);
        scrollview2 = (PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2);
        viewpager = (AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager);
        head_frame = (FrameLayout) hasViews.internalFindViewById(R.id.head_frame);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        // Click handlers are attached only when the view is present in the layout.
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        if (view_tv_cate != null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cate(view);
                }
            });
        }
        // init() runs last, after every view field is set, and runs again each time a new view is
        // created.
        init();
    }

    private void injectFragmentArguments_() {
        // Only keys present in the bundle overwrite fields; absent keys keep the defaults, so mid
        // and pkid stay 0 and s, c, p and cn stay empty. A null bundle leaves every field
        // unchanged.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mendianId")) {
                mendianId = args.getInt("mendianId");
            }
            if (args.containsKey("keyword")) {
                keyword = args.getString("keyword");
            }
            if (args.containsKey("sid")) {
                sid = args.getInt("sid");
            }
            if (args.containsKey("mid")) {
                mid = args.getInt("mid");
            }
            if (args.containsKey("tid")) {
                tid = args.getInt("tid");
            }
            if (args.containsKey("flagger")) {
                flagger = args.getInt("flagger");
            }
            if (args.containsKey("pkid")) {
                pkid = args.getInt("pkid");
            }
            if (args.containsKey("cid")) {
                cid = args.getInt("cid");
            }
            if (args.containsKey("flag")) {
                flag = args.getInt("flag");
            }
            if (args.containsKey("uid")) {
                uid = args.getInt("uid");
            }
            if (args.containsKey("s")) {
                s = args.getString("s");
            }
            if (args.containsKey("c")) {
                c = args.getString("c");
            }
            if (args.containsKey("p")) {
                p = args.getString("p");
            }
            if (args.containsKey("cn")) {
                cn = args.getString("cn");
            }
        }
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Mendian> ar, final RetrofitError e) {
        // Posts the parent's display logic to the UI thread with no delay, because the request
        // that produced the result ran in the background.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MdStartFragment_.super.showGetCourseResultInUi2(ar, e);
            }
        }, 0L);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Same hop to the UI thread for the product result, which updates the adapter.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MdStartFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the blocking request on BackgroundExecutor. RetrofitError is handled inside the
        // parent; any other throwable is passed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MdStartFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getCourseAsync2() {
        // Same background path for the store-detail request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    MdStartFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects arguments in a bundle; build() returns an MdStartFragment_ so the wiring above is
     * in place. Example: builder().mendianId(5).keyword("x").build() leaves mendianId at 5 and
     * keyword at "x" after onCreate, with the other fields at their defaults.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MdStartFragment> {

        @Override
        public MdStartFragment build() {
            MdStartFragment_ fragment_ = new MdStartFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mendianId(int mendianId) {
            args.putInt("mendianId", mendianId);
            return this;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public FragmentBuilder_ mid(int mid) {
            args.putInt("mid", mid);
            return this;
        }

        public FragmentBuilder_ tid(int tid) {
            args.putInt("tid", tid);
            return this;
        }

        public FragmentBuilder_ flagger(int flagger) {
            args.putInt("flagger", flagger);
            return this;
        }

        public FragmentBuilder_ pkid(int pkid) {
            args.putInt("pkid", pkid);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

        public FragmentBuilder_ s(String s) {
            args.putString("s", s);
            return this;
        }

        public FragmentBuilder_ c(String c) {
            args.putString("c", c);
            return this;
        }

        public FragmentBuilder_ p(String p) {
            args.putString("p", p);
            return this;
        }

        public FragmentBuilder_ cn(String cn) {
            args.putString("cn", cn);
            return this;
        }

    }
}
