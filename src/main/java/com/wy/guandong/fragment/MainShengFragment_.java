/*
 * Extends MainShengFragment and wires its lifecycle. onCreate creates the city and config
 * providers, registers this object as a view listener and copies the Bundle arguments into fields,
 * all before the parent's onCreate runs. onCreateView keeps the parent's view or inflates
 * frag_sheng. onViewCreated then fires the notifier, so onViewChanged looks up the views, attaches
 * click handlers and calls init(). getCourseAsync2 is moved to a background executor, and three
 * result and navigation methods are posted to the UI thread. The nested builder packs the same
 * argument keys into a Bundle that injectFragmentArguments_ reads back.
 */
package com.wy.guandong.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.yyydjk.library.DropDownMenu;

import java.util.HashMap;
import java.util.Map;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class MainShengFragment_
    extends MainShengFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: listeners registered while it is installed during onCreate are called
     * back once from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; putBean overwrites an earlier bean of the same class, and getBean
     * returns null for a class never stored.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();
    /**
     * Non-null only from onCreateView until onDestroyView; internalFindViewById returns null
     * outside that window.
     */
    private View contentView_;
    /**
     * These keys must match on both sides: the builder writes with them and
     * injectFragmentArguments_ reads with them, so renaming one silently drops that argument.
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

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps in this instance's notifier and returns the previous one, so the
        // registration inside init_ lands here; the previous one is restored afterwards so other
        // components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the parent already sees the providers and argument fields
        // set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before the view exists or after it is destroyed every lookup yields null, so the null
        // checks in onViewChanged skip wiring instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; otherwise frag_sheng is inflated with attachToRoot
        // false, because the fragment manager adds the returned view to the container itself.
        View _superView = super.onCreateView(inflater, container, savedInstanceState);
        if (_superView!= null) {
            contentView_ = _superView;
        } else {
            contentView_ = inflater.inflate(R.layout.frag_sheng, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the old view hierarchy so the fragment does not hold it after destruction;
        // onViewChanged reassigns every one of these fields when a new view is created.
        contentView_ = null;
        this.etsearch = null;
        this.tvtitle = null;
        this.selcity = null;
        this.mTab = null;
        this.mViewPager = null;
        this.scrollview2 = null;
        this.p_head = null;
        this.mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity() is used while onCreate runs, so each provider is bound to the hosting
        // activity.
        this.cityProvider = new CityProvider_(getActivity());
        this.configProvider = new ConfigProvider_(getActivity());
        // Registers with whichever notifier is currently installed, which at this point is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated and passes this object as HasViews, so the lookups
        // in onViewChanged search contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Example: builder().sid(3).keyword("a").build() returns a fragment whose arguments hold sid=3
     * and keyword="a", which are copied into the fields during onCreate.
     */
    public static MainShengFragment_.FragmentBuilder_ builder() {
        return new MainShengFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // A stored null and a missing class both return null; the cast is unchecked, so a bean
        // stored under the wrong class fails only where it is used.
        Object r = beans_.get(beanClass);
        if (r == null) {
            return null;
        }
        return ((T) r);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and code in init() that uses that
        // field would then throw.
        this.etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        this.tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        this.selcity = ((TextView) hasViews.internalFindViewById(R.id.selcity));
        this.mTab = ((ColorTrackTabLayout) hasViews.internalFindViewById(R.id.tab));
        this.mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        this.scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
        this.p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        this.mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        {
            // Each block attaches a click handler only if the view exists. The selcity view is
            // stored in a field above and also gets its own handler below.
            View view = hasViews.internalFindViewById(R.id.bt_search);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainShengFragment_.this.gosearch();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_xx);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainShengFragment_.this.tvxx();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_sc);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainShengFragment_.this.tvsc();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainShengFragment_.this.back();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.selcity);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MainShengFragment_.this.gocity();
                    }

                }
                );
            }
        }
        // Called last, after every field and handler is set. It runs again each time the view is
        // recreated.
        init();
    }

    private void injectFragmentArguments_() {
        // A missing Bundle or a missing key leaves the field unchanged. Example: if only sid is
        // passed, lid, tid and the others keep their current values.
        Bundle args_ = getArguments();
        if (args_!= null) {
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
    void showGetCourseResultInUi2(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
        // The parent's method is posted to the UI thread with no delay. The parameters are final
        // so the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainShengFragment_.super.showGetCourseResultInUi2(ar, e);
            }
        }
        , 0);
    }

    @Override
    void goproduct(final int lid) {
        // Same UI-thread posting as above, so the parent's goproduct can be called from a
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainShengFragment_.super.goproduct(lid);
            }
        }
        , 0);
    }

    @Override
    void showDeleteItemResult(final int ia) {
        // Runs on the UI thread after a 200 ms delay instead of immediately.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainShengFragment_.super.showDeleteItemResult(ia);
            }
        }
        , 200);
    }


    @Override
    void getCourseAsync2() {
        // The parent's getCourseAsync2 runs on the background executor. Any Throwable is passed to
        // the default uncaught-exception handler rather than being lost inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainShengFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MainShengFragment>
    {


        @Override
        public MainShengFragment build() {
            // Builds this subclass so the lifecycle wiring above applies, and attaches the
            // accumulated argument Bundle.
            MainShengFragment_ fragment_ = new MainShengFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Only keyword is stored as a String; every other builder setter stores an int.
         */
        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
