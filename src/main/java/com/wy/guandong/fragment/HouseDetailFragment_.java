/*
 * Subclass of HouseDetailFragment that does the wiring its annotations ask for. It reads
 * productId, uid and flag from the arguments during onCreate, inflates frag_house_detail, and
 * looks up the annotated views and click targets once the view exists, then calls init. Methods
 * marked for background work are overridden to run the parent's body on BackgroundExecutor, and
 * methods marked for the UI thread post the parent's body to the main thread, so a load started in
 * init reports back on the UI thread. Callers create instances with arguments through
 * FragmentBuilder_.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.House;

import java.util.HashMap;
import java.util.Map;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HouseDetailFragment_
    extends HouseDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder's setters and injectFragmentArguments_, so both sides
     * must use the same strings.
     */
    public final static String PRODUCT_ID_ARG = "productId";
    public final static String UID_ARG = "uid";
    public final static String FLAG_ARG = "flag";
    /**
     * Holds the root view between onCreateView and onDestroyView and is null otherwise, which
     * makes internalFindViewById return null outside that span.
     */
    private View contentView_;
    /**
     * This notifier belongs to this instance. onCreate installs it while init_ runs, so this
     * fragment's listener is registered here and not on whatever notifier was current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class: getBean returns null for a class never stored, and putBean replaces an
     * earlier bean of the same class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier around init_ lets registerOnViewChangedListener
        // reach onViewChangedNotifier_. The previous notifier is restored afterwards, so any outer
        // registration is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the base class already sees productId,
        // uid and flag set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View >T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes priority; the layout is inflated only when it
        // returns null. With attachToRoot false, the container supplies only layout parameters.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_house_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every view reference lets the old hierarchy be freed; UI tasks that arrive
        // later see null fields.
        contentView_ = null;
        tvTitle = null;
        head_frame = null;
        tvsummary = null;
        ivshoucang2 = null;
        mTab = null;
        mTab2 = null;
        mViewPager = null;
        mViewPager2 = null;
        lv4 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This reaches onViewChanged, which binds the fields and then calls init, so init runs
        // after the lookups on every view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HouseDetailFragment_.FragmentBuilder_ builder() {
        // Starting point for creating the fragment with arguments.
        return new HouseDetailFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends Object >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T extends Object >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null rather than failing.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        head_frame = ((FrameLayout) hasViews.internalFindViewById(R.id.head_frame));
        tvsummary = ((TextView) hasViews.internalFindViewById(R.id.tv_summary));
        ivshoucang2 = ((ImageView) hasViews.internalFindViewById(R.id.iv_shoucang2));
        mTab = ((ColorTrackTabLayout) hasViews.internalFindViewById(R.id.tab));
        mTab2 = ((ColorTrackTabLayout) hasViews.internalFindViewById(R.id.tab2));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        mViewPager2 = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager2));
        lv4 = ((GridView) hasViews.internalFindViewById(R.id.lv4));
        {
            // Each click target is optional: a view absent from the layout simply gets no
            // listener.
            View view = hasViews.internalFindViewById(R.id.shoucang);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        sc();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        back();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.cart01);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gobuy1();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.guanjia);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        gj();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.kanfang);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        kf();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.cart02);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        cart02();
                    }

                }
                );
            }
        }
        // Called last, so head_frame and the other fields are bound before init adds the header
        // and starts loading.
        init();
    }

    private void injectFragmentArguments_() {
        // Only keys that are present overwrite fields; missing keys keep the declared defaults,
        // which are 0 for all three.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi4(final ApiResponse<House> ar, final RetrofitError e) {
        // Posts the parent's body to the main looper with no delay and an empty id, so it runs
        // asynchronously rather than inside the caller.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseDetailFragment_.super.showGetCourseResultInUi4(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<House> ar, final RetrofitError e) {
        // Same posting as above, so showGetDataResult and onGetDataSuccess touch views only on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseDetailFragment_.super.showGetDataInUiThread(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showCommonResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Same posting as above; the toast and icon change happen on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseDetailFragment_.super.showCommonResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync4() {
        // Queues the parent's body on BackgroundExecutor with an empty id and serial and no delay.
        // RetrofitError is already handled inside, so only other throwables reach the catch.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0 , "") {


            @Override
            public void execute() {
                try {
                    HouseDetailFragment_.super.getCourseAsync4();
                }catch (Throwable e) {
                    // Other failures go to the default uncaught-exception handler instead of being
                    // lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getDataAsync() {
        // Runs the detail request off the main thread; init reaches this through getDatas.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0 , "") {


            @Override
            public void execute() {
                try {
                    HouseDetailFragment_.super.getDataAsync();
                }catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void commonAsync(final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0 , "") {


            @Override
            public void execute() {
                try {
                    // id is captured as a final parameter, so the task uses the value passed at
                    // call time.
                    HouseDetailFragment_.super.commonAsync(id);
                }catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The chained setters write into the inherited args bundle, and build hands that bundle to a
     * new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<HouseDetailFragment_.FragmentBuilder_, HouseDetailFragment >
    {


        @Override
        public HouseDetailFragment build() {
            // Creates the subclass so its wiring runs, even though the declared return type is the
            // parent.
            HouseDetailFragment_ fragment_ = new HouseDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HouseDetailFragment_.FragmentBuilder_ productId(int productId) {
            // Each setter returns the builder for chaining, e.g. builder().productId(5).build().
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public HouseDetailFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public HouseDetailFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
