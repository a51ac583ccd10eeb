/*
 * Concrete RegFragment subclass that carries out its annotation-driven wiring. onCreate registers
 * this as a view-changed listener on its own notifier. onCreateView inflates frag_register when
 * the parent returns no view, and onViewCreated triggers onViewChanged, which binds the views,
 * attaches click listeners and then calls init. @UiThread methods are overridden to post through
 * UiThreadExecutor with their declared delay, and @Background methods are overridden to run on
 * BackgroundExecutor. Instances come from builder(), and onDestroyView drops every view reference.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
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

public final class RegFragment_
        extends RegFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; internalFindViewById returns null for any id while this is
     * null.
     */
    private View contentView_;
    /**
     * Per-instance notifier; onViewCreated fires it, so onViewChanged runs only once the views
     * exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class for BeanHolder; there is one entry per class, and a later put replaces
     * the earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is current only while init_ runs, so the listener
        // registration lands on it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent is kept; otherwise frag_register is inflated without attaching it
        // to the container, leaving attachment to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_register, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent runs first, so RegFragment unregisters from EventBus before every view field
        // is set to null.
        super.onDestroyView();
        contentView_ = null;
        btnRegister = null;
        getyzm = null;
        llyzm = null;
        ivtongyi = null;
        tvusername = null;
        tvname = null;
        tvaddress = null;
        yzm = null;
        tvpwd = null;
        tvpwd2 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is missing, so each listener below is attached only to
        // a view that was found.
        btnRegister = ((Button) hasViews.internalFindViewById(R.id.btn_register));
        getyzm = ((Button) hasViews.internalFindViewById(R.id.getyzm));
        llyzm = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_yzm));
        ivtongyi = ((ImageView) hasViews.internalFindViewById(R.id.iv_tongyi));
        tvusername = ((EditText) hasViews.internalFindViewById(R.id.tv_username));
        tvname = ((EditText) hasViews.internalFindViewById(R.id.tv_name));
        tvaddress = ((EditText) hasViews.internalFindViewById(R.id.tv_address));
        yzm = ((EditText) hasViews.internalFindViewById(R.id.yzm));
        tvpwd = ((EditText) hasViews.internalFindViewById(R.id.tv_pwd));
        tvpwd2 = ((EditText) hasViews.internalFindViewById(R.id.tv_pwd2));
        View view_ll_fuwu = hasViews.internalFindViewById(R.id.ll_fuwu);
        View view_ll_yinsi = hasViews.internalFindViewById(R.id.ll_yinsi);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btn_top_register = hasViews.internalFindViewById(R.id.btn_top_register);
        // Each click listener forwards to the matching RegFragment handler; both top-bar buttons
        // lead to back.
        if (getyzm!= null) {
            getyzm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegFragment_.this.getyzmmsg();
                }
            });
        }
        if (btnRegister!= null) {
            btnRegister.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegFragment_.this.register();
                }
            });
        }
        if (view_ll_fuwu!= null) {
            view_ll_fuwu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegFragment_.this.llfuwu();
                }
            });
        }
        if (view_ll_yinsi!= null) {
            view_ll_yinsi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegFragment_.this.llyinsi();
                }
            });
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegFragment_.this.back();
                }
            });
        }
        if (view_btn_top_register!= null) {
            view_btn_top_register.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegFragment_.this.back();
                }
            });
        }
        if (ivtongyi!= null) {
            ivtongyi.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegFragment_.this.ty();
                }
            });
        }
        // init runs last, so it sees every field bound and every listener in place.
        init();
    }

    @Override
    void loginSuccess() {
        // Runs the parent's loginSuccess on the UI thread after 300 ms, matching its @UiThread
        // delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RegFragment_ . super .loginSuccess();
            }
        }, 300L);
    }

    @Override
    void showGetwebResultInUi1(final ApiResponse<Wenda> ar, final RetrofitError e) {
        // A delay of 0 still posts through UiThreadExecutor, so a call from the background task
        // reaches the views on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RegFragment_ . super .showGetwebResultInUi1(ar, e);
            }
        }, 0);
    }

    @Override
    void showRegisterResult(final ApiResponse<User> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RegFragment_ . super .showRegisterResult(ar, e);
            }
        }, 0);
    }

    @Override
    void showSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RegFragment_ . super .showSuccess();
            }
        }, 300L);
    }

    @Override
    void getwebAsync1(final int cid) {
        // The parent's network call runs on BackgroundExecutor; the parent catches RetrofitError
        // itself, and any other Throwable is handed to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RegFragment_ . super .getwebAsync1(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void registerm(final String phone, final String pwd, final String tuiid, final String name) {
        // Same pattern as getwebAsync1: the register request runs off the UI thread, and
        // throwables other than RetrofitError go to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    RegFragment_ . super .registerm(phone, pwd, tuiid, name);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, RegFragment>
    {


        @Override
        public RegFragment build() {
            // build creates this subclass so the wiring above applies, and it passes the arguments
            // collected by the builder to the fragment.
            RegFragment_ fragment_ = new RegFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
