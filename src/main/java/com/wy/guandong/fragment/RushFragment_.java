/*
 * Extends RushFragment to tie it to the fragment lifecycle. onCreate copies the keyword, sid, cid,
 * flag and uid arguments into fields and creates the city provider. onViewCreated then fires the
 * view-changed callback, which attaches the back and category click handlers and calls init(). The
 * course load is split across threads: getCourseAsync runs on a background executor and
 * showGetCourseResultInUi is posted back to the main thread. builder() packs the five values into
 * the argument Bundle under the key constants below.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Rush;
import com.wy.guandong.provider.CityProvider_;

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

public final class RushFragment_
        extends RushFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys written by the builder setters and read by injectFragmentArguments_; if one side's
     * string changes, that argument is no longer picked up.
     */
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String KEYWORD_ARG = "keyword";
    public final static String SID_ARG = "sid";
    public final static String UID_ARG = "uid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Store behind getBean and putBean, keyed by class; asking for a type never put returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current static one while init_ runs, so the listener
        // registered there lands on this fragment; the previous notifier is restored after
        // super.onCreate so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, which is why onViewChanged checks each
        // looked-up view for null.
        return ((T) contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass wins; frag_rush is inflated only when it returns null, with
        // attachToRoot false because the framework adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_rush, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Done before super.onCreate, so cityProvider is already set when RushFragment's onCreate
        // runs; getActivity is available because onAttach precedes onCreate.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the click handlers and calls init(); since this runs
        // on every view creation, init() runs again whenever the view is rebuilt.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RushFragment_ .FragmentBuilder_ builder() {
        return new RushFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanType) {
        return ((T) beans_.get(beanType));
    }

    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_cate = hasViews.internalFindViewById(R.id.tv_cate);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RushFragment_ .this.back();
                }
            });
        }
        if (view_tv_cate!= null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RushFragment_ .this.cate(view);
                }
            });
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys that are present overwrite their fields; a missing key leaves the field as it
        // was.
        if (args_ != null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Rush> ar, final RetrofitError e) {
        // Posted with no delay so the superclass result handling touches views on the main thread,
        // even though the caller is the background task from getCourseAsync.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RushFragment_ .super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the superclass request off the main thread; any Throwable escaping it goes to the
        // default uncaught-exception handler instead of vanishing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RushFragment_ .super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RushFragment>
    {


        @Override
        public RushFragment build() {
            RushFragment_ fragment_ = new RushFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one value under its key and returns this for chaining, e.g.
         * builder().sid(3).flag(1).build() gives a fragment whose sid is 3 and flag 1 after
         * onCreate.
         */
        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }
    }

}
