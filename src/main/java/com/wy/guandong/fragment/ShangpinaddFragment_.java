/*
 * Extends ShangpinaddFragment with view binding and thread switching; it takes no arguments.
 * onCreate registers this object for view-change notification, and onCreateView keeps the
 * frag_shangpinadd view for internalFindViewById. onViewCreated then triggers onViewChanged, which
 * attaches the save, back, uppic and upmap click handlers and calls init(). gaddAsync runs the
 * parent's blocking submission on a background executor. showGaddResult and showSuccess post back
 * to the UI thread, showSuccess after a 300 ms delay. Create instances with builder().build().
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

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

public final class ShangpinaddFragment_
    extends ShangpinaddFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is active only during init_ and super.onCreate, so the
        // registration in init_ reaches it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null when no view is held, which lets onViewChanged skip views it cannot find.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the parent returned no view, and not attached to container,
            // because the fragment manager does that.
            contentView_ = inflater.inflate(R.layout.frag_shangpinadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view so it can be collected while the fragment instance stays alive.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // No argument reading happens here, because this screen defines no arguments.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged for each newly created view, after the parent's onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShangpinaddFragment_.FragmentBuilder_ builder() {
        return new ShangpinaddFragment_.FragmentBuilder_();
    }

    public<T >T getBean(Class<T> clazz) {
        // Returns null for a class never put; putBean replaces an existing entry for that class.
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_uppic = hasViews.internalFindViewById(R.id.uppic);
        View view_upmap = hasViews.internalFindViewById(R.id.upmap);
        // Each of the four ids is optional, and a view missing from the layout gets no handler.
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShangpinaddFragment_.this.save();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShangpinaddFragment_.this.back();
                }

            }
            );
        }
        if (view_uppic!= null) {
            view_uppic.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShangpinaddFragment_.this.uppic();
                }

            }
            );
        }
        if (view_upmap!= null) {
            view_upmap.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShangpinaddFragment_.this.upmap();
                }

            }
            );
        }
        // init() runs only after all handlers are set.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShangpinaddFragment_.FragmentBuilder_, ShangpinaddFragment>
    {


        @Override
        public ShangpinaddFragment build() {
            ShangpinaddFragment_ fragment_ = new ShangpinaddFragment_();
            // args comes from FragmentBuilder and carries no keys here, since this builder has no
            // setters.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    void showGaddResult(final ApiResponse<Common> ar, final RetrofitError e) {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ShangpinaddFragment_.super.showGaddResult(ar, e);
            }

        }
        ;
        // Runs the parent's toast logic on the UI thread, because the request in gaddAsync
        // finishes on a background thread.
        UiThreadExecutor.runTask("", runnable_, 0L);
    }

    @Override
    void showSuccess() {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ShangpinaddFragment_.super.showSuccess();
            }

        }
        ;
        // The parent's showGaddResult calls showSuccess, which dispatches here. finish() therefore
        // runs 300 ms after the success toast is shown, not in the same step.
        UiThreadExecutor.runTask("", runnable_, 300L);
    }

    @Override
    void gaddAsync(final String adarea, final String adarea2, final String admi, final String adtime, final String adtype, final String content, final String adprice, final String adpic, final String hbprice, final String hbtype, final String adggfl, final String adtitle, final String adtel) {
        // The parent's gaddAsync makes a blocking request. Running it here keeps the UI thread
        // free, and its calls to showGaddResult reach the override above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShangpinaddFragment_.super.gaddAsync(adarea, adarea2, admi, adtime, adtype, content, adprice, adpic, hbprice, hbtype, adggfl, adtitle, adtel);
                } catch (Throwable e) {
                    // Throwables from the submission go to the default uncaught handler rather
                    // than disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
