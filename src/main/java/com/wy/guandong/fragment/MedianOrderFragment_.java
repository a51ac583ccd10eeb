/*
 * Supplies the runtime side of MedianOrderFragment's annotations. It reads the three arguments in
 * onCreate, binds the three text views and two click handlers once the view exists, and then runs
 * init(). The @Background and @UiThread methods are overridden here: the first hands its base
 * implementation to the AndroidAnnotations background executor, and the second posts its base
 * implementation to the main thread. A save click therefore runs the API call off the UI thread
 * and handles the result back on it.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Xiangmu;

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
 * Adds view binding, click wiring, argument injection and thread hand-off to MedianOrderFragment.
 * Build it with builder().xm(...).mendianname(...).mendianid(...).
 */
public final class MedianOrderFragment_ extends MedianOrderFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_. Changing one side
     * alone would silently drop that argument.
     */
    public static final String XM_ARG = "xm";
    public static final String MENDIANNAME_ARG = "mendianname";
    public static final String MENDIANID_ARG = "mendianid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs between the notifier swaps, so its listener registration reaches this
        // fragment's notifier. It also injects the arguments before super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null while no root view exists, so the button checks in onViewChanged also cover that
        // case.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_medianorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The bound text views are released with the view tree, and onViewChanged reassigns them
        // when a new view is created.
        tvmendian = null;
        tvtitle = null;
        tvprice = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected in onCreate, well before onViewChanged calls init(), which reads
        // xm and mendianname.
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

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvmendian = ((TextView) hasViews.internalFindViewById(R.id.tv_mendian));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        View view_btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tvsave = hasViews.internalFindViewById(R.id.tv_save);
        if (view_btntopout != null) {
            view_btntopout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_tvsave != null) {
            view_tvsave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    save();
                }

            }
            );
        }
        // init() runs only after the three text views are assigned, since it writes into them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys that are present overwrite the fields. Without a Bundle or a key, xm and
        // mendianname stay null and mendianid stays 0. init dereferences xm, so the builder must
        // set xm.
        if (args != null) {
            if (args.containsKey(XM_ARG)) {
                xm = ((Xiangmu) args.getSerializable(XM_ARG));
            }
            if (args.containsKey(MENDIANNAME_ARG)) {
                mendianname = args.getString(MENDIANNAME_ARG);
            }
            if (args.containsKey(MENDIANID_ARG)) {
                mendianid = args.getInt(MENDIANID_ARG);
            }
        }
    }

    @Override
    void postOrderAsync(final int uid) {
        // The task has an empty id and serial and no delay, so it is queued immediately. The base
        // method catches RetrofitError itself, so only other throwables reach the
        // uncaught-exception handler below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    MedianOrderFragment_.super.postOrderAsync(uid);
                } catch (final Throwable e) {
                    // Handing the throwable to the default handler keeps errors on the background
                    // thread from being swallowed.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void showPostResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posted to the main thread with no delay, so the toasts and finish() in the base method
        // run on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                MedianOrderFragment_.super.showPostResult(ar, e);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MedianOrderFragment> {

        @Override
        public MedianOrderFragment build() {
            MedianOrderFragment_ fragment_ = new MedianOrderFragment_();
            // The setters below fill args, which travel with the fragment and are read back in
            // injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ xm(Xiangmu xm) {
            // putSerializable requires a Serializable, so Xiangmu implements it. The cast back
            // happens in injectFragmentArguments_.
            args.putSerializable(XM_ARG, xm);
            return this;
        }

        public FragmentBuilder_ mendianname(String mendianname) {
            args.putString(MENDIANNAME_ARG, mendianname);
            return this;
        }

        public FragmentBuilder_ mendianid(int mendianid) {
            args.putInt(MENDIANID_ARG, mendianid);
            return this;
        }
    }
}
