/*
 * Adds setup and threading to NewProductGFragment. onCreate swaps in this fragment's own notifier
 * while init_ creates the ConfigProvider_, registers the fragment as a view listener and copies
 * Bundle arguments into inherited fields. After the view exists, onViewCreated fires that
 * notifier, so onViewChanged binds the widgets, attaches click handlers and finally calls init().
 * Two fetch methods are moved onto BackgroundExecutor and two result methods onto the main thread
 * through UiThreadExecutor. FragmentBuilder_ writes the same argument keys into a Bundle that
 * build() attaches to a new instance.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.DropDownMenuplus.filter.DropDownMenu;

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

public final class NewProductGFragment_
    extends NewProductGFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These values match the literal keys used by injectFragmentArguments_ and FragmentBuilder_,
     * so renaming a key means changing all three places.
     */
    public final static String FLAG_ARG = "flag";
    public final static String LID_ARG = "lid";
    public final static String SHIID_ARG = "shiid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String SID_ARG = "sid";
    public final static String CID_ARG = "cid";
    public final static String MINGZI_ARG = "mingzi";
    private View contentView_;
    /**
     * Holds the listener registered during onCreate, and is notified once per onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup yields null
        // and onViewChanged skips the click listeners.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins, and the grid layout is the fallback. attachToRoot is
        // false because the fragment manager adds the returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_newrefresh_gridview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view fields are cleared so the fragment keeps no references to a destroyed
        // hierarchy. They are bound again by onViewChanged the next time a view is created.
        super.onDestroyView();
        contentView_ = null;
        etsearch = null;
        tttitle = null;
        tvtitle = null;
        p_head = null;
        dropDown = null;
        invis = null;
    }

    private void init_(Bundle savedInstanceState) {
        // This runs from onCreate, where the fragment is already attached, so getActivity()
        // supplies the context.
        super.configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fires after the parent's onViewCreated, which triggers onViewChanged, so init()
        // sees bound widgets.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewProductGFragment_.FragmentBuilder_ builder() {
        return new NewProductGFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        // This returns null for a class that was never put, and putBean replaces any earlier bean
        // of the same class.
        return ((T) beans_ .get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so any id missing from the layout leaves
        // its field null.
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tttitle = ((TextView) hasViews.internalFindViewById(R.id.tt_title));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        dropDown = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDown));
        invis = ((LinearLayout) hasViews.internalFindViewById(R.id.invis));
        View view_back = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_gohome = hasViews.internalFindViewById(R.id.nongfu);
        View view_gohome2 = hasViews.internalFindViewById(R.id.nongfux);
        // Each button is optional in the layout, and both home views (nongfu and nongfux) call the
        // same gonongfu().
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        if (view_gohome!= null) {
            view_gohome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gonongfu();
                }
            });
        }
        if (view_gohome2!= null) {
            view_gohome2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gonongfu();
                }
            });
        }
        // init() comes last, after every field and listener is in place.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments Bundle, or a missing key, the field keeps its current value. For
        // example, a builder that set only keyword leaves sid untouched.
        if (args_ != null) {
            if (args_.containsKey("keyword")) {
                keyword = args_.getString("keyword");
            }
            if (args_.containsKey("sid")) {
                sid = args_.getInt("sid");
            }
            if (args_.containsKey("shiid")) {
                shiid = args_.getInt("shiid");
            }
            if (args_.containsKey("flagger")) {
                flagger = args_.getInt("flagger");
            }
            if (args_.containsKey("pkid")) {
                pkid = args_.getInt("pkid");
            }
            if (args_.containsKey("lid")) {
                lid = args_.getInt("lid");
            }
            if (args_.containsKey("cid")) {
                cid = args_.getInt("cid");
            }
            if (args_.containsKey("mingzi")) {
                mingzi = args_.getString("mingzi");
            }
            if (args_.containsKey("flag")) {
                flag = args_.getInt("flag");
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // This posts the parent's handler to the main thread with no delay, so its widget updates
        // run there whichever thread calls this method.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NewProductGFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void showResultInUi(final String result) {
        // The same main-thread hand-off as above, for the plain string result.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                NewProductGFragment_.super.showResultInUi(result);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // The parent's fetch runs on a background thread. Any Throwable is passed to the default
        // uncaught-exception handler rather than lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NewProductGFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getEnqueue() {
        // The same background dispatch and error routing as getCourseAsync, for the parent's
        // getEnqueue.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    NewProductGFragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NewProductGFragment_.FragmentBuilder_, NewProductGFragment>
    {


        /**
         * The subclass is built, so the setup above applies even though the return type is the
         * parent. The builder's args Bundle becomes the fragment's arguments.
         */
        @Override
        public NewProductGFragment build() {
            NewProductGFragment_ fragment_ = new NewProductGFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Every setter stores one key in args and returns the builder for chaining, e.g.
         * builder().keyword("a").sid(3).build().
         */
        public NewProductGFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public NewProductGFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public NewProductGFragment_.FragmentBuilder_ shiid(int shiid) {
            args.putInt("shiid", shiid);
            return this;
        }

        public NewProductGFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt("flagger", flagger);
            return this;
        }

        public NewProductGFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt("pkid", pkid);
            return this;
        }

        public NewProductGFragment_.FragmentBuilder_ lid(int lid) {
            args.putInt("lid", lid);
            return this;
        }

        public NewProductGFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public NewProductGFragment_.FragmentBuilder_ mingzi(String mingzi) {
            args.putString("mingzi", mingzi);
            return this;
        }

        public NewProductGFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

    }

}
