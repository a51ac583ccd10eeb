/*
 * Extends MainNewsFragment and wires it to the frag_news layout, its fragment arguments and its
 * threading annotations through the AndroidAnnotations API. onCreate creates the two providers,
 * registers for view-change callbacks and copies the arguments Bundle into fields, all before
 * super.onCreate runs. onViewCreated fires the notifier, and onViewChanged binds seven views,
 * attaches the back-button listener and calls init(). The fetch method is moved onto
 * BackgroundExecutor and the two UI methods onto UiThreadExecutor, so the superclass bodies run on
 * the right thread. The nested builder writes arguments under the same key constants the injection
 * step reads.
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

public final class MainNewsFragment_
        extends MainNewsFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_; both sides must use
     * these constants for values to arrive.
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
    /**
     * Made current only during super.onCreate, and fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by Class, one per class; putBean replaces an existing entry.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view; it is null outside the span from onCreateView to onDestroyView.
     */
    private View contentView_;

    public void onCreate(Bundle savedInstanceState) {
        // Temporarily installs this instance's notifier so init_ registers on it. The previous
        // notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the arguments and providers are already in place when the
        // superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View > T internalFindViewById(int id) {
        View view = contentView_;
        // With no root yet, or one already destroyed, every lookup returns null.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating frag_news, not attached to the container, when the superclass
        // returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_news, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The superclass teardown runs first and unregisters from EventBus. Then the root and the
        // seven view fields are cleared so no destroyed view is kept.
        super.onDestroyView();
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
        // Both providers are built from the host activity available during onCreate.
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After the superclass has handled the new view, this triggers onViewChanged with this
        // object as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MainNewsFragment_.FragmentBuilder_ builder() {
        return new MainNewsFragment_.FragmentBuilder_();
    }

    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the stored root, and an id not in the layout leaves its field
        // null.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        mTab = ((ColorTrackTabLayout) hasViews.internalFindViewById(R.id.tab));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        scrollview2 = ((PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        View view_btnTopOut = hasViews.internalFindViewById(R.id.btn_top_out);
        // The back button is optional; when present, a click calls back().
        if (view_btnTopOut!= null) {
            view_btnTopOut.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MainNewsFragment_.this.back();
                }

            });
        }
        // Called after all fields are bound, because init() reads etsearch at once.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no Bundle, every field keeps its initializer. Each key is copied only if present,
        // so a Bundle holding just cid=5 sets cid to 5 and leaves lid and pkid at 0 and keyword
        // null.
        if (args != null) {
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
        // Hands the call to the main thread with no delay, and the superclass body runs there with
        // the same arguments, captured as finals.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainNewsFragment_.super.showGetCourseResultInUi2(ar,e);
            }
        }, 0);
    }

    @Override
    void goproduct(final int lid) {
        // Uses the same UI-thread hand-off to open the product screen.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainNewsFragment_.super.goproduct(lid);
            }
        }, 0);
    }

    @Override
    void getCourseAsync2() {
        // Runs the network fetch off the main thread. The superclass method then calls
        // showGetCourseResultInUi2, which goes back to the UI thread through the override above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MainNewsFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    // Any Throwable, not only a RetrofitError, goes to the default
                    // uncaught-exception handler as if the worker thread had thrown it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder< MainNewsFragment_.FragmentBuilder_, MainNewsFragment>
    {


        @Override
        public MainNewsFragment build() {
            // Attaches the builder's args Bundle, which injectFragmentArguments_ reads back in
            // onCreate.
            MainNewsFragment_ fragment_ = new MainNewsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MainNewsFragment_.FragmentBuilder_ keyword(String keyword) {
            // Each setter stores one value under its key constant and returns this for chaining,
            // as in builder().cid(3).flag(1).build(). Calling a setter again overwrites the
            // earlier value.
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public MainNewsFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public MainNewsFragment_.FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public MainNewsFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public MainNewsFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public MainNewsFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public MainNewsFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public MainNewsFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public MainNewsFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
