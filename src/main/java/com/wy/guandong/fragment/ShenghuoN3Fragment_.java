/*
 * Subclass of ShenghuoN3Fragment that fills its fields from the fragment arguments, inflates
 * frag_shenghuon3list when the parent supplies no view, binds seven views and three click
 * handlers, and then calls init(). onCreate installs this instance's own OnViewChangedNotifier
 * while init_ registers the fragment, and onViewCreated later fires it so onViewChanged looks
 * views up through internalFindViewById on contentView_. getCourseAsync is moved onto
 * BackgroundExecutor and showGetCourseResultInUi onto UiThreadExecutor, so the parent's fetch and
 * its display run on separate threads. FragmentBuilder_ writes the same Bundle keys that
 * injectFragmentArguments_ reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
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

public final class ShenghuoN3Fragment_
    extends ShenghuoN3Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters, which write them, and injectFragmentArguments_,
     * which reads them; changing one string breaks that argument's round trip.
     */
    public final static String CID2_ARG = "cid2";
    public final static String LID_ARG = "lid";
    public final static String KEYWORD_ARG = "keyword";
    public final static String CNAME_ARG = "cname";
    public final static String SID_ARG = "sid";
    public final static String TID_ARG = "tid";
    public final static String FLAGGER_ARG = "flagger";
    public final static String PKID_ARG = "pkid";
    public final static String CID_ARG = "cid";
    public final static String CITY_ARG = "city";
    public final static String FLAG_ARG = "flag";
    public final static String SEACH_ARG = "seach";
    public final static String UID_ARG = "uid";
    public final static String S_ARG = "s";
    public final static String C_ARG = "c";
    public final static String P_ARG = "p";
    public final static String CN_ARG = "cn";
    /**
     * Notifier owned by this instance; it is swapped in during onCreate so the registration in
     * init_ lands here, and it is fired once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView; it is null before the view is created and after onDestroyView,
     * which makes internalFindViewById return null.
     */
    private View contentView_;
    /**
     * Backing store for getBean and putBean keyed by class; putting a second bean of the same
     * class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previous notifier so it can be restored after
        // super.onCreate, keeping later registrations elsewhere from landing in this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the providers and argument fields are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null instead of throwing when there is no view yet; the cast is unchecked, so a
        // wrong type only fails where the caller assigns the result.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent gets the first chance to supply a view; only a null result leads to inflating
        // the layout, with attachToRoot false so the container is not attached here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_shenghuon3list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View fields are cleared after super so the parent's teardown still sees them; clearing
        // them drops the view tree while the fragment object itself may outlive its view.
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
        etsearch = null;
        didian = null;
        didiantx = null;
        p_head = null;
        mDropDownMenu = null;
        tvcity = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Fresh provider instances are created on every onCreate, built from the host activity.
        cityProvider = new CityProvider_(getActivity());
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated, so the bindings and init() run once
        // the view tree exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Chain setters then build; for example builder().cid(5).build() gives a fragment whose
     * arguments hold cid 5, so cid becomes 5 and every other field keeps its initial value.
     */
    public static ShenghuoN3Fragment_ .FragmentBuilder_ builder() {
        return new ShenghuoN3Fragment_ .FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored bean; a class that was never put yields null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks the id; the listener setup below checks for
        // null, but these field assignments do not.
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        didian = ((ImageView) hasViews.internalFindViewById(R.id.didian));
        didiantx = ((TextView) hasViews.internalFindViewById(R.id.didiantx));
        p_head = ((RelativeLayout) hasViews.internalFindViewById(R.id.p_head));
        mDropDownMenu = ((DropDownMenu) hasViews.internalFindViewById(R.id.dropDownMenu));
        tvcity = ((TextView) hasViews.internalFindViewById(R.id.tv_city));
        // Needed only to attach its click listener, so it is not kept in a field.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShenghuoN3Fragment_.this.back();
                }

            }
            );
        }
        // The didian image and the tvcity text both lead to gocity().
        if (didian!= null) {
            didian.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShenghuoN3Fragment_.this.gocity();
                }

            }
            );
        }
        if (tvcity!= null) {
            tvcity.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShenghuoN3Fragment_.this.gocity();
                }

            }
            );
        }
        // Called last so every view field and listener is set first; since onViewChanged runs on
        // each view creation, init() runs again when the view is recreated.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // Each containsKey check leaves the field's own initial value in place when a key is
        // absent, instead of the 0 or null that a plain get would give.
        if (args!= null) {
            if (args.containsKey(LID_ARG)) {
                lid = args.getInt(LID_ARG);
            }
            if (args.containsKey(CID2_ARG)) {
                cid2 = args.getInt(CID2_ARG);
            }
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = args.getString(KEYWORD_ARG);
            }
            if (args.containsKey(CNAME_ARG)) {
                cname = args.getString(CNAME_ARG);
            }
            if (args.containsKey(SID_ARG)) {
                sid = args.getInt(SID_ARG);
            }
            if (args.containsKey(TID_ARG)) {
                tid = args.getInt(TID_ARG);
            }
            if (args.containsKey(FLAGGER_ARG)) {
                flagger = args.getInt(FLAGGER_ARG);
            }
            if (args.containsKey(PKID_ARG)) {
                pkid = args.getInt(PKID_ARG);
            }
            if (args.containsKey(CID_ARG)) {
                cid = args.getInt(CID_ARG);
            }
            if (args.containsKey(CITY_ARG)) {
                city = args.getString(CITY_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
            if (args.containsKey(SEACH_ARG)) {
                seach = args.getInt(SEACH_ARG);
            }
            if (args.containsKey(UID_ARG)) {
                uid = args.getInt(UID_ARG);
            }
            if (args.containsKey(S_ARG)) {
                s = args.getString(S_ARG);
            }
            if (args.containsKey(C_ARG)) {
                c = args.getString(C_ARG);
            }
            if (args.containsKey(P_ARG)) {
                p = args.getString(P_ARG);
            }
            if (args.containsKey(CN_ARG)) {
                cn = args.getString(CN_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
        // Moves the parent's result handling onto the main thread, passing the response and error
        // through unchanged with no id and no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShenghuoN3Fragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // Runs the parent's fetch on a background thread with no id, no delay and no serial queue.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShenghuoN3Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Hands any throwable to the default uncaught handler so a failure in the
                    // background task is not silently lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Accumulates arguments in the base class's Bundle; each setter returns this so calls can be
     * chained before build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ShenghuoN3Fragment_.FragmentBuilder_ , ShenghuoN3Fragment>
    {


        @Override
        public ShenghuoN3Fragment build() {
            // The declared return type is ShenghuoN3Fragment, but the instance is this subclass,
            // so the argument injection and view binding above apply.
            ShenghuoN3Fragment_ fragment_ = new ShenghuoN3Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ lid(int lid) {
            args.putInt(LID_ARG, lid);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ cid2(int cid2) {
            args.putInt(CID2_ARG, cid2);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ cname(String cname) {
            args.putString(CNAME_ARG, cname);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ sid(int sid) {
            args.putInt(SID_ARG, sid);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ tid(int tid) {
            args.putInt(TID_ARG, tid);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ flagger(int flagger) {
            args.putInt(FLAGGER_ARG, flagger);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ pkid(int pkid) {
            args.putInt(PKID_ARG, pkid);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ city(String city) {
            args.putString(CITY_ARG, city);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ seach(int seach) {
            args.putInt(SEACH_ARG, seach);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ s(String s) {
            args.putString(S_ARG, s);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ c(String c) {
            args.putString(C_ARG, c);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ p(String p) {
            args.putString(P_ARG, p);
            return this;
        }

        public ShenghuoN3Fragment_ .FragmentBuilder_ cn(String cn) {
            args.putString(CN_ARG, cn);
            return this;
        }

    }

}
