/*
 * Extends QianBaoMFragment with argument injection, view binding and threading. onCreate reads the
 * flag and keyword arguments and registers this object for view notifications, and onCreateView
 * inflates frag_qianbaom when the parent returns no view. onViewCreated then triggers
 * onViewChanged, which looks up the title and the two buttons, wires their clicks and finally
 * calls init. getCourseAsync is moved onto a background executor and showGetCourseResultInUi is
 * posted to the main thread, so the parent's blocking network call stays off the UI thread while
 * list updates happen on it. builder() creates instances that carry their arguments in a Bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Qianbao;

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

public final class QianBaoMFragment_
    extends QianBaoMFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String FLAG_ARG = "flag";
    public final static String KEYWORD_ARG = "keyword";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only while init_ runs, so the
        // registerOnViewChangedListener call lands in this fragment's own notifier. Restoring the
        // previous one afterwards keeps it from leaking into other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each button for null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_qianbaom, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view and title references are dropped along with the view. A recreated view rebinds
        // them through onViewChanged, which also runs init again.
        contentView_ = null;
        tvcname = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        // tvcname must be set before init runs at the end of this method, because init writes the
        // title into it.
        tvcname = ((TextView) hasViews.internalFindViewById(R.id.tv_cname));
        View view_btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tvcate = hasViews.internalFindViewById(R.id.tv_cate);
        if (view_btntopout != null) {
            view_btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QianBaoMFragment_.this.back();
                }

            }
            );
        }
        if (view_tvcate != null) {
            view_tvcate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QianBaoMFragment_.this.tvcate();
                }

            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments, or no flag key, flag stays 0 and init sets no title.
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Qianbao> ar, final RetrofitError e) {
        // A delay of 0 posts the parent's handling to the main thread, where the adapter and the
        // header can be updated.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QianBaoMFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // The parent method catches only RetrofitError. Any other Throwable thrown on the worker
        // thread is handed to the default uncaught-exception handler here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    QianBaoMFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, QianBaoMFragment>
    {


        @Override
        public QianBaoMFragment build() {
            // The builder's args Bundle becomes the fragment's arguments, which
            // injectFragmentArguments_ reads back during onCreate.
            QianBaoMFragment_ fragment_ = new QianBaoMFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        /**
         * Stored under FLAG_ARG, the same key that injectFragmentArguments_ reads.
         */
        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
