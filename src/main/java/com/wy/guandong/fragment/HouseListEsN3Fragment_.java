/*
 * Extends HouseListEsN3Fragment and drives its setup in order. onCreate copies keyword, cid and
 * flag from the argument Bundle. onCreateView supplies the layout. onViewCreated fires
 * onViewChanged, which binds views, attaches click handlers and then calls init(). Overridden
 * loader methods run the parent's code on BackgroundExecutor threads, and the display methods post
 * the parent's code to the UI thread through UiThreadExecutor. FragmentBuilder_ fills the argument
 * Bundle under the same key strings that are read back at creation.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.House;
import com.wy.guandong.bean.Product;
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

public final class HouseListEsN3Fragment_ extends HouseListEsN3Fragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These hold the same text as the literals used by the builder and by
     * injectFragmentArguments_, which do not reference these constants, so renaming a key means
     * editing all three places.
     */
    public final static String CID_ARG = "cid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String FLAG_ARG = "flag";
    /**
     * Root view that internalFindViewById searches; it is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    /**
     * Made the current notifier during onCreate so the registration in init_ attaches to it; it is
     * fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean with one entry per class key, so a later put for the same class
     * replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = (new HashMap<Class<?>, Object>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards so other components are unaffected. Because
        // init_ runs before super.onCreate, the parent's onCreate already sees keyword, cid and
        // flag.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when no view exists yet; the cast is unchecked, so a
        // wrong T fails only where the caller uses the result.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent class takes priority; house_frg_list_es_n3 is inflated only when
        // the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.house_frg_list_es_n3, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these drops references to the destroyed view hierarchy; onViewChanged assigns
        // them again when the next view is created.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
        etsearch = null;
        dropDown = null;
        lv2 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on the listener registered in onCreate, after the parent's
        // onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HouseListEsN3Fragment_ .FragmentBuilder_ builder() {
        return new HouseListEsN3Fragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends Object> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the layout lacks that id, and listeners are attached only to
        // views that were found. The four image views are not kept in fields; they only receive
        // click handlers.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        dropDown = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDown));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        View viewById_iv_qblp = hasViews.internalFindViewById(R.id.iv_qblp);
        View viewById_iv_zslp = hasViews.internalFindViewById(R.id.iv_zslp);
        View viewById_iv_kplp = hasViews.internalFindViewById(R.id.iv_kplp);
        View viewById_iv_dzj = hasViews.internalFindViewById(R.id.iv_dzj);
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            }
            );
        }
        if (viewById_iv_qblp!= null) {
            viewById_iv_qblp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivqblp();
                }
            }
            );
        }
        if (viewById_iv_zslp!= null) {
            viewById_iv_zslp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivzslp();
                }
            }
            );
        }
        if (viewById_iv_kplp!= null) {
            viewById_iv_kplp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivkplp();
                }
            }
            );
        }
        if (viewById_iv_dzj!= null) {
            viewById_iv_dzj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivdzj();
                }
            }
            );
        }
        // Called after every lookup and listener, so init sees the bound fields; it runs again
        // each time a new view is created.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A key is copied only when present, so a missing key leaves the field at its current
        // value, and a null Bundle changes nothing. For example builder().cid(5).build() sets cid
        // to 5 while keyword and flag keep their defaults.
        if (args!= null) {
            if (args.containsKey("keyword")) {
                keyword = args.getString("keyword");
            }
            if (args.containsKey("cid")) {
                cid = args.getInt("cid");
            }
            if (args.containsKey("flag")) {
                flag = args.getInt("flag");
            }
        }
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posted to the main thread with zero delay, so the parent's display code can update views
        // even when called from a background task; ar and e are passed through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HouseListEsN3Fragment_.super.showGetCourseResultInUi2(ar, e);
            }
        }
        , 0);
    }

    @Override
    void showResultInUi(final String result) {
        // Same hand-off to the main thread as above, for a plain string result.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HouseListEsN3Fragment_.super.showResultInUi(result);
            }
        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<House> ar, final RetrofitError e) {
        // Same main-thread hand-off, for the House response and its error.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HouseListEsN3Fragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getCourseAsync2() {
        // Runs the parent's loader on a background thread so the caller returns at once; any
        // Throwable goes to the default uncaught-exception handler instead of being dropped inside
        // the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HouseListEsN3Fragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void getEnqueue() {
        // Same background dispatch and error hand-off as getCourseAsync2.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HouseListEsN3Fragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void getCourseAsync() {
        // Same background dispatch and error hand-off as getCourseAsync2.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HouseListEsN3Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HouseListEsN3Fragment_ .FragmentBuilder_, HouseListEsN3Fragment>
    {


        @Override
        public HouseListEsN3Fragment build() {
            // Attaches the builder's Bundle, which is read when the fragment is created; the
            // declared return type is the parent class, but the instance is this subclass.
            HouseListEsN3Fragment_ fragment_ = new HouseListEsN3Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one entry and returns the builder for chaining; calling a setter
         * twice keeps only the last value.
         */
        public HouseListEsN3Fragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public HouseListEsN3Fragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public HouseListEsN3Fragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

    }

}
