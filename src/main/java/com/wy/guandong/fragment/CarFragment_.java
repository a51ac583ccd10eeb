/*
 * Subclass that supplies the runtime wiring for CarFragment. onCreate creates the city provider,
 * registers for view notifications and copies Bundle arguments into fields; onCreateView inflates
 * frag_car; onViewCreated fires onViewChanged, which binds view fields, attaches click listeners
 * and finally calls init. getCourseAsync and showGetCourseResultInUi are overridden to run the
 * parent bodies on a background executor and the UI thread respectively. FragmentBuilder_ collects
 * arguments into a Bundle under the same keys injectFragmentArguments_ reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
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

public final class CarFragment_ extends CarFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_ writes and injectFragmentArguments_ reads; renaming
     * one side breaks the other.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String SID_ARG = "sid";
    public final static String TID_ARG = "tid";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";
    public final static String S_ARG = "s";
    public final static String C_ARG = "c";
    public final static String P_ARG = "p";
    public final static String CN_ARG = "cn";
    /**
     * Collects listeners registered during onCreate and notifies them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so the registration in init_ lands on it, then
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so argument fields are filled before the parent lifecycle
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when contentView_ is null.
        return (contentView_ == null)?(null):((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise frag_car is inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_car, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets destroyed views be released while the fragment
        // instance lives on.
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        tvtubiao = null;
        p_head = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        // A new CityProvider_ is created on each onCreate.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the parent's onViewCreated, which binds views and calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The fragment builder for building `CarFragment_` fragments.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Looks up by exact class key; a class never put returns null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves the field null.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvtubiao = ((TableLayout) hasViews.internalFindViewById(R.id.tv_tubiao));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        View viewQiche = hasViews.internalFindViewById(R.id.tv_qiche);
        View viewQichex = hasViews.internalFindViewById(R.id.tv_qichex);
        View viewQiche2 = hasViews.internalFindViewById(R.id.tv_qiche2);
        View viewQichex2 = hasViews.internalFindViewById(R.id.tv_qichex2);
        View viewQiche3 = hasViews.internalFindViewById(R.id.tv_qiche3);
        View viewQichex3 = hasViews.internalFindViewById(R.id.tv_qichex3);
        View viewBtnTopOut = hasViews.internalFindViewById(R.id.btn_top_out);
        // Each listener is attached only when its view exists in the layout; both views of a pair
        // call the same handler.
        if (viewQiche!= null) {
            viewQiche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CarFragment_.this.tvqiche();
                }
            });
        }
        if (viewQichex!= null) {
            viewQichex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CarFragment_.this.tvqiche();
                }
            });
        }
        if (viewQiche2!= null) {
            viewQiche2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CarFragment_.this.tvqichex();
                }
            });
        }
        if (viewQichex2!= null) {
            viewQichex2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CarFragment_.this.tvqichex();
                }
            });
        }
        if (viewQiche3!= null) {
            viewQiche3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CarFragment_.this.tvqichex3();
                }
            });
        }
        if (viewQichex3!= null) {
            viewQichex3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CarFragment_.this.tvqichex3();
                }
            });
        }
        if (viewBtnTopOut!= null) {
            viewBtnTopOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CarFragment_.this.back();
                }
            });
        }
        // init runs last so every field and listener it relies on is already set.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys present in the bundle overwrite fields, so field defaults such as pkid = 0 and
        // s = "" survive otherwise.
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
    void showGetCourseResultInUi(final ApiResponse<Car> ar, final RetrofitError e) {
        // Posts the parent's body to the UI thread with no delay, so UI updates never run on the
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CarFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's network call on the background executor; any Throwable is passed to
        // the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CarFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CarFragment_.FragmentBuilder_, CarFragment > {


        @Override
        public CarFragment build() {
            // Always creates CarFragment_ so the wiring above applies, and attaches the collected
            // arguments.
            CarFragment_ fragment_ = new CarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one argument and returns the builder for chaining, e.g.
         * builder().flag(3).cid(5).build().
         */
        public CarFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public CarFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public CarFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public CarFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public CarFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public CarFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public CarFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public CarFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        /**
         * Strings go in with putString and ints with putInt, matching the getString and getInt
         * calls in injectFragmentArguments_.
         */
        public CarFragment_.FragmentBuilder_ s(String s) {
            args.putString(S_ARG, s);
            return this;
        }

        public CarFragment_.FragmentBuilder_ c(String c) {
            args.putString(C_ARG, c);
            return this;
        }

        public CarFragment_.FragmentBuilder_ p(String p) {
            args.putString(P_ARG, p);
            return this;
        }

        public CarFragment_.FragmentBuilder_ cn(String cn) {
            args.putString(CN_ARG, cn);
            return this;
        }

    }

}
