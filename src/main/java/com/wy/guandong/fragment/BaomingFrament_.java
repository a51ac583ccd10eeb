/*
 * Concrete subclass that binds the layout into the parent's fields and moves work between threads.
 * onCreate installs its own OnViewChangedNotifier while registering itself, and onViewCreated
 * later fires it, so onViewChanged binds the views, attaches click handlers and then calls init().
 * getwebAsync1 and loginAsync run the parent's network call on BackgroundExecutor, while the show
 * methods post the parent's UI code through UiThreadExecutor, giving a background-call then
 * UI-update path for both requests. onDestroyView clears every view reference after the parent's
 * teardown.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class BaomingFrament_
    extends BaomingFrament
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers the listener with it, then restores
        // the previous notifier after super.onCreate so other listeners aren't attached here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView or after onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes priority; only when it returns null is frag_baoming
        // inflated. BaseFragment's onCreateView also sets up api and app on this path.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_baoming, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Parent teardown runs first, then the view references are nulled so the fragment no
        // longer holds the destroyed view tree.
        super.onDestroyView();
        contentView_ = null;
        btnLogin = null;
        editname = null;
        editph = null;
        btnlogin = null;
        txtcity = null;
        ivwebpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the listener registered in onCreate, leading to onViewChanged and therefore init()
        // each time a view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> clazz) {
        return((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout give null fields; each click listener below is attached only
        // when its view exists.
        btnLogin = ((Button) hasViews.internalFindViewById(R.id.btn_login));
        editname = ((EditText) hasViews.internalFindViewById(R.id.edit_name));
        editph = ((EditText) hasViews.internalFindViewById(R.id.edit_ph));
        txtcity = ((TextView) hasViews.internalFindViewById(R.id.txt_city));
        ivwebpic = ((ImageView) hasViews.internalFindViewById(R.id.iv_webpic));
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BaomingFrament_.this.back();
                    }

                }
                );
            }
        }
        {
            if (btnLogin!= null) {
                btnLogin.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BaomingFrament_.this.login();
                    }

                }
                );
            }
        }
        {
            if (txtcity!= null) {
                txtcity.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        BaomingFrament_.this.goaddress();
                    }

                }
                );
            }
        }
        // init() runs last so the views it and later callbacks use are already bound.
        btnlogin = btnLogin;
        init();
    }

    @Override
    void showGetwebResultInUi1(final ApiResponse<Wenda> ar, final RetrofitError re) {
        // Posts the parent's banner update to the main thread with no delay, since it is reached
        // from the background fetch.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaomingFrament_.super.showGetwebResultInUi1(ar, re);
            }

        }
        , 0);
    }

    @Override
    void showLoginResult(final ApiResponse<User> ar, final RetrofitError re) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaomingFrament_.super.showLoginResult(ar, re);
            }

        }
        , 0);
    }

    @Override
    void showSuccess() {
        // Waits 300 ms before running the parent's showSuccess on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaomingFrament_.super.showSuccess();
            }

        }
        , 300);
    }

    @Override
    void getwebAsync1(final int cid) {
        // Runs the parent's fetch on a background executor; any Throwable is handed to the default
        // uncaught-exception handler rather than lost inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {



            @Override
            public void execute() {
                try {
                    BaomingFrament_.super.getwebAsync1(cid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void loginAsync(final String name, final String ph, final int mid, final String shengfen, final String chengshi) {
        // Same background wrapping as getwebAsync1, for the form submission.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {



            @Override
            public void execute() {
                try {
                    BaomingFrament_.super.loginAsync(name, ph, mid, shengfen, chengshi);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BaomingFrament_.FragmentBuilder_, BaomingFrament>
    {


        @Override
        public BaomingFrament build() {
            // Builds the subclass so the view binding and thread handling above apply, and copies
            // over the builder's arguments.
            BaomingFrament_ fragment_ = new BaomingFrament_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
