/*
 * Extends MainProductFragment and fills in its view fields, click handlers, fragment arguments and
 * thread switching. In onCreate it copies Bundle arguments into the parent's fields and registers
 * itself with a notifier. When onViewCreated runs, onViewChanged looks up each view in the
 * inflated root, attaches click listeners and then calls init(). The three overridden work methods
 * push the parent's logic onto the main thread or a background thread. FragmentBuilder_ writes the
 * same Bundle keys that injectFragmentArguments_ later reads.
 */
package com.wy.guandong.fragment;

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

public final class MainProductFragment_
    extends MainProductFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * FragmentBuilder_ writes these keys as string literals while injectFragmentArguments_ reads
     * them through these constants, so a renamed key has to change in both places.
     */
    public static final String CID_ARG = "cid";
    public static final String FLAGGER_ARG = "flagger";
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    public static final String LID_ARG = "lid";
    public static final String PKID_ARG = "pkid";
    public static final String SID_ARG = "sid";
    public static final String TID_ARG = "tid";
    public static final String UID_ARG = "uid";
    /**
     * Root returned from onCreateView; internalFindViewById searches only inside it, so lookups
     * yield null before onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * Holds the listeners registered during init_ and fires them once the content view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Store behind getBean and putBean, keyed by the exact Class, so asking with a supertype
     * returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this fragment's notifier current means the registerOnViewChangedListener call
        // inside init_ lands on it; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so providers and argument fields are already set when
        // the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast defers any type mismatch to the caller's assignment, which then
        // throws ClassCastException.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to build the view; frag_shangcheng is inflated only if
        // it returns null, with attachToRoot false because the fragment manager attaches the view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shangcheng, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root and every injected view are dropped so a fragment kept alive, for example on a
        // back stack, does not hold the old hierarchy; onViewChanged reassigns them after the next
        // onViewCreated.
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        mTab = null;
        mViewPager = null;
        scrollview2 = null;
        p_head = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so the lookups in onViewChanged and the init()
        // call see the finished content view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainProductFragment_.FragmentBuilder_ builder() {
        return new MainProductFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Returns null when nothing was stored for that class.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        mTab = ((ColorTrackTabLayout) hasViews.internalFindViewById(R.id.tab));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        // These four views are used only to attach click handlers and are not kept in fields.
        View view_bt_search = hasViews.internalFindViewById(R.id.bt_search);
        View view_tv_xx = hasViews.internalFindViewById(R.id.tv_xx);
        View view_tv_sc = hasViews.internalFindViewById(R.id.tv_sc);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // The null checks mean a layout without one of these ids simply gets no listener for it
        // instead of crashing.
        if (view_bt_search!= null) {
            view_bt_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainProductFragment_.this.gosearch();
                }

            }
            );
        }
        if (view_tv_xx!= null) {
            view_tv_xx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainProductFragment_.this.tvxx();
                }

            }
            );
        }
        if (view_tv_sc!= null) {
            view_tv_sc.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainProductFragment_.this.tvsc();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainProductFragment_.this.back();
                }

            }
            );
        }
        // init() comes last, after every field is assigned and every listener attached, so it can
        // rely on them; any the layout lacks are null.
        init();
    }

    private void injectFragmentArguments_() {
        // Only keys present in the Bundle overwrite fields. A builder that sets only keyword
        // leaves sid, lid and the rest at their initial values in the parent.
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
    void showGetCourseResultInUi2(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
        // Hands the parent's method to UiThreadExecutor with no delay, so a caller on a background
        // thread ends up running it on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainProductFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void goproduct(final int lid) {
        // Same hop to the main thread for the parent's goproduct, passing lid through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MainProductFragment_.super.goproduct(lid);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync2() {
        // Runs the parent's network fetch on BackgroundExecutor so the calling thread is not
        // blocked.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MainProductFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    // Anything thrown is passed to the default uncaught handler rather than being
                    // lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Creates the fragment with arguments; each setter returns the builder for chaining, and
     * build() attaches the collected Bundle.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MainProductFragment_.FragmentBuilder_, MainProductFragment>
    {


        @Override
        public MainProductFragment build() {
            // Instantiates this subclass even though the return type is the parent, so the
            // injection and wiring above take effect.
            MainProductFragment_ fragment_ = new MainProductFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MainProductFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public MainProductFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public MainProductFragment_.FragmentBuilder_ lid(int lid) {
            args.putInt("lid", lid);
            return this;
        }

        public MainProductFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt("tid", tid);
            return this;
        }

        public MainProductFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt("flagger", flagger);
            return this;
        }

        public MainProductFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt("pkid", pkid);
            return this;
        }

        public MainProductFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public MainProductFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public MainProductFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

    }

}
