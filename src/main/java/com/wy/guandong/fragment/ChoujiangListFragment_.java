/*
 * Subclass of ChoujiangListFragment that reads the keyword and cid arguments during onCreate, then
 * binds the title and back button once the view exists and calls init. getCourseAsync is moved
 * onto a background executor and showGetCourseResultInUi onto the UI thread. As a result, the
 * parent's request runs off the main thread and its result is handled on it. A nested builder puts
 * arguments in a Bundle and returns a new instance holding them.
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

public final class ChoujiangListFragment_ extends ChoujiangListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance: onViewChanged is registered to it in init_, and it is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store behind getBean and putBean, keyed by class, where a repeated key
     * overwrites the earlier value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root used for view lookups. It is null before onCreateView and after onDestroyView, and
     * internalFindViewById returns null in those periods.
     */
    private View contentView_;
    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";

    public ChoujiangListFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // This notifier is active only while init_ and super.onCreate run, so the registration
        // lands on it. The previous one is restored afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read before super.onCreate, so keyword and cid are already set when the
        // parent runs.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        if(contentView_ == null)
            return null;
        else
            return (T)contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Falls back to inflating frag_choujianglist, unattached, when the parent builds no view.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.frag_choujianglist, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // After teardown the root and bound views are cleared, so stale views are neither looked
        // up nor kept alive.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fired after the parent's onViewCreated, with contentView_ already set, so onViewChanged
        // can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> key)
    {
        return (T)beans_.get(key);
    }

    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasviews)
    {
        tvtitle = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        btntopout = (Button)hasviews.internalFindViewById(R.id.btn_top_out);
        // If the layout has no btn_top_out, the lookup is null and no back handler is attached.
        if(btntopout != null)
            btntopout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    ChoujiangListFragment_.this.back();
                }

            });
        // init runs last, after the title and button are bound, and it starts the first data load.
        init();
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        // Each field is changed only when its key exists. With no arguments bundle at all, keyword
        // and cid keep their defaults.
        if(bundle != null)
        {
            if(bundle.containsKey("keyword"))
                keyword = bundle.getString("keyword");
            if(bundle.containsKey("cid"))
                cid = bundle.getInt("cid");
        }
    }

    void showGetCourseResultInUi(final ApiResponse<Integral> ar, final RetrofitError e)
    {
        // Posts the parent's result handling to the UI thread with no delay, because
        // getCourseAsync calls it from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                ChoujiangListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }, 0L);
    }

    void getCourseAsync()
    {
        // The parent's getCourseAsync, and with it the blocking api call, runs on a background
        // executor. Any throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute()
            {
                try
                {
                    ChoujiangListFragment_.super.getCourseAsync();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * builder().keyword("a").cid(3).build() returns a ChoujiangListFragment_ whose arguments hold
     * keyword "a" and cid 3, which are read back in onCreate.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChoujiangListFragment>
    {

        public ChoujiangListFragment build()
        {
            ChoujiangListFragment_ fragment_ = new ChoujiangListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword)
        {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid)
        {
            args.putInt("cid", cid);
            return this;
        }
    }

}
