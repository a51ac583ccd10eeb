/*
 * Subclass that wires up MdSingFragment. In onCreate it creates the prefs provider, reads the
 * fragment arguments into fields and registers for a view-changed callback. onCreateView inflates
 * frag_mdsing unless the parent supplies a view. onViewCreated then fires the callback, which
 * binds the views, attaches the back button and calls init. The two loading methods run their
 * parent bodies on BackgroundExecutor, and the two result methods run theirs on the UI thread
 * through UiThreadExecutor. FragmentBuilder_ stores the arguments in a Bundle that build attaches
 * to a new instance.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;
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

public final class MdSingFragment_
    extends MdSingFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    public final static String KEYWORD_ARG = "keyword";
    public final static String FLAG_ARG = "flag";
    public final static String MID_ARG = "mid";
    public final static String UID_ARG = "uid";
    /**
     * Notifier owned by this fragment; the view-changed registration made in init_ lands here, and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans stored by class through putBean and returned by getBean; a class with no entry gives
     * null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while init_ registers its listener, and the
        // previous notifier is restored afterwards. Without this the registration would go to
        // whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after onDestroyView, so bound fields are
        // null in those phases.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated only when the parent's onCreateView returned null.
            contentView_ = inflater.inflate(R.layout.frag_mdsing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view and bound widgets once the view is destroyed; onViewChanged sets them
        // again when a new view is created.
        contentView_ = null;
        tvtitle = null;
        tvcate = null;
        etsearch = null;
        p_head = null;
        lvv = null;
    }

    private void init_(Bundle savedInstanceState) {
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate. A missing key leaves the field at its default,
        // so mid stays 0 if the builder never set it.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment, which binds the views and then calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MdSingFragment_.FragmentBuilder_ builder() {
        return new MdSingFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T_ANdroidAnnotationCompatibility extends Object> T_ANdroidAnnotationCompatibility getBean(Class<T_ANdroidAnnotationCompatibility> tClass) {
        return ((T_ANdroidAnnotationCompatibility) beans_.get(tClass));
    }

    @Override
    public<T_ANdroidAnnotationCompatibility extends Object> void putBean(Class<T_ANdroidAnnotationCompatibility> tClass, T_ANdroidAnnotationCompatibility tBean) {
        beans_.put(tClass, tBean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for an id missing from the layout, so any of these
        // fields may end up null.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvcate = ((TextView) hasViews.internalFindViewById(R.id.tv_cate));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        lvv = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.lvv));
        {
            View view_ = hasViews.internalFindViewById(R.id.btn_top_out);
            // The back button is optional; a missing view simply gets no listener.
            if (view_!= null) {
                view_.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MdSingFragment_.this.back();
                    }

                }
                );
            }
        }
        // init runs only after every field above is bound, because it uses lvv and the grid at
        // once.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(MID_ARG)) {
                mid = args_.getInt(MID_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
        // Posts the parent's category handling to the UI thread, since getCourseAsync2 calls it
        // from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MdSingFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Same hand-off for product results, so showGetDataResult and the adapter update run on
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MdSingFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync2() {
        // The category request runs off the UI thread. Anything it throws goes to the default
        // uncaught-exception handler rather than being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MdSingFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync() {
        // Product requests also run in the background. Several can overlap, and the cid check in
        // the parent discards results for a category that is no longer selected.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MdSingFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MdSingFragment_.FragmentBuilder_, MdSingFragment>
    {


        @Override
        public MdSingFragment build() {
            // Builds this subclass rather than MdSingFragment, so the argument reading, view
            // binding and thread switching above all apply.
            MdSingFragment_ fragment_ = new MdSingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MdSingFragment_.FragmentBuilder_ keyword(String keyword) {
            // Keys match the constants that injectFragmentArguments_ reads, so each builder call
            // fills the field of the same name.
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public MdSingFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public MdSingFragment_.FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public MdSingFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
