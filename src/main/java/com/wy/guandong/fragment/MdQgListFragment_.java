/*
 * Wraps MdQgListFragment with argument injection, view binding and thread switching. onCreate
 * registers this object with its own notifier and copies the mendianId, keyword and cid arguments.
 * onCreateView keeps the root view, inflating frag_qglist when the base supplies none.
 * onViewCreated fires onViewChanged, which binds the back button and then calls init().
 * getCourseAsync and showGetCourseResultInUi are overridden to run their base bodies on a
 * background thread and on the main thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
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

@SuppressWarnings("unused")
public final class MdQgListFragment_
    extends MdQgListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys written by FragmentBuilder_ and read by injectFragmentArguments_. Both sides
     * must use these constants for a value to arrive.
     */
    public final static String MENDIAN_ID_ARG = "mendianId";
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";

    /**
     * Root view searched by internalFindViewById. It is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration inside init_ attach to it
        // rather than to whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the base class sees the injected argument fields during
        // its own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations do not go to this fragment's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists yet or the view has been destroyed, so the null check
        // in onViewChanged also covers those cases.
        return ((contentView_ == null)?null:((T) contentView_ .findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply its own view. Only a null result leads to inflating
        // frag_qglist without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_qglist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clears the button reference with the root view so the old hierarchy is not kept alive.
        // onViewChanged assigns it again for the next view.
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the base onViewCreated, so the button is bound before init()
        // runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MdQgListFragment_.FragmentBuilder_ builder() {
        return new MdQgListFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends Object> T getBean(Class<T> type) {
        return ((T) beans_ .get(type));
    }

    @Override
    public <T extends Object> void putBean(Class<T> type, T instance) {
        beans_ .put(type, instance);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no btn_top_out, the field stays null and no listener is set.
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MdQgListFragment_.this.back();
                }

            }
            );
        }
        // Called after binding, so init() finds its views ready.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or a missing key leaves the field as it was. For example, with no "cid"
        // key, cid stays 0, and the detail fragment then gets flag 0.
        if (args_!= null) {
            if (args_.containsKey(MENDIAN_ID_ARG)) {
                mendianId = args_.getInt(MENDIAN_ID_ARG);
            }
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    /**
     * Chained setters fill the inherited args bundle, and build() attaches it to a new
     * MdQgListFragment_.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MdQgListFragment_.FragmentBuilder_, MdQgListFragment>
    {


        @Override
        public MdQgListFragment build() {
            MdQgListFragment_ fragment_ = new MdQgListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MdQgListFragment_.FragmentBuilder_ mendianId(int mendianId) {
            args.putInt(MENDIAN_ID_ARG, mendianId);
            return this;
        }

        public MdQgListFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public MdQgListFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the base method to the main thread with no delay, so the background fetch can call
        // it directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MdQgListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // The base getCourseAsync, which makes the blocking api.getMdRush call, runs here on
        // BackgroundExecutor instead of on the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MdQgListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // The base method already catches RetrofitError itself. This handler receives
                    // anything else thrown and passes it to the default uncaught-exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
