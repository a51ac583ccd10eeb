/*
 * Extends ShopRushOrderFragment to inject its providers, fragment arguments and views, and to move
 * chosen methods onto the UI thread or a background executor. onCreate installs this fragment's
 * notifier while init_ builds the two providers, registers the listener and copies the product and
 * num arguments. onCreateView keeps the root view so internalFindViewById can search it, and
 * onViewCreated then fires onViewChanged, which binds the widget fields, attaches click handlers
 * and finally calls init. onDestroyView clears the root and every bound field, so lookups return
 * null until a new view is built. The nested builder writes product and num into the arguments
 * Bundle that injectFragmentArguments_ later reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;
import com.wy.guandong.bean.Product;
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

public final class ShopRushOrderFragment_
    extends ShopRushOrderFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys used both by the builder that writes the arguments and by
     * injectFragmentArguments_ that reads them; changing one side alone would leave product or num
     * unset.
     */
    public final static String PRODUCT_ARG = "product";
    public final static String NUM_ARG = "num";
    /**
     * Root view kept from onCreateView; it is null before that and after onDestroyView, and
     * internalFindViewById returns null while it is.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store behind getBean and putBean, keyed by class, so one instance is held per type and
     * a second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps in this fragment's notifier and returns the one it displaced, so
        // the registration inside init_ lands on onViewChangedNotifier_; the previous notifier is
        // put back after super.onCreate so later registrations are not tied to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Copied to a local so the null check and the lookup use the same view.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; frag_shoprushorder is inflated only
        // when it returns null, with attachToRoot false so the container is not given the view
        // twice.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shoprushorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references once the view is gone lets the old hierarchy be released; the
        // fields must be rebound by onViewChanged before they are used again.
        contentView_ = null;
        lv = null;
        txt_total_price = null;
        jifentv = null;
        checkbox1 = null;
        cart04 = null;
        tvname = null;
        tvtel = null;
        tvaddress = null;
        cn3 = null;
        cn2 = null;
        pimage = null;
        pnamenew = null;
        pnum = null;
        pprice = null;
        pingl = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The providers are built here, during onCreate, so they exist before any view callback or
        // init runs.
        this.userPrefsProvider = new UserPrefsProvider_(getActivity());
        this.cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read before super.onCreate, so product and num are already set when the
        // superclass's onCreate runs.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the HasViews source, only now that
        // contentView_ exists for internalFindViewById to search.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShopRushOrderFragment_.FragmentBuilder_ builder() {
        return new ShopRushOrderFragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the layout, and a cast throws
        // ClassCastException if the widget there has a different type.
        lv = ((ListView) hasViews.internalFindViewById(R.id.lsv_content));
        txt_total_price = ((TextView) hasViews.internalFindViewById(R.id.cart_count_price_tv));
        jifentv = ((TextView) hasViews.internalFindViewById(R.id.jifen_tv));
        checkbox1 = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox1));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        tvname = ((TextView) hasViews.internalFindViewById(R.id.tv_name));
        tvtel = ((TextView) hasViews.internalFindViewById(R.id.tv_tel));
        tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        cn3 = ((TextView) hasViews.internalFindViewById(R.id.cn03));
        cn2 = ((TextView) hasViews.internalFindViewById(R.id.cn02));
        pimage = ((ImageView) hasViews.internalFindViewById(R.id.p_image));
        pnamenew = ((TextView) hasViews.internalFindViewById(R.id.p_name_new));
        pnum = ((TextView) hasViews.internalFindViewById(R.id.p_num));
        pprice = ((TextView) hasViews.internalFindViewById(R.id.p_price));
        pingl = hasViews.internalFindViewById(R.id.pinglun);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_rl_address = hasViews.internalFindViewById(R.id.rl_address);
        // Handlers are attached only to views that were found, so a layout without one of these
        // ids simply has no handler for that action.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopRushOrderFragment_.this.back();
                }

            });
        }
        if (view_rl_address!= null) {
            view_rl_address.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopRushOrderFragment_.this.toaddress();
                }

            });
        }
        if (checkbox1!= null) {
            checkbox1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopRushOrderFragment_.this.changejifen();
                }

            });
        }
        if (pingl!= null) {
            pingl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopRushOrderFragment_.this.pingl();
                }

            });
        }
        if (cart04!= null) {
            cart04 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopRushOrderFragment_.this.doorder();
                }

            });
        }
        // init runs last, after every field and listener above is bound, so it can rely on them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // The containsKey checks keep the field's current value when an argument was not
            // supplied; for example, a builder that set only num leaves product untouched.
            if (args_.containsKey(PRODUCT_ARG)) {
                product = ((Product) args_.getSerializable(PRODUCT_ARG));
            }
            if (args_.containsKey(NUM_ARG)) {
                num = args_.getInt(NUM_ARG);
            }
        }
    }

    @Override
    void showRegisterResult(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Posts the superclass method to the UI thread with zero delay, so a caller on a
        // background thread can still update views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopRushOrderFragment_.super.showRegisterResult(ar, e);
            }

        }, 0);
    }

    @Override
    void showSuccess() {
        // Runs the superclass showSuccess on the UI thread after a 300 ms delay rather than at
        // once.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopRushOrderFragment_.super.showSuccess();
            }

        }, 300);
    }

    @Override
    void showResultInUi(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShopRushOrderFragment_.super.showResultInUi(result);
            }

        }, 0);
    }

    @Override
    void shoporderAsync(final int qid, final int znums, final String zprice) {
        // Runs the superclass request on BackgroundExecutor instead of the calling thread; the
        // task is given an empty id and serial and no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopRushOrderFragment_.super.shoporderAsync(qid, znums, zprice);
                } catch (Throwable e) {
                    // Any throwable, checked or not, is handed to the default uncaught-exception
                    // handler instead of ending silently inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void getEnqueue() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShopRushOrderFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShopRushOrderFragment_.FragmentBuilder_, ShopRushOrderFragment>
    {


        @Override
        public ShopRushOrderFragment build() {
            // build creates this subclass, so all the wiring above applies even though the
            // declared return type is the base class.
            ShopRushOrderFragment_ fragment_ = new ShopRushOrderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ShopRushOrderFragment_.FragmentBuilder_ product(Product product) {
            // putSerializable needs Product to implement Serializable; the value is stored under
            // PRODUCT_ARG and read back with getSerializable.
            args.putSerializable(PRODUCT_ARG, product);
            return this;
        }

        public ShopRushOrderFragment_.FragmentBuilder_ num(int num) {
            args.putInt(NUM_ARG, num);
            return this;
        }

    }

}
