/*
 * Extends QianBaoTFragment with argument injection, view binding and threading. onCreate reads the
 * flag and keyword arguments and registers for view notifications, and onCreateView inflates
 * frag_qianbaot when the parent returns no view. onViewCreated fires onViewChanged, which binds
 * the title, wires the back button and then calls init. The parent's blocking getCourseAsync runs
 * on a background executor, and its result handler is posted to the main thread.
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

public final class QianBaoTFragment_
    extends QianBaoTFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String FLAG_ARG = "flag";
    public final static String KEYWORD_ARG = "keyword";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced only around init_, so the listener registration goes
        // into this fragment's notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, so lookups made before onCreateView or after
        // onDestroyView yield null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_qianbaot, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These references die with the view; the next onViewCreated rebinds them and runs init
        // again.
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
        // Bound before init runs below, because init writes the title into it.
        tvcname = ((TextView) hasViews.internalFindViewById(R.id.tv_cname));
        View view_btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btntopout != null) {
            view_btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QianBaoTFragment_.this.back();
                }

            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing arguments leave flag at 0 and keyword at null; init then sets no title.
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
        // Posts the parent's result handling to the main thread with no delay, so the list and
        // header are touched only there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QianBaoTFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // RetrofitError is already handled inside the parent method. Any other Throwable from the
        // worker thread goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    QianBaoTFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, QianBaoTFragment>
    {


        @Override
        public QianBaoTFragment build() {
            // The collected args become the fragment's arguments and are read back in onCreate.
            QianBaoTFragment_ fragment_ = new QianBaoTFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        /**
         * Stored under FLAG_ARG, the key that injectFragmentArguments_ reads.
         */
        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
