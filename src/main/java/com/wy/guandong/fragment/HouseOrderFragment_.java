/*
 * Connects HouseOrderFragment to the fragment lifecycle. onCreate creates the two preference
 * providers, registers for view events and reads the House argument, and onCreateView supplies
 * frag_house_order. onViewCreated triggers onViewChanged, which binds the form views, wires the
 * back and cart04 taps and calls init. fkAsync and getEnqueue are moved onto a background thread,
 * and showFanKuaiResult, showSuccess and showResultInUi onto the UI thread, each calling the
 * parent's body unchanged.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.House;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.UserPrefsProvider_;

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

/**
 * This subclass of HouseOrderFragment binds its views, fills the house to view from the fragment
 * arguments and sends the booking post to a background thread and its result to the UI thread.
 * Instances come from builder().
 */
public final class HouseOrderFragment_ extends HouseOrderFragment implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Bundle key under which the builder's p() stores the House and injectFragmentArguments_ reads
     * it back.
     */
    public static final String P_ARG = "p";
    /**
     * Root view searched by internalFindViewById; null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current while init_ and super.onCreate run, so the
        // registration in init_ lands on it; the previous notifier is then restored.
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
    public <T extends View> T internalFindViewById(int id) {
        // Returns null rather than failing while there is no root view.
        return contentView_ == null?null:(T) contentView_ .findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept when it returns one; only a null leads to inflating
        // frag_house_order.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_house_order, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view, the spinner and radio buttons included, is dropped with the view; the
        // next onViewChanged binds them again.
        this.contentView_ = null;
        this.pimage = null;
        this.ptitle = null;
        this.pprice = null;
        this.pmianji = null;
        this.g_admi = null;
        this.etname = null;
        this.etph = null;
        this.etcontent = null;
        this.radioGroup = null;
        this.radioButton1 = null;
        this.radioButton2 = null;
        this.radioButton3 = null;
        this.cart04 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The providers are built from the activity before super.onCreate, so the parent can use
        // them from then on.
        this.userPrefsProvider = new UserPrefsProvider_(getActivity());
        this.cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // p gets its value here, before super.onCreate and before init can read it.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T_FIELD> T_FIELD getBean(Class<T_FIELD> clazz) {
        // Unchecked cast; gives null for a class never passed to putBean.
        return (T_FIELD) beans_.get(clazz);
    }

    @Override
    public <T_FIELD> void putBean(Class<T_FIELD> clazz, T_FIELD bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pimage = ((ImageView) hasViews.internalFindViewById(R.id.p_image));
        ptitle = ((TextView) hasViews.internalFindViewById(R.id.p_title));
        pprice = ((TextView) hasViews.internalFindViewById(R.id.p_price));
        pmianji = ((TextView) hasViews.internalFindViewById(R.id.tv_mianji));
        g_admi = ((Spinner) hasViews.internalFindViewById(R.id.admi));
        etname = ((EditText) hasViews.internalFindViewById(R.id.et_name));
        etph = ((EditText) hasViews.internalFindViewById(R.id.et_ph));
        etcontent = ((EditText) hasViews.internalFindViewById(R.id.et_content));
        radioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.radioGroup));
        radioButton1 = ((RadioButton) hasViews.internalFindViewById(R.id.radio_button1));
        radioButton2 = ((RadioButton) hasViews.internalFindViewById(R.id.radio_button2));
        radioButton3 = ((RadioButton) hasViews.internalFindViewById(R.id.radio_button3));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HouseOrderFragment_.this.back();
                }
            });
        }
        // A tap on cart04 calls doorder; this and the back listener are each set only when their
        // view exists.
        if (cart04 != null) {
            cart04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HouseOrderFragment_.this.doorder();
                }
            });
        }
        // init runs after every field above is bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(P_ARG)) {
                // The value is cast to House, so anything else stored under this key throws
                // ClassCastException; a missing key leaves p untouched.
                p = ((House) args_.getSerializable(P_ARG));
            }
        }
    }

    @Override
    void showFanKuaiResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posted to the UI thread with no delay so the parent's body may touch views even when
        // called from a background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HouseOrderFragment_.super.showFanKuaiResult(ar, e);
            }
        }, 0L);
    }

    @Override
    void showSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HouseOrderFragment_.super.showSuccess();
            }
        }, 0L);
    }

    @Override
    void showResultInUi(final String jsonData) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HouseOrderFragment_.super.showResultInUi(jsonData);
            }
        }, 0L);
    }

    @Override
    void fkAsync(final String name, final String ph, final String content) {
        // The arguments are final so the task sees the values given at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HouseOrderFragment_.super.fkAsync(name, ph, content);
                } catch (Throwable e) {
                    // Any Throwable the parent lets out goes to the default uncaught-exception
                    // handler instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getEnqueue() {
        // Same pattern as fkAsync: the parent's getEnqueue runs on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HouseOrderFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HouseOrderFragment>
    {


        @Override
        public HouseOrderFragment build() {
            // build returns the subclass with the builder's bundle, so the argument and view
            // binding above take effect.
            HouseOrderFragment_ fragment_ = new HouseOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ p(House p) {
            // putSerializable requires House to be Serializable, which is how it travels in the
            // bundle.
            args.putSerializable(P_ARG, p);
            return this;
        }

    }

}
