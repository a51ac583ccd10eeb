/*
 * Extends the course list fragment with view binding, argument injection and thread dispatch built
 * on AndroidAnnotations. onCreate injects the cid and keyword arguments, onCreateView inflates the
 * list layout when the base class supplies none, and onViewCreated fires the notifier so
 * onViewChanged binds the title and back button and then calls init. getCourseAsync moves the base
 * loading call onto a background executor, while showGetCourseResultInUi posts the base result
 * handler back to the UI thread. Fragments come from builder(), which stores the arguments in the
 * bundle read during onCreate.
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
import com.wy.guandong.bean.Chexian;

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

public final class ChexianListFragment_ extends ChexianListFragment implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String CID_ARG = "cid";
    public static final String KEYWORD_ARG = "keyword";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier becomes the current one so that the registration inside init_ lands on
        // this instance's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so keyword and cid are already set when the base class's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, which is why onViewChanged
        // null-checks the button before wiring it.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The list layout is inflated only when the base class returns no view of its own;
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_chexianlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets a destroyed view tree be released; onViewChanged binds
        // them again on the next view creation.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, so views are bound and init runs once per
        // created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChexianListFragment_.FragmentBuilder_ builder() {
        return new ChexianListFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class that was never stored; putBean replaces any earlier value
        // stored under the same class.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // Called last so init can rely on tvtitle and btntopout already being bound, though either
        // is null if the layout lacks that id.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing bundle or a missing key leaves the matching field unchanged.
        if (args != null) {
            if (args.containsKey(ChexianListFragment_.KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(ChexianListFragment_.CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }


    @Override
    void showGetCourseResultInUi(final ApiResponse<Chexian> chexianApiResponse, final RetrofitError error) {
        // Posts the base handler to the main thread with zero delay, so it can touch views
        // whichever thread calls this override.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                ChexianListFragment_.super.showGetCourseResultInUi(chexianApiResponse, error);
            }

        }
                , 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the base loading call off the main thread, so the network request does not block
        // the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    ChexianListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any error from the loading call is handed to the default uncaught-exception
                    // handler instead of vanishing on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds this subclass rather than the bare base class so the lifecycle hooks above run; the
     * keys written here match CID_ARG and KEYWORD_ARG read in injectFragmentArguments_.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ChexianListFragment_.FragmentBuilder_, ChexianListFragment> {


        @Override
        public ChexianListFragment build() {
            ChexianListFragment_ fragment_ = new ChexianListFragment_();
            // The bundle filled by keyword and cid is attached here and read back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ChexianListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public ChexianListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }
    }

}
