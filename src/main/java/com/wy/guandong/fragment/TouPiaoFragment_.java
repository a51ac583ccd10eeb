/*
 * Extends TouPiaoFragment with view binding, argument injection and thread dispatch. onCreate
 * registers the fragment on its own view notifier and copies Bundle arguments into the parent's
 * fields. onCreateView supplies the layout, and onViewCreated fires onViewChanged, which looks up
 * the views, attaches click handlers and then calls the parent's init. Calls to getnews and the
 * two showGetCourseResultInUi methods are queued onto the main thread, while settou and
 * getCourseAsync run on a background executor. FragmentBuilder_ packs arguments under the *_ARG
 * keys that injectFragmentArguments_ reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;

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

public final class TouPiaoFragment_
    extends TouPiaoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier, which is
     * during onCreate, receive the view-changed callback fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; lookups are keyed by exact Class, so a class that was never put
     * returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view of the fragment; it is null before onCreateView and after onDestroyView, which
     * makes internalFindViewById return null in those windows.
     */
    private View contentView_;
    /**
     * Argument keys shared by the builder setters and injectFragmentArguments_; a value is picked
     * up only if it is written and read under the same key.
     */
    public final static String MID_ARG = "mid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String SID_ARG = "sid";
    public final static String SHIID_ARG = "shiid";
    public final static String TID_ARG = "tid";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String MINGZI_ARG = "mingzi";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ attaches to it, then puts
        // the previous one back so listeners registered later do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the providers and argument fields are already set when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view class in the layout, or a
        // ClassCastException surfaces at the caller's assignment.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; frag_toupiao is inflated only when the parent
        // returns null, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_toupiao, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed hierarchy be collected; these fields
        // stay null until onViewChanged runs for the next view, so code touching them in between
        // must check for null.
        contentView_ = null;
        fltongyi = null;
        etsearch = null;
        tvtitle = null;
        iverweima = null;
        p_head = null;
        tvselect1 = null;
        tvselect2 = null;
        tvselect3 = null;
        tvselect4 = null;
        tvline1 = null;
        tvline2 = null;
        tvline3 = null;
        tvline4 = null;
        ivbannertop = null;
    }

    /**
     * Called from onCreate, so getActivity() must already return the host there; the providers are
     * rebuilt each time the fragment is created.
     */
    private void init_(Bundle savedInstanceState) {
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listeners registered in onCreate, meaning this fragment, once
        // the view exists so lookups through contentView_ succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TouPiaoFragment_.FragmentBuilder_ builder() {
        return new TouPiaoFragment_.FragmentBuilder_();
    }

    /**
     * Unchecked cast from the stored Object; the type holds only if putBean was called with the
     * same Class.
     */
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Binds each field by id against the current content view; an id missing from the layout
     * leaves its field null.
     */
    public void onViewChanged(HasViews hasViews) {
        fltongyi = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tongyi));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        iverweima = ((ImageView) hasViews.internalFindViewById(R.id.iv_erweima));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        tvselect1 = ((TextView) hasViews.internalFindViewById(R.id.tv_select1));
        tvselect2 = ((TextView) hasViews.internalFindViewById(R.id.tv_select2));
        tvselect3 = ((TextView) hasViews.internalFindViewById(R.id.tv_select3));
        tvselect4 = ((TextView) hasViews.internalFindViewById(R.id.tv_select4));
        tvline1 = hasViews.internalFindViewById(R.id.tv_line1);
        tvline2 = hasViews.internalFindViewById(R.id.tv_line2);
        tvline3 = hasViews.internalFindViewById(R.id.tv_line3);
        tvline4 = hasViews.internalFindViewById(R.id.tv_line4);
        ivbannertop = ((ImageView) hasViews.internalFindViewById(R.id.top_img));
        View view_tv_chongzhi = hasViews.internalFindViewById(R.id.tv_chongzhi);
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_go_ph = hasViews.internalFindViewById(R.id.go_ph);
        View view_ll_select1 = hasViews.internalFindViewById(R.id.ll_select1);
        View view_ll_select2 = hasViews.internalFindViewById(R.id.ll_select2);
        View view_ll_select3 = hasViews.internalFindViewById(R.id.ll_select3);
        View view_ll_select4 = hasViews.internalFindViewById(R.id.ll_select4);
        View view_iv_cha = hasViews.internalFindViewById(R.id.iv_cha);
        // Handlers are attached only to views that exist in the layout, so a missing id disables
        // that action instead of throwing.
        if (view_tv_chongzhi!= null) {
            view_tv_chongzhi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TouPiaoFragment_.this.chongzhi();
                }

            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TouPiaoFragment_.this.back();
                }

            }
            );
        }
        if (view_go_ph!= null) {
            view_go_ph.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TouPiaoFragment_.this.gop();
                }

            }
            );
        }
        if (view_ll_select1 != null) {
            view_ll_select1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TouPiaoFragment_.this.lls1();
                }

            }
            );
        }
        if (view_ll_select2 != null) {
            view_ll_select2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TouPiaoFragment_.this.lls2();
                }

            }
            );
        }
        if (view_ll_select3 != null) {
            view_ll_select3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TouPiaoFragment_.this.lls3();
                }

            }
            );
        }
        if (view_ll_select4 != null) {
            view_ll_select4 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TouPiaoFragment_.this.lls4();
                }

            }
            );
        }
        if (view_iv_cha != null) {
            view_iv_cha.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TouPiaoFragment_.this.ivcha();
                }

            }
            );
        }
        if (fltongyi!= null) {
            fltongyi.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TouPiaoFragment_.this.tongyi();
                }

            }
            );
        }
        // The parent's init runs last, after every field and handler is in place; because this
        // method runs for each new view, init also runs again after the view is recreated.
        TouPiaoFragment_.super.init();
    }

    /**
     * Only keys present in the Bundle overwrite fields, so an omitted argument keeps the parent's
     * default. Example: builder().flag(2).uid(5).build() sets flag to 2 and uid to 5 here and
     * leaves mid, sid and the rest untouched; with no arguments at all, nothing is assigned.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(MID_ARG)) {
                mid = args_.getInt(MID_ARG);
            }
            if (args_.containsKey(SID_ARG)) {
                sid = args_.getInt(SID_ARG);
            }
            if (args_.containsKey(SHIID_ARG)) {
                shiid = args_.getInt(SHIID_ARG);
            }
            if (args_.containsKey(TID_ARG)) {
                tid = args_.getInt(TID_ARG);
            }
            if (args_.containsKey(FLAGGER_ARG)) {
                flagger = args_.getInt(FLAGGER_ARG);
            }
            if (args_.containsKey(PKID_ARG)) {
                pkid = args_.getInt(PKID_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(MINGZI_ARG)) {
                mingzi = args_.getString(MINGZI_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> ar, final RetrofitError e) {
        // Queued on the main thread with no delay, so it may be called from any thread; the
        // parent's method receives the same response and error.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TouPiaoFragment_.super.showGetCourseResultInUi2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getnews() {
        // Runs the parent's getnews on the main thread after a 300 ms delay instead of immediately
        // in the caller.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TouPiaoFragment_.super.getnews();
            }

        }
        , 300);
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TouPiaoFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void settou(final int pid) {
        // Runs the parent's settou on the background executor with no delay, so the caller returns
        // at once and the work must not touch views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TouPiaoFragment_.super.settou(pid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void getCourseAsync() {
        // Same dispatch as settou: the parent's getCourseAsync runs on the background executor and
        // nothing is returned to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TouPiaoFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects arguments into the inherited args Bundle through chained setters; build() attaches
     * that Bundle to a new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<TouPiaoFragment_.FragmentBuilder_, TouPiaoFragment>
    {


        @Override
        public TouPiaoFragment build() {
            // Instantiates the subclass even though the declared return type is the parent, so the
            // injection and thread dispatch above apply to the result.
            TouPiaoFragment_ fragment_ = new TouPiaoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one value under its *_ARG key and returns this for chaining; calling
         * the same setter twice keeps the last value.
         */
        public TouPiaoFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public TouPiaoFragment_.FragmentBuilder_ mid(int mid) {
            args.putInt(MID_ARG, mid);
            return this;
        }

        public TouPiaoFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public TouPiaoFragment_.FragmentBuilder_ shiid(int shiid) {
            args.putInt(SHIID_ARG, shiid);
            return this;
        }

        public TouPiaoFragment_.FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public TouPiaoFragment_.FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public TouPiaoFragment_.FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public TouPiaoFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public TouPiaoFragment_.FragmentBuilder_ mingzi(String mingzi) {
            args.putString(MINGZI_ARG, mingzi);
            return this;
        }

        public TouPiaoFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public TouPiaoFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

    }

}
