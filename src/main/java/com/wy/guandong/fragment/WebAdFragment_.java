/*
 * Wraps WebAdFragment so that it can be built with arguments and has its views bound through the
 * AndroidAnnotations runtime. The nested builder puts url, title and flag into an argument Bundle,
 * and build() attaches that Bundle to a new instance. onCreate copies the arguments back into the
 * inherited fields. Once the view exists, onViewCreated fires this instance's notifier, which runs
 * onViewChanged to bind views before the inherited init() is called. onDestroyView clears every
 * view reference.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wy.guandong.R;
import com.wy.guandong.widget.CenterLoadingView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebAdFragment_ extends WebAdFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These key strings are the same literals used in injectFragmentArguments_ and the builder, so
     * a key must be changed in all three places together.
     */
    public static final String URL_ARG = "url";
    public static final String TITLE_ARG = "title";
    public static final String FLAG_ARG = "flag";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the objects for getBean/putBean, with one entry per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public WebAdFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The shared static notifier is swapped for this instance's notifier before init_ runs, so
        // the registration inside init_ attaches to onViewChangedNotifier_. The previous notifier
        // is restored once the parent's onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, because no content view is held
        // at those times.
        return this.contentView_ == null ? null : (T)this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent class's view if it builds one; frag_webad is inflated only when that
        // view is null, and it is not attached to the container.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.frag_webad, container, false);
        }

        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references keeps the fragment from holding views of a destroyed
        // hierarchy; they are bound again on the next onViewCreated.
        this.contentView_ = null;
        this.centerLoadingView = null;
        this.webView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) this.beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null if the layout lacks that id; only the button is null-checked before
        // use.
        this.centerLoadingView = (CenterLoadingView)hasViews.internalFindViewById(R.id.center_loading_view);
        this.webView = (WebView)hasViews.internalFindViewById(R.id.webview2);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WebAdFragment_.this.back();
                }
            });
        }

        // init() runs last, so it sees the bound views and the arguments injected earlier in
        // onCreate.
        this.init();
    }

    /**
     * Only keys present in the Bundle overwrite fields. With no Bundle, or with no "flag" key,
     * flag keeps its prior value.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        if (args_ != null) {
            if (args_.containsKey("url")) {
                this.url = args_.getString("url");
            }

            if (args_.containsKey("title")) {
                this.title = args_.getString("title");
            }

            if (args_.containsKey("flag")) {
                this.flag = args_.getInt("flag");
            }
        }

    }

    /**
     * Each setter writes into the builder's args Bundle and returns the builder for chaining.
     * build() gives that Bundle to a fresh WebAdFragment_.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WebAdFragment> {
        public FragmentBuilder_() {
        }

        public WebAdFragment build() {
            WebAdFragment_ fragment_ = new WebAdFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public FragmentBuilder_ url(String url) {
            this.args.putString("url", url);
            return this;
        }

        public FragmentBuilder_ title(String title) {
            this.args.putString("title", title);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            this.args.putInt("flag", flag);
            return this;
        }
    }
}
