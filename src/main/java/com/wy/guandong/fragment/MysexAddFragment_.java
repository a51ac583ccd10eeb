/*
 * Wires MysexAddFragment into the fragment lifecycle. onCreate registers this instance as a
 * view-changed listener, and onCreateView supplies frag_mysexadd. onViewCreated triggers
 * onViewChanged, which binds the three option views, connects them to sex1, sex2 and sex3 and the
 * back button to back, then calls init. Each option tap ends in postMendian, which runs on a
 * background executor, and its showResult is posted back to the main thread. Unlike the nickname
 * and password screens, there is no fragment argument to read.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class MysexAddFragment_
    extends MysexAddFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Current static notifier only during onCreate, so the registration in init_ targets this
     * instance; it is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView, and in those windows internalFindViewById
     * returns null.
     */
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is restored after super.onCreate, which limits the swap to this
        // fragment.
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
            // Inflated only when the base class provides no view, and left unattached because the
            // fragment manager adds the returned view.
            contentView_ = inflater.inflate(R.layout.frag_mysexadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view and option references are released after the base has unregistered from the
        // event bus; onViewChanged binds them again for a new view.
        contentView_ = null;
        s1 = null;
        s2 = null;
        s3 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MysexAddFragment_.FragmentBuilder_ builder() {
        return new MysexAddFragment_.FragmentBuilder_();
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
        // An option id missing from the layout gives null, and that option just gets no listener.
        s1 = ((TextView) hasViews.internalFindViewById(R.id.sex1));
        s2 = ((TextView) hasViews.internalFindViewById(R.id.sex2));
        s3 = ((TextView) hasViews.internalFindViewById(R.id.sex3));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (s1 != null) {
            s1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    sex1();
                }

            }
            );
        }
        if (s2 != null) {
            s2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    sex2();
                }

            }
            );
        }
        if (s3 != null) {
            s3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    sex3();
                }

            }
            );
        }
        // init runs after the listeners are set; it creates the dialog that showResult later
        // dismisses.
        init();
    }

    @Override
    void showResult(final ApiResponse<User> ar, final RetrofitError e) {
        // Posted to the main thread because the base showResult dismisses a dialog, shows toasts
        // and may call finish.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MysexAddFragment_.super.showResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void postMendian(final String title) {
        // Each tap queues its own task, so repeated taps send one request each.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MysexAddFragment_.super.postMendian(title);
                } catch (Throwable e) {
                    // Unhandled throwables go to the default uncaught handler rather than being
                    // lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MysexAddFragment_.FragmentBuilder_, MysexAddFragment>
    {


        @Override
        public MysexAddFragment build() {
            // Built as the generated subclass so its wiring applies; this builder has no setters,
            // so only the builder's base arguments are set.
            MysexAddFragment_ fragment_ = new MysexAddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
