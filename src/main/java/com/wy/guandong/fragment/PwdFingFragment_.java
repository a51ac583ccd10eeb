/*
 * Extends PwdFingFragment so the password-find screen gets its layout, view fields, click handlers
 * and threading from the AndroidAnnotations runtime. onCreate registers this object on a private
 * notifier, and onCreateView inflates frag_pwdfind when the parent supplies no view. onViewCreated
 * then fires the notifier, so onViewChanged binds the fields, attaches listeners and calls init.
 * The async methods run the parent body on a BackgroundExecutor task, and the result methods run
 * the parent body on the UI thread. onDestroyView drops the root and each bound field so the next
 * view can be bound afresh.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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

public final class PwdFingFragment_
    extends PwdFingFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in init_ and is fired from onViewCreated once the view
     * exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder, keyed by class: a second putBean for the same class replaces
     * the first, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view from onCreateView; it is null before that and after onDestroyView, and while it is
     * null internalFindViewById returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so the registration inside init_ lands on
        // it, then puts the previous notifier back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View >T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins, and the layout is inflated only when it returns null;
        // attachToRoot is false because the fragment manager adds the view to container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_pwdfind, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and every bound field; onViewChanged sets them again on the next
        // onViewCreated.
        contentView_ = null;
        llyzm = null;
        getyzm = null;
        ETphone = null;
        ETnewpass = null;
        yzm = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired only after the view exists, so onViewChanged can look up ids through this fragment
        // as the HasViews source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PwdFingFragment_ .FragmentBuilder_ builder() {
        return new PwdFingFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids missing from the layout; the fields are assigned as found,
        // and listeners below are attached only to views that exist.
        llyzm = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_yzm));
        getyzm = ((Button) hasViews.internalFindViewById(R.id.getyzm));
        ETphone = ((EditText) hasViews.internalFindViewById(R.id.ET_phone));
        ETnewpass = ((EditText) hasViews.internalFindViewById(R.id.ET_newpass));
        yzm = ((EditText) hasViews.internalFindViewById(R.id.yzm));
        btnSave = ((Button) hasViews.internalFindViewById(R.id.btnSave));
        View view_back = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view_back) {
                    PwdFingFragment_.this.back();
                }

            });
        }
        if (getyzm!= null) {
            getyzm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getyzmmsg();
                }
            });
        }
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changePwd();
                }
            });
        }
        // init runs last, after every field and listener is bound, so it can use the views.
        init();
    }

    @Override
    void showGetwebResultInUi1(final ApiResponse<Wenda> ar, final RetrofitError e) {
        // Posts the parent handler to the main thread with no delay, because the result comes from
        // a background task and views may only be touched on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PwdFingFragment_.super.showGetwebResultInUi1(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showChangePwdResult(final ApiResponse<Void> apiResponse, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PwdFingFragment_.super.showChangePwdResult(apiResponse, e);
            }
        }
        , 0);
    }

    @Override
    void getwebAsync1(final int cid) {
        // Runs the parent request on a background task with empty id and serial and no delay. Any
        // throwable is handed to the default uncaught-exception handler, so it is not lost inside
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PwdFingFragment_.super.getwebAsync1(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     *修改密码
     */
    @Override
    void changePwdAsync(final String username, final String newPwd) {
        // Same background pattern as getwebAsync1; the parameters are final so the anonymous task
        // can capture them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PwdFingFragment_.super.changePwdAsync(username, newPwd);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().
                            uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * build creates the subclass and gives it the arguments bundle gathered by the FragmentBuilder
     * base, so the returned fragment carries the bindings and threading above.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder< PwdFingFragment_.FragmentBuilder_, PwdFingFragment >
    {


        @Override
        public PwdFingFragment build() {
            PwdFingFragment_ fragment_ = new PwdFingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
