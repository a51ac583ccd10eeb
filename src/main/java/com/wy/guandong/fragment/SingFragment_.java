/*
 * Extends SingFragment with the wiring it relies on. In onCreate it reads the keyword, flag, shiid
 * and uid fragment arguments; it inflates R.layout.frag_sing when the base class supplies no view,
 * and it binds the views before calling init. The request methods getCourseAsync, getCourseAsync2
 * and singAsync run on BackgroundExecutor tasks, and the result handlers are passed to the UI
 * thread through UiThreadExecutor, so a request runs off the main thread and its display runs on
 * it. FragmentBuilder_ packs the same argument keys into a Bundle and returns this subclass.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Sing;
import com.wy.guandong.provider.UserPrefsProvider_;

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

@SuppressWarnings("EFragment")
public final class SingFragment_ extends SingFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys; FragmentBuilder_ writes the same literals and injectFragmentArguments_ reads
     * them back.
     */
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    public static final String SHIID_ARG = "shiid";
    public static final String UID_ARG = "uid";
    private View contentView_;
    /**
     * Collects the OnViewChangedListener registered during onCreate; onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class key for getBean/putBean; a second put for the same class replaces
     * the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registerOnViewChangedListener call in
        // init_ land on onViewChangedNotifier_; the previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the base class already sees flag,
        // shiid, keyword and uid.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view; only when it returns null is frag_sing inflated,
        // unattached, because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_sing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and then runs init; this repeats for every
        // new view, such as when the fragment comes back from the back stack.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // Builds the preferences provider from the activity, so getActivity must be non-null by
        // onCreate.
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no view tree is held.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public <T>T getBean(Class<T> clazz) {
        // Unchecked cast; returns null for a class that was never stored.
        return ((T) beans_ .get(clazz));
    }

    @Override
    public<T>void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout gives a null field, not an exception.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvcate = ((TextView) hasViews.internalFindViewById(R.id.tv_cate));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        lvv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lvv));
        View view_btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        // The close button is optional; a tap on it calls back, which finishes the screen.
        if (view_btntopout!= null) {
            view_btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // init runs last because it uses p_head and lvv, which are bound just above.
        init();
    }

    /**
     * Only keys present in the Bundle overwrite the fields; absent ones keep Java defaults (0 for
     * the ints, null for keyword). Example: a Bundle with only shiid=3 leaves flag at 0, so p_head
     * stays visible, and init sets classid to 3.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_ .containsKey( KEYWORD_ARG )) {
                keyword = (args_.getString(KEYWORD_ARG));
            }
            if (args_ .containsKey( FLAG_ARG )) {
                flag = (args_.getInt(FLAG_ARG));
            }
            if (args_ .containsKey( SHIID_ARG )) {
                shiid = (args_.getInt(SHIID_ARG));
            }
            if (args_ .containsKey( UID_ARG )) {
                uid = (args_.getInt(UID_ARG));
            }
        }
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
        // Posts the call to the main thread with no delay, because the base method changes items
        // and adapter2.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SingFragment_ .super.showGetCourseResultInUi2(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Sing> ar, final RetrofitError e) {
        // Same main-thread hand-off for grid results coming from the background request.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SingFragment_ .super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    /**
     * Main-thread hand-off, so the base method's Toast is shown from the UI thread.
     */
    @Override
    void showSingResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SingFragment_ .super.showSingResult(ar, e);
            }
        }
        , 0);
    }

    /**
     * Same hand-off, which also covers the adapter refresh and the finish in showSuccess.
     */
    @Override
    void showRegisterResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SingFragment_ .super.showRegisterResult(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getCourseAsync2() {
        // The base request runs as a background task; RetrofitError is already caught inside it,
        // and any other Throwable is passed to the default uncaught-exception handler so it is not
        // lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SingFragment_.super.getCourseAsync2();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void getCourseAsync() {
        // Grid request on a background task, with the same error routing.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SingFragment_.super.getCourseAsync();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void singAsync(final String inginfo, final String inginfo2) {
        // Same background routing for singAsync.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SingFragment_.super.singAsync(inginfo, inginfo2);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the destroyed view tree be collected while the
        // fragment instance stays alive.
        contentView_ = null;
        tvtitle = null;
        tvcate = null;
        p_head = null;
        lvv = null;
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SingFragment>
    {


        @Override
        public SingFragment build() {
            // build creates SingFragment_, so callers that hold a SingFragment still get the
            // argument injection and thread hand-offs above.
            SingFragment_ fragment_ = new SingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * These keys match the *_ARG constants that injectFragmentArguments_ reads.
         */
        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public FragmentBuilder_ shiid(int shiid) {
            args.putInt("shiid", shiid);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

    }

}
