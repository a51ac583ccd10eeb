/*
 * Subclass of MDSummaryFragment that supplies its view fields, click handlers, arguments and
 * threading. onCreate reads the "mid" and "keyword" arguments and registers for view callbacks
 * before the parent runs. onCreateView keeps or inflates the root view. onViewCreated fires the
 * notifier, whose onViewChanged looks up every view, attaches listeners and then calls init().
 * getDatas and commonAsync are pushed onto BackgroundExecutor, while the two show methods are
 * posted back to the UI thread, and FragmentBuilder_ creates instances carrying the arguments.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Mendian;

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

public final class MDSummaryFragment_
    extends MDSummaryFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String MID_ARG = "mid";
    public final static String KEYWORD_ARG = "keyword";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so the registration inside init_ attaches to it.
        // The previous notifier comes back after super.onCreate, so other instances created later
        // do not pick this one up.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView stores a root and again after onDestroyView clears it, so
        // lookups outside that window yield null rather than throwing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes priority, and frag_mdsummary is inflated only when
        // the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_mdsummary, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and every looked-up view lets them be collected while the fragment
        // instance itself stays alive, for example on the back stack. The next onViewCreated
        // assigns them again through onViewChanged.
        contentView_ = null;
        tabPageIndicator = null;
        pager = null;
        mdpic = null;
        sc = null;
        tvmdtitle = null;
        tvgznum = null;
        tvyysj = null;
        tvfwlm = null;
        tvmdaddress = null;
        tvmdph = null;
        etsearch = null;
        cart4 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews source, so every lookup in onViewChanged resolves
        // against contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; a class never stored with putBean gives null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null. Only the three clickable views below
        // are null-checked before use.
        tabPageIndicator = ((TabPageIndicator) hasViews.internalFindViewById(R.id.tab_indicator));
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        mdpic = ((ImageView) hasViews.internalFindViewById(R.id.md_pic));
        sc = ((TextView) hasViews.internalFindViewById(R.id.shoucang));
        tvmdtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_mdtitle));
        tvgznum = ((TextView) hasViews.internalFindViewById(R.id.tv_gznum));
        tvyysj = ((TextView) hasViews.internalFindViewById(R.id.tv_yysj));
        tvfwlm = ((TextView) hasViews.internalFindViewById(R.id.tv_fwlm));
        tvmdaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_mdaddress));
        tvmdph = ((TextView) hasViews.internalFindViewById(R.id.tv_mdph));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        cart4 = ((Button) hasViews.internalFindViewById(R.id.cart04));
        View view_tvck = hasViews.internalFindViewById(R.id.tv_ck);
        View view_btnTopOut = hasViews.internalFindViewById(R.id.btn_top_out);
        if (sc!= null) {
            sc.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDSummaryFragment_.this.shoucang();
                }

            }
            );
        }
        if (view_tvck!= null) {
            view_tvck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDSummaryFragment_.this.tvck();
                }

            }
            );
        }
        if (view_btnTopOut!= null) {
            view_btnTopOut.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MDSummaryFragment_.this.back();
                }

            }
            );
        }
        // init() runs last, once every field and listener is in place, so it may rely on them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Without arguments, mid and keyword keep their current values, and each key is read only
        // if present.
        if (args!= null) {
            if (args.containsKey(MID_ARG)) {
                mid = args.getInt(MID_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Mendian> ar, final RetrofitError e) {
        // Posts with no delay so the parent's handler runs on the UI thread, where it may touch
        // views, whichever thread delivered the result.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MDSummaryFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MDSummaryFragment_.super.showCommonResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getDatas() {
        // The parent's getDatas runs on a worker thread. Any Throwable goes to the default
        // uncaught handler instead of dying silently with the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MDSummaryFragment_.super.getDatas();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void commonAsync(final int id) {
        // Same pattern as getDatas, with id captured for the parent's commonAsync.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MDSummaryFragment_.super.commonAsync(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MDSummaryFragment>
    {


        @Override
        public MDSummaryFragment build() {
            // Builds the subclass so argument injection and view wiring apply, even though the
            // declared type is the parent.
            MDSummaryFragment_ fragment_ = new MDSummaryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mid(int mid) {
            // These keys equal MID_ARG and KEYWORD_ARG, which injectFragmentArguments_ reads back.
            args.putInt("mid", mid);
            return this;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

    }

}
