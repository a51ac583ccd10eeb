/*
 * Extends CheListN2fuwuFragment to bind its views, fill keyword and cid from the fragment
 * arguments, and move its network calls off the UI thread. onCreate injects the arguments before
 * the base onCreate runs. onCreateView keeps or inflates the layout, and onViewCreated then looks
 * up the views, sets the back button and calls init. getCourseAsync and getCourseAsync5 run the
 * base fetch on BackgroundExecutor. When that fetch calls a result method, the override here
 * receives the call and posts the base result handling to the UI thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Mendian;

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

public final class CheListN2fuwuFragment_ extends CheListN2fuwuFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CheListN2fuwuFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration inside init_ attaches to it, then
        // restores the previous one once onCreate finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no content view exists, that is, before onCreateView and after
        // onDestroyView.
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The base view is used when it returns one; otherwise the frag_qichen2fuwu layout is
            // inflated without attaching it to the container.
            contentView_ = inflater.inflate(R.layout.frag_qichen2fuwu, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields so nothing holds on to the destroyed view hierarchy; they are
        // bound again on the next onViewChanged.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
        lv5 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This triggers onViewChanged, so init runs only once the content view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CheListN2fuwuFragment_.FragmentBuilder_ builder() {
        return new CheListN2fuwuFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        btntopout = (Button) hasViews.internalFindViewById(R.id.btn_top_out);
        lv5 = (GridView) hasViews.internalFindViewById(R.id.lv5);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // init is called last, after lv5 and the other views have been looked up, because it sets
        // lv5's adapter.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Missing keys leave the fields at their defaults: keyword null and cid 0.
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    void showGetCourseResultInUi5(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
        // Posts the base handling to the UI thread with no delay, since the fetch that calls it
        // runs on a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CheListN2fuwuFragment_.super.showGetCourseResultInUi5(ar, e);
            }

        }
        , 0);
    }

    void showGetCourseResultInUi(final ApiResponse<Mendian> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CheListN2fuwuFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    void getCourseAsync() {
        // Runs the base fetch on a background thread, where the api call blocks. Anything it
        // throws other than a caught RetrofitError goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CheListN2fuwuFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    void getCourseAsync5() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CheListN2fuwuFragment_.super.getCourseAsync5();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @SuppressWarnings("unchecked")
    public  <T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never stored with putBean.
        return ((T) beans_.get(clazz));
    }

    public  <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();



    public static class FragmentBuilder_
        extends FragmentBuilder<CheListN2fuwuFragment_.FragmentBuilder_ , CheListN2fuwuFragment >
    {


        @Override
        public CheListN2fuwuFragment build() {
            // The arguments collected by keyword and cid become the new fragment's arguments,
            // which injectFragmentArguments_ reads back in onCreate.
            CheListN2fuwuFragment_ fragment_ = new CheListN2fuwuFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CheListN2fuwuFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }
		public CheListN2fuwuFragment_.FragmentBuilder_ cid(int course) {
            args.putInt(CID_ARG, course);
            return this;
        }
    }

}
