/*
 * Wires KaquanLingquListFragment into the fragment lifecycle. onCreate temporarily installs its
 * own OnViewChangedNotifier, registers itself and copies the keyword, cid and flag arguments into
 * fields. onCreateView inflates frag_kaquanlingqulist when the parent returns no view.
 * onViewCreated triggers onViewChanged, which binds the title and back button and then calls init.
 * getCourseAsync runs the parent's fetch on BackgroundExecutor and showGetCourseResultInUi posts
 * the parent's display to the UI thread. FragmentBuilder_ writes the same three keys into the
 * arguments bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Orders;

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

public final class KaquanLingquListFragment_
        extends KaquanLingquListFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Must equal the literal strings used by the builder methods, or the values are never read
     * back.
     */
    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins. Otherwise the layout is inflated without attaching, with
        // the container used only for layout parameters.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_kaquanlingqulist, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null and the view fields no longer point at the
        // destroyed view.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must register with this fragment's notifier, so it is swapped in around init_ and
        // super.onCreate and then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied before super.onCreate, so flag is set before init builds any row
        // holder.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so that contentView_ is set and onViewChanged can look up its views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings({
            "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists yet or it was destroyed.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @SuppressWarnings({
            "unchecked"
    })
    @Override
    public <T> T getBean(Class<T> key) {
        // Returns null for a class with no stored bean.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        btntopout = ((Button) hasViews.internalFindViewById(R.id.btn_top_out));
        // Without a back button in the layout, no back handler is attached.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    KaquanLingquListFragment_.this.back();
                }
            });
        }
        // Called every time the view is created, so each rebuilt view gets a new adapter and
        // reloads page 1.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Each field is set only when its key is present, so missing arguments leave a null
            // keyword and 0 for cid and flag.
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Orders> ar, final RetrofitError e) {
        // Posts the parent's display step to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                KaquanLingquListFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }
                , 0);
    }

    @Override
    void getCourseAsync() {
        // Moves the parent's network fetch to a background thread with no delay. Any Throwable
        // goes to the default uncaught handler because no caller is waiting.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    KaquanLingquListFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, KaquanLingquListFragment>
    {


        @Override
        public KaquanLingquListFragment build() {
            // Builds this subclass so the wiring above applies, then attaches the accumulated
            // arguments.
            KaquanLingquListFragment_ fragment_ = new KaquanLingquListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

    }

}
