/*
 * Extends ProductFlFragment with the lifecycle wiring its base relies on: it copies Bundle
 * arguments into fields, inflates frag_flproduct when the base supplies no view, binds the search
 * box, title, header and drop-down menu, and attaches two click handlers. The order follows the
 * fragment lifecycle. onCreate injects arguments and registers this fragment for view callbacks.
 * onCreateView supplies the view, and onViewCreated fires onViewChanged, which binds fields and
 * then calls init(). getCourseAsync moves the base request onto a background thread, while
 * showGetCourseResultInUi reposts result handling to the UI thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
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

public final class ProductFlFragment_ extends ProductFlFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys read by injectFragmentArguments_. FragmentBuilder_ writes the same strings as
     * literals, so renaming a key on only one side makes that argument silently disappear.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String MID_ARG = "mid";
    public final static String PID_ARG = "pid";
    public final static String TID_ARG = "tid";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String FID_ARG = "fid";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";
    public final static String S_ARG = "s";
    public final static String C_ARG = "c";
    public final static String P_ARG = "p";
    public final static String CN_ARG = "cn";
    /**
     * Notifier owned by this fragment: it collects this fragment as a listener during onCreate and
     * fires it from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so it holds one bean per class and a
     * later put replaces the earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view searched by internalFindViewById; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private View contentView_;

    /**
     * Starting point for creating the fragment with arguments, for example
     * builder().keyword("x").cid(3).build().
     */
    public static ProductFlFragment_.FragmentBuilder_ builder() {
        return new ProductFlFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so every lookup
        // yields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Runs inside onCreate while onViewChangedNotifier_ is the current notifier, so the
     * registration lands on this fragment's own notifier. Arguments are injected here, before the
     * base onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins, and frag_flproduct is inflated only when the
        // base returns null. The view is inflated unattached because the fragment manager adds it
        // to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_flproduct, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops every bound view reference so a fragment kept without a view does not hold the old
        // hierarchy. onViewChanged rebinds these fields if a new view is created.
        super.onDestroyView();
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        p_head = null;
        mDropDownMenu= null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. Restoring it after super.onCreate
        // means views created later by other components register with their own notifier, not this
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the view is in place; this call ends in onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field stays null if its id is missing from the layout. The two click targets are
        // null-checked, but these four fields are not.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        mDropDownMenu = ((DropDownMenu)hasViews.internalFindViewById(R.id.dropDownMenu));
        View view_tv_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_rl_sx = hasViews.internalFindViewById(R.id.tv_cate);
        if (view_tv_top_out!= null) {
            view_tv_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        if (view_rl_sx != null) {
            view_rl_sx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cate(view);
                }
            });
        }
        // init() comes last because it needs the fields bound above, and it runs again whenever a
        // new view is created.
        init();
    }

    /**
     * Collects values in the inherited args Bundle; every setter returns the builder so calls can
     * be chained.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProductFlFragment_.FragmentBuilder_, ProductFlFragment>
    {


        @Override
        public ProductFlFragment build() {
            // Each build() creates a new instance and hands it the builder's Bundle as its
            // arguments.
            ProductFlFragment_ fragment_ = new ProductFlFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores under the key its *_ARG constant names. String setters use putString
         * and int setters use putInt, matching the getString and getInt reads in
         * injectFragmentArguments_.
         */
        public ProductFlFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ mid(int mid) {
            args.putInt("mid", mid);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ pid(int pid) {
            args.putInt("pid", pid);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt("tid", tid);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt("flagger", flagger);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt("pkid", pkid);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ fid(int fid) {
            args.putInt("fid", fid);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ s(String s) {
            args.putString("s", s);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ c(String c) {
            args.putString("c", c);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ p(String p) {
            args.putString("p", p);
            return this;
        }

        public ProductFlFragment_.FragmentBuilder_ cn(String cn) {
            args.putString("cn", cn);
            return this;
        }

    }

    /**
     * Copies a value only when its key is present, so an absent argument leaves the field as it
     * was, whereas getInt alone would turn a missing key into 0. With no arguments at all, nothing
     * changes.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(MID_ARG)) {
                mid = args.getInt(MID_ARG);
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
            if (args.containsKey(FID_ARG)) {
                fid = args.getInt(FID_ARG);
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

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product>ar, final RetrofitError e) {
        {
            // The real body runs later on the main thread through UiThreadExecutor, so a caller on
            // a background thread returns at once and the view work happens on the UI thread.
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // Qualifying with ProductFlFragment_.super reaches the base body. A plain call
                    // would hit this override again and repost itself without end.
                    ProductFlFragment_.super.showGetCourseResultInUi(ar, e);
                }

            }
            ;
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    void getCourseAsync() {
        // The base request runs on a BackgroundExecutor thread with no delay, so the caller, often
        // the main thread, is not blocked by the network call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ProductFlFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any throwable is handed to the default uncaught-exception handler, so it is
                    // reported as though the thread had thrown it rather than ending inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }
}
