/*
 * Wraps DingdanListFragment, copying the keyword and cid arguments into inherited fields. After
 * the view is created it binds the title and back button, links the button to back(), and then
 * calls init(), which loads the first page. The notifier is swapped during onCreate and fired in
 * onViewCreated, so binding comes after the view exists. The page fetch runs on a background
 * thread and its result returns to the UI thread. builder() writes the arguments under the keys
 * the injection reads.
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
import com.wy.guandong.bean.News;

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

public final class DingdanListFragment_
    extends DingdanListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * FragmentBuilder_ writes these same strings; if they differ, keyword stays null and cid stays
     * 0, which also leaves the title unset.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this fragment with its own notifier rather than whichever
        // one is current; the old notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injecting before super.onCreate means the parent already sees the argument values.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no content view, a lookup yields null, so onViewChanged leaves the button without a
        // click listener.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise frag_dingdanlist is inflated
        // without attaching, because the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_dingdanlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references after the view is destroyed releases the old hierarchy; they
        // are bound again when a new view is created.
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
        // Calls onViewChanged on this fragment, which binds views and then runs init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T)beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DingdanListFragment_.this.back();
                }

            });
        }
        // Called after binding because init() sets tvtitle's text and uses the list view.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<News> ar, final RetrofitError e) {
        // Delivers the result on the main thread with zero delay; exactly one of ar and e is
        // non-null when called from getCourseAsync.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DingdanListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }, 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's request off the main thread. A Throwable that escapes it goes to the
        // default uncaught-exception handler rather than being lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DingdanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DingdanListFragment>
    {


        @Override
        public DingdanListFragment build() {
            // Returning this subclass is what makes the argument injection and view binding
            // happen.
            DingdanListFragment_ fragment_ = new DingdanListFragment_();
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
