/*
 * Wraps ScoreFragment with AndroidAnnotations plumbing. It injects the cid argument, inflates
 * frag_myscore when the base class supplies no view, binds view fields and click handlers once the
 * view exists, and moves selected base methods onto the UI thread or a background executor. The
 * lifecycle drives the order: onCreate registers this object with its own notifier and reads the
 * arguments, onViewCreated fires that notifier, and onViewChanged then binds the views and calls
 * init. onDestroyView clears every bound reference so that the next view creation binds fresh
 * ones.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.widget.RoundedImageView;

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

public final class ScoreFragment_
    extends ScoreFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this instance alone. Only listeners registered while it is the
     * current notifier receive its view-changed callback.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    public final static String CID_ARG = "cid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers listeners, then restores
        // the previous one, so the registration lands here and not on another component's
        // notifier. init_ runs before super.onCreate, so cid is already set when the base class's
        // onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so lookups return
        // null and the null checks in onViewChanged skip those listeners.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the base class wins. The layout is inflated only as a fallback, with
        // attachToRoot false because the fragment host adds the returned view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_myscore, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy so the fragment, which can outlive its
        // view on the back stack, does not hold it. onViewChanged reassigns them when a new view
        // is created.
        contentView_ = null;
        tvprice = null;
        tvfxnum = null;
        tvuid = null;
        iv01 = null;
        iv02 = null;
        iv03 = null;
        iv04 = null;
        iv05 = null;
        iv06 = null;
        iv07 = null;
        webView = null;
        fltongyi = null;
        avatar = null;
        gomen = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the callback registered in init_, which binds the views. It follows
        // super.onViewCreated so the base class finishes its own setup first.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is cast to the widget type its id is expected to have in the layout; an id
        // missing from the layout leaves its field null.
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvfxnum = ((TextView) hasViews.internalFindViewById(R.id.tv_fxnum));
        tvuid = ((TextView) hasViews.internalFindViewById(R.id.tv_uid));
        iv01 = ((ImageView) hasViews.internalFindViewById(R.id.iv_01));
        iv02 = ((ImageView) hasViews.internalFindViewById(R.id.iv_02));
        iv03 = ((ImageView) hasViews.internalFindViewById(R.id.iv_03));
        iv04 = ((ImageView) hasViews.internalFindViewById(R.id.iv_04));
        iv05 = ((ImageView) hasViews.internalFindViewById(R.id.iv_05));
        iv06 = ((ImageView) hasViews.internalFindViewById(R.id.iv_06));
        iv07 = ((ImageView) hasViews.internalFindViewById(R.id.iv_07));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webview2));
        fltongyi = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi));
        avatar = ((RoundedImageView) hasViews.internalFindViewById(R.id.avatar));
        gomen = ((TextView) hasViews.internalFindViewById(R.id.gomen));
        // These views serve only as click targets, so they are looked up as plain View and not
        // kept in fields.
        View view_ivCha = hasViews.internalFindViewById(R.id.iv_cha);
        View view_btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_goscore = hasViews.internalFindViewById(R.id.go_score);
        View view_gohuodonglist = hasViews.internalFindViewById(R.id.go_huodonglist);
        View view_goshipin = hasViews.internalFindViewById(R.id.go_shipin);
        View view_qd = hasViews.internalFindViewById(R.id.qiandao);
        // A listener is attached only when its id exists in the current layout, so a layout
        // lacking one of these views still binds the rest.
        if (view_ivCha!= null) {
            view_ivCha.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ivcha();
                }

            });
        }
        if (view_btntopout!= null) {
            view_btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        if (view_goscore!= null) {
            view_goscore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    score();
                }

            });
        }
        if (view_gohuodonglist!= null) {
            view_gohuodonglist.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    huodonglist();
                }

            });
        }
        if (view_goshipin!= null) {
            view_goshipin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shipin();
                }

            });
        }
        if (view_qd!= null) {
            view_qd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    qd();
                }

            });
        }
        // init runs last so it sees every field already bound and every listener already set.
        init();
    }

    /**
     * When there are no arguments or the key is absent, cid keeps whatever value ScoreFragment
     * gave it.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        if (args_!= null) {
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the base implementation to the main thread with no delay, so code on the
        // background executor can hand results over for display. ar and e are final so the
        // Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScoreFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0);
    }

    @Override
    void gozhuanpan() {
        // Runs the base gozhuanpan on the main thread after a 500 ms delay rather than at once.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScoreFragment_.super.gozhuanpan();
            }

        }
        , 500);
    }

    @Override
    void showFanKuaiResult(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScoreFragment_.super.showFanKuaiResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getDataAsync() {
        // Moves the base getDataAsync onto the background executor, so the call returns at once
        // and its network work does not block the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ScoreFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    // Any throwable from the background task goes to the default
                    // uncaught-exception handler, so it is reported as an uncaught failure instead
                    // of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void postqiandao() {
        // Uses the same background dispatch as getDataAsync, here applied to postqiandao.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ScoreFragment_.super.postqiandao();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @SuppressWarnings("unchecked")
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ScoreFragment>
    {


        @Override
        public ScoreFragment build() {
            ScoreFragment_ fragment_ = new ScoreFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ cid(int cid) {
            // Stored under CID_ARG, the key that injectFragmentArguments_ reads back during
            // onCreate.
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
