/*
 * Wraps ChebaoxianFragment to inject its argument, bind its views and move its methods onto the
 * right threads. onCreate briefly installs this fragment's own OnViewChangedNotifier so that init_
 * can register the fragment as a listener and copy the "ubpid" argument. onCreateView inflates
 * frag_chebaoxian only when the superclass supplies no view. onViewCreated then fires
 * onViewChanged, which looks up the views, attaches click handlers and finally calls init().
 * getCourseAsync, getCourseAsync2 and postMendian are re-dispatched to BackgroundExecutor, and the
 * three show* result methods are posted to the UI thread, so the base implementations run off and
 * on the main thread respectively.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Product;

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

public final class ChebaoxianFragment_
        extends ChebaoxianFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key that the builder writes with ubpid(int) and injectFragmentArguments_ reads back,
     * so both sides must use this same constant.
     */
    public final static String UBPID_ARG = "ubpid";
    /**
     * Root view returned from onCreateView; internalFindViewById searches only this view, so
     * lookups return null before it is created and after onDestroyView clears it.
     */
    private View contentView_;
    /**
     * Per-fragment notifier: init_ registers this fragment on it, and onViewCreated fires it once
     * the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean/putBean with one object per class key; putting a second bean for the same
     * class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so this one
        // must be swapped in before init_ runs; the previous notifier is restored afterwards so
        // that later registrations go to their own owners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Yields null when there is no content view yet, which the null checks in onViewChanged
        // rely on to skip binding.
        return ((T) contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; the fallback inflates with attachToRoot
        // false because the fragment framework adds the returned view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_chebaoxian, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View references are cleared after super so the fragment does not hold a destroyed
        // hierarchy while it lives on without a view; any new view field bound in onViewChanged
        // needs a matching line here.
        super.onDestroyView();
        contentView_ = null;
        lldiyibu = null;
        lv = null;
        lv2 = null;
        tvname = null;
        tvchepai = null;
        tvph = null;
        ivxsz1 = null;
        ivxsz2 = null;
        ivsfz1 = null;
        ivsfz2 = null;
        button1 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to the notifier that onCreate installed just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ is already set, so every lookup in
        // onViewChanged can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored bean; returns null when nothing was put for beanClass.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned even when the id is absent from the layout, in which case it
        // becomes null.
        lldiyibu = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_diyibu));
        lv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        lv2 = ((ListView) hasViews.internalFindViewById(R.id.lv2));
        tvname = ((EditText) hasViews.internalFindViewById(R.id.tv_name));
        tvchepai = ((EditText) hasViews.internalFindViewById(R.id.tv_chepai));
        tvph = ((EditText) hasViews.internalFindViewById(R.id.tv_ph));
        ivxsz1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_xsz1));
        ivxsz2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_xsz2));
        ivsfz1 = ((ImageView) hasViews.internalFindViewById(R.id.iv_sfz1));
        ivsfz2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_sfz2));
        button1 = ((CheckBox) hasViews.internalFindViewById(R.id.button1_shangpai));
        // These two views are kept only as locals because they are needed just for their click
        // handlers.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tv_diyibu = hasViews.internalFindViewById(R.id.tv_diyibu);
        // Every listener is attached only when its view was found, so a layout lacking an id
        // silently loses that action instead of crashing.
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (ivxsz1!= null) {
            ivxsz1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    xsz1();
                }

            }
            );
        }
        if (ivxsz2!= null) {
            ivxsz2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    xsz2();
                }

            }
            );
        }
        if (ivsfz1!= null) {
            ivsfz1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    sfz1();
                }

            }
            );
        }
        if (ivsfz2!= null) {
            ivsfz2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    sfz2();
                }

            }
            );
        }
        if (view_tv_diyibu!= null) {
            view_tv_diyibu.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    updateProfile();
                }

            }
            );
        }
        // init() runs last, after all fields and listeners are set, and again on every new view
        // creation.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // ubpid is overwritten only when the key is present; otherwise the field keeps its
            // existing value.
            if (args.containsKey(UBPID_ARG)) {
                ubpid = args.getInt(UBPID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the base implementation to the UI thread with delay 0; ar and e are final so the
        // Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChebaoxianFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }, 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChebaoxianFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }, 0);
    }

    @Override
    void showResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChebaoxianFragment_.super.showResult(ar, e);
            }

        }, 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the base request on a background thread, keeping the network call off the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChebaoxianFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Failures are not swallowed here; they are handed to the process-wide default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChebaoxianFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void postMendian(final String allselect, final String allselect2) {
        // Both strings are captured as finals and passed unchanged to the base postMendian on the
        // background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChebaoxianFragment_.super.postMendian(allselect, allselect2);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects arguments in a Bundle and builds the subclass, so callers get the wired-up fragment
     * rather than the bare base class.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<ChebaoxianFragment_.FragmentBuilder_ , ChebaoxianFragment>
    {


        @Override
        public ChebaoxianFragment build() {
            ChebaoxianFragment_ fragment_ = new ChebaoxianFragment_();
            // Arguments are attached before the fragment is added, so injectFragmentArguments_
            // finds them when onCreate runs.
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the value as an int under UBPID_ARG and returns this so calls can be chained
         * before build().
         */
        public ChebaoxianFragment_.FragmentBuilder_ ubpid(int ubpid) {
            args.putInt(UBPID_ARG, ubpid);
            return this;
        }

    }

}
