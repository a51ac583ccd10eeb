/*
 * Subclass that performs the AndroidAnnotations wiring for YuerListFragment: it reads keyword and
 * cid from the fragment arguments, inflates frag_yuerlist, binds the title and back button, and
 * moves the data fetch and its result onto background and UI threads. onCreate installs its own
 * OnViewChangedNotifier around init_, so the later onViewCreated call reaches onViewChanged.
 * onViewChanged binds views, attaches click handlers and then runs init(). FragmentBuilder_ writes
 * arguments under the same keys that injectFragmentArguments_ reads.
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

public final class YuerListFragment_
    extends YuerListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_; changing one side
     * alone would leave the field unset.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * You should check that contentView_ is not null before using this method
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap around init_ makes registerOnViewChangedListener attach to this fragment's
        // notifier; the old notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frag_yuerlist only when the parent returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yuerlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View references are cleared after the parent's teardown; lv belongs to the parent and is
        // not touched here.
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate, so keyword and cid hold their values
        // before init sends the first request.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static YuerListFragment_.FragmentBuilder_ builder() {
        return new YuerListFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_tv_cate!= null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    YuerListFragment_.this.tvcate();
                }

            }
            );
        }
        // init runs only after the bindings and listeners above are in place.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing arguments or keys leave the defaults, keyword null and cid 0, and these are sent
        // to getYuer as they are.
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
    void showGetCourseResultInUi(final ApiResponse<Integral> ar, final RetrofitError e) {
        // Posts the parent handler to the main thread with zero delay, so the background task can
        // deliver its result.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YuerListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the blocking getYuer call on BackgroundExecutor; any Throwable that escapes goes to
        // the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    YuerListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<YuerListFragment_.FragmentBuilder_, YuerListFragment>
    {


        @Override
        public YuerListFragment build() {
            // build returns this subclass so that argument injection and view binding take place;
            // setArguments hands over the values stored by keyword() and cid().
            YuerListFragment_ fragment_ = new YuerListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns this for chaining; for example, builder().keyword(k).cid(3).build()
         * gives a fragment whose cid field becomes 3 in onCreate.
         */
        public YuerListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public YuerListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
