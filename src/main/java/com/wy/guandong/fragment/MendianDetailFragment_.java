/*
 * Extends MendianDetailFragment with the view binding, argument injection and threading that
 * AndroidAnnotations expects for it. During creation the fragment's arguments are copied into the
 * inherited fields before the base onCreate runs. Once the view exists, onViewCreated fires this
 * instance's notifier, which calls onViewChanged to look up the title and two frame views, hook
 * the back button and then call init. getDataAsync runs the inherited loader on a background
 * thread, and showGetDataInUiThread posts the inherited display step to the UI thread. Instances
 * come from builder(), whose build creates this subclass and attaches the argument bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Mendian;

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

public final class MendianDetailFragment_ extends MendianDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder, which writes them, and injectFragmentArguments_, which
     * reads them back; changing a string on only one side leaves that field at its default.
     */
    public final static String MENDAIN_ID_ARG = "mendainId";
    public final static String NEWS_TITLE_ARG = "newsTitle";
    public final static String MENDIAN_TEMP_ARG = "mendianTemp";
    public final static String CID_ARG = "cid";
    /**
     * Root view returned from onCreateView; it is null before that call and after onDestroyView,
     * and in those periods internalFindViewById gives null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration inside init_ lands on it; the
        // previous notifier is restored afterwards so other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the base class already sees the argument fields filled
        // in.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_ ;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the base class returns no view; attachToRoot is false because the
            // fragment manager adds the returned view to the container itself.
            contentView_ = inflater.inflate(R.layout.frag_mendian_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old hierarchy be collected while the fragment
        // instance itself stays alive, for example on the back stack.
        contentView_ = null;
        tvTitle = null;
        head_frame = null;
        child_frame = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and then calls init, so init runs after
        // the content view exists.
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    public static MendianDetailFragment_ .FragmentBuilder_ builder() {
        return new MendianDetailFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T>T getBean(Class<T> clazz) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(clazz));
    }

    public <T>void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        head_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.head_frame));
        child_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.child_frame));
        // The back button is optional: if the layout lacks it, no listener is set.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // Called last so init can use the view fields bound just above.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Keys missing from the bundle leave their fields at the Java defaults, so a fragment
        // built without mendainId has mendainId 0 and newsTitle null.
        if (args!= null) {
            if (args.containsKey(MENDAIN_ID_ARG)) {
                mendainId = args.getInt(MENDAIN_ID_ARG);
            }
            if (args.containsKey(NEWS_TITLE_ARG)) {
                newsTitle = args.getString(NEWS_TITLE_ARG);
            }
            if (args.containsKey(MENDIAN_TEMP_ARG)) {
                mendianTemp = ((Mendian) args.getSerializable(MENDIAN_TEMP_ARG));
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    void showGetDataInUiThread(final ApiResponse<Mendian> ar, final RetrofitError e) {
        // Posts to the UI thread with no delay; the final parameters let the runnable capture the
        // result and the error.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MendianDetailFragment_ .super.showGetDataInUiThread(ar, e);
            }

        }
        , 0L);
    }

    void getDataAsync() {
        // Runs on the background executor; any Throwable from the loader goes to the default
        // uncaught-exception handler instead of vanishing inside the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MendianDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }



    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_ , MendianDetailFragment >
    {


        @Override
        public MendianDetailFragment  build() {
            // Builds this subclass rather than MendianDetailFragment so the argument injection and
            // view binding above take effect.
            MendianDetailFragment_ fragment_ = new MendianDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one key and returns the builder for chaining; setting the same key
         * twice keeps the last value.
         */
        public FragmentBuilder_ mendainId(int mendainId) {
            args.putInt(MENDAIN_ID_ARG, mendainId);
            return this;
        }

        public FragmentBuilder_ newsTitle(String newsTitle) {
            args.putString(NEWS_TITLE_ARG, newsTitle);
            return this;
        }

        public FragmentBuilder_ mendianTemp(Mendian mendianTemp) {
            args.putSerializable(MENDIAN_TEMP_ARG, mendianTemp);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
