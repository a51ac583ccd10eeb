/*
 * Subclass of CheListN2Fragment that supplies its layout, binds its views and click handlers,
 * reads its arguments and moves network calls off the main thread. onCreate installs this
 * fragment's own OnViewChangedNotifier while init_ registers the fragment and copies its arguments
 * into fields. After the view exists, onViewCreated fires onViewChanged, which looks up the views,
 * attaches click listeners and then calls init. The getCourseAsync overrides run the parent's
 * fetch on BackgroundExecutor, and the show overrides post the parent's display step to the UI
 * thread. FragmentBuilder_ writes the five optional arguments into a Bundle, and
 * injectFragmentArguments_ reads them back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Product;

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

public final class CheListN2Fragment_
        extends CheListN2Fragment
        implements HasViews, BeanHolder, OnViewChangedListener {

    /**
     * These Bundle keys are shared by FragmentBuilder_, which writes them, and
     * injectFragmentArguments_, which reads them; both sides must use the same strings.
     */
    public static final String LID_ARG = "lid";
    public static final String SID_ARG = "sid";
    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class for BeanHolder, so putBean for the same class replaces the earlier
     * bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    /**
     * Example: builder().cid(3).flag(1).build() gives a fragment whose cid and flag are 3 and 1
     * once onCreate has run.
     */
    public static CheListN2Fragment_.FragmentBuilder_ builder() {
        return new CheListN2Fragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in before init_, so the listener registration inside
        // init_ lands on this notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView; onViewChanged checks each click
        // target for null before using it.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise frag_qichen2 is inflated without
        // attaching it, and the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_qichen2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The views are released so a destroyed view tree is not held while the fragment object
        // lives on. A new view runs onViewChanged and init again, which is why init guards its
        // EventBus registration.
        super.onDestroyView();
        contentView_ = null;
        etsearch = null;
        tvleixing = null;
        tvleixing2 = null;
        scrollview2 = null;
        btntopout = null;
        lv = null;
        lv2 = null;
        lv3 = null;
        lv5 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification fires after super, so the content view is set and lookups through
        // internalFindViewById can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is not in the layout; fields may stay null, and only
        // non-null views get listeners below.
        etsearch = (EditText) hasViews.internalFindViewById(R.id.et_search);
        tvleixing = (TextView) hasViews.internalFindViewById(R.id.tv_leixing);
        tvleixing2 = (TextView) hasViews.internalFindViewById(R.id.tv_leixing2);
        scrollview2 = (PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2);
        btntopout = (Button) hasViews.internalFindViewById(R.id.btn_top_out);
        lv = (GridView) hasViews.internalFindViewById(R.id.lv);
        lv2 = (GridView) hasViews.internalFindViewById(R.id.lv2);
        lv3 = (ListView) hasViews.internalFindViewById(R.id.lv3);
        lv5 = (GridView) hasViews.internalFindViewById(R.id.lv5);
        // Clickable views that no method needs later are kept as locals, not fields.
        View view = hasViews.internalFindViewById(R.id.tv_qiche);
        View view2 = hasViews.internalFindViewById(R.id.tv_qiche2);
        View view4 = hasViews.internalFindViewById(R.id.tv_qiche4);
        View view3 = hasViews.internalFindViewById(R.id.iv_etc);
        View view5 = hasViews.internalFindViewById(R.id.iv_jiayou);
        View view6 = hasViews.internalFindViewById(R.id.iv_xiche);
        View view7 = hasViews.internalFindViewById(R.id.bt_search);
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheListN2Fragment_.this.back();
                }
            });
        }
        if (tvleixing != null) {
            tvleixing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheListN2Fragment_.this.leixing();
                }
            });
        }
        if (tvleixing2 != null) {
            tvleixing2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheListN2Fragment_.this.leixing2();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheListN2Fragment_.this.qiche();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheListN2Fragment_.this.qiche2();
                }
            });
        }
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheListN2Fragment_.this.qiche4();
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheListN2Fragment_.this.etc();
                }
            });
        }
        if (view5 != null) {
            view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheListN2Fragment_.this.jiayou();
                }
            });
        }
        if (view6 != null) {
            view6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheListN2Fragment_.this.xiche();
                }
            });
        }
        if (view7 != null) {
            view7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheListN2Fragment_.this.gosearch();
                }
            });
        }
        // init is called last, so every view field and listener is in place before the adapters
        // and the first fetches start.
        init();
    }

    private void injectFragmentArguments_() {
        // Only keys that are present are copied; absent ones keep their defaults (lid 0, keyword
        // empty, the others 0). A keyword stored as null sets the field to null.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(LID_ARG)) {
                lid = args.getInt(LID_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                sid = args.getInt(SID_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void goproduct(final int id) {
        // The parent's navigation is posted to the UI thread, so callers on any thread can use
        // goproduct.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CheListN2Fragment_.super.goproduct(id);
            }
        }, 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // The background fetch calls this; posting to the UI thread makes the list mutation and
        // notifyDataSetChanged run on the main thread. ar and e are final so the Runnable can
        // capture them.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CheListN2Fragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CheListN2Fragment_.super.showGetCourseResultInUi2(ar, e);
            }
        }, 0);
    }

    @Override
    void showGetCourseResultInUi3(final ApiResponse<Car> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CheListN2Fragment_.super.showGetCourseResultInUi3(ar, e);
            }
        }, 0);
    }

    @Override
    void showGetCourseResultInUi5(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CheListN2Fragment_.super.showGetCourseResultInUi5(ar, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // The parent's fetch is queued with no delay. The parent catches only RetrofitError; any
        // other Throwable is passed to the default uncaught-exception handler instead of staying
        // inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CheListN2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getCourseAsync2() {
        // Same background hand-off as getCourseAsync, for the second category grid.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CheListN2Fragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getCourseAsync3() {
        // Same background hand-off for the car list; keyword, jg, cid and flag are read when the
        // task runs, not when it is queued.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CheListN2Fragment_.super.getCourseAsync3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getCourseAsync5() {
        // Same background hand-off for the price grid.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CheListN2Fragment_.super.getCourseAsync5();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The args Bundle comes from FragmentBuilder; build returns the subclass under the parent type
     * so callers get the injected behaviour.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CheListN2Fragment> {

        @Override
        public CheListN2Fragment build() {
            CheListN2Fragment_ fragment_ = new CheListN2Fragment_();
            // The arguments are attached before any lifecycle call, so injectFragmentArguments_ in
            // onCreate can read them.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder for chaining; calling one twice overwrites the same key,
         * so the last value wins.
         */
        public FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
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
    }

}
