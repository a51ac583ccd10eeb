/*
 * Extends PutongFragment with view binding, argument injection and threading. onCreate copies the
 * flag, keyword and cid arguments into fields. onViewCreated leads to onViewChanged, which binds
 * the title and back button and then calls init. getCourseAsync runs on a background executor and
 * its result method is posted back to the UI thread, so loading does not block the main thread.
 * Instances are built through FragmentBuilder_, which stores the arguments read here.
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
import com.wy.guandong.bean.Yaoqing;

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

public final class PutongFragment_ extends PutongFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String KEYWORD_ARG = "keyword";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap routes the listener registration in init_ to this instance's notifier
        // and then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating frag_putonglist when the parent supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_putonglist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clears the bound references once the view is gone, so the old hierarchy is not kept
        // alive.
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Unlike the address screen, no preferences provider is created here; only the arguments
        // are copied.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PutongFragment_.FragmentBuilder_ builder() {
        return new PutongFragment_.FragmentBuilder_();
    }

    @Override
    public <T_ extends Object> T_ getBean(Class<T_> className) {
        return ((T_) beans_.get(className));
    }

    @Override
    public <T_ extends Object> void putBean(Class<T_> className, T_ bean) {
        beans_.put(className, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title and back button are bound before init; a click on the button ends the fragment
        // through back.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PutongFragment_.this.back();
                }
            });
        }
        // init runs last, so the adapter is attached after the views exist.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Missing keys keep the defaults: 0 for flag and cid, and null for keyword.
        if (args != null) {
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Yaoqing> ar, final RetrofitError e) {
        // Moves the result handling onto the main thread, since getCourseAsync now calls it from a
        // worker thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PutongFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The parent's blocking request runs on a worker thread; any Throwable goes to
                    // the default uncaught-exception handler.
                    PutongFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PutongFragment_.FragmentBuilder_, PutongFragment>
    {


        /**
         * Arguments are attached before the instance is returned, so onCreate can read them.
         */
        public PutongFragment build() {
            PutongFragment_ fragment_ = new PutongFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder so calls can be chained, for example
         * builder().cid(5).flag(1).build().
         */
        public PutongFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public PutongFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public PutongFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
