/*
 * Subclass of CheListN3Fragment that supplies its runtime wiring. In onCreate it reads the cid,
 * flag, keyword, jg and classid arguments from the fragment's Bundle. It inflates the layout only
 * when the parent returns no view. Once the view exists, it binds the view fields and the
 * back-button click and then calls the parent's init(). Loading is split across threads: the three
 * getCourseAsync methods hand the parent's fetch to BackgroundExecutor, and the three
 * showGetCourseResultInUi methods post the parent's display code to the UI thread.
 * FragmentBuilder_ stores the arguments that injectFragmentArguments_ later reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;
import com.wy.guandong.bean.Product;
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

public final class CheListN3Fragment_
    extends CheListN3Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_, which writes them, and injectFragmentArguments_,
     * which reads them, so changing a string here changes both sides together.
     */
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String KEYWORD_ARG = "keyword";
    public final static String JG_ARG = "jg";
    public final static String CLASSID_ARG = "classid";
    /**
     * Root view returned by onCreateView; it is null before creation and after onDestroyView, so
     * internalFindViewById returns null outside that window.
     */
    private View contentView_;
    /**
     * Per-instance notifier that collects this fragment as a listener during onCreate and fires it
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class for getBean and putBean; asking for a class never stored yields null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one so that the registration in init_
        // lands on onViewChangedNotifier_, and the previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the argument fields already hold their values when
        // the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public < T extends View > T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to build the view; only a null result leads to
        // inflating frag_qichelistn3, with attachToRoot false because the fragment manager
        // attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_qichelistn3, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View references are cleared after the parent's teardown so a fragment kept without a
        // view holds no stale views; onViewChanged assigns them again when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
        g_admi = null;
        etsearch = null;
        dropDown = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the fields and calls init(); this depends on
        // contentView_ having been set in onCreateView, otherwise every lookup returns null.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public< T > T getBean(Class<T> clazz) {
        return((T) beans_.get(clazz));
    }

    public< T > void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Each view is looked up by id in contentView_, and an id missing from the layout leaves its
     * field null. The click listener is attached only when btn_top_out exists. init() runs last so
     * it sees every bound field.
     */
    public void onViewChanged(HasViews hasViews) {
        tvtitle = hasViews.internalFindViewById(R.id.tv_title);
        btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        g_admi = hasViews.internalFindViewById(R.id.admi);
        etsearch = hasViews.internalFindViewById(R.id.et_search);
        dropDown = hasViews.internalFindViewById(R.id.dropDown);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        init();
    }

    /**
     * A field is overwritten only when its key is present, so a missing key keeps the field's
     * existing value, and a fragment with no arguments at all keeps every default.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(JG_ARG)) {
                jg = args_.getString(JG_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG, 0);
            }
            if (args_.containsKey(CLASSID_ARG)) {
                classid = args_.getInt(CLASSID_ARG, 0);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<com.wy.guandong.bean.Car> ar, final RetrofitError e) {
        // Posts the parent's handler to the main thread with no delay, so results from the
        // background fetch can touch views; ar and e pass through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheListN3Fragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<com.wy.guandong.bean.Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheListN3Fragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi3(final ApiResponse<com.wy.guandong.bean.Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheListN3Fragment_.super.showGetCourseResultInUi3(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's fetch on a background thread with no delay. Any Throwable is handed to
        // the default uncaught-exception handler instead of ending silently inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CheListN3Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CheListN3Fragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync3() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CheListN3Fragment_.super.getCourseAsync3();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder in which each setter writes one key into args and returns the builder, so
     * calls chain. For example, builder().cid(5).flag(1).build() yields a fragment whose onCreate
     * sets cid to 5 and flag to 1, while keyword, jg and classid keep their defaults.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder< FragmentBuilder_ , CheListN3Fragment > {


        @Override
        public CheListN3Fragment build() {
            CheListN3Fragment_ fragment_ = new CheListN3Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ jg(String jg) {
            args.putString(JG_ARG, jg);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public FragmentBuilder_ classid(int classid) {
            args.putInt(CLASSID_ARG, classid);
            return this;
        }

    }

}
