/*
 * Subclass of PinglunaddFragment that supplies its views, its product and oid arguments, and its
 * thread handling. The builder stores product (Serializable) and oid in the arguments; onCreate
 * injects them before the parent's onCreate. After the view is created, onViewChanged looks up the
 * comment box, rating bar, images and save button, attaches save, back and upload clicks, then
 * calls init(). rateAsync runs the parent's network call on a background thread, while
 * showBankResult and showSuccess are posted to the UI thread, showSuccess with a 300 ms delay.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;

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

public final class PinglunaddFragment_ extends PinglunaddFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public final static String PRODUCT_ARG = "product";
    public final static String OID_ARG = "oid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the registration inside init_ go to this fragment's notifier, and restores the
        // previous one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.
                replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so product and oid are set by the time the
        // parent runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier
                .replaceNotifier(previousNotifier);
    }

    public <T extends View>T internalFindViewById(int id) {
        // Gives null whenever no view is held, which makes each listener binding in onViewChanged
        // skip that view.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Only used when the parent's onCreateView returns no view.
            contentView_ = inflater.inflate(R.layout.frag_pinglunadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The view fields are cleared along with the root; this is why the parent's showBankResult
        // ignores a result that arrives with btnSave already null.
        etcomment = null;
        ratcomment = null;
        ivgoodsimage = null;
        IV_uppic = null;
        btnSave = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged, which binds the fields and then calls init().
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PinglunaddFragment_.FragmentBuilder_ builder() {
        return new PinglunaddFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends Object>T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T extends Object>void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // The fields are bound before init() at the end of this method, because init writes to
        // ivgoodsimage.
        etcomment = hasViews.internalFindViewById(R.id.et_comment);
        ratcomment = hasViews.internalFindViewById(R.id.rat_comment);
        ivgoodsimage = hasViews.internalFindViewById(R.id.iv_goods_image);
        IV_uppic = hasViews.internalFindViewById(R.id.uppic);
        btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view = hasViews.internalFindViewById(R.id.btn_top_out);
        // A listener is attached only to views that exist in the layout; missing ones stay without
        // a click action.
        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PinglunaddFragment_.this.save();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PinglunaddFragment_.this.back();
                }
            });
        }
        if (IV_uppic != null) {
            IV_uppic.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PinglunaddFragment_.this.uppic();
                }
            });
        }
        // Runs last, once every view field and listener has been set.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(PRODUCT_ARG)) {
                // The Serializable value is cast back to Product; it is the value that the
                // builder's product method stored.
                product = ((Product) args_.getSerializable(PRODUCT_ARG));
            }
            if (args_.containsKey(OID_ARG)) {
                oid = args_.getInt(OID_ARG);
            }
        }
    }

    void showBankResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // The parent's handler touches views and toasts, so it is posted to the UI thread instead
        // of running on the background thread that produced the result.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PinglunaddFragment_.super.showBankResult(ar, e);
            }
        }, 0);
    }

    void showSuccess() {
        // The 300 ms delay leaves the success toast a moment on screen before the event is posted
        // and the page closes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PinglunaddFragment_.super.showSuccess();
            }
        }, 300);
    }

    void rateAsync(final float rat, final String comm) {
        // save calls this from a click, so the blocking postpinglun call runs here on a background
        // thread and save returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    PinglunaddFragment_.super.rateAsync(rat, comm);
                } catch (Throwable e) {
                    // Any Throwable goes to the default uncaught exception handler; the save
                    // button then stays disabled, because showBankResult is never reached.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<PinglunaddFragment_.FragmentBuilder_, PinglunaddFragment> {

        @Override
        public PinglunaddFragment build() {
            PinglunaddFragment_ fragment_ = new PinglunaddFragment_();
            // The builder's arguments become this instance's arguments and are read back during
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public PinglunaddFragment_.FragmentBuilder_ product(Product product) {
            // Product has to be Serializable for this call, and it is restored through
            // getSerializable during injection.
            args.putSerializable(PRODUCT_ARG, product);
            return this;
        }

        public PinglunaddFragment_.FragmentBuilder_ oid(int oid) {
            args.putInt(OID_ARG, oid);
            return this;
        }
    }

}
