/*
 * Subclass that binds GaddFragment's views and moves its work onto the right threads. onCreate
 * registers this object with its own OnViewChangedNotifier. After onCreateView supplies the view,
 * onViewCreated fires that notifier, and onViewChanged looks up every field, wires the save,
 * picture and map clicks, then calls init. getDataAsync and gaddAsync are sent to
 * BackgroundExecutor, and the result and success methods are sent back to the UI thread through
 * UiThreadExecutor, so the parent's blocking API calls stay off the UI thread. onDestroyView
 * clears the view references, and onViewChanged sets them again when a new view is created.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.HeSuan;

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

public final class GaddFragment_ extends GaddFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * View returned by onCreateView; internalFindViewById looks up ids inside it and returns null
     * while it is unset.
     */
    private View contentView_;

    /**
     * Notifier owned by this fragment; onViewCreated triggers it, which calls onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Per-class store for BeanHolder; each class keeps at most one bean, and a second put replaces
     * the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so that registerOnViewChangedListener
        // attaches this fragment to its own notifier; the previous one is then restored for any
        // other registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",  "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view from the parent class wins; the frag_gadd layout is inflated only when that
        // returns null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_gadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these once the view is gone stops the fragment holding old views; onViewChanged
        // fills them again for the next view.
        contentView_ = null;
        g_adarea = null;
        g_adarea2 = null;
        g_admi = null;
        g_adtime = null;
        g_adtype = null;
        g_adtitle = null;
        g_adtel = null;
        g_adggfl = null;
        g_hbprice = null;
        g_hbtype = null;
        g_content = null;
        g_pic = null;
        g_adprice = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view exists, so the lookups in internalFindViewById can
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings({
            "unchecked",  "TypeParameterUnusedInFormals"
    })
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        g_adarea = hasViews.internalFindViewById(R.id.adarea);
        g_adarea2 = hasViews.internalFindViewById(R.id.adarea2);
        g_admi = hasViews.internalFindViewById(R.id.admi);
        g_adtime = hasViews.internalFindViewById(R.id.adtime);
        g_adtype = hasViews.internalFindViewById(R.id.adtype);
        g_adtitle = hasViews.internalFindViewById(R.id.adtitle);
        g_adtel = hasViews.internalFindViewById(R.id.adtel);
        g_adggfl = hasViews.internalFindViewById(R.id.adggfl);
        g_hbprice = hasViews.internalFindViewById(R.id.hbprice);
        g_hbtype = hasViews.internalFindViewById(R.id.hbtype);
        g_content = hasViews.internalFindViewById(R.id.content);
        g_pic = hasViews.internalFindViewById(R.id.pic);
        g_adprice = hasViews.internalFindViewById(R.id.adprice);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_uppic = hasViews.internalFindViewById(R.id.uppic);
        View view_upmap = hasViews.internalFindViewById(R.id.upmap);
        // Clicks are wired only for views that were found; a missing view simply gets no handler.
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener(
            ) {

                @Override
                public void onClick(View view) {
                    save();
                }
            });
        }
        if (view_uppic!= null) {
            view_uppic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    uppic();
                }
            });
        }
        if (view_upmap!= null) {
            view_upmap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    upmap();
                }
            });
        }
        // init runs last, after every field is bound, because it uses the spinners; it runs again
        // each time a new view is created.
        init();
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<HeSuan> ar, final RetrofitError e) {
        // Posts the parent's handling to the UI thread with no delay, since the call arrives from
        // the background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GaddFragment_.super.showGetDataInUiThread(ar, e);
            }
        }, 0L);
    }

    @Override
    void showGaddResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GaddFragment_.super.showGaddResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void showSuccess() {
        // Closing runs on the UI thread 300 ms after the call, with the success toast already
        // shown.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GaddFragment_.super.showSuccess();
            }
        }, 300L);
    }

    @Override
    void getDataAsync() {
        // The parent's blocking quote request runs off the UI thread. Any Throwable it raises goes
        // to the default uncaught-exception handler instead of staying inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GaddFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void gaddAsync(final String adarea, final String adarea2, final String admi, final String adtime, final String adtype, final String content, final String adprice, final String pic, final String hbprice, final String hbtype, final String adggfl, final String adtitle, final String adtel) {
        // Same pattern for the ad post; its arguments are captured as final so the task can pass
        // them on unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GaddFragment_.super.gaddAsync(adarea, adarea2, admi, adtime, adtype, content, adprice, pic, hbprice, hbtype, adggfl, adtitle, adtel);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, GaddFragment> {

        @Override
        public GaddFragment build() {
            // build returns this subclass, with the builder's arguments attached, so the bindings
            // and threading above apply.
            GaddFragment_ fragment_ = new GaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
