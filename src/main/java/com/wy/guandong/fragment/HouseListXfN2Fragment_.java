/*
 * Extends HouseListXfN2Fragment with AndroidAnnotations wiring for arguments, views and threads.
 * onCreate copies Bundle arguments into inherited fields and registers this object with its own
 * notifier. onViewCreated fires that notifier, whose onViewChanged binds views, attaches click
 * handlers and finally calls init(). The three request methods run the superclass bodies on a
 * background executor, and the three show* methods post theirs to the UI thread.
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

public final class HouseListXfN2Fragment_
    extends HouseListXfN2Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder setters and injectFragmentArguments_; if one side changes a
     * string alone, that argument is silently dropped.
     */
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    public static final String PRODUCT_ID_ARG = "productId";
    public static final String XQID_ARG = "xqid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView, so internalFindViewById returns null for
     * every id in those periods.
     */
    private View contentView_;
    /**
     * Backs getBean/putBean; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registerOnViewChangedListener call inside
        // init_ land on it. init_ runs before super.onCreate, so arguments are already in the
        // fields, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; otherwise frag_houselistxfn2 is inflated with
        // attachToRoot false, since the fragment manager attaches the root itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_houselistxfn2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View fields are cleared after teardown so the fragment, which can outlive its view,
        // holds no destroyed views; the next onViewChanged binds them again.
        super.onDestroyView();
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
        // View binding is deferred to here so internalFindViewById sees the root stored by
        // onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * For example, builder().cid(3).flag(1).build() gives a Bundle holding only cid and flag, so
     * the other fields keep their current values.
     */
    public static HouseListXfN2Fragment_ .FragmentBuilder_ builder() {
        return new HouseListXfN2Fragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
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
        // A missing id leaves the field null; a view of an incompatible type makes the cast throw.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        dropDown = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDown));
        lv2 = ((GridView) hasViews.internalFindViewById(R.id.lv2));
        View v_qblp = hasViews.internalFindViewById(R.id.iv_qblp);
        View v_zslp = hasViews.internalFindViewById(R.id.iv_zslp);
        View v_kplp = hasViews.internalFindViewById(R.id.iv_kplp);
        View btnDzj = hasViews.internalFindViewById(R.id.iv_dzj);
        // Each handler is attached only if its view exists, so a layout without one of these ids
        // still loads.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (v_qblp!= null) {
            v_qblp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ivqblp();
                }

            }
            );
        }
        if (v_zslp!= null) {
            v_zslp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ivzslp();
                }

            }
            );
        }
        if (v_kplp!= null) {
            v_kplp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ivkplp();
                }

            }
            );
        }
        if (btnDzj!= null) {
            btnDzj.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ivdzj();
                }

            }
            );
        }
        // init() comes last so it sees every field bound and every handler attached above.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments Bundle set, every field keeps its current value; otherwise only keys
        // actually present overwrite fields.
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
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getInt(PRODUCT_ID_ARG);
            }
            if (args.containsKey(XQID_ARG)) {
                xqid = args.getInt(XQID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        // Posts the superclass body to the UI thread and returns without waiting for it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseListXfN2Fragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showResultInUi(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseListXfN2Fragment_.super.showResultInUi(result);
            }

        }
        , 0);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<House> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseListXfN2Fragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync2() {
        // The superclass body runs on the BackgroundExecutor, so this call returns at once and the
        // request stays off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HouseListXfN2Fragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    // Any Throwable goes to the process-wide default uncaught exception handler
                    // instead of being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getEnqueue() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HouseListXfN2Fragment_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HouseListXfN2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Setters write into the inherited args Bundle and return the builder for chaining.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HouseListXfN2Fragment>
    {


        @Override
        public HouseListXfN2Fragment build() {
            // Instantiates this subclass so argument injection, view binding and thread hand-offs
            // apply. The Bundle is set before the fragment is attached, so onCreate can read it.
            HouseListXfN2Fragment_ fragment_ = new HouseListXfN2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * putString with a null keyword still creates the key, so injectFragmentArguments_ then
         * sets keyword to null.
         */
        public HouseListXfN2Fragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public HouseListXfN2Fragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public HouseListXfN2Fragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public HouseListXfN2Fragment_ .FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public HouseListXfN2Fragment_ .FragmentBuilder_ xqid(int xqid) {
            args.putInt(XQID_ARG, xqid);
            return this;
        }

    }

}
