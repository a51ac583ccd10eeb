/*
 * Subclass of ProductDetailFragment that connects its lifecycle to argument reading, view lookup
 * and threading. In onCreate it registers itself with a notifier and copies the int arguments from
 * the fragment's Bundle into inherited fields. Once the view exists, onViewCreated fires
 * onViewChanged, which binds views, attaches click handlers and then calls init(). getDataAsync
 * runs the parent's loading on a background executor, and showGetDataInUiThread posts results back
 * to the main thread. FragmentBuilder_ writes the same Bundle keys that injectFragmentArguments_
 * reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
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

public final class ProductDetailFragment_
        extends ProductDetailFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so putBean with a class already present replaces the earlier bean,
     * and getBean returns null for a class never put.
     */
    private final Map<Class<?> ,Object > beans_ = ( new HashMap<Class<?> ,Object >() );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own, so registerOnViewChangedListener
        // inside init_ attaches here; the previous notifier is restored after super.onCreate,
        // leaving the static state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends android.view.View> T internalFindViewById(int id) {
        // contentView_ is only set between onCreateView and onDestroyView, so lookups outside that
        // window return null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T)view.findViewById(id));
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence; frag_productdetail is inflated only when super
        // returns null, with attachToRoot false because the framework adds the returned view to
        // the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_productdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these view references lets the destroyed hierarchy be released while the
        // fragment instance itself lives on.
        contentView_ = null;
        this.tvTitle = null;
        this.head_frame = null;
        this.cart04 = null;
        this.child_frame = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so onViewChanged binds fields against the finished view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> clazz) {
        return ((T) beans_ .get(clazz));
    }

    public<T extends Object> void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout yields null, so click listeners are attached only to
        // views that were found; init() runs last so it sees every bound field.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        head_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.head_frame));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        child_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.child_frame));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_cart02 = hasViews.internalFindViewById(R.id.cart02);
        if (cart04!= null) {
            cart04 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    cart04();
                }

            });
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    back();
                }

            });
        }
        if (view_cart02!= null) {
            view_cart02.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    cart02();
                }

            });
        }
        init();
    }

    public static final String PRODUCT_ID_ARG = "productId";
    public static final String UID_ARG = "uid";
    public static final String FLAG_ARG = "flag";
    public static final String PKID_ARG = "pkid";

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // getInt is called only for keys present, so absent keys leave the fields at their
        // existing values.
        if (args_ != null) {
            if (args_ .containsKey(PRODUCT_ID_ARG)) {
                productId = args_ .getInt(PRODUCT_ID_ARG);
            }
            if (args_ .containsKey(UID_ARG)) {
                uid = args_ .getInt(UID_ARG);
            }
            if (args_ .containsKey(FLAG_ARG)) {
                flag = args_ .getInt(FLAG_ARG);
            }
            if (args_ .containsKey(PKID_ARG)) {
                pkid = args_ .getInt(PKID_ARG);
            }
        }
    }

    void showGetDataInUiThread(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the parent's handler to the main thread with no delay, so it can touch views even
        // when called from the background task.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProductDetailFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0);
    }

    void getDataAsync() {
        // A Throwable from the parent's loading is passed to the default uncaught exception
        // handler rather than ending silently inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ProductDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Each setter stores one int under the key read back by injectFragmentArguments_ and returns
     * this for chaining; for example builder().productId(5).pkid(2).build() leaves uid and flag
     * unset, so those fields keep their defaults.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<ProductDetailFragment_.FragmentBuilder_, ProductDetailFragment>
    {


        @Override
        public ProductDetailFragment build() {
            ProductDetailFragment_ fragment_ = new ProductDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProductDetailFragment_.FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public ProductDetailFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public ProductDetailFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ProductDetailFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

    }

}
