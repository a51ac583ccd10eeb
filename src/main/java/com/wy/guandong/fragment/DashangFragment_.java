/*
 * Wires DashangFragment to its layout, arguments and threads. onCreate copies fragment arguments
 * into the parent's fields and registers for view binding. onViewCreated then finds each view by
 * id, attaches the click handlers and calls init(). The network methods are overridden to run on
 * BackgroundExecutor and the result methods to run on the main thread through UiThreadExecutor, so
 * the parent's blocking calls and its UI updates land on the right threads. FragmentBuilder_
 * writes the same argument keys that injectFragmentArguments_ reads, and onDestroyView nulls the
 * view fields so later results see no stale views.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.bean.Wenda;
import com.wy.guandong.provider.CityProvider_;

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

public final class DashangFragment_
    extends DashangFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that collects this fragment's view-binding listener during onCreate
     * and fires it from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Class-keyed store behind getBean and putBean; an unknown key returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Key strings must match those used by the builder setters and injectFragmentArguments_, or
     * values are silently lost.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String MID_ARG = "mid";
    public final static String SID_ARG = "sid";
    public final static String SHIID_ARG = "shiid";
    public final static String TID_ARG = "tid";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String MINGZI_ARG = "mingzi";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in init_ attaches to
        // onViewChangedNotifier_, then restores the previous one so other instances are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the fields already hold their passed
        // values when the parent runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view or after onDestroyView has cleared
        // it.
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            return ((T)(view.findViewById(id)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent supplies no view; attachToRoot is false because the
            // fragment manager attaches the returned view itself.
            contentView_ = inflater.inflate(R.layout.frag_dashang, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the parent's teardown can still reach the views; later callbacks
        // then find null fields, which showGetwebResultInUi1 and the overlay handling check for.
        contentView_ = null;
        fltongyi = null;
        etsearch = null;
        tvtitle = null;
        lv2 = null;
        lv1 = null;
        p_head = null;
        tvpwd = null;
        tvshuoming = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Creates the provider with the activity, so this must run while the fragment is attached.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the parent's onViewCreated, binding the fields and then
        // running init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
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
        // A lookup yields null when the layout lacks that id; each click handler is attached only
        // when its view was found.
        fltongyi = hasViews.internalFindViewById(R.id.fl_tongyi);
        etsearch = hasViews.internalFindViewById(R.id.et_search);
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        lv2 = hasViews.internalFindViewById(R.id.lv2);
        lv1 = hasViews.internalFindViewById(R.id.lv1);
        p_head = hasViews.internalFindViewById(R.id.p_head);
        tvpwd = hasViews.internalFindViewById(R.id.tv_pwd);
        tvshuoming = hasViews.internalFindViewById(R.id.tv_shuoming);
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_ivcha = hasViews.internalFindViewById(R.id.iv_cha);
        View view_btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DashangFragment_.this.save();
                }

            }
            );
        }
        if (view_ivcha!= null) {
            view_ivcha.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DashangFragment_.this.ivcha();
                }

            }
            );
        }
        if (view_btntopout!= null) {
            view_btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DashangFragment_.this.back();
                }

            }
            );
        }
        if (fltongyi!= null) {
            fltongyi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DashangFragment_.this.tongyi();
                }

            }
            );
        }
        // Runs last because init() uses lv1, lv2 and etsearch, which are bound just above.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys that are present overwrite fields; e.g. a builder that sets just tid(12)
        // leaves flag at its default 1 and the other ints at 0.
        if (args!= null) {
            if (args.containsKey("keyword")) {
                keyword = args.getString("keyword");
            }
            if (args.containsKey("mid")) {
                mid = args.getInt("mid");
            }
            if (args.containsKey("sid")) {
                sid = args.getInt("sid");
            }
            if (args.containsKey("shiid")) {
                shiid = args.getInt("shiid");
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
            if (args.containsKey("mingzi")) {
                mingzi = args.getString("mingzi");
            }
            if (args.containsKey("flag")) {
                flag = args.getInt("flag");
            }
            if (args.containsKey("uid")) {
                uid = args.getInt("uid");
            }
        }
    }

    @Override
    void showGetwebResultInUi1(final ApiResponse<Wenda> ar, final RetrofitError e) {
        // Queues the parent's UI update on the main thread with no delay, because the caller is a
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DashangFragment_.super.showGetwebResultInUi1(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DashangFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void showGetCourseResultInUi1(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DashangFragment_.super.showGetCourseResultInUi1(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DashangFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void getwebAsync1(final int cid) {
        // Runs the parent's blocking request on a background thread; the parent catches
        // RetrofitError itself, and any other Throwable goes to the thread's default uncaught
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DashangFragment_.super.getwebAsync1(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setgift(final int gid, final double mgold, final String paypwd, final String ordernum) {
        // Parameters are final so the task can capture them; the parent's body then runs on the
        // background thread with these exact values.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DashangFragment_.super.setgift(gid, mgold, paypwd, ordernum);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync1(final int cid) {
        // Both list loads use the same background pattern; their results come back through the
        // main-thread overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DashangFragment_.super.getCourseAsync1(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync2(final int cid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DashangFragment_.super.getCourseAsync2(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects arguments in a Bundle; each setter returns this, so calls chain, e.g.
     * builder().tid(5).flag(2).build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DashangFragment>
    {


        @Override
        public DashangFragment build() {
            // Always creates the DashangFragment_ subclass, so the threading and view binding
            // above take effect even though the declared return type is DashangFragment.
            DashangFragment_ fragment_ = new DashangFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ mid(int mid) {
            args.putInt("mid", mid);
            return this;
        }

        public FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public FragmentBuilder_ shiid(int shiid) {
            args.putInt("shiid", shiid);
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

        public FragmentBuilder_ mingzi(String mingzi) {
            args.putString("mingzi", mingzi);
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

    }

}
