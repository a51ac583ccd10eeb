/*
 * Runs YaddFragment's logic and adds the view lifecycle, view lookup and thread switching around
 * it. onCreate makes this instance's notifier current while init_ registers the fragment as its
 * listener. onCreateView keeps or inflates the content view. onViewCreated then fires the
 * notifier, so onViewChanged binds the view fields, attaches the click handlers and finally calls
 * init(). getDataAsync and youhuiAsync run the base methods on a background executor.
 * showGetDataInUiThread, showYouhuiResult and showSuccess post the base methods to the UI thread,
 * so the network work and the view updates each stay on their own thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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

public final class YaddFragment_
        extends YaddFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach to this fragment's own
        // notifier. The previous notifier is restored after super.onCreate, so later registrations
        // elsewhere are not routed here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is only non-null between onCreateView and onDestroyView. Outside that
        // window every lookup returns null, which the null checks in onViewChanged rely on.
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            return (T) view.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins; frag_yadd is inflated only as a fallback, with
        // attachToRoot false because the container attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_yadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference lets the old hierarchy be released while the fragment
        // object lives on. The next onViewChanged reassigns them.
        contentView_ = null;
        spggsel = null;
        yhmoban = null;
        price = null;
        shuoming = null;
        btnSave = null;
        ytime = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is the only trigger for onViewChanged, so view binding and init() happen after the
        // base onViewCreated, once per created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        // Beans are keyed by exact class; a class that was never put returns null.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        spggsel = (Spinner) hasViews.internalFindViewById(R.id.ggsel);
        yhmoban = (Spinner) hasViews.internalFindViewById(R.id.yhmoban);
        price = (EditText) hasViews.internalFindViewById(R.id.price);
        shuoming = (EditText) hasViews.internalFindViewById(R.id.shuoming);
        btnSave = (Button) hasViews.internalFindViewById(R.id.btnSave);
        ytime = (TextView) hasViews.internalFindViewById(R.id.tv_ytime);
        // Looked up only to attach the back handler; it is not kept in a field.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (ytime != null) {
            ytime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YaddFragment_.this.submit_dodate();
                }
            });
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YaddFragment_.this.save();
                }
            });
        }
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YaddFragment_.this.back();
                }
            });
        }
        // init() runs after all fields and listeners are set so it can use them; any id missing
        // from the layout leaves its field null.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, YaddFragment> {

        @Override
        public YaddFragment build() {
            YaddFragment_ fragment_ = new YaddFragment_();
            // args is the bundle the builder filled, so anything put on the builder becomes the
            // fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<User> ar, final RetrofitError e) {
        // Posts the base method to the main thread with no delay, so callers on the background
        // thread can hand over results safely.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YaddFragment_.super.showGetDataInUiThread(ar, e);
            }
        }, 0);
    }

    @Override
    void showYouhuiResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YaddFragment_.super.showYouhuiResult(ar, e);
            }
        }, 0);
    }

    @Override
    void showSuccess() {
        // Unlike the other UI tasks this one is delayed by 300 ms before the base showSuccess
        // runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                YaddFragment_.super.showSuccess();
            }
        }, 300);
    }

    @Override
    void getDataAsync() {
        // Empty id, no delay and empty serial, so the task is not queued behind other tasks and
        // cannot be cancelled by id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    YaddFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    // A Throwable from the background work goes to the default uncaught exception
                    // handler instead of vanishing inside the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void youhuiAsync(final String spggsel, final String yhmoban, final String price, final String shuoming, final String yxdate) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    YaddFragment_.super.youhuiAsync(spggsel, yhmoban, price, shuoming, yxdate);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
