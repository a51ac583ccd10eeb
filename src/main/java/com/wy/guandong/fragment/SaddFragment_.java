/*
 * Extends SaddFragment with view binding, argument injection and thread dispatch through the
 * AndroidAnnotations runtime. onCreate registers this fragment on its own OnViewChangedNotifier
 * and reads the gid argument, and onCreateView inflates frag_sadd. onViewCreated then fires the
 * notifier, whose onViewChanged finds the views, wires the click handlers and finally calls init.
 * The network call moves to a background thread, and the result and success handlers move back to
 * the UI thread, so the base methods get this threading without doing anything themselves.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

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

public final class SaddFragment_ extends SaddFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String GID_ARG = "gid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Map<Class<?>, Object> beans_ = new HashMap<>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the span of init_, so registration lands on this
        // fragment's notifier. The previous notifier is then restored for whatever else is being
        // set up.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists or after it is destroyed, which is why onViewChanged
        // checks each view for null.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes precedence; frag_sadd is inflated only when it returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // keep track of the newly inflated View
            contentView_ = inflater.inflate(R.layout.frag_sadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old view hierarchy be released. A late callback
        // such as showYouhuiResult then sees btnSave as null and skips it.
        contentView_ = null;
        this.ggti = null;
        this.shuoming = null;
        this.pic = null;
        this.btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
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
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ggti = (EditText) hasViews.internalFindViewById(R.id.ggti);
        shuoming = (EditText) hasViews.internalFindViewById(R.id.shuoming);
        pic = (EditText) hasViews.internalFindViewById(R.id.pic);
        btnSave = (Button) hasViews.internalFindViewById(R.id.btnSave);
        View v_uppic = hasViews.internalFindViewById(R.id.uppic);
        View v_upscan = hasViews.internalFindViewById(R.id.upscan);
        View v_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaddFragment_.this.save();
                }
            });
        }
        if (v_uppic != null) {
            v_uppic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaddFragment_.this.uppic();
                }
            });
        }
        if (v_upscan != null) {
            v_upscan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaddFragment_.this.upscan();
                }
            });
        }
        if (v_btn_top_out != null) {
            v_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaddFragment_.this.back();
                }
            });
        }
        // init runs last so the base class can rely on every field above being bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // gid keeps its previous value, 0 for a new instance, when there are no arguments or no
        // gid key.
        if (args_ != null) {
            if (args_.containsKey(SaddFragment_.GID_ARG)) {
                gid = args_.getInt(SaddFragment_.GID_ARG);
            }
        }
    }

    @Override
    void showYouhuiResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts the base handler to the UI thread with no delay, since it shows toasts and touches
        // views after the background call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SaddFragment_.super.showYouhuiResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void showSuccess() {
        // Runs the base showSuccess on the UI thread 300 ms later, so the screen closes shortly
        // after the success toast is posted.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SaddFragment_.super.showSuccess();
            }
        }, 300);
    }

    @Override
    void shangkanAsync(final String ggti, final String shuoming, final String pic) {
        // Runs the API call off the UI thread. The base method catches RetrofitError, and anything
        // else thrown goes to the default uncaught-exception handler rather than being lost in the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SaddFragment_.super.shangkanAsync(ggti, shuoming, pic);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SaddFragment> {

        @Override
        public SaddFragment build() {
            SaddFragment_ fragment_ = new SaddFragment_();
            // args holds whatever gid(...) put in, so the builder calls must come before build.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ gid(int gid) {
            args.putInt(SaddFragment_.GID_ARG, gid);
            return this;
        }
    }
}
