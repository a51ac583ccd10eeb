/*
 * Wires JiluListFragment into the fragment lifecycle. onCreate installs this fragment's
 * OnViewChangedNotifier, creates the provider, registers for view changes and reads the arguments.
 * onCreateView inflates frag_jilulist when the parent supplies no view. onViewCreated then
 * triggers onViewChanged, which finds the views, attaches the back and add click handlers and
 * calls init. getCourseAsync is moved onto BackgroundExecutor and showGetCourseResultInUi onto the
 * UI thread, so the network call stays off the main thread while the results reach the views on
 * it.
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
import com.wy.guandong.bean.Jilu;
import com.wy.guandong.provider.CheliangProvider_;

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

public final class JiluListFragment_
        extends JiluListFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys must equal the literal strings the builder writes, or injectFragmentArguments_
     * will not find the values.
     */
    public static final String CID_ARG = "cid";
    public static final String KEYWORD_ARG = "keyword";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, with the container used only for layout
        // parameters.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_jilulist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references means internalFindViewById returns null until a new view
        // exists.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_ registers this fragment with it. The previous
        // one is restored afterwards so later registrations go elsewhere. init_ runs before
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Built from the hosting activity, which is available because onCreate follows attachment.
        CheliangProvider = new CheliangProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super so that contentView_ is set and the lookups in onViewChanged can find
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
            "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @SuppressWarnings({
            "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        View view_tvadd = hasViews.internalFindViewById(R.id.tv_add);
        // A view missing from the layout gets no listener instead of causing a failure.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JiluListFragment_.this.back();
                }
            });
        }
        if (view_tvadd!= null) {
            view_tvadd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JiluListFragment_.this.add();
                }
            });
        }
        // Runs on every view creation, so each rebuilt view gets a new adapter and refetches page
        // 1.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Absent keys leave the defaults, a null keyword and cid 0, under which taps do
            // nothing.
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Jilu> ar, final RetrofitError e) {
        // Posts the parent's display step to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                JiluListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
                , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's fetch on a background thread with no delay. Any Throwable goes to the
        // default uncaught handler because no caller is waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    JiluListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, JiluListFragment>
    {


        @Override
        public JiluListFragment build() {
            // Builds the subclass, not JiluListFragment itself, so the lifecycle wiring and
            // threading above apply.
            JiluListFragment_ fragment_ = new JiluListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
