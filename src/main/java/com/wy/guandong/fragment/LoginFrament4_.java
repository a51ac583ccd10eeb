/*
 * Extends LoginFrament4 with the wiring its annotations ask for. During onCreate it copies the
 * openid and type arguments into fields. It inflates frag_login4 when the parent supplies no view.
 * Once the view exists it looks up the widgets, binds three click handlers and then calls init().
 * registerAsync is moved onto a background executor and showRegisterResult onto the main thread,
 * so a registration started from a click hands its result back on the UI thread. A per-instance
 * OnViewChangedNotifier links onCreate, where the listener is registered, to onViewCreated, where
 * it fires.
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

public final class LoginFrament4_ extends LoginFrament4
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them back.
     */
    public final static String OPENID_ARG = "openid";
    public final static String TYPE_ARG = "type";
    private View contentView_;
    /**
     * Holds this fragment as its listener; it is fired from onViewCreated, which in turn runs
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean/putBean, keyed by class so each class maps to at most one bean; a second put
     * for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the static current one so the registration inside init_
        // lands on it, then restores the previous one so later registrations go where they went
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so openid and type are already filled in when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because contentView_ is null then;
     * the cast is unchecked, so a wrong type only fails where the caller uses the result.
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
        // The parent's view wins; frag_login4 is inflated only when the parent returns null, and
        // it is not attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_login4, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view tree be collected while the fragment itself lives on;
        // onViewChanged fills them again for a new view.
        contentView_ = null;
        etphone = null;
        etyzm = null;
        getyzm = null;
        vcode = null;
        vvode = null;
        llvode = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From this point on the view fields are set, since the notifier calls onViewChanged
        // synchronously with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginFrament4_.FragmentBuilder_ builder() {
        return new LoginFrament4_.FragmentBuilder_();
    }

    @SuppressWarnings(value = { "unchecked" })
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Any lookup may return null when the layout lacks that id, so listeners go only on views that
     * were found; init() runs last, after every field is assigned.
     */
    public void onViewChanged(HasViews hasViews) {
        etphone = ((EditText) hasViews.internalFindViewById(R.id.et_phone));
        etyzm = ((EditText) hasViews.internalFindViewById(R.id.edit_yzm));
        getyzm = ((Button) hasViews.internalFindViewById(R.id.getyzm));
        vcode = ((EditText) hasViews.internalFindViewById(R.id.edit_vode));
        vvode = hasViews.internalFindViewById(R.id.v_vode);
        llvode = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_vode));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_bt_getyzm = hasViews.internalFindViewById(R.id.bt_getyzm);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament4_.this.back();
                }

            }
            );
        }
        if (getyzm!= null) {
            getyzm.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament4_.this.getyzmmsg();
                }

            }
            );
        }
        if (view_bt_getyzm!= null) {
            view_bt_getyzm.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    LoginFrament4_.this.zhuce();
                }

            }
            );
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A key missing from the bundle leaves its field at whatever value it already had.
        if (args!= null) {
            if (args.containsKey(OPENID_ARG)) {
                openid = args.getString(OPENID_ARG);
            }
            if (args.containsKey(TYPE_ARG)) {
                type = args.getInt(TYPE_ARG);
            }
        }
    }

    void showRegisterResult(final ApiResponse<User> ar, final RetrofitError e) {
        // Posts the parent's handling to the main thread with no delay, passing ar and e through
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LoginFrament4_.super.showRegisterResult(ar, e);
            }
        }
        , 0);
    }

    void registerAsync(final String phone, final String etname, final String pwd, final String vcod, final String openid) {
        // Runs the parent's registration on a background thread; any Throwable goes to the default
        // uncaught exception handler, so a failure is not lost inside the executor task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    LoginFrament4_.super.registerAsync(phone, etname, pwd, vcod, openid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Collects arguments in a Bundle and returns a new LoginFrament4_ carrying them; openid and
     * type are optional, and omitted ones are simply absent from the bundle.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<LoginFrament4_.FragmentBuilder_, LoginFrament4>
    {


        public LoginFrament4 build() {
            LoginFrament4_ fragment_ = new LoginFrament4_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public LoginFrament4_.FragmentBuilder_ openid(String openid) {
            args.putString(OPENID_ARG, openid);
            return this;
        }

        public LoginFrament4_.FragmentBuilder_ type(int type) {
            args.putInt(TYPE_ARG, type);
            return this;
        }

    }

}
