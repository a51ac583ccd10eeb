/*
 * Completes HouseListZjN2Fragment with argument reading, view lookup and threading. onCreate reads
 * the keyword, cid and flag arguments into the parent's fields. onCreateView supplies the layout,
 * and onViewCreated triggers onViewChanged, which finds the views, wires the back button and calls
 * init. The parent's API calls are moved onto a background executor, and their result handlers are
 * posted back to the UI thread. builder() creates instances with those arguments set.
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
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Leibie_i;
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

public final class HouseListZjN2Fragment_
    extends HouseListZjN2Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys written by FragmentBuilder_ and read by injectFragmentArguments_.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    /**
     * Per-instance notifier; onCreate makes it current, so the listener registered in init_
     * attaches to this fragment only.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans stored by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the duration of setup and restores the previous
        // one afterwards, so other fragments keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so keyword, cid and flag already hold the argument values
        // when the parent lifecycle starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when contentView_ is null.
        return (((contentView_ == null)?null:((T) contentView_.findViewById(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the parent supplies no view; passing false leaves attaching the view
            // to the container to the framework.
            contentView_ = inflater.inflate(R.layout.frag_zhongjielistn2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets late callbacks see null, which initFilterDropDownView
        // checks for dropDown.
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
        // Fires onViewChanged only after the view exists, so the lookups there can find their ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HouseListZjN2Fragment_ .FragmentBuilder_ builder() {
        return new HouseListZjN2Fragment_ .FragmentBuilder_();
    }

    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T > void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null, which is why the button is checked before its listener is set.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        g_admi = ((Spinner) hasViews.internalFindViewById(R.id.admi));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        dropDown = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDown));
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // init comes last because it uses etsearch and dropDown, which are assigned just above.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // Only keys that are present overwrite the fields; absent ones keep their defaults,
            // null for keyword and 0 for cid and flag.
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi5(final ApiResponse<Leibie_i> ar, final RetrofitError e) {
        // The result arrives on the background thread, so the parent's handler, which touches the
        // adapter and the menu, is posted to the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseListZjN2Fragment_.super.showGetCourseResultInUi5(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<House> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseListZjN2Fragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // The parent's call to api blocks, so it runs on the background executor; any Throwable is
        // passed to the default uncaught-exception handler instead of vanishing inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HouseListZjN2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync5() {
        // Same background handling for the category request, whose result reaches
        // showGetCourseResultInUi5 on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HouseListZjN2Fragment_.super.getCourseAsync5();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HouseListZjN2Fragment_ .FragmentBuilder_, HouseListZjN2Fragment>
    {


        @Override
        public HouseListZjN2Fragment build() {
            HouseListZjN2Fragment_ fragment_ = new HouseListZjN2Fragment_();
            // Every value set through keyword, cid or flag reaches the fragment as its arguments
            // bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

        public HouseListZjN2Fragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public HouseListZjN2Fragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public HouseListZjN2Fragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
