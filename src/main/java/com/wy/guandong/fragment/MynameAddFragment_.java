/*
 * Wraps MynameAddFragment in lifecycle wiring. onCreate registers this instance as a view-changed
 * listener and copies the "flag" argument into flag. onCreateView supplies the frag_mynameadd
 * layout, and onViewCreated fires onViewChanged, which binds the fields, hooks the back and save
 * buttons to back() and updateProfile(), then calls init(). postMendian is moved to a background
 * executor and showResult back to the main thread.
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

public final class MynameAddFragment_
    extends MynameAddFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate makes it the current static notifier so the
     * registration in init_ lands here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String FLAG_ARG = "flag";
    /**
     * Root view from onCreateView; it is null before that runs and again after onDestroyView, and
     * in both windows internalFindViewById returns null.
     */
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored after super.onCreate, so the swap only
        // covers this fragment's own registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so flag already holds its argument value
        // when the base class starts.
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
            // Fallback when the base class gives no view; attachToRoot is false because the
            // fragment manager adds the returned view itself.
            contentView_ = inflater.inflate(R.layout.frag_mynameadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and field references lets go of the destroyed hierarchy; a later
        // onCreateView and onViewCreated bind them again.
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

    public static MynameAddFragment_.FragmentBuilder_ builder() {
        return new MynameAddFragment_.FragmentBuilder_();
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
        // Lookups run against the freshly created view; an id missing from the layout yields null,
        // and its click wiring below is skipped.
        ettitle = ((EditText) hasViews.internalFindViewById(R.id.et_title));
        etpwd = ((EditText) hasViews.internalFindViewById(R.id.et_pwd));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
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
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // flag is overwritten only when the argument is present; without it the field keeps
            // the value it got in the base class.
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showResult(final ApiResponse<User> ar, final RetrofitError e) {
        // The base showResult runs inside a runnable on the main thread, whichever thread called
        // this override; ar and e are final so the runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MynameAddFragment_.super.showResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void postMendian(final String title) {
        // The base postMendian runs as a background task, so the caller returns at once without
        // blocking the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MynameAddFragment_.super.postMendian(title);
                } catch (Throwable e) {
                    // Any throwable goes to the default uncaught handler, so a failure in the task
                    // is reported rather than lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MynameAddFragment_.FragmentBuilder_, MynameAddFragment>
    {


        @Override
        public MynameAddFragment build() {
            MynameAddFragment_ fragment_ = new MynameAddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MynameAddFragment_.FragmentBuilder_ flag(int flag) {
            // Stored under FLAG_ARG and read back by injectFragmentArguments_ during onCreate;
            // builder().flag(2).build() ends with flag set to 2.
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
