/*
 * Wires MypwdAddFragment into the fragment lifecycle. onCreate registers this instance as a
 * view-changed listener and reads the "flag" argument, and onCreateView supplies frag_mypwdadd.
 * onViewCreated triggers onViewChanged, which binds ettitle, etpwd and tvtitle, connects the back
 * and save buttons and then calls init. postMendian is pushed to a background executor so the api
 * call leaves the main thread, and showResult is posted back to the main thread for its dialog and
 * toasts.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;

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

public final class MypwdAddFragment_
    extends MypwdAddFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Made the current static notifier only for the span of onCreate, so the registration in init_
     * targets this instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String FLAG_ARG = "flag";
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when super.onCreateView returns null; it is not attached to container,
            // since the fragment manager does that with the returned view.
            contentView_ = inflater.inflate(R.layout.frag_mypwdadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These are cleared after super.onDestroyView has unregistered from the event bus, which
        // releases the dead hierarchy until the next onViewChanged rebinds it.
        contentView_ = null;
        ettitle = null;
        etpwd = null;
        tvtitle = null;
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

    public static MypwdAddFragment_.FragmentBuilder_ builder() {
        return new MypwdAddFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T_ONVIEWCHANGED_ extends Object> T_ONVIEWCHANGED_ getBean(Class<T_ONVIEWCHANGED_> clazz) {
        return (T_ONVIEWCHANGED_) beans_.get(clazz);
    }

    @Override
    public <T_ONVIEWCHANGED_ extends Object> void putBean(Class<T_ONVIEWCHANGED_> clazz, T_ONVIEWCHANGED_ bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ettitle = ((EditText) hasViews.internalFindViewById(R.id.et_title));
        etpwd = ((EditText) hasViews.internalFindViewById(R.id.et_pwd));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        // A missing button yields null and simply gets no listener. ettitle, etpwd and tvtitle are
        // not null-checked before init uses them, so the layout must provide them.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    updateProfile();
                }

            }
            );
        }
        // init comes last because it reads the bound fields and sets their visibility.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Only a present key overrides flag; otherwise it keeps its declared default of 1, the
            // nickname mode.
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showResult(final ApiResponse<User> ar, final RetrofitError e) {
        // The base showResult dismisses the dialog and shows toasts, so it runs on the main thread
        // even though postMendian calls it from the background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MypwdAddFragment_.super.showResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void postMendian(final String title) {
        // Runs the base postMendian, which makes the blocking api call, off the main thread;
        // updateProfile returns right after queuing it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MypwdAddFragment_.super.postMendian(title);
                } catch (Throwable e) {
                    // Throwables other than the RetrofitError handled in the base class go to the
                    // default uncaught handler instead of vanishing in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MypwdAddFragment_.FragmentBuilder_, MypwdAddFragment>
    {


        @Override
        public MypwdAddFragment build() {
            MypwdAddFragment_ fragment_ = new MypwdAddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MypwdAddFragment_.FragmentBuilder_ flag(int flag) {
            // Read back in onCreate; builder().flag(2).build() yields the payment password screen,
            // while omitting flag leaves the nickname mode.
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
