/*
 * Adds view binding, argument injection and thread switching to XiaoxiListFragment. onCreate
 * attaches this fragment to its own OnViewChangedNotifier and copies any keyword and cid arguments
 * into fields. After each view creation, onViewCreated fires onViewChanged, which binds the title
 * and back button, wires the button to back() and then calls init(). getCourseAsync is moved onto
 * a background executor and showGetCourseResultInUi is posted to the main thread, so the parent's
 * blocking request and user lookup stay off the UI thread. FragmentBuilder_ writes the arguments
 * that injection reads back.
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
import com.wy.guandong.bean.Xiaoxi;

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

public final class XiaoxiListFragment_
    extends XiaoxiListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys must equal the literals FragmentBuilder_ writes; a mismatch leaves the field
     * unset.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this fragment's notifier in only for init_, so the listener registration lands on
        // it, then restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the parent's onCreate already sees
        // them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null when no view exists, before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the parent's view when it supplies one; otherwise frag_xiaoxilist is inflated
        // without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_xiaoxilist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the references to the destroyed view; the next onViewChanged binds fresh ones.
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
        // Runs after the parent's onViewCreated and leads to onViewChanged and init() once per
        // created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static XiaoxiListFragment_.FragmentBuilder_ builder() {
        return new XiaoxiListFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Any class never passed to putBean yields null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without arguments, or without a given key, the matching field keeps its current value:
        // null for keyword, 0 for cid.
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binding happens before init() below, which the parent needs because its init writes the
        // title into tvtitle.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // The click handler is set only if the layout has the button; init() still runs.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XiaoxiListFragment_.this.back();
                }

            }
            );
        }
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Xiaoxi> ar, final RetrofitError e) {
        // Re-posts the parent's handling onto the main thread with no delay, so results produced
        // on the background thread reach the list from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                XiaoxiListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's user lookup and request on a background thread. Any throwable,
        // including one from reading the user, is sent to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    XiaoxiListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<XiaoxiListFragment_.FragmentBuilder_, XiaoxiListFragment>
    {


        @Override
        public XiaoxiListFragment build() {
            // Returns the subclass typed as its parent, with the Bundle filled by keyword() and
            // cid().
            XiaoxiListFragment_ fragment_ = new XiaoxiListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public XiaoxiListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public XiaoxiListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
