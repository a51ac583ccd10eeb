/*
 * Subclass of ErshouDetailFragment that ties it to the AndroidAnnotations runtime. During onCreate
 * it reads productId, uid and flag from the fragment arguments. It inflates frag_ershou_detail
 * when the parent returns no view, and after onViewCreated it looks up every view field, hooks the
 * share icon and calls init(). The two fetch methods are moved onto BackgroundExecutor and the two
 * show methods onto the UI thread, so a fetch started from the parent runs off the main thread
 * while its result is applied on it. Instances are meant to come from builder(), which fills the
 * bundle that injectFragmentArguments_ later reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;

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

public final class ErshouDetailFragment_
        extends com.wy.guandong.fragment.ErshouDetailFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys written by FragmentBuilder_ and read back by injectFragmentArguments_; renaming
     * only one side silently drops that argument.
     */
    public final static String PRODUCT_ID_ARG = "productId";
    public final static String UID_ARG = "uid";
    public final static String FLAG_ARG = "flag";
    /**
     * Root view used by internalFindViewById; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance; a listener registered while it is installed in onCreate is
     * the one told in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Type-keyed store behind getBean and putBean: one bean per class, and a second put for the
     * same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so the registration inside init_ lands on it.
        // Arguments are injected before super.onCreate, so the parent's onCreate already sees
        // productId, uid and flag. The previous notifier is restored afterwards so other
        // components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null when no view exists (before onCreateView or after onDestroyView), which
        // makes every lookup in onViewChanged yield null in that window; the cast is unchecked, so
        // an id bound to the wrong view type fails at the assignment.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to supply a view; only when it returns null is the
        // layout inflated here, with attachToRoot false because the fragment manager adds the view
        // to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_ershou_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the hierarchy is gone, so a fragment that outlives its
        // view (for example on the back stack) keeps no destroyed views; they are rebound on the
        // next onViewCreated.
        contentView_ = null;
        tvprice = null;
        tvmianji = null;
        tvchaoxiang = null;
        tvhuxing = null;
        tvlouceng = null;
        tvdianti = null;
        ivshoucang2 = null;
        ivshoucang = null;
        tvgoxiaoqu2 = null;
        tvniandai = null;
        tvgongnuan = null;
        tvlvhua = null;
        tvruzhu = null;
        tvqianyue = null;
        tvzhuyi = null;
        tvTitle = null;
        head_frame = null;
        lv4 = null;
        viewPager = null;
        mTab = null;
        mViewPager = null;
        child_frame = null;
        lv3 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged for this instance, so field binding and init() run after the view
        // exists and again each time the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvmianji = ((TextView) hasViews.internalFindViewById(R.id.tv_mianji));
        tvchaoxiang = ((TextView) hasViews.internalFindViewById(R.id.tv_chaoxiang));
        tvhuxing = ((TextView) hasViews.internalFindViewById(R.id.tv_huxing));
        tvlouceng = ((TextView) hasViews.internalFindViewById(R.id.tv_louceng));
        tvdianti = ((TextView) hasViews.internalFindViewById(R.id.tv_dianti));
        ivshoucang2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_shoucang2));
        ivshoucang = ((ImageView) hasViews.internalFindViewById(R.id.iv_shoucang));
        tvgoxiaoqu2 = ((TextView) hasViews.internalFindViewById(R.id.tv_goxiaoqu2));
        tvniandai = ((TextView) hasViews.internalFindViewById(R.id.tv_niandai));
        tvgongnuan = ((TextView) hasViews.internalFindViewById(R.id.tv_gongnuan));
        tvlvhua = ((TextView) hasViews.internalFindViewById(R.id.tv_lvhua));
        tvruzhu = ((TextView) hasViews.internalFindViewById(R.id.tv_ruzhu));
        tvqianyue = ((TextView) hasViews.internalFindViewById(R.id.tv_qianyue));
        tvzhuyi = ((TextView) hasViews.internalFindViewById(R.id.tv_zhuyi));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        head_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.head_frame));
        lv4 = ((ListView) hasViews.internalFindViewById(R.id.lv4));
        viewPager = ((AutoScrollViewPager) hasViews.internalFindViewById(R.id.view_pager));
        mTab = ((ColorTrackTabLayout) hasViews.internalFindViewById(R.id.tab));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        child_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.child_frame));
        lv3 = ((GridView) hasViews.internalFindViewById(R.id.lv3));
        {
            // The share icon gets no field; its click only calls fenxiang(), and a layout without
            // iv_fx just skips the binding.
            View view = hasViews.internalFindViewById(R.id.iv_fx);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ErshouDetailFragment_.this.fenxiang();
                    }
                });
            }
        }
        // Called last so init() can rely on every view field above already being set.
        init();
    }

    /**
     * Only keys present in the bundle overwrite fields: builder().productId(5).build() sets
     * productId to 5 and leaves uid and flag at whatever the parent initialises them to, and a
     * null bundle leaves all three untouched.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi4(final ApiResponse<House> ar, final RetrofitError e) {
        // Posts the parent's handling to the main thread with zero delay, so it can be called from
        // the background fetch thread while the view work still happens on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ErshouDetailFragment_.super.showGetCourseResultInUi4(ar, e);
            }
        }, 0);
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<House> ar, final RetrofitError e) {
        // Same main-thread hop as above, for the other result path.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ErshouDetailFragment_.super.showGetDataInUiThread(ar, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync4() {
        // Runs the parent's fetch on BackgroundExecutor; any Throwable is handed to the default
        // uncaught-exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    ErshouDetailFragment_.super.getCourseAsync4();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getDataAsync() {
        // Same background dispatch as getCourseAsync4, for the data fetch.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    ErshouDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ErshouDetailFragment> {

        /**
         * Creates the concrete subclass rather than the parent, so the injection and thread
         * routing above apply, and sets the accumulated args as its arguments.
         */
        @Override
        public ErshouDetailFragment build() {
            ErshouDetailFragment_ fragment_ = new ErshouDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one int under its key and returns the builder, so calls chain before
         * build(); setting a key twice keeps the last value.
         */
        public FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }
    }
}
