/*
 * Connects JiayouDetailFragment to the frag_jiayou_detail layout through the AndroidAnnotations
 * runtime. onCreate registers the fragment with its own view-change notifier and copies productId,
 * uid and flag from the arguments. Once the view exists, onViewCreated fires that notifier, and
 * onViewChanged looks up fifteen view fields, attaches the back and submit click handlers, then
 * calls init(). getDataAsync and showGetDataInUiThread are overridden so the fetch runs on a
 * background executor and its result is handled on the UI thread. The nested builder writes the
 * same three keys that injectFragmentArguments_ reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Mendian;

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

@SuppressWarnings("unused")
public final class JiayouDetailFragment_ extends JiayouDetailFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys that match the literals used by the builder and by injectFragmentArguments_.
     */
    public final static String PRODUCT_ID_ARG = "productId";
    public final static String UID_ARG = "uid";
    public final static String FLAG_ARG = "flag";

    /**
     * Root view searched by internalFindViewById. It is null before onCreateView and after
     * onDestroyView, and lookups then return null.
     */
    private View contentView_;

    /**
     * Notifier owned by this fragment. It is filled during onCreate and fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by class. A later putBean for the same class overwrites the earlier one, and
     * getBean gives null for classes never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily installs this fragment's notifier as the static current one so the
        // registration in init_ targets it. The previous notifier is put back once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are copied into fields before super.onCreate, so productId, uid and flag
        // already hold their passed values there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Uses the superclass view when there is one, and otherwise inflates frag_jiayou_detail
    	// without attaching it, because the fragment manager adds it.
    	contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_jiayou_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView runs first and unregisters from EventBus. Only then are the root and
        // the bound views dropped, to be bound again on the next view creation.
        super.onDestroyView();
        contentView_ = null;
        tvTitle = null;
        scrollview2 = null;
        cart04 = null;
        tvjuli = null;
        adNumInput = null;
        cart03 = null;
        gjprice = null;
        yzprice = null;
        tvsummary = null;
        tvprice = null;
        tvaddress = null;
        tvmname = null;
        tvnum = null;
        tvmpic = null;
        productGrid = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registration goes to whichever notifier onCreate made current, which is this fragment's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which ends in init(). Because init() starts the request and
        // registers with EventBus, every new view repeats both.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        scrollview2 = (PullToRefreshScrollView) hasViews.internalFindViewById(R.id.scrollview2);
        cart04 = (TextView) hasViews.internalFindViewById(R.id.cart04);
        tvjuli = (TextView) hasViews.internalFindViewById(R.id.tv_juli);
        adNumInput = (EditText) hasViews.internalFindViewById(R.id.adnum);
        cart03 = (TextView) hasViews.internalFindViewById(R.id.cart03);
        gjprice = (TextView) hasViews.internalFindViewById(R.id.gj_price);
        yzprice = (TextView) hasViews.internalFindViewById(R.id.yz_price);
        tvsummary = (TextView) hasViews.internalFindViewById(R.id.tv_summary);
        tvprice = (TextView) hasViews.internalFindViewById(R.id.tv_price);
        tvaddress = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        tvmname = (TextView) hasViews.internalFindViewById(R.id.tv_mname);
        tvnum = (TextView) hasViews.internalFindViewById(R.id.tv_num);
        tvmpic = (ImageView) hasViews.internalFindViewById(R.id.tv_mpic);
        // The product grid is the view with id lv.
        productGrid = (GridView) hasViews.internalFindViewById(R.id.lv);
        // The back button is kept only as a local, because only its click handler is needed.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        // cart04 shows the running total and also acts as the submit button, guarded in case the
        // layout lacks it.
        if (cart04 != null) {
            cart04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitOrder();
                }
            });
        }
        // init() runs after every lookup and listener, so it can use all the bound fields.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Missing keys leave the defaults in place: productId 0, and uid and flag also 0.
            if (args_.containsKey("productId")) {
                this.productId = args_.getInt("productId");
            }
            if (args_.containsKey("uid")) {
                this.uid = args_.getInt("uid");
            }
            if (args_.containsKey("flag")) {
                this.flag = args_.getInt("flag");
            }
        }
    }

    /**
     * Runs on the UI thread.
     */
    @Override
    void showGetDataInUiThread(final ApiResponse<Mendian> ar, final RetrofitError e) {
    	 // Queued on the main thread with zero delay, so the UI updates in the superclass never
    	 // run on the background worker.
    	 UiThreadExecutor.runTask("", new Runnable() {
             @Override
             public void run() {
            	 JiayouDetailFragment_.super.showGetDataInUiThread(ar, e);
             }
         }, 0L);

    }

    /**
     * background
     * 
     */
    @Override
    void getDataAsync() {
    	 // The fetch runs on the background executor with an empty id and serial and no delay, so
    	 // the blocking request stays off the main thread.
    	 BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
             @Override
             public void execute() {
                 try {
                     // The superclass body makes the blocking request and then calls the
                     // overridden showGetDataInUiThread, which moves the result back to the UI
                     // thread.
                     JiayouDetailFragment_.super.getDataAsync();
                 } catch (Throwable e) {
                     // Any throwable escaping the fetch is passed to the default
                     // uncaught-exception handler for this worker thread.
                     Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                     handler.uncaughtException(Thread.currentThread(), e);
                 }
             }
         });

    }

    /**
     * Builder whose setters store values in the inherited args bundle and return this for
     * chaining.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, JiayouDetailFragment> {

        @Override
        public JiayouDetailFragment build() {
            // Creates the subclass so argument injection and view binding take place, while the
            // declared return type is the base fragment.
            JiayouDetailFragment_ fragment_ = new JiayouDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ productId(int productId) {
            args.putInt("productId", productId);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

    }

}
