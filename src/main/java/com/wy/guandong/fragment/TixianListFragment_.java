/*
 * Extends TixianListFragment with argument injection, layout inflation, view binding and thread
 * dispatch. onCreate registers this fragment on its own view-change notifier and reads keyword and
 * cid from the arguments. onCreateView inflates frag_tixianlist unless the parent supplies a view.
 * onViewCreated then triggers onViewChanged, which binds the title and back button, wires the back
 * click and calls init. getCourseAsync runs the parent's blocking load on BackgroundExecutor, and
 * showGetCourseResultInUi posts the parent's handler to the UI thread, so loading stays off the
 * main thread while list updates happen on it.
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

public final class TixianListFragment_
        extends TixianListFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String CID_ARG = "cid";
    public static final String KEYWORD_ARG = "keyword";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-class object store behind getBean and putBean; looking up a class that was never put
     * returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped only around init_, so this fragment listens to its own notifier; the earlier
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the window between onCreateView and onDestroyView.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Not attached to the container here; the fragment manager attaches the returned view.
            contentView_ = inflater.inflate(R.layout.frag_tixianlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the view references so the destroyed hierarchy can be collected; they are rebound
        // on the next view creation.
        super.onDestroyView();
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
        // Triggers onViewChanged, and through it init, on each view creation.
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
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // The back button may be absent from the layout, in which case no listener is attached.
        if (btntopout != null) {
            btntopout.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            TixianListFragment_.this.back();
                        }

                    }
            );
        }
        // init runs only after the bindings above.
        init();
    }

    /**
     * Absent keys leave keyword null and cid 0; keyword is sent with each list request.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }


    @Override
    void showGetCourseResultInUi(final ApiResponse<Integral> ar, final RetrofitError r) {
        // Zero delay; the handler is posted to the main thread because it changes the list and its
        // adapter.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TixianListFragment_.super.showGetCourseResultInUi(ar, r);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // A RetrofitError is caught inside the parent; any other Throwable goes to the default
        // uncaught-exception handler, which on Android normally ends the process.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    TixianListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * build passes the accumulated bundle to a new TixianListFragment_, and keyword and cid are
     * stored under the keys injectFragmentArguments_ reads. For example, builder().cid(3).build()
     * gives cid 3 after onCreate.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, TixianListFragment> {

        @Override
        public TixianListFragment build() {
            TixianListFragment_ fragment_ = new TixianListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }


        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }
    }

}
