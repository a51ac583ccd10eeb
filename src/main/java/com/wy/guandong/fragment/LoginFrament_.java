/*
 * Extends LoginFrament with the wiring for its layout, widgets and threading. The frag_login
 * layout is inflated when the parent gives no view. Eight widget fields and seven further
 * clickable views are looked up, and each one found gets a click listener that calls a single
 * method of the parent. getph and the three loginAsync variants run on a background executor,
 * while showGaddResult, showLoginResult and loginSuccess are posted to the main thread, so a
 * request started from a click returns to the UI through them. onCreate registers the instance
 * with its own notifier, and onViewCreated fires it, which runs onViewChanged and then init().
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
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

public final class LoginFrament_
    extends LoginFrament
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Per-instance notifier; onViewCreated fires it, which calls back onViewChanged on this
     * fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean/putBean; one bean per class, a later put for the same class replaces the
     * earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers on it, and puts the previous
        // notifier back once onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Here init_ only registers the listener; this fragment reads no arguments.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Yields null whenever contentView_ is null, that is before onCreateView and after
     * onDestroyView.
     */
    @SuppressWarnings(value = { "unchecked" })
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frag_login only if the parent's onCreateView returned null; the view is not
        // attached to the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_login, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        // The parent's onDestroyView runs first while the fields are still set; afterwards every
        // view reference, including the btnlogin alias, is nulled so the old tree can be
        // collected.
        super.onDestroyView();
        contentView_ = null;
        btnLogin = null;
        ivtongyi = null;
        editAccount = null;
        tvpwd = null;
        pdfView = null;
        getyzm = null;
        btnlogin = null;
        yzm = null;
        editPwd = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginFrament_.FragmentBuilder_ builder() {
        return new LoginFrament_.FragmentBuilder_();
    }

    @SuppressWarnings(value = { "unchecked" })
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Views missing from the layout come back as null and are skipped, so a layout without, for
     * example, go_reg still gets its other listeners bound.
     */
    public void onViewChanged(HasViews hasViews) {
        btnLogin = ((Button) hasViews.internalFindViewById(R.id.btn_login));
        ivtongyi = ((ImageView) hasViews.internalFindViewById(R.id.iv_tongyi));
        editAccount = ((EditText) hasViews.internalFindViewById(R.id.edit_account));
        tvpwd = ((EditText) hasViews.internalFindViewById(R.id.tv_pwd));
        pdfView = ((PDFView) hasViews.internalFindViewById(R.id.pdfView));
        getyzm = ((Button) hasViews.internalFindViewById(R.id.getyzm));
        yzm = ((EditText) hasViews.internalFindViewById(R.id.yzm));
        editPwd = ((EditText) hasViews.internalFindViewById(R.id.edit_pwd));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_go_reg = hasViews.internalFindViewById(R.id.go_reg);
        View view_wxlogin = hasViews.internalFindViewById(R.id.wxlogin);
        View view_go_yijian = hasViews.internalFindViewById(R.id.go_yijian);
        View view_ll_fuwu = hasViews.internalFindViewById(R.id.ll_fuwu);
        View view_ll_yinsi = hasViews.internalFindViewById(R.id.ll_yinsi);
        View view_find_pw = hasViews.internalFindViewById(R.id.find_pw);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament_.this.back();
                }

            }
            );
        }
        if (view_go_reg!= null) {
            view_go_reg.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament_.this.goreg();
                }

            }
            );
        }
        if (view_wxlogin!= null) {
            view_wxlogin.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament_.this.wxlogin();
                }

            }
            );
        }
        if (view_go_yijian!= null) {
            view_go_yijian.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament_.this.goyijian();
                }

            }
            );
        }
        if (btnLogin!= null) {
            btnLogin.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament_.this.login();
                }

            }
            );
        }
        if (getyzm!= null) {
            getyzm.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament_.this.getyzmmsg();
                }

            }
            );
        }
        if (view_ll_fuwu!= null) {
            view_ll_fuwu.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament_.this.llfuwu();
                }

            }
            );
        }
        if (view_ll_yinsi!= null) {
            view_ll_yinsi.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament_.this.llyinsi();
                }

            }
            );
        }
        if (view_find_pw!= null) {
            view_find_pw.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament_.this.findpw();
                }

            }
            );
        }
        if (ivtongyi!= null) {
            ivtongyi.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament_.this.ty();
                }

            }
            );
        }
        // btnlogin becomes the same Button object as btnLogin, or null when btn_login is absent;
        // it is set after the listeners and before init(), so init() can use either field.
        btnlogin = btnLogin;
        init();
    }

    /**
     * Posted to the main thread with no delay; ar and e reach the parent exactly as given.
     */
    void showGaddResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LoginFrament_.super.showGaddResult(ar, e);
            }
        }
        , 0);
    }

    /**
     * Same main-thread hand-off as showGaddResult, for the login response.
     */
    void showLoginResult(final ApiResponse<User> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LoginFrament_.super.showLoginResult(ar, e);
            }
        }
        , 0);
    }

    /**
     * Unlike the other main-thread methods this one waits 300 ms, so the parent's loginSuccess
     * runs on the main thread no sooner than 300 ms after the call.
     */
    void loginSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LoginFrament_.super.loginSuccess();
            }
        }
        , 300);
    }

    /**
     * The parent's getph runs on a background thread with token captured at call time; a Throwable
     * is passed to the default uncaught exception handler instead of vanishing inside the task.
     */
    void getph(final String token) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginFrament_.super.getph(token);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Same background dispatch as getph; account is captured when this is called.
     */
    void loginAsync2(final String account) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginFrament_.super.loginAsync2(account);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Same background dispatch; the int type is captured as passed.
     */
    void loginAsync3(final int type) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginFrament_.super.loginAsync3(type);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Same background dispatch; account and pwd are captured when this is called.
     */
    void loginAsync(final String account, final String pwd) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginFrament_.super.loginAsync(account, pwd);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Has no setters of its own, so build() returns a LoginFrament_ carrying only what the base
     * builder's args bundle already holds.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<LoginFrament_.FragmentBuilder_, LoginFrament>
    {


        public LoginFrament build() {
            LoginFrament_ fragment_ = new LoginFrament_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
