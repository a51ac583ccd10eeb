/*
 * Extends HouseFragment and wires it into the fragment lifecycle. onCreate copies Bundle arguments
 * into the inherited fields and registers this object for a view callback. onCreateView inflates
 * frag_house when the parent supplies no view. onViewCreated fires that callback, which binds the
 * header views and the back button and then calls init(). getCourseAsync runs the inherited method
 * on a background thread, and showGetCourseResultInUi runs the inherited method on the UI thread.
 * The nested builder packs arguments into the Bundle that onCreate reads back.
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
import com.wy.guandong.bean.House;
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

public final class HouseFragment_
    extends HouseFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view of the inflated layout. It is null before onCreateView and after onDestroyView, so
     * internalFindViewById returns null during those windows.
     */
    private View contentView_;
    /**
     * Per-instance notifier. onCreate makes it the current one so the registration in init_ lands
     * here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_. A value written
     * under one key is only picked up if it is read under the same key.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String SID_ARG = "sid";
    public static final String TID_ARG = "tid";
    public static final String FLAGGER_ARG = "flagger";
    public static final String PKID_ARG = "pkid";
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String UID_ARG = "uid";
    public static final String S_ARG = "s";
    public static final String C_ARG = "c";
    public static final String P_ARG = "p";
    public static final String CN_ARG = "cn";
    /**
     * Beans stored through putBean, looked up by exact class. getBean returns null for a class
     * that was never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this fragment's notifier so the registerOnViewChangedListener call inside init_
        // attaches to it and not to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the inherited onCreate already sees the injected
        // arguments and the city provider.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restore the previous notifier so later registrations elsewhere are not routed to this
        // fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to supply a view. frag_house is inflated only if the
        // parent returns null, and it is not attached to container (false) because the fragment
        // manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_house, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clear every view reference once the view is destroyed, because the fragment can outlive
        // its view. onViewChanged binds them again for the next view.
        super.onDestroyView();
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        p_head = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Built from the hosting activity, which is already attached by the time onCreate runs.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this same object, since init_ registered it. This is the step
        // that binds the views and calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Starting point for creating the fragment with arguments, e.g.
     * builder().keyword(k).sid(3).build().
     */
    public static HouseFragment_.FragmentBuilder_ builder() {
        return new HouseFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id. The results are cast to the
        // widget types of the inherited fields.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            // The back handler is attached only when the layout contains btn_top_out.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HouseFragment_.this.back();
                    }

                }
                );
            }
        }
        // Called last so that init() runs with all view fields already bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Without an arguments Bundle every field keeps its initial value. Each key is also read
        // only if present, so a missing key leaves that field untouched instead of resetting it to
        // 0 or null.
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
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
    void showGetCourseResultInUi(final ApiResponse<House> ar, final RetrofitError e) {
        // Posts the inherited handler to the main thread with no delay. The parameters are final
        // so the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


    @Override
            public void run() {
                HouseFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
            , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the inherited loader on a background executor thread, keeping its work off the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HouseFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any throwable, including a RuntimeException from the inherited method, goes
                    // to the process's default uncaught-exception handler. That is the same path
                    // an uncaught exception on a plain thread would take.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects arguments in the inherited args Bundle. Each setter stores one key and returns this
     * for chaining, and calling a setter twice keeps the last value.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<HouseFragment_.FragmentBuilder_, HouseFragment>
    {


        @Override
        public HouseFragment build() {
            // Always instantiates this subclass, so the lifecycle wiring above is present even
            // though the declared return type is HouseFragment.
            HouseFragment_ fragment_ = new HouseFragment_();
            // Arguments are attached before the fragment is returned, because the platform
            // requires them to be set before the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }

        public HouseFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ s(String s) {
            args.putString(S_ARG, s);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ c(String c) {
            args.putString(C_ARG, c);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ p(String p) {
            args.putString(P_ARG, p);
            return this;
        }

        public HouseFragment_.FragmentBuilder_ cn(String cn) {
            args.putString(CN_ARG, cn);
            return this;
        }

    }

}
