/*
 * Extends FankuiaddFragment to supply view lookup, click wiring and thread switching. onCreate
 * installs this instance's notifier while init_ and the parent's onCreate run, so the fragment
 * registers itself as the view listener. onCreateView inflates frag_fankuiadd when the parent
 * returns no view, and onViewCreated then fires onViewChanged, which binds the fields, attaches
 * the five click handlers and calls init. fkAsync runs the parent's body on a background executor,
 * while showFanKuaiResult and showSuccess post the parent's bodies to the UI thread, the latter
 * after 300 ms.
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
import com.wy.guandong.bean.Common;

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

public final class FankuiaddFragment_ extends FankuiaddFragment
        implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Notifier that onCreate makes current for a short time so init_ registers this fragment on
     * it; onViewCreated fires it once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean store for BeanHolder, keyed by class: getBean returns null for a class never put, and
     * putBean replaces an earlier bean of the same class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap wraps both init_ and super.onCreate so any listener registered during them
        // lands on this fragment's notifier; the previous notifier is restored afterwards so later
        // registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks each view before attaching a listener.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; the layout is inflated only when the parent supplies
        // none, with attachToRoot false because the fragment framework attaches the returned view
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_fankuiadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every bound view lets the old view tree be released while the
        // fragment instance lives on; onViewChanged binds them again for the next view.
        contentView_ = null;
        shuoming = null;
        etph = null;
        yc = null;
        yh = null;
        qt = null;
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

    public static FankuiaddFragment_.FragmentBuilder_ builder() {
        return new FankuiaddFragment_.FragmentBuilder_();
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
        // Each lookup yields null when the layout lacks that id, and each cast assumes the
        // layout's view at that id has the matching type.
        shuoming = ((EditText) hasViews.internalFindViewById(R.id.shuoming));
        etph = ((EditText) hasViews.internalFindViewById(R.id.et_ph));
        yc = ((Button) hasViews.internalFindViewById(R.id.yichang));
        yh = ((Button) hasViews.internalFindViewById(R.id.youhua));
        qt = ((Button) hasViews.internalFindViewById(R.id.qita));
        btnSave = ((Button) hasViews.internalFindViewById(R.id.btnSave));
        // The back button is needed only for its click, so it stays a local instead of a field.
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (yc != null) {
            yc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FankuiaddFragment_.this.yichang2();
                }

            });
        }
        if (yh != null) {
            yh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FankuiaddFragment_.this.youhua2();
                }

            });
        }
        if (qt != null) {
            qt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FankuiaddFragment_.this.qita2();
                }

            });
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FankuiaddFragment_.this.save();
                }

            });
        }
        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FankuiaddFragment_.this.back();
                }

            });
        }
        // init runs last, after every field and listener is bound, so it can use them.
        init();
    }

    @Override
    void showFanKuaiResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posting with a 0 delay moves the parent's body onto the UI thread, so fkAsync's
        // background task can deliver its result here.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FankuiaddFragment_.super.showFanKuaiResult(ar, e);
            }
        }, 0L);
    }


    @Override
    void showSuccess() {
        // The parent's showSuccess runs on the UI thread 300 ms after this call.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                FankuiaddFragment_.super.showSuccess();
            }
        }, 300L);
    }

    @Override
    void fkAsync(final String shuoming, final String ph) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    FankuiaddFragment_.super.fkAsync(shuoming, ph);
                } catch (Throwable e) {
                    // A throwable from the parent's body goes to the default uncaught-exception
                    // handler instead of dying silently inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FankuiaddFragment_.FragmentBuilder_, FankuiaddFragment> {


        @Override
        public FankuiaddFragment build() {
            // Arguments gathered on the builder are attached before the fragment is returned, so
            // getArguments sees them once it is added.
            FankuiaddFragment_ fragment_ = new FankuiaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
