/*
 * Wires JiangpinListFragment into the AndroidAnnotations runtime. onCreate registers the fragment
 * as a view-change listener and copies its arguments into fields, and onCreateView supplies the
 * frag_jiangpinlist layout. onViewCreated then fires the notifier, so onViewChanged binds the
 * title, search box, back button and header and calls init(). getCourseAsync runs the superclass
 * body on a background executor, and showGetCourseResultInUi posts the superclass body to the UI
 * thread. The nested builder packs keyword, cid, flag and uid into the argument bundle that
 * injectFragmentArguments_ later reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Jiangpin;
import com.wy.guandong.provider.CityProvider_;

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
public final class JiangpinListFragment_ extends JiangpinListFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Argument keys. Each equals the literal string used by the builder and by
     * injectFragmentArguments_, and the two sides stay in step only while those spellings match.
     */
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    public static final String UID_ARG = "uid";

    /**
     * Root view returned by onCreateView. internalFindViewById searches it, and answers null while
     * it is unset, which is before onCreateView and after onDestroyView.
     */
    private View contentView_;

    /**
     * Notifier owned by this fragment. Listeners registered during init_ attach to it, because
     * onCreate makes it the current notifier around that call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by their class. A second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the static current one so the registration inside
        // init_ lands on it. The previous notifier is restored after super.onCreate so objects
        // created later register with their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so cityProvider and the argument fields are already
        // set when the superclass onCreate executes.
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
    	// A view from the superclass takes priority, and frag_jiangpinlist is inflated only when
    	// it returns null. attachToRoot is false because the fragment manager adds the returned
    	// view to the container itself.
    	contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_jiangpinlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and bound views releases them while the fragment object may live on,
        // for example on the back stack. onViewChanged binds them again on the next view creation.
        contentView_ = null;
        tvtitle = null;
        etsearch = null;
        btntopout = null;
        p_head = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The provider receives the host activity, which is already attached by the time onCreate
        // runs.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls back onViewChanged on this same object, so views are bound and init() is called
        // only once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return (T) beans_.get(beanClass);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        etsearch = (EditText) hasViews.internalFindViewById(R.id.et_search);
        btntopout = (Button) hasViews.internalFindViewById(R.id.btn_top_out);
        p_head = (RelativeLayout) hasViews.internalFindViewById(R.id.p_head);
        // The listener is attached only when the layout actually contains the back button.
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        // init() runs last so that it sees every bound view. Any of those views is still null if
        // the layout lacks its id.
        init();
    }

    private void injectFragmentArguments_() {
        // Only keys that are present overwrite fields, so a fragment built without cid keeps the
        // superclass default for it. A null bundle leaves all four fields untouched.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("keyword")) {
                this.keyword = args_.getString("keyword");
            }
            if (args_.containsKey("cid")) {
                this.cid = args_.getInt("cid");
            }
            if (args_.containsKey("flag")) {
                this.flag = args_.getInt("flag");
            }
            if (args_.containsKey("uid")) {
                this.uid = args_.getInt("uid");
            }
        }
    }

    /**
     * Runs on the UI thread.
     */
    @Override
    void showGetCourseResultInUi(final ApiResponse<Jiangpin> ar, final RetrofitError e) {
    	 // Queued on the main thread with no delay and an empty id, so the superclass body runs
    	 // there even when this is called from the background fetch.
    	 UiThreadExecutor.runTask("", new Runnable() {
             @Override
             public void run() {
            	 JiangpinListFragment_.super.showGetCourseResultInUi(ar, e);
             }
         }, 0L);

    }

    /**
     * background
     * 
     */
    @Override
    void getCourseAsync() {
    	 // Runs the superclass fetch on the background executor with an empty id, no delay and an
    	 // empty serial.
    	 BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
             @Override
             public void execute() {
                 try {
                	 JiangpinListFragment_.super.getCourseAsync();
                 } catch (Throwable e) {
                     // Any throwable from the fetch is handed to the default uncaught-exception
                     // handler for the worker thread.
                     Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                     handler.uncaughtException(Thread.currentThread(), e);
                 }
             }
         });

    }

    /**
     * Builder whose setters write into the inherited args bundle and return this, so calls chain
     * before build().
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, JiangpinListFragment> {

        @Override
        public JiangpinListFragment build() {
            // Always instantiates the subclass so the lifecycle wiring above runs, while the
            // declared return type stays the base fragment.
            JiangpinListFragment_ fragment_ = new JiangpinListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

    }

}
