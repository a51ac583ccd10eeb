/*
 * Concrete subclass of cheliangaddFragment built through builder(), which can carry a Cheliang as
 * a serializable argument and which inflates frag_wscheliang. onCreate swaps in this fragment's
 * notifier and registers with it. It also copies the argument into cheliang before super.onCreate
 * runs. onViewCreated fires the notifier, and onViewChanged then binds the five text fields and
 * two image views. It wires back, the two picture taps and save, then calls init. The overrides
 * move work between threads. postCheliang runs on BackgroundExecutor, showResult is posted to the
 * UI thread, and loginSuccess is posted with a 300 ms delay.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Cheliang;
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

public final class cheliangaddFragment_ extends cheliangaddFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument key shared by the builder's cheliang setter and injectFragmentArguments_.
     */
    public final static String CHELIANG_ARG = "cheliang";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so cheliang is already set when the superclass onCreate runs
        // and, later, when init calls bind.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when the superclass supplies no view; attachToRoot is false because
            // the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.frag_wscheliang, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared after the superclass has unregistered from EventBus; onViewChanged
        // binds them again on the next view creation.
        super.onDestroyView();
        contentView_ = null;
        etowner = null;
        etchehao = null;
        etmodel = null;
        etchesbdh = null;
        etenginenum = null;
        IMG_upchepic = null;
        IMG_upjzpic = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source, after contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etowner = (EditText) hasViews.internalFindViewById(R.id.et_owner);
        etchehao = (EditText) hasViews.internalFindViewById(R.id.et_chehao);
        etmodel = (EditText) hasViews.internalFindViewById(R.id.et_model);
        etchesbdh = (EditText) hasViews.internalFindViewById(R.id.et_chesbdh);
        etenginenum = (EditText) hasViews.internalFindViewById(R.id.et_enginenum);
        IMG_upchepic = (ImageView) hasViews.internalFindViewById(R.id.upchepic);
        IMG_upjzpic = (ImageView) hasViews.internalFindViewById(R.id.upjzpic);
        // These two views are only used for click wiring and are not kept in fields.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        if (view_btn_top_out!=null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cheliangaddFragment_.this.back();
                }
            });
        }
        if (IMG_upchepic!=null) {
            IMG_upchepic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cheliangaddFragment_.this.upchepic();
                }
            });
        }
        if (IMG_upjzpic!=null) {
            IMG_upjzpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cheliangaddFragment_.this.upjzpic();
                }
            });
        }
        if (view_btnSave!=null) {
            view_btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Save goes through updateProfile, so the field checks run before any request.
                    cheliangaddFragment_.this.updateProfile();
                }
            });
        }
        // Called after every field is bound, because init's bind writes into the text fields and
        // image views.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves cheliang null, and the form then starts empty for a new
        // record.
        if (args_ != null) {
            if (args_.containsKey(CHELIANG_ARG)) {
                cheliang = (Cheliang) args_.getSerializable(CHELIANG_ARG);
            }
        }
    }

    @Override
    void loginSuccess() {
        // Posts the superclass logic to the UI thread after 300 ms, so the event, the finish and
        // the service lookup run on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                cheliangaddFragment_.super.loginSuccess();
            }
        }, 300);
    }

    @Override
    void showResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // postCheliang reaches showResult from the background thread, and this override hands it
        // to the UI thread because it touches the dialog and shows toasts.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                cheliangaddFragment_.super.showResult(ar, e);
            }
        }, 0);
    }

    @Override
    void postCheliang(final String owner, final String chehao, final String model, final String chesbdh, final String enginenum) {
        // Runs the blocking API call off the main thread; the superclass then calls showResult,
        // which this class moves back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    cheliangaddFragment_.super.postCheliang(owner, chehao, model, chesbdh, enginenum);
                } catch (Throwable e) {
                    // Any throwable that is not a RetrofitError reaches the default
                    // uncaught-exception handler. In that case showResult never runs and the
                    // progress dialog stays open.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, cheliangaddFragment> {

        @Override
        public cheliangaddFragment build() {
            cheliangaddFragment_ fragment_ = new cheliangaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ cheliang(Cheliang cheliang) {
            // Stored under CHELIANG_ARG, which is where injectFragmentArguments_ reads it during
            // onCreate.
            args.putSerializable(CHELIANG_ARG, cheliang);
            return this;
        }
    }
}
