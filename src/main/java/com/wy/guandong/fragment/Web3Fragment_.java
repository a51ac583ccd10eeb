/*
 * Extends the web fragment with view binding, argument injection and thread dispatch. onCreate
 * registers this object on its own view-change notifier and copies the "url" and "title" arguments
 * into fields. Once the view exists, onViewChanged looks up the web view, the loading view and two
 * buttons, wires their clicks to pwdmod and back, and then calls init. goshop and
 * showRegisterResult2 are re-posted to the UI thread, while guanbi and TijiaoAsync run on a
 * background executor. FragmentBuilder_ writes the same argument keys that the injection step
 * reads.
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

public final class Web3Fragment_
    extends Web3Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Both keys match the literals used by injectFragmentArguments_ and FragmentBuilder_, so
     * renaming one without the others drops the value.
     */
    public final static String URL_ARG = "url";
    public final static String TITLE_ARG = "title";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-instance map from class to object; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped in so that registerOnViewChangedListener inside init_
        // attaches this fragment to its own notifier, then restored so other components keep
        // theirs. init_ runs before super.onCreate so url and title are already set when the
        // parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView_ is only set
        // between them.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating frag_web3 when the parent supplies no view; attachToRoot is
        // false because the fragment's container adds the returned view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_web3, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the destroyed hierarchy be released; onViewChanged
        // binds all of them again when a new view is created.
        contentView_ = null;
        webView = null;
        centerLoadingView = null;
        cart04 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that onViewChanged, and therefore init, sees a view the parent has
        // finished setting up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((WebView) hasViews.internalFindViewById(R.id.webview2));
        centerLoadingView = ((CenterLoadingView) hasViews.internalFindViewById(R.id.center_loading_view));
        cart04 = ((TextView) hasViews.internalFindViewById(R.id.cart04));
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // A layout without this id leaves the field null, and the click is then simply not wired.
        if (cart04!= null) {
            cart04 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    pwdmod();
                }

            }
            );
        }
        if (view_top_out!= null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // Called last so init can rely on webView, centerLoadingView and cart04 already being
        // bound.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Each key is copied only when present, so a missing argument leaves its field at its
            // prior value.
            if (args.containsKey("url")) {
                url = args.getString("url");
            }
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
        }
    }

    @Override
    void goshop() {
        // Posts the parent's goshop with no delay onto the main thread, where the dialog and its
        // views are built.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Web3Fragment_.super.goshop();
            }

        }
        , 0);
    }

    @Override
    void showRegisterResult2(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                Web3Fragment_.super.showRegisterResult2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void guanbi() {
        // Runs the parent's guanbi on a background thread; any Throwable is passed to the default
        // uncaught exception handler so it is not lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    Web3Fragment_.super.guanbi();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void TijiaoAsync(final String name, final String cp, final String ph) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    Web3Fragment_.super.TijiaoAsync(name, cp, ph);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<Web3Fragment_.FragmentBuilder_, Web3Fragment>
    {


        @Override
        public Web3Fragment build() {
            // The arguments are attached before the fragment is returned, so
            // injectFragmentArguments_ finds them during onCreate.
            Web3Fragment_ fragment_ = new Web3Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Web3Fragment_.FragmentBuilder_ url(String url) {
            args.putString("url", url);
            return this;
        }

        public Web3Fragment_.FragmentBuilder_ title(String title) {
            args.putString("title", title);
            return this;
        }

    }

}
