/*
 * Extends QianbaoListFragment to fill in its fields, view bindings, click handlers and threading.
 * The lifecycle order matters. onCreate builds the providers and copies the arguments Bundle into
 * lid, sid, keyword and cid before the base onCreate runs. onCreateView keeps the root view, and
 * onViewCreated then triggers onViewChanged, which looks up the widgets, attaches clicks to lls1,
 * lls2 and back, and finally calls init(). getCourseAsync runs the base work on a background
 * executor, and showGetCourseResultInUi posts the base UI update to the main thread.
 * FragmentBuilder_ is the way to create an instance with its arguments already set.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Integral;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;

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

public final class QianbaoListFragment_
    extends QianbaoListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String LID_ARG = "lid";
    public final static String SID_ARG = "sid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one only while init_ runs, so
        // registerOnViewChangedListener adds this fragment to onViewChangedNotifier_. The previous
        // notifier is put back afterwards so other components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and again after onDestroyView, so callers must
        // expect null for every id at those times.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the base class supplies no view. attachToRoot is false because the
            // fragment framework adds the returned view to the container itself.
            contentView_ = inflater.inflate(R.layout.frag_qianbaolist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference so a fragment that lives on without its view does not keep
        // the destroyed hierarchy reachable; onViewChanged sets them again on the next view.
        contentView_ = null;
        btntopout = null;
        tvselect1 = null;
        tvselect2 = null;
        tvline1 = null;
        tvline2 = null;
    }

    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on this fragment, which means init() can only run after
        // super.onViewCreated and after all widgets are bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static QianbaoListFragment_.FragmentBuilder_ builder() {
        return new QianbaoListFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        // Looks beans up by exact class; an unknown key gives null, and the unchecked cast relies
        // on putBean having stored a matching value.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        tvselect1 = ((TextView) hasViews.internalFindViewById(R.id.tv_select1));
        tvselect2 = ((TextView) hasViews.internalFindViewById(R.id.tv_select2));
        tvline1 = hasViews.internalFindViewById(R.id.tv_line1);
        tvline2 = hasViews.internalFindViewById(R.id.tv_line2);
        View ll_select1 = hasViews.internalFindViewById(R.id.ll_select1);
        View ll_select2 = hasViews.internalFindViewById(R.id.ll_select2);
        if (ll_select1 != null) {
            ll_select1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QianbaoListFragment_.this.lls1();
                }

            });
        }
        if (ll_select2 != null) {
            ll_select2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QianbaoListFragment_.this.lls2();
                }

            });
        }
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QianbaoListFragment_.this.back();
                }

            });
        }
        // Called last, so by the time init() runs every bound field and click listener is already
        // in place.
        init();
    }

    private void injectFragmentArguments_() {
        // Only keys present in the Bundle overwrite fields, so any argument not set keeps the base
        // class default. For example, builder().lid(3).build() sets lid to 3 and leaves sid,
        // keyword and cid as they were.
        Bundle args = getArguments();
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
            if (args.containsKey("cid")) {
                cid = args.getInt("cid");
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Integral> ar, final RetrofitError e) {
        // Posts the base method to the UI thread with no delay, so it can be called from the
        // background task that getCourseAsync starts.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QianbaoListFragment_.super.showGetCourseResultInUi(ar,e);
            }

        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the base request off the UI thread. Any Throwable is handed to the default uncaught
        // handler rather than being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    QianbaoListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Collects arguments in a Bundle through chained setters. build() attaches them to a new
     * QianbaoListFragment_, and injectFragmentArguments_ reads them back during onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<QianbaoListFragment_.FragmentBuilder_, QianbaoListFragment>
    {


        @Override
        public QianbaoListFragment build() {
            QianbaoListFragment_ fragment_ = new QianbaoListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public QianbaoListFragment_.FragmentBuilder_ lid(int lid) {
            args.putInt("lid", lid);
            return this;
        }

        public QianbaoListFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public QianbaoListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public QianbaoListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
