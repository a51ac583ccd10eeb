/*
 * Wraps shopDetailFragment with the same AndroidAnnotations lifecycle plumbing, backed by the
 * act_shopdetail layout. onCreate swaps in this fragment's OnViewChangedNotifier while init_
 * registers the listener and copies productId, uid, flag and pkid from the arguments; unlike
 * shangpinDetailFragment_, no provider is created here. After onViewCreated fires the notifier,
 * onViewChanged binds the view fields, including a badge image view, a list view and two flow
 * layouts, attaches click handlers and then calls init(). Only commonAsync2 is moved to
 * BackgroundExecutor and only showCommonResult2 to the UI thread; FragmentBuilder_ writes the four
 * argument keys.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.widget.XCFlowLayout;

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

public final class shopDetailFragment_
    extends shopDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys written by FragmentBuilder_ and read back by injectFragmentArguments_; this
     * fragment has no tid key.
     */
    public static final String FLAG_ARG = "flag";
    public static final String PKID_ARG = "pkid";
    public static final String PRODUCT_ID_ARG = "productId";
    public static final String UID_ARG = "uid";
    /**
     * Receives the listener registered in init_ and is fired from onViewCreated each time a view
     * is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView, so view lookups in those windows return
     * null.
     */
    private View contentView_;
    /**
     * Backing map for getBean and putBean; one value per class key, later puts replace earlier
     * ones.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ target onViewChangedNotifier_;
        // restoring the previous notifier afterwards keeps later registrations elsewhere out of
        // this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the base class's onCreate already sees
        // productId, uid, flag and pkid.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Guards lookups made with no view; each then yields null and the matching click handler
        // is skipped.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The base class's view takes precedence; act_shopdetail is inflated only as a
            // fallback, with attachToRoot false because the fragment manager adds the view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.act_shopdetail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing after super.onDestroyView lets the base class use its views during teardown
        // before the references are dropped.
        super.onDestroyView();
        contentView_ = null;
        this.recyclerView = null;
        this.left = null;
        this.title = null;
        this.right = null;
        this.icon = null;
        this.titleBar = null;
        this.titlel = null;
        this.titler = null;
        this.titlem = null;
        this.title_button = null;
        this.fltongyi = null;
        this.mFlowLayout = null;
        this.mFlowLayout2 = null;
        this.tvtitlenei = null;
        this.tvpricenei = null;
        this.tvimgnei = null;
        this.count = null;
        this.bttouzi2 = null;
        this.cart01view = null;
        this.lv4 = null;
        this.md001 = null;
        this.cart02 = null;
        this.cart03 = null;
        this.cart04 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers into onViewChangedNotifier_, the notifier onCreate made current just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged(this), which binds fields through internalFindViewById on the
        // freshly set contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Example: builder().productId(7).build() yields a fragment with only productId=7 in its
     * arguments, so uid, flag and pkid keep their field values.
     */
    public static shopDetailFragment_.FragmentBuilder_ builder() {
        return new shopDetailFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; an unknown key returns null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives a null field, and a view of another type makes the cast throw
        // ClassCastException.
        this.recyclerView = ((LRecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        this.left = ((TextView) hasViews.internalFindViewById(R.id.left));
        this.title = ((TextView) hasViews.internalFindViewById(R.id.title));
        this.right = ((TextView) hasViews.internalFindViewById(R.id.right));
        this.icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        this.titleBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.title_bar));
        this.titlel = ((TextView) hasViews.internalFindViewById(R.id.titlel));
        this.titler = ((TextView) hasViews.internalFindViewById(R.id.titler));
        this.titlem = ((TextView) hasViews.internalFindViewById(R.id.titlem));
        // title_button is bound to the id button rather than an id matching its name.
        this.title_button = ((LinearLayout) hasViews.internalFindViewById(R.id.button));
        this.fltongyi = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi));
        this.mFlowLayout = ((XCFlowLayout) hasViews.internalFindViewById(R.id.flowlayout));
        this.mFlowLayout2 = ((XCFlowLayout) hasViews.internalFindViewById(R.id.flowlayout2));
        this.tvtitlenei = ((TextView) hasViews.internalFindViewById(R.id.tv_title_nei));
        this.tvpricenei = ((TextView) hasViews.internalFindViewById(R.id.tv_price_nei));
        this.tvimgnei = ((ImageView) hasViews.internalFindViewById(R.id.tv_img_nei));
        this.count = ((EditText) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        this.bttouzi2 = ((Button) hasViews.internalFindViewById(R.id.bt_touzi2));
        // cart01view is bound to the id cart01 as a BGABadgeImageView, so the cart01 element in
        // the layout must be of that type or this cast throws.
        this.cart01view = ((BGABadgeImageView) hasViews.internalFindViewById(R.id.cart01));
        this.lv4 = ((ListView) hasViews.internalFindViewById(R.id.lv4));
        this.md001 = ((ImageView) hasViews.internalFindViewById(R.id.md001));
        this.cart02 = ((ImageView) hasViews.internalFindViewById(R.id.cart02));
        this.cart03 = ((TextView) hasViews.internalFindViewById(R.id.cart03));
        this.cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        {
            // Looked up into a local only for its click handler; an absent id leaves it without
            // one.
            View view = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        shopDetailFragment_.this.add();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.cart_single_product_num_reduce);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        shopDetailFragment_.this.reduce();
                    }
                }
                );
            }
        }
        // Field-bound views reuse the reference found above instead of a second lookup.
        if (cart04 != null) {
            cart04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shopDetailFragment_.this.gobuy2();
                }
            }
            );
        }
        if (cart03 != null) {
            cart03.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shopDetailFragment_.this.gobuy();
                }
            }
            );
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        shopDetailFragment_.this.back();
                    }
                }
                );
            }
        }
        if (cart02 != null) {
            cart02.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shopDetailFragment_.this.cart02();
                }
            }
            );
        }
        // Clicking cart01view calls cart01(), and bttouzi2 below calls touzi rather than touzi2.
        if (cart01view != null) {
            cart01view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shopDetailFragment_.this.cart01();
                }
            }
            );
        }
        {
            View view = hasViews.internalFindViewById(R.id.iv_cha);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        shopDetailFragment_.this.ivcha();
                    }
                }
                );
            }
        }
        if (bttouzi2 != null) {
            bttouzi2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shopDetailFragment_.this.touzi();
                }
            }
            );
        }
        // Called last, after every field and handler is bound.
        init();
    }

    private void injectFragmentArguments_() {
        // A null bundle skips injection entirely; present keys overwrite their fields and absent
        // ones leave them as they were.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(PKID_ARG)) {
                pkid = args.getInt(PKID_ARG);
            }
        }
    }

    @Override
    void showCommonResult2(final ApiResponse<Common> ar, final RetrofitError e) {
        // Hands the base call to the main thread with no delay, so views may be updated from a
        // result produced on a background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                shopDetailFragment_.super.showCommonResult2(ar, e);
            }
        }
        , 0);
    }

    @Override
    void commonAsync2(final int id) {
        // Moves the base commonAsync2 onto a BackgroundExecutor thread; the override returns
        // immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    shopDetailFragment_.super.commonAsync2(id);
                } catch (Throwable e) {
                    // Any Throwable is passed to the default uncaught-exception handler instead of
                    // vanishing with the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<shopDetailFragment_.FragmentBuilder_, shopDetailFragment>
    {


        @Override
        public shopDetailFragment build() {
            // Builds the subclass so the wiring above is active, then attaches the collected
            // arguments.
            shopDetailFragment_ fragment_ = new shopDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the value under its key and returns the builder for chaining; a repeated call
         * overwrites the earlier value.
         */
        public shopDetailFragment_.FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public shopDetailFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public shopDetailFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public shopDetailFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }
    }
}
