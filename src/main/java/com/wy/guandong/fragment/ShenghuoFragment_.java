/*
 * Adds view binding, argument injection and thread dispatch on top of ShenghuoFragment, using the
 * AndroidAnnotations runtime. onCreate installs this instance's notifier so that init_ can
 * register the fragment as a view listener, build both providers and copy Bundle arguments into
 * fields. onCreateView keeps the root view, and onViewCreated fires onViewChanged, which binds the
 * widgets and click handlers and then calls init(). getCourseAsync runs the superclass loader on a
 * background executor, and showGetCourseResultInUi posts the superclass result handler to the UI
 * thread. FragmentBuilder_ writes arguments under the same key constants that
 * injectFragmentArguments_ reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.MyButton;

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

public final class ShenghuoFragment_
    extends ShenghuoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * FragmentBuilder_ writes these keys and injectFragmentArguments_ reads them, so if one side's
     * string changes, that argument silently stops arriving.
     */
    public final static String CNAME_ARG = "cname";
    public final static String P_ARG = "p";
    public final static String SEACH_ARG = "seach";
    public final static String KEYWORD_ARG = "keyword";
    public final static String COLOR_ARG = "color";
    public final static String C_ARG = "c";
    public final static String PKID_ARG = "pkid";
    public final static String S_ARG = "s";
    public final static String CN_ARG = "cn";
    public final static String FLAGGER_ARG = "flagger";
    public final static String TID_ARG = "tid";
    public final static String CID_ARG = "cid";
    public final static String UID_ARG = "uid";
    public final static String FLAG_ARG = "flag";
    public final static String LID_ARG = "lid";
    public final static String SID_ARG = "sid";
    public final static String CITY_ARG = "city";
    /**
     * Root view, set in onCreateView and cleared in onDestroyView; internalFindViewById returns
     * null whenever it is null.
     */
    private View contentView_;
    /**
     * Instance notifier; init_ registers this fragment on it because onCreate makes it the current
     * notifier while init_ runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by class; getBean returns null for a class that was never put, and a
     * second put for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, or registerOnViewChangedListener(this) would land on
        // whatever notifier was current. Restoring the previous one afterwards leaves it as it was
        // for the caller.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the providers and argument fields are already set when
        // the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Before onCreateView or after onDestroyView this returns null for every id, so onViewChanged
     * would bind nulls and attach no listeners.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; frag_shenghuolist is inflated only when it
        // returns null. Passing false leaves attaching to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shenghuolist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every bound view lets a fragment kept on the back stack stop holding its old
        // view tree; onViewChanged binds fresh ones for the next view.
        contentView_ = null;
        btntopout = null;
        tvcity = null;
        tvtitle = null;
        etsearch = null;
        didian = null;
        didiantx = null;
        p_head = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity() must be non-null here, which holds because onCreate runs after the
        // fragment is attached.
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied before super.onCreate, so superclass setup already sees the
        // caller's values.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this as HasViews makes onViewChanged look up ids in contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShenghuoFragment_.FragmentBuilder_ builder() {
        return new ShenghuoFragment_.FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout gives that id the stated widget type; a mismatch throws
        // ClassCastException here.
        btntopout = ((MyButton) hasViews.internalFindViewById(R.id.btn_top_out));
        tvcity = ((TextView) hasViews.internalFindViewById(R.id.tv_city));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        didian = ((ImageView) hasViews.internalFindViewById(R.id.didian));
        didiantx = ((TextView) hasViews.internalFindViewById(R.id.didiantx));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        // go_kefu gets a click handler but is not stored in a field.
        View view_gokefu = hasViews.internalFindViewById(R.id.go_kefu);
        // The null checks let a layout without one of these ids skip that handler instead of
        // throwing.
        if (didian!= null) {
            didian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShenghuoFragment_.this.gocity();
                }

            }
            );
        }
        // Tapping the city label does the same as tapping the didian image: both call gocity().
        if (tvcity!= null) {
            tvcity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShenghuoFragment_.this.gocity();
                }

            }
            );
        }
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShenghuoFragment_.this.back();
                }

            }
            );
        }
        if (view_gokefu != null) {
            view_gokefu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShenghuoFragment_.this.gokefu();
                }

            }
            );
        }
        // init() comes last so every field and handler above is ready before it runs. This happens
        // on each view creation, including a return from the back stack.
        init();
    }

    /**
     * Only keys present in the Bundle overwrite fields; an absent key leaves the field at its
     * initial value. A null Bundle changes nothing.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(LID_ARG)) {
                lid = args.getInt(LID_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CNAME_ARG)) {
                cname = args.getString(CNAME_ARG);
            }
            if (args.containsKey(CITY_ARG)) {
                city = args.getString(CITY_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                sid = args.getInt(SID_ARG);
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
            if (args.containsKey(SEACH_ARG)) {
                seach = args.getInt(SEACH_ARG);
            }
            if (args.containsKey(COLOR_ARG)) {
                color = args.getString(COLOR_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
            if (args.containsKey(S_ARG)) {
                s = args.getString(S_ARG);
            }
            if (args.containsKey(C_ARG)) {
                c = args.getString(C_ARG);
            }
            if (args.containsKey(P_ARG)) {
                p = args.getString(P_ARG);
            }
            if (args.containsKey(CN_ARG)) {
                cn = args.getString(CN_ARG);
            }
        }
    }

    /**
     * Whatever thread calls this, the superclass body runs on the main thread via
     * UiThreadExecutor, with an empty id and zero delay.
     */
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShenghuoFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    void getCourseAsync() {
        // The Task arguments are an empty id, zero delay and an empty serial key; the superclass
        // loader then runs off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShenghuoFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any Throwable from the loader goes to the default uncaught-exception handler
                    // rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Worked example: builder().cid(3).cname("x").build() produces a Bundle {cid=3, cname="x"},
     * and injectFragmentArguments_ later sets cid = 3 and cname = "x" while other fields keep
     * their defaults.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ShenghuoFragment_.FragmentBuilder_, ShenghuoFragment>
    {


        @Override
        public ShenghuoFragment build() {
            ShenghuoFragment_ fragment_ = new ShenghuoFragment_();
            // Arguments are attached before the fragment is handed to any fragment manager.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores its value under the matching key constant and returns the builder for
         * chaining; calling the same setter twice keeps only the last value.
         */
        public ShenghuoFragment_.FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ cname(String cname) {
            args.putString(CNAME_ARG, cname);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ city(String city) {
            args.putString(CITY_ARG, city);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ seach(int seach) {
            args.putInt(SEACH_ARG, seach);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ color(String color) {
            args.putString(COLOR_ARG, color);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ s(String s) {
            args.putString(S_ARG, s);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ c(String c) {
            args.putString(C_ARG, c);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ p(String p) {
            args.putString(P_ARG, p);
            return this;
        }

        public ShenghuoFragment_.FragmentBuilder_ cn(String cn) {
            args.putString(CN_ARG, cn);
            return this;
        }

    }

}
