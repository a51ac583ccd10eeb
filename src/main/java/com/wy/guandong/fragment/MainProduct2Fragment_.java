/*
 * Extends MainProduct2Fragment with the androidannotations runtime: it reads fragment arguments
 * into fields in onCreate, supplies the content view, binds views and the back button, and then
 * calls init. The order is onCreate (init_ registers this fragment as a view listener), then
 * onCreateView, then onViewCreated, which fires onViewChanged. getCourseAsync and getCourseAsync2
 * run the base query on BackgroundExecutor, and both showGetCourseResultInUi variants run the base
 * handler through UiThreadExecutor. As a result, network calls stay off the main thread and list
 * updates happen on it. FragmentBuilder_ collects arguments into a Bundle that build attaches to a
 * new instance.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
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

/**
 * Implements BeanHolder with a class-keyed map and HasViews by looking up views in the current
 * content view.
 */
public final class MainProduct2Fragment_
    extends MainProduct2Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys are shared by the builder setters and injectFragmentArguments_, so each setter
     * and its reader always use the same key.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String SID_ARG = "sid";
    public final static String LID_ARG = "lid";
    public final static String PID_ARG = "pid";
    public final static String TID_ARG = "tid";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";
    /**
     * Holds the root view from onCreateView until onDestroyView; while it is null, every view
     * lookup returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the listener registered in init_ attaches to it,
        // then restores the previous notifier so other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the providers and argument fields are already set when
        // the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The cast is unchecked, so asking for an id with the wrong view type fails at the caller's
     * assignment.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is used if one is returned; otherwise frag_shangcheng2 is inflated without
        // attaching, leaving the attach to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shangcheng2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears every bound view reference after the view is destroyed; these fields stay null
        // until the next onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        scrollview2 = null;
        lv = null;
        lv2 = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // notifyViewChanged calls onViewChanged, so view binding and init happen after the base
        // onViewCreated.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainProduct2Fragment_.FragmentBuilder_ builder() {
        return new MainProduct2Fragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout gives null here, and init would then fail on that field.
        scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
        lv = ((GridView) hasViews.internalFindViewById(R.id.lv));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        {
            // The back button is wired only if the layout has btn_top_out.
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainProduct2Fragment_.this.back();
                    }

                }
                );
            }
        }
        // Called last because init needs all three views to be bound.
        init();
    }

    /**
     * Only keys present in the Bundle overwrite a field, and a null Bundle changes nothing. For
     * example, builder().cid(5).build() sets cid to 5 and leaves sid, flag and the rest at 0.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                sid = args.getInt(SID_ARG);
            }
            if (args.containsKey(LID_ARG)) {
                lid = args.getInt(LID_ARG);
            }
            if (args.containsKey(PID_ARG)) {
                pid = args.getInt(PID_ARG);
            }
            if (args.containsKey(TID_ARG)) {
                tid = args.getInt(TID_ARG);
            }
            if (args.containsKey(FLAGGER_ARG)) {
                flagger = args.getInt(FLAGGER_ARG);
            }
            if (args.containsKey(PKID_ARG)) {
                pkid = args.getInt(PKID_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Hands the base handler to the main thread with no delay, because the result arrives on a
        // background thread and adapters must be updated on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainProduct2Fragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainProduct2Fragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the base query on a background thread with no delay. Any Throwable it raises goes
        // to the default uncaught-exception handler instead of ending silently in the pool.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainProduct2Fragment_.super.getCourseAsync();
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
                    MainProduct2Fragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MainProduct2Fragment_.FragmentBuilder_, MainProduct2Fragment> {


        /**
         * Each call creates a new instance with the accumulated args Bundle. The return type is
         * the base class, but the object is always this subclass, so the argument injection and
         * threading above apply.
         */
        @Override
        public MainProduct2Fragment build() {
            MainProduct2Fragment_ fragment_ = new MainProduct2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one Bundle entry and returns the builder so calls can chain, as in
         * builder().cid(3).flag(1).build().
         */
        public MainProduct2Fragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public MainProduct2Fragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public MainProduct2Fragment_.FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public MainProduct2Fragment_.FragmentBuilder_ pid(int pid) {
            args.putInt(PID_ARG, pid);
            return this;
        }

        public MainProduct2Fragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public MainProduct2Fragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public MainProduct2Fragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public MainProduct2Fragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public MainProduct2Fragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public MainProduct2Fragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
