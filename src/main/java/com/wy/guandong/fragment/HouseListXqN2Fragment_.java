/*
 * Extends HouseListXqN2Fragment with AndroidAnnotations wiring. During onCreate, Bundle arguments
 * are copied into inherited fields; the root view from onCreateView is kept for id lookups.
 * onViewCreated fires the notifier, whose onViewChanged binds the title, back button, spinner and
 * search field before calling init(). getCourseAsync is moved to a background executor and
 * showGetCourseResultInUi back to the UI thread, so the blocking request stays off the main thread
 * while its result still updates views there.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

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

public final class HouseListXqN2Fragment_
    extends HouseListXqN2Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These strings must match between the builder setters and injectFragmentArguments_.
     */
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    public static final String XQID_ARG = "xqid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swapped-in notifier catches the registration made in init_, and arguments are
        // injected before the superclass onCreate; the old notifier is restored afterwards.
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
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation with attachToRoot false; the fragment manager attaches the
            // returned root.
            contentView_ = inflater.inflate(R.layout.frag_houselistxqn2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops references to the destroyed views. The inherited init() dereferences etsearch, so
        // it only works after onViewChanged rebinds it.
        super.onDestroyView();
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
        g_admi = null;
        etsearch = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HouseListXqN2Fragment_ .FragmentBuilder_ builder() {
        return new HouseListXqN2Fragment_ .FragmentBuilder_();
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
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        g_admi = ((Spinner) hasViews.internalFindViewById(R.id.admi));
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        // Only the back button gets a click handler here; init() sets the search field's key
        // listener.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        // Runs after binding because it uses etsearch and starts the first request; it repeats on
        // each view recreation.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing Bundle or key leaves fields at their declared values; for example, xqid stays
        // 0 and keyword stays null.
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
            if (args.containsKey(XQID_ARG)) {
                xqid = args.getInt(XQID_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<House> ar, final RetrofitError e) {
        // Posts the superclass call, and with it showGetDataResult, to the UI thread; this method
        // returns immediately.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HouseListXqN2Fragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync() {
        // The superclass body calls showGetCourseResultInUi, which this class posts back to the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HouseListXqN2Fragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Throwables other than the RetrofitError the superclass already catches end
                    // up in the default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HouseListXqN2Fragment>
    {


        @Override
        public HouseListXqN2Fragment build() {
            // For example, builder().keyword("x").build() leaves cid, flag and xqid unset, so they
            // keep their field defaults.
            HouseListXqN2Fragment_ fragment_ = new HouseListXqN2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HouseListXqN2Fragment_ .FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public HouseListXqN2Fragment_ .FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

        public HouseListXqN2Fragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

        public HouseListXqN2Fragment_ .FragmentBuilder_ xqid(int xqid) {
            args.putInt(XQID_ARG, xqid);
            return this;
        }

    }

}
