/*
 * Subclass of Web9Fragment that connects the parent to the fragment lifecycle. onCreate registers
 * this object with its own view-change notifier and copies the url and title arguments into the
 * parent's fields. onCreateView falls back to inflating frag_web9, and onViewCreated fires the
 * notifier so onViewChanged can bind the web view, loading view and buttons, attach click handlers
 * and call init. showRegisterResult2 is re-posted to the UI thread, while guanbi, TijiaoAsync,
 * choujiang and fenxiang run on a background executor.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.widget.CenterLoadingView;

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

public final class Web9Fragment_
        extends Web9Fragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Must match the literal keys read in injectFragmentArguments_ and written by the builder.
     */
    public static final String TITLE_ARG = "title";
    public static final String URL_ARG = "url";
    /**
     * Receives the registration made in init_; onViewCreated notifies it, which leads to
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView, and in those windows internalFindViewById
     * returns null.
     */
    private View contentView_;
    /**
     * Class-keyed bean storage; a lookup for a type never stored returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public void onCreate(final Bundle savedInstanceState) {
        // Swaps this notifier in so that init_ registers here, then restores the previous one so
        // later creations are unaffected.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong type parameter only fails when the result is assigned.
        return (this.contentView_ == null) ? null : ((T) this.contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; frag_web9 is inflated only if the parent supplies none, and it
        // is not attached because the fragment manager adds it.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.frag_web9, container, false);
        }
        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clears view fields so the destroyed hierarchy is not kept alive until the next
        // onCreateView.
        this.contentView_ = null;
        this.webView = null;
        this.centerLoadingView = null;
        this.cart04 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Only lands on this fragment's notifier because onCreate swapped it in before calling
        // this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Web9Fragment_.FragmentBuilder_ builder() {
        return new Web9Fragment_.FragmentBuilder_();
    }

    public <T> T getBean(Class<T> beanType) {
        return (T) this.beans_.get(beanType);
    }

    public <T> void putBean(Class<T> beanType, T bean) {
        this.beans_.put(beanType, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids absent from the layout; click wiring is skipped for any
        // button that is missing.
        this.webView = hasViews.internalFindViewById(R.id.webview2);
        this.centerLoadingView = hasViews.internalFindViewById(R.id.center_loading_view);
        this.cart04 = hasViews.internalFindViewById(R.id.cart04);
        View view = hasViews.internalFindViewById(R.id.btn_top_out);
        if (this.cart04 != null) {
            this.cart04.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Web9Fragment_.this.pwdmod();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Web9Fragment_.this.back();
                }
            });
        }
        // init runs after every view field is filled, since it uses the web view and loading view.
        this.init();
    }

    private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        if (args != null) {
            // Each key is checked on its own; a missing key leaves the field unchanged.
            if (args.containsKey("url")) {
                this.url = args.getString("url");
            }
            if (args.containsKey("title")) {
                this.title = args.getString("title");
            }
        }
    }


    void showRegisterResult2(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posts the parent's handler to the main thread, so TijiaoAsync can call it from its
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                Web9Fragment_.super.showRegisterResult2(ar, e);
            }
        }, 0);
    }

    void guanbi() {
        // The parent's method runs on the background executor; any Throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    Web9Fragment_.super.guanbi();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Captures the three final arguments for the parent's submit, which then runs off the main
     * thread.
     */
    void TijiaoAsync(final String name, final String cp, final String ph) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    Web9Fragment_.super.TijiaoAsync(name, cp, ph);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    void choujiang(final int type) {
        // Lets the JavaScript bridge request a draw entry without blocking its own thread on the
        // network call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    Web9Fragment_.super.choujiang(type);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    void fenxiang() {
        // Refreshes the parent's fenxiang field from the background; nothing waits for it to
        // finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    Web9Fragment_.super.fenxiang();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<Web9Fragment_.FragmentBuilder_, Web9Fragment> {
        public FragmentBuilder_ url(String url) {
            args.putString("url", url);
            return this;
        }

        public FragmentBuilder_ title(String title) {
            args.putString("title", title);
            return this;
        }

        /**
         * Arguments are set before the fragment is returned, so they are present when onCreate
         * copies them.
         */
        public Web9Fragment build() {
            Web9Fragment_ fragment_ = new Web9Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
