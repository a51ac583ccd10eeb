/*
 * Wraps MapZhouBianFragment so that its list load and its display run on different threads.
 * getDatas001 runs the base load as a background task. showDatas001 hands its response and error
 * to the base method on the main thread. onCreate registers this instance with its own view
 * notifier and onViewCreated fires it. onViewChanged then binds lv001 before calling init(), and
 * onDestroyView clears it again.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ListView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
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

/**
 * Concrete subclass to instantiate instead of MapZhouBianFragment, the list of nearby places. It
 * binds the list and calls init(); the load runs off the main thread and its result is shown on it.
 */
public final class MapZhouBianFragment_
        extends MapZhouBianFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the static notifier this instance's for the span of init_, so the listener
        // registration is tied to this fragment; the old notifier is put back after the base
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view exists before onCreateView or after onDestroyView, so any lookup then yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // frag_mapzhoubian is inflated only when the base class returned no view of its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mapzhoubian, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Code that reaches lv001 between onDestroyView and the next onViewChanged sees null.
        lv001 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the base call so contentView_ is set and the list can be found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * An unchecked cast of whatever putBean stored for the class; an unknown class gives null.
     */
    @SuppressWarnings("unchecked")
    public <T >T getBean(Class <T > clazz) {
        return((T)beans_.get(clazz));
    }

    public <T >void putBean(Class <T > clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // lv001 is bound first so that init() can already use the list.
        lv001 = ((ListView) hasViews.internalFindViewById(R.id.lv001));
        init();
    }

    @Override
    protected void getDatas001() {
        // Queued with no delay, so the base load starts right away off the main thread and does
        // not block the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MapZhouBianFragment_.super.getDatas001();
                } catch (Throwable e) {
                    // Any Throwable, runtime errors included, goes to the default handler, so a
                    // failing load surfaces like an uncaught exception instead of vanishing inside
                    // the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showDatas001(final ApiResponse<Product> ar, final RetrofitError e) {
        // ar and e are final so the Runnable can carry them over to the main thread, where the
        // base method may touch lv001.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The outer-class super call avoids re-entering this override, which would post
                // forever.
                MapZhouBianFragment_.super.showDatas001(ar, e);
            }
        }, 0);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, MapZhouBianFragment>
    {

        @Override
        public MapZhouBianFragment build() {
            MapZhouBianFragment_ fragment_ = new MapZhouBianFragment_();
            // The builder's collected args are set before the fragment is handed out.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
