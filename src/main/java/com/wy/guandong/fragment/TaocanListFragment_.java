/*
 * Subclass of TaocanListFragment that fills in its fragment arguments, view fields and back-button
 * handler, and moves its course loading off and back onto the UI thread. onCreate copies the
 * argument Bundle into the inherited fields and registers this instance with its own view
 * notifier. When onViewCreated fires that notifier, onViewChanged looks up the title and button,
 * attaches the click listener and then calls init(). getCourseAsync runs the parent's loader on a
 * background executor, and showGetCourseResultInUi posts the parent's result handler to the main
 * thread. FragmentBuilder_ writes the same argument keys into a Bundle and creates this subclass.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Taocan;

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

public final class TaocanListFragment_
    extends TaocanListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_ (writing) and injectFragmentArguments_ (reading);
     * changing one side alone means the argument is silently not picked up.
     */
    public final static String MENDAIN_ID_ARG = "mendainId";
    public final static String MENDIAN_NAME_ARG = "mendianName";
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    /**
     * Per-instance notifier: it collects listeners registered during onCreate and fires them from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Storage for getBean/putBean, keyed by class, so it holds one bean per class and a later put
     * replaces the earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that the registration inside init_ lands on this
        // instance's notifier, then restored so later registrations elsewhere are unaffected.
        // init_ runs before super.onCreate, so the argument fields are already set when the
        // parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups made then
        // return null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence; frag_taocanlist is inflated only when the
        // parent returns null, with attachToRoot false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_taocanlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view hierarchy be released; onViewChanged
        // sets them again when the view is recreated.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated and again each time the view is recreated, so view
        // binding and init() repeat per view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups go through internalFindViewById and so search only contentView_.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // A layout without the button gets no listener, but init() below still runs.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TaocanListFragment_.this.back();
                }
            });
        }
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys present in the Bundle overwrite fields; absent keys leave the field's default
        // in place.
        if (args_!= null) {
            if (args_.containsKey(MENDAIN_ID_ARG)) {
                mendainId = args_.getInt(MENDAIN_ID_ARG);
            }
            if (args_.containsKey(MENDIAN_NAME_ARG)) {
                mendianName = args_.getString(MENDIAN_NAME_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Taocan> ar, final RetrofitError e) {
        // Posts with zero delay so the parent's handler can touch views even when it is called
        // from the background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TaocanListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's loader on the background executor with no delay; any Throwable is
        // handed to the default uncaught-exception handler instead of ending inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TaocanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TaocanListFragment>
    {


        @Override
        public TaocanListFragment build() {
            // Builds the subclass, not the parent, so argument injection and view binding take
            // place; args is the Bundle kept by the FragmentBuilder base.
            TaocanListFragment_ fragment_ = new TaocanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder for chaining; for example
         * builder().mendainId(3).cid(7).build() yields a fragment whose Bundle holds two ints.
         */
        public FragmentBuilder_ mendainId(int mendainId) {
            args.putInt(MENDAIN_ID_ARG, mendainId);
            return this;
        }

        public FragmentBuilder_ mendianName(String mendianName) {
            args.putString(MENDIAN_NAME_ARG, mendianName);
            return this;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }
    }
}
