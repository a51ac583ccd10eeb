/*
 * Subclass that binds SousuoListFragment to frag_sousuolist, its views and its seatch and flagger
 * arguments. onCreate installs this instance's notifier, so that init_ registers the fragment and
 * copies the arguments into fields before the parent's onCreate runs. onViewCreated then triggers
 * onViewChanged, which looks up the button and grid, wires the back click and calls init.
 * getCourseAsync is moved to a BackgroundExecutor thread and its result method to the main thread.
 * builder stores the arguments in a bundle attached to each new instance.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;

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

public final class SousuoListFragment_
    extends SousuoListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder and injectFragmentArguments_ use these same strings.
     */
    public final static String SEATCH_ARG = "seatch";
    public final static String FLAGGER_ARG = "flagger";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ registers the listener, then restores
        // the previous one so other objects do not register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null when no view exists, which happens before onCreateView and after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating frag_sousuolist only if the parent class returned no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_sousuolist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view and widget references so a destroyed view is not kept alive by the
        // fragment.
        contentView_ = null;
        btntopout = null;
        lv = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super, so lookups in onViewChanged search the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        lv = ((GridView) hasViews.internalFindViewById(R.id.lv));
        {
            View view = hasViews.internalFindViewById(R.id.btn_top_out);
            // No click listener is set if the layout lacks the button.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SousuoListFragment_.this.back();
                    }

                });
            }
        }

        // Called after the fields are set, because init uses lv right away.
        init();
    }

    /**
     * A missing bundle or key leaves seatch null and flagger 0.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("seatch")) {
                seatch = args_.getString("seatch");
            }
            if (args_.containsKey("flagger")) {
                flagger = args_.getInt("flagger");
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<House> ar, final RetrofitError e) {
        // Posts the parent's body to the main thread with no delay, so the list and adapter are
        // only changed there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SousuoListFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // Moves the parent's network fetch onto a BackgroundExecutor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SousuoListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Throwables not caught in getCourseAsync go to the default uncaught exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Each setter writes one key into args and returns the builder; build attaches that bundle to
     * a new SousuoListFragment_.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SousuoListFragment>
    {


        @Override
        public SousuoListFragment build() {
            SousuoListFragment_ fragment_ = new SousuoListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ seatch(String seatch) {
            args.putString("seatch", seatch);
            return this;
        }

        public FragmentBuilder_ flagger(int flagger) {
            args.putInt("flagger", flagger);
            return this;
        }

    }

}
