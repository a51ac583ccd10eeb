/*
 * Binds FindPwdFragment to the frag_findpwd layout and runs its work on the right threads.
 * onCreate makes this instance's notifier current around init_ and the parent's onCreate, so the
 * fragment registers as its own view listener. onViewCreated fires onViewChanged, which binds the
 * six fields, attaches the code, save and back handlers and calls init. registerAsync runs the
 * parent's network call on a background executor, while showRegisterResult and showSuccess post
 * the parent's bodies to the UI thread, with no delay and after 300 ms respectively.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiRegisterResponse;
import com.wy.guandong.api.ApiResponse;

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

public final class FindPwdFragment_ extends FindPwdFragment
        implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Notifier made current during onCreate so init_ registers this fragment on it; onViewCreated
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed bean store: getBean gives null for a class never put, and putBean replaces an
     * earlier bean of the same class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Wrapping both init_ and super.onCreate sends any listener registered during them to this
        // notifier; the previous one is restored so later registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the span between onCreateView and onDestroyView, so onViewChanged
        // null-checks each view before wiring it.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent returns no view, with attachToRoot false
        // because the framework attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_findpwd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and bound views lets the old view tree be released; onViewChanged
        // rebinds them when a new view is created.
        contentView_ = null;
        btnRegister = null;
        getyzm = null;
        editAccount = null;
        editPwd = null;
        editPwd2 = null;
        edityzm = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FindPwdFragment_.FragmentBuilder_ builder() {
        return new FindPwdFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = ((T) beans_.get(clazz));
        return result;
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if the layout lacks the id, and each cast assumes the view at
        // that id has the matching type.
        btnRegister = ((Button) hasViews.internalFindViewById(R.id.btn_register));
        getyzm = ((Button) hasViews.internalFindViewById(R.id.getyzm));
        editAccount = ((EditText) hasViews.internalFindViewById(R.id.edit_account));
        editPwd = ((EditText) hasViews.internalFindViewById(R.id.edit_pwd));
        editPwd2 = ((EditText) hasViews.internalFindViewById(R.id.edit_pwd2));
        edityzm = ((EditText) hasViews.internalFindViewById(R.id.edit_yzm));
        // The save and back buttons are needed only for their clicks, so they stay locals.
        View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (getyzm != null) {
            getyzm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FindPwdFragment_.this.getyzm();
                }

            });
        }
        if (view_btn_save != null) {
            view_btn_save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FindPwdFragment_.this.register();
                }

            });
        }
        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FindPwdFragment_.this.back();
                }

            });
        }
        // init runs after every field is bound, because it needs the activity context and creates
        // the progress dialog that register later shows.
        init();
    }

    @Override
    void showRegisterResult(final ApiResponse<ApiRegisterResponse> ar, final RetrofitError e) {
        // A 0 delay still posts to the UI thread, which lets registerAsync's background task touch
        // the dialog and toasts through this method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FindPwdFragment_.super.showRegisterResult(ar, e);
            }
        }, 0L);
    }


    @Override
    void showSuccess() {
        // The parent's showSuccess, which closes the screen, runs on the UI thread after 300 ms.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FindPwdFragment_.super.showSuccess();
            }
        }, 300L);
    }

    @Override
    void registerAsync(final String account, final String pw) {
        // The network call runs off the UI thread, so register returns at once while the progress
        // dialog stays visible.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FindPwdFragment_.super.registerAsync(account, pw);
                } catch (Throwable e) {
                    // A throwable from the parent's body, such as one thrown in
                    // showRegisterResult's caller path, goes to the default uncaught-exception
                    // handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FindPwdFragment_.FragmentBuilder_, FindPwdFragment> {


        @Override
        public FindPwdFragment build() {
            // The builder's arguments are attached before return, so getArguments sees them once
            // the fragment is added.
            FindPwdFragment_ fragment_ = new FindPwdFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
