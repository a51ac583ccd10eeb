/*
 * Subclass of ShouhouList3Fragment that handles view binding, click wiring and threading for the
 * superclass. onCreate registers this object with its own notifier. onCreateView keeps the root
 * view in contentView_. onViewCreated then fires the notifier, so onViewChanged looks up btntopout
 * and the seven category views, attaches click handlers that call the superclass's back and
 * category methods, and finally runs init. goproduct and showGetCourseResultInUi are overridden to
 * hand the superclass body to the UI-thread executor, and getCourseAsync to run it on the
 * background executor. Instances are created through builder(), which passes the builder's
 * arguments to a new fragment.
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

public final class ShouhouList3Fragment_
    extends ShouhouList3Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment; it collects the listeners registered during onCreate and is
     * fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-fragment bean registry keyed by class; getBean returns null for a class never passed to
     * putBean, and a second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root of the current view hierarchy, or null before onCreateView and after onDestroyView;
     * internalFindViewById reads from it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so that registerOnViewChangedListener inside
        // init_ targets it, and the previous notifier is restored afterwards so an outer notifier
        // is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null instead of throwing when no view hierarchy exists, which is why every lookup in
     * onViewChanged is null-checked.
     */
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        // Unchecked cast: a caller expecting the wrong View subtype gets a ClassCastException at
        // its own assignment.
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _view = super.onCreateView(inflater, container, savedInstanceState);
        // frag_shousou3 is inflated only when the superclass supplies no view; attachToRoot false
        // leaves adding it to container to the fragment manager.
        if (_view == null) {
            _view = inflater.inflate(R.layout.frag_shousou3, container, false);
        }
        contentView_ = _view;
        return _view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the old view tree be collected, and internalFindViewById
        // returns null until the next onCreateView.
        contentView_ = null;
        //noinspection UnusedAssignment
        btntopout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so onViewChanged and the other registered listeners see
        // a fully created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShouhouList3Fragment_.FragmentBuilder_ builder() {
        return new ShouhouList3Fragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * A lookup is null when the layout lacks that id, and a listener is attached only to a view
     * that was found. Ids share handlers in pairs: tv_qiche and tv_qichex call tvqiche, tv_qiche2
     * and tv_qichex2 call tvqichex, tv_qiche3 and tv_qichex3 call tvqichex3, and tv_qiche4 alone
     * calls tvqichex4.
     */
    public void onViewChanged(HasViews hasViews) {
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        View view_tvQiche = hasViews.internalFindViewById(R.id.tv_qiche);
        View view_tvQichex = hasViews.internalFindViewById(R.id.tv_qichex);
        View view_tvQiche2 = hasViews.internalFindViewById(R.id.tv_qiche2);
        View view_tvQichex2 = hasViews.internalFindViewById(R.id.tv_qichex2);
        View view_tvQiche3 = hasViews.internalFindViewById(R.id.tv_qiche3);
        View view_tvQichex3 = hasViews.internalFindViewById(R.id.tv_qichex3);
        View view_tvQiche4 = hasViews.internalFindViewById(R.id.tv_qiche4);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShouhouList3Fragment_.this.back();
                }
            });
        }
        if (view_tvQiche!= null) {
            view_tvQiche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShouhouList3Fragment_.this.tvqiche();
                }
            });
        }
        if (view_tvQichex!= null) {
            view_tvQichex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShouhouList3Fragment_.this.tvqiche();
                }
            });
        }
        if (view_tvQiche2!= null) {
            view_tvQiche2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShouhouList3Fragment_.this.tvqichex();
                }
            });
        }
        if (view_tvQichex2!= null) {
            view_tvQichex2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShouhouList3Fragment_.this.tvqichex();
                }
            });
        }
        if (view_tvQiche3!= null) {
            view_tvQiche3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShouhouList3Fragment_.this.tvqichex3();
                }
            });
        }
        if (view_tvQichex3!= null) {
            view_tvQichex3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShouhouList3Fragment_.this.tvqichex3();
                }
            });
        }
        if (view_tvQiche4!= null) {
            view_tvQiche4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShouhouList3Fragment_.this.tvqichex4();
                }
            });
        }
        // init runs last, after btntopout and all click handlers are in place.
        init();
    }

    @Override
    void goproduct(final int lid) {
        // The superclass body is handed to the UI-thread executor with an empty id and zero delay,
        // so callers on a background thread can still reach code that touches views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShouhouList3Fragment_.super.goproduct(lid);
            }
        }, 0L);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Car> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShouhouList3Fragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // The superclass body runs off the main thread; any Throwable it throws is passed to the
        // default uncaught-exception handler instead of being lost inside the executor task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShouhouList3Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Chained builder whose build creates the fragment and attaches the accumulated args Bundle,
     * so values set on the builder are readable through getArguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ShouhouList3Fragment_.FragmentBuilder_, ShouhouList3Fragment>
    {


        @Override
        public ShouhouList3Fragment build() {
            ShouhouList3Fragment_ fragment_ = new ShouhouList3Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
