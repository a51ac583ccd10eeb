/*
 * Binds FangyuanListFragment to the AndroidAnnotations runtime. During onCreate it reads lid, sid,
 * keyword and cid from the fragment arguments, and it inflates frag_fangchan when the parent
 * supplies no view. After onViewCreated it looks up the search box, top button and drop-down menu,
 * wires the click targets and calls init(). getCourseAsync is moved onto BackgroundExecutor, while
 * showGetCourseResultInUi and goproduct are posted to the UI thread, so the parent's network call
 * leaves the main thread and its result comes back to it. Instances come from builder(), which
 * fills the bundle that injectFragmentArguments_ reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;
import com.yyydjk.library.DropDownMenu;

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

public final class FangyuanListFragment_ extends
        FangyuanListFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys written by FragmentBuilder_ and read by injectFragmentArguments_; both sides must use
     * the same strings.
     */
    public final static String LID_ARG = "lid";
    public final static String SID_ARG = "sid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String CID_ARG = "cid";
    /**
     * Non-null only between onCreateView and onDestroyView; internalFindViewById depends on it.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the listener registered by init_ belongs to it, and
        // injects arguments before the parent's onCreate, which registers with EventBus. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists or after it is destroyed, in which case every field bound in
        // onViewChanged ends up null.
        return (contentView_ == null ? null : (T) contentView_
                .findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating frag_fangchan only when the parent returned null; attachToRoot
        // is false because the fragment manager attaches the view.
        contentView_ = super.onCreateView(inflater, container,
                savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_fangchan, container,
                    false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three view fields along with the root so no destroyed view is kept;
        // onViewChanged rebinds them for a new view.
        contentView_ = null;
        etsearch = null;
        btntopout = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged for this instance once the view is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Null when no bean of that class was put; putBean replaces an earlier bean of the same
        // class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        mDropDownMenu = ((DropDownMenu) hasViews
                .internalFindViewById(R.id.dropDownMenu));
        // The top button is the only clickable view kept in a field; it closes the page through
        // back().
        if (btntopout != null) {
            btntopout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FangyuanListFragment_.this.back();
                }
            });
        }
        {
            // Each of the five navigation actions is reachable from two views, tv_houseN and
            // tv_housexN, both routed to the same method; a view missing from the layout is
            // skipped by its null check.
            View view = hasViews.internalFindViewById(R.id.tv_house);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.tvhouse();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_housex);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.tvhouse();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_house2);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.tvhouse2();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_housex2);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.tvhouse2();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_house3);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.tvhouse3();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_housex3);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.tvhouse3();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_house4);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.tvhouse4();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_housex4);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.tvhouse4();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_house5);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.tvhouse5();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tv_housex5);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.tvhouse5();
                    }
                });
            }
        }
        {
            // The search button applies the text in etsearch through gosearch, which restarts
            // paging.
            View view = hasViews.internalFindViewById(R.id.bt_search);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FangyuanListFragment_.this.gosearch();
                    }
                });
            }
        }
        // init() comes after every field and listener above is set, because it uses the bound
        // views and starts the first load.
        init();
    }

    /**
     * A key absent from the bundle keeps the field's default: lid 0, sid 0, cid 0 and an empty
     * keyword. keyword is read with getString, so a builder call keyword(null) stores null and
     * replaces the empty default.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(LID_ARG)) {
                lid = args.getInt(LID_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                sid = args.getInt(SID_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
        }
    }

    @Override
    void goproduct(final int lid) {
        // Posted to the main thread with zero delay, so the parent's body, which calls
        // startFragment, always runs there whichever thread calls goproduct.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FangyuanListFragment_.super.goproduct(lid);
            }
        }, 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<House> ar,
                                 final RetrofitError e) {
        // Lets the background fetch hand its result over, so the parent's showGetDataResult runs
        // on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                FangyuanListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's api.getHouse call off the main thread. Any Throwable, not only the
        // RetrofitError the parent already catches, is passed to the default uncaught-exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    FangyuanListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends
            FragmentBuilder<FragmentBuilder_, FangyuanListFragment> {

        /**
         * Builds the concrete subclass so argument injection and thread routing apply, and sets
         * the collected bundle as its arguments.
         */
        @Override
        public FangyuanListFragment build() {
            FangyuanListFragment_ fragment_ = new FangyuanListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Chainable setters, one bundle entry each; calling one twice keeps the last value.
         */
        public FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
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
