/*
 * Subclass of Web2Fragment that reads its arguments, finds its views, wires the close button and
 * then calls init() once every view is in place. onCreate installs this instance's
 * OnViewChangedNotifier, registers the fragment on it and injects the url, title, flag and type
 * arguments before super.onCreate, then restores the previous notifier. onCreateView keeps the
 * superclass's view or inflates frag_web2. onViewCreated then fires the notifier, which calls
 * onViewChanged to bind the fields. FragmentBuilder_ creates instances and fills the argument
 * Bundle under the same keys that the injection step reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.widget.CenterLoadingView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Web2Fragment_
    extends Web2Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them; if the two sides differ, that argument is silently dropped.
     */
    public final static String URL_ARG = "url";
    public final static String TITLE_ARG = "title";
    public final static String FLAG_ARG = "flag";
    public final static String TYPE_ARG = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-instance store behind getBean and putBean, keyed by class; a second put for the same
     * class replaces the first value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only for init_, so registerOnViewChangedListener attaches this fragment
        // to its own notifier rather than to the one active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup outside the view's
        // lifetime gives a null view.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates frag_web2 only when the superclass supplies no view of its own.
            contentView_ = inflater.inflate(R.layout.frag_web2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references after the view is destroyed stops the fragment from holding
        // the old hierarchy; they are bound again on the next onViewCreated.
        contentView_ = null;
        centerLoadingView = null;
        phead = null;
        webView = null;
        tvtitle = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ is already set, so onViewChanged can
        // find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Web2Fragment_.FragmentBuilder_ builder() {
        return new Web2Fragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        centerLoadingView = ((CenterLoadingView) hasViews.internalFindViewById(R.id.center_loading_view));
        phead = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webview2));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // Only the button is null-checked; a layout without it simply gets no close handler.
        if (view_btn_top_out!= (null)) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        // Called last, so init() sees every bound view and the arguments injected in onCreate.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // When the Bundle or a key is absent, the matching field keeps its current value.
        if (args!= (null)) {
            if (args.containsKey(URL_ARG)) {
                url = args.getString(URL_ARG);
            }
            if (args.containsKey(TITLE_ARG)) {
                title = args.getString(TITLE_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(TYPE_ARG)) {
                type = args.getInt(TYPE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<Web2Fragment_.FragmentBuilder_, Web2Fragment>
    {


        @Override
        public Web2Fragment build() {
            // Arguments collected by the builder are attached before the fragment is returned, so
            // the injection in onCreate can read them.
            Web2Fragment_ fragment_ = new Web2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Web2Fragment_.FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

        public Web2Fragment_.FragmentBuilder_ title(String title) {
            args.putString(TITLE_ARG, title);
            return this;
        }

        public Web2Fragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public Web2Fragment_.FragmentBuilder_ type(int type) {
            args.putInt(TYPE_ARG, type);
            return this;
        }

    }

}
