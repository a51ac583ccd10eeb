/*
 * Extends MendianListFragment with view binding, argument injection and threading through
 * AndroidAnnotations. onCreate creates the CityProvider_ and copies keyword, cid, flag and uid
 * from the arguments into the inherited fields before the base onCreate runs. Once the view
 * exists, onViewCreated fires this instance's notifier, and onViewChanged finds the title, search
 * box, back button and header, hooks the back button and calls init. getCourseAsync moves the
 * inherited blocking API call to a background thread, and showGetCourseResultInUi posts its result
 * back to the UI thread, so the list is updated on the UI thread. builder() creates instances with
 * their arguments.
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
import com.wy.guandong.bean.Mendian;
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

public final class MendianListFragment_ extends MendianListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys written by the builder and read by injectFragmentArguments_; both sides must use
     * the same string or the field keeps its default.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the listener registered in init_ attaches to it,
        // then restores the previous notifier once onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
            // Fallback when the base class supplies no view; attachToRoot is false because the
            // fragment manager attaches the returned view itself.
            contentView_ = inflater.inflate(R.layout.frag_mendianlist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference so the destroyed hierarchy can be collected while the
        // fragment survives, for example on the back stack.
        contentView_ = null;
        tvtitle = null;
        etsearch = null;
        btntopout = null;
        p_head = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Created for each fragment with the activity as context, before the arguments are read.
        cityProvider = new CityProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the views and then runs init.
        onViewChangedNotifier_ .notifyViewChanged(this);
    }

    public static MendianListFragment_.FragmentBuilder_ builder() {
        return new MendianListFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T>T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T>void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        // Only the back button is null-checked before use; without it in the layout, no click
        // listener is attached.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // Called last so init sees the freshly bound view fields.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Only keys present in the bundle overwrite fields: a fragment built with only flag(1)
        // keeps cid 0, uid 0 and keyword null.
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<Mendian> ar, final RetrofitError e) {
        // Posts the inherited handler to the UI thread with no delay, capturing the response and
        // the error through the final parameters.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MendianListFragment_ .super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    void getCourseAsync() {
        // Moves the blocking API call off the UI thread; any Throwable it raises goes to the
        // default uncaught-exception handler rather than being dropped in the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MendianListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }



    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_ , MendianListFragment >
    {


        @Override
        public MendianListFragment  build() {
            // Instantiates this subclass so argument injection and view binding apply, then
            // attaches the collected bundle.
            MendianListFragment_ fragment_ = new MendianListFragment_ ();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one key and returns the builder for chaining; repeating a key keeps
         * the last value.
         */
        public FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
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

        public FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
