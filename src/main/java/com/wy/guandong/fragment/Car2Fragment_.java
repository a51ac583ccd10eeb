/*
 * Extends Car2Fragment with argument injection, view binding and thread switching. onCreate
 * creates the CityProvider_, copies any of the thirteen argument keys into the matching fields,
 * and registers this fragment with its own view notifier. onViewCreated fires that notifier, which
 * binds the search field, title, header, drop-down menu and back button, then calls init.
 * getCourseAsync moves onto a background executor and showGetCourseResultInUi onto the UI thread,
 * so each fetch leaves the main thread for the network call and comes back to update the list.
 * FragmentBuilder_ writes the same keys into a bundle that build attaches to a new instance.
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
import com.wy.guandong.bean.Car;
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

public final class Car2Fragment_
        extends Car2Fragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each key is shared by a builder setter and injectFragmentArguments_; both sides must use the
     * same constant for a value to arrive.
     */
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String MENDIANID_ARG = "mendianid";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";
    public final static String S_ARG = "s";
    public final static String C_ARG = "c";
    public final static String P_ARG = "p";
    public final static String CN_ARG = "cn";
    public final static String KEYWORD_ARG = "keyword";
    public final static String SID_ARG = "sid";
    public final static String MDNAME_ARG = "mdname";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the registration inside init_ go to this instance's notifier, then restores the
        // previous one once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the fields already hold their passed
        // values when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists yet or it was destroyed, so the bindings in
        // onViewChanged get null instead of an exception.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // frag_car is inflated only when the parent supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_car, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old hierarchy be freed; onViewChanged binds fresh references for
        // the next view.
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        p_head = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        // A new provider is created on every onCreate, before the arguments are read.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class <T > clazz) {
        return((T)beans_.get(clazz));
    }

    public <T >void putBean(Class <T > clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All views are bound before init runs. init dereferences etsearch, tvtitle and lv, so the
        // layout must provide them.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        back();
                    }

                });
            }
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Only keys present overwrite a field. With no pkid the field stays 0, with no s it
            // stays "", and with no keyword it stays null and is sent as such.
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                sid = args.getInt(SID_ARG);
            }
            if (args.containsKey(MDNAME_ARG)) {
                mdname = args.getString(MDNAME_ARG);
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
            if (args.containsKey(MENDIANID_ARG)) {
                mendianid = args.getInt(MENDIANID_ARG);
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
    void showGetCourseResultInUi(final ApiResponse<Car> ar, final RetrofitError e) {
        // Posts the parent's handling to the main thread with no delay, because it updates the
        // list and adapter.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Car2Fragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's blocking api call on a background thread with no delay; its result
        // then reaches the UI through the override above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Car2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any Throwable from the call is handed to the default uncaught handler, just
                    // as if the worker thread had thrown it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, Car2Fragment>
    {


        @Override
        public Car2Fragment build() {
            // Each build makes a new instance carrying the bundle collected so far.
            Car2Fragment_ fragment_ = new Car2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one value under its constant. Keys never set stay absent, so the
         * fragment keeps that field's default.
         */
        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public FragmentBuilder_ mdname(String mdname) {
            args.putString(MDNAME_ARG, mdname);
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

        public FragmentBuilder_ mendianid(int mendianid) {
            args.putInt(MENDIANID_ARG, mendianid);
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

        public FragmentBuilder_ s(String s) {
            args.putString(S_ARG, s);
            return this;
        }

        public FragmentBuilder_ c(String c) {
            args.putString(C_ARG, c);
            return this;
        }

        public FragmentBuilder_ p(String p) {
            args.putString(P_ARG, p);
            return this;
        }

        public FragmentBuilder_ cn(String cn) {
            args.putString(CN_ARG, cn);
            return this;
        }

    }

}
