/*
 * Extends HouseDetailHorizontalFragment with the lifecycle wiring that its fields and methods rely
 * on. During onCreate, fragment arguments are copied into the superclass fields. Once the view
 * exists, views are looked up and given click listeners, and init() runs after that binding. Three
 * superclass methods are rerouted through executors: goproduct and showGetCourseResultInUi4 are
 * posted to the UI thread, while getCourseAsync4 runs on a BackgroundExecutor thread.
 * FragmentBuilder_ packs the same argument keys into a Bundle that injectFragmentArguments_ reads
 * back, so a fragment made through builder() has its fields set before super.onCreate.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;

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

public final class HouseDetailHorizontalFragment_
        extends com.wy.guandong.fragment.HouseDetailHorizontalFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String LID_ARG = "lid";
    public final static String SID_ARG = "sid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String HID_ARG = "hid";
    public final static String FLAG_ARG = "flag";
    public final static String TITLE_ARG = "title";
    /**
     * Holds this fragment as a view-change listener from onCreate and fires it from onViewCreated;
     * it is kept apart from whatever notifier is current elsewhere.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class: putting a second bean of the same class replaces
     * the first, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, which is why
     * internalFindViewById returns null then.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registerOnViewChangedListener call inside
        // init_ lands on it; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the argument fields are already set when the superclass's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // Unchecked cast: a caller expecting the wrong view type gets a ClassCastException at its
        // own assignment.
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; only when it returns null is fragment_d inflated, with
        // attachToRoot false because the framework adds the returned view to container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_d, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and bound views after the view is destroyed stops the fragment from
        // holding the old hierarchy while it stays alive, and makes later lookups return null.
        contentView_ = null;
        btntopout = null;
        lv4 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated, so the lookups run against the
        // finished view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HouseDetailHorizontalFragment_.FragmentBuilder_ builder() {
        return new HouseDetailHorizontalFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id; the null checks below then skip that
        // listener.
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        lv4 = ((GridView) hasViews.internalFindViewById(R.id.lv4));
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        if (lv4 != null) {
            lv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid position becomes goproduct's argument, and that call is in turn
                    // posted to the UI thread.
                    goproduct(position);
                }
            });
        }
        // init() runs last so it can rely on btntopout and lv4 being bound already.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys that are present overwrite fields; missing keys, or no Bundle at all, leave
        // the superclass's initial values. The keys match the *_ARG constants and the builder's
        // put calls.
        if (args!= null) {
            if (args.containsKey("lid")) {
                lid = args.getInt("lid");
            }
            if (args.containsKey("sid")) {
                sid = args.getInt("sid");
            }
            if (args.containsKey("keyword")) {
                keyword = args.getString("keyword");
            }
            if (args.containsKey("hid")) {
                hid = args.getInt("hid");
            }
            if (args.containsKey("flag")) {
                flag = args.getInt("flag");
            }
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
        }
    }

    @Override
    void goproduct(final int lid) {
        // Posts the superclass call onto the UI thread through UiThreadExecutor with no delay and
        // an empty id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseDetailHorizontalFragment_.super.goproduct(lid);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi4(final ApiResponse<House> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseDetailHorizontalFragment_.super.showGetCourseResultInUi4(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync4() {
        // Runs the superclass fetch off the calling thread through BackgroundExecutor with no
        // delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {


            @Override
            public void execute() {
                try {
                    HouseDetailHorizontalFragment_.super.getCourseAsync4();
                } catch (Throwable e) {
                    // Any Throwable, runtime exceptions included, is handed to the default
                    // uncaught-exception handler instead of ending inside the executor unseen.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects arguments in the inherited args Bundle; each setter returns this for chaining, and
     * build() gives that Bundle to a new fragment. Example: builder().hid(7).flag(2).build()
     * yields a fragment whose onCreate sets hid to 7 and flag to 2, while the other fields keep
     * their defaults.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<HouseDetailHorizontalFragment_.FragmentBuilder_, HouseDetailHorizontalFragment>
    {


        @Override
        public HouseDetailHorizontalFragment build() {
            HouseDetailHorizontalFragment_ fragment_ = new HouseDetailHorizontalFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HouseDetailHorizontalFragment_.FragmentBuilder_ lid(int lid) {
            args.putInt("lid", lid);
            return this;
        }

        public HouseDetailHorizontalFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public HouseDetailHorizontalFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public HouseDetailHorizontalFragment_.FragmentBuilder_ hid(int hid) {
            args.putInt("hid", hid);
            return this;
        }

        public HouseDetailHorizontalFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public HouseDetailHorizontalFragment_.FragmentBuilder_ title(String title) {
            args.putString("title", title);
            return this;
        }

    }

}
