/*
 * Wraps shangpinDetailFragment with AndroidAnnotations lifecycle plumbing. onCreate swaps in this
 * fragment's own OnViewChangedNotifier while init_ builds configProvider, registers this object as
 * a listener and copies int arguments into fields. onCreateView then supplies the tab_detai_main
 * layout unless the base class returns a view. onViewCreated fires the notifier, so onViewChanged
 * binds the view fields, attaches the click handlers and finally calls init(); onDestroyView drops
 * every bound view again. commonAsync and commonAsync2 are pushed onto BackgroundExecutor and both
 * showCommonResult variants onto the UI thread, and FragmentBuilder_ writes arguments under the
 * keys injectFragmentArguments_ reads.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.provider.ConfigProvider_;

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

public final class shangpinDetailFragment_
    extends shangpinDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them; changing one side alone leaves the matching field without its injected
     * value.
     */
    public static final String FLAG_ARG = "flag";
    public static final String PKID_ARG = "pkid";
    public static final String PRODUCT_ID_ARG = "productId";
    public static final String TID_ARG = "tid";
    public static final String UID_ARG = "uid";
    /**
     * Holds the listeners registered during onCreate and is fired from onViewCreated, each time a
     * view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the inflated layout; null before onCreateView and after onDestroyView, which is what
     * makes internalFindViewById return null in those windows.
     */
    private View contentView_;
    /**
     * Storage behind the BeanHolder methods, keyed by class, so a second putBean with the same key
     * replaces the first value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making onViewChangedNotifier_ the current static notifier is what routes the
        // registerOnViewChangedListener call inside init_ to this fragment; the previous notifier
        // is put back after super.onCreate so listeners registered elsewhere afterwards are not
        // attached here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so configProvider and the argument fields already hold their
        // values when the base class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before the view exists or after it is destroyed every lookup yields null, which the null
        // checks in onViewChanged turn into skipped click handlers.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins, and tab_detai_main is inflated only when it returns
        // null. attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.tab_detai_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // References are cleared only after super.onDestroyView so the base class still sees its
        // views during its own teardown; afterwards the fragment object no longer holds the
        // discarded view hierarchy.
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
        this.title_button = null;
        this.fltongyi = null;
        this.tvtitlenei = null;
        this.tvpricenei = null;
        this.tvimgnei = null;
        this.cart01 = null;
        this.count = null;
        this.bttouzi2 = null;
        this.md001 = null;
        this.cart02 = null;
        this.cart03 = null;
        this.cart04 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Built from getActivity(), the host activity the fragment is attached to by the time
        // onCreate runs.
        configProvider = new ConfigProvider_(getActivity());
        // Lands in onViewChangedNotifier_ because onCreate made it the current notifier just
        // before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification calls onViewChanged(this), whose lookups go through
        // internalFindViewById against the contentView_ that onCreateView set just before.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Example: builder().productId(5).uid(3).build() returns a fragment whose arguments hold
     * productId=5 and uid=3; tid, flag and pkid are absent, so injectFragmentArguments_ leaves
     * those fields unchanged.
     */
    public static shangpinDetailFragment_.FragmentBuilder_ builder() {
        return new shangpinDetailFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast: a key never stored returns null, and the cast relies on putBean having
        // stored a value of the key's type.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the inflated layout, and the cast
        // throws ClassCastException if the id names a view of another type.
        this.recyclerView = ((LRecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        this.left = ((TextView) hasViews.internalFindViewById(R.id.left));
        this.title = ((TextView) hasViews.internalFindViewById(R.id.title));
        this.right = ((TextView) hasViews.internalFindViewById(R.id.right));
        this.icon = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        this.titleBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.title_bar));
        this.titlel = ((TextView) hasViews.internalFindViewById(R.id.titlel));
        this.titler = ((TextView) hasViews.internalFindViewById(R.id.titler));
        // title_button is bound to the id button, not to an id matching the field name.
        this.title_button = ((LinearLayout) hasViews.internalFindViewById(R.id.button));
        this.fltongyi = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi));
        this.tvtitlenei = ((TextView) hasViews.internalFindViewById(R.id.tv_title_nei));
        this.tvpricenei = ((TextView) hasViews.internalFindViewById(R.id.tv_price_nei));
        this.tvimgnei = ((ImageView) hasViews.internalFindViewById(R.id.tv_img_nei));
        this.cart01 = ((ImageView) hasViews.internalFindViewById(R.id.cart01));
        // count is bound to cart_single_product_et_num, while the add and reduce handlers below
        // hang on the separate cart_single_product_num_add and cart_single_product_num_reduce ids.
        this.count = ((EditText) hasViews.internalFindViewById(R.id.cart_single_product_et_num));
        this.bttouzi2 = ((Button) hasViews.internalFindViewById(R.id.bt_touzi2));
        this.md001 = ((ImageView) hasViews.internalFindViewById(R.id.md001));
        this.cart02 = ((ImageView) hasViews.internalFindViewById(R.id.cart02));
        this.cart03 = ((TextView) hasViews.internalFindViewById(R.id.cart03));
        this.cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        {
            // Views that only need a click handler are looked up into a local and not kept; an
            // absent id just means no handler is attached.
            View view = hasViews.internalFindViewById(R.id.iv_cha);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        shangpinDetailFragment_.this.ivcha();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.cart_single_product_num_add);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        shangpinDetailFragment_.this.add();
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
                        shangpinDetailFragment_.this.reduce();
                    }
                }
                );
            }
        }
        // Views already bound to fields above are reused rather than looked up again, behind the
        // same null check.
        if (fltongyi!= null) {
            fltongyi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shangpinDetailFragment_.this.ff();
                }
            });
        }
        {
            View view = hasViews.internalFindViewById(R.id.ll_bg);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        shangpinDetailFragment_.this.llbg();
                    }
                }
                );
            }
        }
        // cart03 and cart04 lead to separate base methods, gobuy and gobuy2.
        if (cart03 != null) {
            cart03.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shangpinDetailFragment_.this.gobuy();
                }
            }
            );
        }
        if (cart04 != null) {
            cart04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shangpinDetailFragment_.this.gobuy2();
                }
            }
            );
        }
        if (bttouzi2 != null) {
            // In this fragment bttouzi2 calls touzi2.
            bttouzi2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shangpinDetailFragment_.this.touzi2();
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
                        shangpinDetailFragment_.this.back();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_hongbao);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        shangpinDetailFragment_.this.hongbao();
                    }
                }
                );
            }
        }
        if (md001 != null) {
            md001.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shangpinDetailFragment_.this.md1();
                }
            }
            );
        }
        if (cart01 != null) {
            cart01.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shangpinDetailFragment_.this.c1();
                }
            }
            );
        }
        if (cart02 != null) {
            cart02.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shangpinDetailFragment_.this.cart02();
                }
            }
            );
        }
        {
            View view = hasViews.internalFindViewById(R.id.go_ph);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        shangpinDetailFragment_.this.gop();
                    }
                }
                );
            }
        }
        // init() comes last, so every field and click handler above is in place when it runs.
        init();
    }

    private void injectFragmentArguments_() {
        // Without a bundle nothing is injected; otherwise each key is copied only if present, so a
        // missing key keeps the field's current value rather than resetting it to 0.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(TID_ARG)) {
                tid = args.getInt(TID_ARG);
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
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts the base call to the main thread with an empty id and no delay, so the base method
        // can touch views even when it is called from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                shangpinDetailFragment_.super.showCommonResult(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showCommonResult2(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                shangpinDetailFragment_.super.showCommonResult2(ar, e);
            }
        }
        , 0);
    }

    @Override
    void commonAsync(final int flag, final int stype, final int id) {
        // Runs the base commonAsync on a BackgroundExecutor thread with an empty id and no delay;
        // the override returns before that work finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    shangpinDetailFragment_.super.commonAsync(flag, stype, id);
                } catch (Throwable e) {
                    // Any Throwable, errors included, is handed to the default uncaught-exception
                    // handler so a failure on the executor thread is not silently lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void commonAsync2(final int id) {
        // Same background hand-off as commonAsync, for the single-id variant.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    shangpinDetailFragment_.super.commonAsync2(id);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects arguments in the inherited args bundle; build() attaches that bundle to a new
     * fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<shangpinDetailFragment_.FragmentBuilder_, shangpinDetailFragment>
    {


        @Override
        public shangpinDetailFragment build() {
            // The instance created is the subclass, so the lifecycle wiring above applies even
            // though the declared return type is shangpinDetailFragment.
            shangpinDetailFragment_ fragment_ = new shangpinDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one int and returns the builder for chaining; setting the same key
         * twice keeps the last value.
         */
        public shangpinDetailFragment_.FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public shangpinDetailFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public shangpinDetailFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public shangpinDetailFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public shangpinDetailFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }
    }
}
