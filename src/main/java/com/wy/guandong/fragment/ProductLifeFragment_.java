/*
 * Extends ProductLifeFragment with the AndroidAnnotations wiring it relies on. During onCreate,
 * arguments are copied into fields, and the content view is inflated if the superclass supplies
 * none. Once the view exists, its widgets are looked up, click listeners are attached and init()
 * is called. The course load runs through getCourseAsync on a background executor, and its result
 * comes back through showGetCourseResultInUi on the UI thread. Instances come from builder(),
 * whose setters store each value in the argument Bundle under the matching key constant.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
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

public final class ProductLifeFragment_
    extends ProductLifeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters that write them and by injectFragmentArguments_
     * that reads them back; changing a key on only one side leaves that field at its prior value.
     */
    public static final String KEYWORD_ARG = "keyword";
    public static final String MID_ARG = "mid";
    public static final String SID_ARG = "sid";
    public static final String SHIID_ARG = "shiid";
    public static final String TID_ARG = "tid";
    public static final String FLAGGER_ARG = "flagger";
    public static final String PKID_ARG = "pkid";
    public static final String CID_ARG = "cid";
    public static final String MINGZI_ARG = "mingzi";
    public static final String FLAG_ARG = "flag";
    public static final String UID_ARG = "uid";
    /**
     * Holds this fragment as its listener and fires once per view creation, from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; entries are keyed by Class, so a second putBean for the same
     * class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ so that registerOnViewChangedListener inside it
        // attaches this fragment to its own notifier. The previous notifier is restored afterwards
        // so later registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the argument fields are already set when the superclass's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings(value = {
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after onDestroyView has cleared contentView_.
        return ((T) contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass may return its own view; only when it returns null is frag_productlife
        // inflated, with attachToRoot false because the fragment manager attaches the returned
        // view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_productlife, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped so they do not outlive the destroyed view; onViewChanged
        // binds them again if the view is recreated.
        contentView_ = null;
        etsearch = null;
        tvtitle = null;
        p_head = null;
    }

    private void init_(Bundle savedInstanceState) {
        // CityProvider_ receives the hosting activity, which is available because init_ runs from
        // onCreate after attachment.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source, after the superclass has
        // finished its own onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings(value = {
        "unchecked"
    })
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        // These are looked up as plain views because they only need click listeners; a layout
        // missing either id simply leaves that listener unset.
        View view_tv_chognzhi = hasViews.internalFindViewById(R.id.tv_chongzhi);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_tv_chognzhi!= null) {
            view_tv_chognzhi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductLifeFragment_.this.chongzhi();
                }
            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductLifeFragment_.this.back();
                }
            }
            );
        }
        // Called last so init() sees etsearch, tvtitle and p_head already bound.
        init();
    }

    private void injectFragmentArguments_() {
        // Each field is overwritten only when its key is present, so absent keys keep the field's
        // current value; a null Bundle leaves every field untouched.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(MID_ARG)) {
                mid = args_.getInt(MID_ARG);
            }
            if (args_.containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_.containsKey(SHIID_ARG)) {
                shiid = args_.getInt(SHIID_ARG);
            }
            if (args_.containsKey(TID_ARG)) {
                tid = args_.getInt(TID_ARG);
            }
            if (args_.containsKey(FLAGGER_ARG)) {
                flagger = args_.getInt(FLAGGER_ARG);
            }
            if (args_.containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(MINGZI_ARG)) {
                mingzi = args_.getString(MINGZI_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the superclass handling to the main thread with no delay, so code running on the
        // background thread from getCourseAsync can report results directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductLifeFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the superclass load on the background executor; any Throwable escaping it is passed
        // to the default uncaught exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ProductLifeFragment_.super.getCourseAsync();
                }
                catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Collects arguments into the inherited args Bundle; each setter returns the builder for
     * chaining, e.g. builder().mid(5).flag(3).build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ProductLifeFragment>
    {


        @Override
        public ProductLifeFragment build() {
            // Creates the subclass rather than ProductLifeFragment itself, so the argument
            // injection and view binding above take effect.
            ProductLifeFragment_ fragment_ = new ProductLifeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public FragmentBuilder_ shiid(int shiid) {
            args.putInt(SHIID_ARG, shiid);
            return this;
        }

        public FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public FragmentBuilder_ mingzi(String mingzi) {
            args.putString(MINGZI_ARG, mingzi);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
