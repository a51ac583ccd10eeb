/*
 * Extends ShouhouList2Fragment to bind its back button and category tabs, to run the list request
 * in the background and to show its result on the UI thread. onCreate registers this fragment on
 * its own notifier, and once the view exists onViewChanged binds btntopout, attaches the click
 * handlers and calls init, which starts the first load. getCourseAsync runs the superclass's
 * blocking request on BackgroundExecutor, and showGetCourseResultInUi posts the outcome back to
 * the UI thread. Together they turn the superclass's synchronous request-and-show pair into an
 * asynchronous one.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Car;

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

public final class ShouhouList2Fragment_
    extends ShouhouList2Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier for the duration of init_ and super.onCreate, then
        // restores the previous one so the registration applies only here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frag_shousou2 layout is inflated only when the superclass supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shousou2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clears the root and the button once the view is gone; both stay null until the next
        // onViewChanged.
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Only the listener is registered, because this fragment has no arguments or providers to
        // inject.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView_ is set for the lookups to search.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShouhouList2Fragment_.FragmentBuilder_ builder() {
        return new ShouhouList2Fragment_.FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the id is missing from the layout, and such a view gets no
        // handler below.
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        View view_tv_qiche = hasViews.internalFindViewById(R.id.tv_qiche);
        View view_tv_qichex = hasViews.internalFindViewById(R.id.tv_qichex);
        View view_tv_qiche2 = hasViews.internalFindViewById(R.id.tv_qiche2);
        View view_tv_qichex2 = hasViews.internalFindViewById(R.id.tv_qichex2);
        View view_tv_qiche3 = hasViews.internalFindViewById(R.id.tv_qiche3);
        View view_tv_qichex3 = hasViews.internalFindViewById(R.id.tv_qichex3);
        View view_tv_qiche4 = hasViews.internalFindViewById(R.id.tv_qiche4);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShouhouList2Fragment_.this.back();
                }

            });
        }
        // Paired views share one handler: tv_qiche and tv_qichex both select category 1, tv_qiche2
        // and tv_qichex2 category 2, and tv_qiche3 and tv_qichex3 category 3, while tv_qiche4
        // alone selects category 4.
        if (view_tv_qiche!= null) {
            view_tv_qiche.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShouhouList2Fragment_.this.tvqiche();
                }

            });
        }
        if (view_tv_qichex!= null) {
            view_tv_qichex.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShouhouList2Fragment_.this.tvqiche();
                }

            });
        }
        if (view_tv_qiche2!= null) {
            view_tv_qiche2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShouhouList2Fragment_.this.tvqichex();
                }

            });
        }
        if (view_tv_qichex2!= null) {
            view_tv_qichex2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShouhouList2Fragment_.this.tvqichex();
                }

            });
        }
        if (view_tv_qiche3!= null) {
            view_tv_qiche3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShouhouList2Fragment_.this.tvqichex3();
                }

            });
        }
        if (view_tv_qichex3!= null) {
            view_tv_qichex3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShouhouList2Fragment_.this.tvqichex3();
                }

            });
        }
        if (view_tv_qiche4!= null) {
            view_tv_qiche4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShouhouList2Fragment_.this.tvqichex4();
                }

            });
        }
        // init runs after btntopout and every handler are in place, and its first getDatas call
        // goes through the background getCourseAsync below.
        init();
    }

    @Override
    void goproduct(final int lid) {
        // Posted to the UI thread with zero delay, so goproduct can be called from any thread
        // before it starts a fragment.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShouhouList2Fragment_.super.goproduct(lid);
            }

        }, 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Car> ar, final RetrofitError e) {
        // The superclass getCourseAsync calls this from the background task, so the result is
        // moved to the UI thread before showGetDataResult touches any view.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShouhouList2Fragment_.super.showGetCourseResultInUi(ar, e);
            }

        }, 0);
    }

    @Override
    void getCourseAsync() {
        // Keeps the blocking api.getShouhou call off the calling thread; the task has an empty id
        // and serial and no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ShouhouList2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Throwables other than the RetrofitError handled in the superclass reach the
                    // default uncaught-exception handler instead of being lost in the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ShouhouList2Fragment_.FragmentBuilder_, ShouhouList2Fragment>
    {


        @Override
        public ShouhouList2Fragment build() {
            // Returns this subclass so the wiring above applies; the builder offers no setters of
            // its own, so args carries only what the base FragmentBuilder holds.
            ShouhouList2Fragment_ fragment_ = new ShouhouList2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
