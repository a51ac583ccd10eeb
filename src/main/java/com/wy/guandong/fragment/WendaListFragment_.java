/*
 * Adds view binding, argument injection and thread switching to WendaListFragment. onCreate
 * attaches this fragment to its own OnViewChangedNotifier and copies the keyword and cid arguments
 * into fields. Once the view exists, onViewCreated fires onViewChanged, which looks up the title
 * and back button, wires the button to back() and then calls init(). getCourseAsync runs on a
 * background executor and showGetCourseResultInUi is posted back to the main thread, so the
 * parent's blocking request stays off the UI thread. FragmentBuilder_ packs the arguments into the
 * Bundle that injectFragmentArguments_ later reads.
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
import com.wy.guandong.bean.Wenda;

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

public final class WendaListFragment_
    extends WendaListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys must match the literals the builder writes; otherwise injection silently skips
     * the value.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so registerOnViewChangedListener attaches
        // this fragment to its own notifier. The previous notifier is put back after
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so keyword and cid are already set when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups in that window find
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent's view wins; frag_wendalist is inflated only when the parent returns null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_wendalist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed view; onViewChanged rebinds them when a new view
        // is created.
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
        // Fires onViewChanged, and through it init(), each time a view is created, after the
        // parent's own onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WendaListFragment_.FragmentBuilder_ builder() {
        return new WendaListFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for any class never stored with putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing Bundle or missing key leaves that field unchanged: keyword stays null and cid
        // stays 0 unless set earlier.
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
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // The back handler is attached only when the layout contains the button; init() runs
        // either way.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WendaListFragment_.this.back();
                }

            }
            );
        }
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Wenda> ar, final RetrofitError e) {
        // Posts the parent's handling to the main thread with no delay, so a result produced on
        // the background thread is shown from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WendaListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // Moves the parent's blocking request onto a background thread with no delay. Anything it
        // throws beyond the RetrofitError the parent handles is passed to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    WendaListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WendaListFragment_.FragmentBuilder_, WendaListFragment>
    {


        @Override
        public WendaListFragment build() {
            // Returns the subclass typed as WendaListFragment, carrying whatever arguments were
            // set through keyword() and cid().
            WendaListFragment_ fragment_ = new WendaListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public WendaListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public WendaListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
