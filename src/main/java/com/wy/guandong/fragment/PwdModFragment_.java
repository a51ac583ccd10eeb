/*
 * Wires PwdModFragment's password form and moves its work between threads. onCreate registers the
 * fragment with its own view-change notifier. After onCreateView supplies the layout,
 * onViewCreated fires that notifier, and onViewChanged looks up the three EditText fields and the
 * save button, attaches the back and save handlers, then calls init(). changePwdAsync and
 * showChangePwdResult are overridden, so the base-class bodies run on a background thread and on
 * the UI thread respectively, whatever code calls them. onDestroyView clears every view field that
 * the lookup set.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wy.guandong.R;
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

public final class PwdModFragment_
    extends PwdModFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Set by onCreateView and cleared by onDestroyView; internalFindViewById depends on it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier slot is swapped only around init_ and super.onCreate, so this
        // fragment's registration goes to its own notifier, and the previous occupant is then
        // restored.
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
        // Reads the field once into a local, then returns null when no view exists, for example
        // before onCreateView. If T does not match the view's real class, the unchecked cast fails
        // at the caller.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToRoot false; the fragment manager attaches the returned view
            // itself.
            contentView_ = inflater.inflate(R.layout.frag_pwdmod, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing these stops the fields from holding the destroyed views. onViewChanged sets
        // them again when a new view is created.
        EToldpass = null;
        ETnewpass = null;
        ETrenewpass = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PwdModFragment_ .FragmentBuilder_ builder() {
        return new PwdModFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put; a second putBean for the same class
        // overwrites the first.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the layout's view with that id has another type.
        // An id absent from the layout leaves the field null.
        EToldpass = ((EditText) hasViews.internalFindViewById(R.id.ET_oldpass));
        ETnewpass = ((EditText) hasViews.internalFindViewById(R.id.ET_newpass));
        ETrenewpass = ((EditText) hasViews.internalFindViewById(R.id.ET_renewpass));
        btnSave = ((Button) hasViews.internalFindViewById(R.id.btnSave));
        View view_back = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view_back) {
                    PwdModFragment_.this.back();
                }

            });
        }
        // A null save button gets no listener, but init() still runs below.
        if (btnSave!= null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changePwd();
                }
            });
        }
        init();
    }

    @Override
    void showChangePwdResult(final ApiResponse<Void> apiResponse, final RetrofitError e) {
        // Posts the base implementation to the UI thread with an empty id and no delay. The caller
        // returns at once, and the body may touch views even when it is reached from the
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PwdModFragment_.super.showChangePwdResult(apiResponse, e);
            }
        }
        , 0);
    }

    @Override
    void changePwdAsync(final String oldPwd, final String newPwd) {
        // Queues the base implementation on a background thread with an empty id, no delay and an
        // empty serial, so the calling thread does not wait for the request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    PwdModFragment_.super.changePwdAsync(oldPwd, newPwd);
                } catch (Throwable e) {
                    // A throwable from the background body is passed to the process's default
                    // uncaught-exception handler instead of ending silently inside the executor
                    // task.
                    Thread.getDefaultUncaughtExceptionHandler().
                            uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder< PwdModFragment_.FragmentBuilder_, PwdModFragment >
    {


        @Override
        public PwdModFragment build() {
            // Builds the subclass so the thread overrides and view wiring apply. The builder's
            // args bundle becomes the fragment's arguments.
            PwdModFragment_ fragment_ = new PwdModFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
