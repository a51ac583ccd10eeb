/*
 * Wraps the coupon list fragment with view binding, argument injection and thread switching
 * through AndroidAnnotations. onCreate registers the fragment with its own view-change notifier
 * and, before the superclass onCreate, copies whichever of zprice, inginfo2, keyword, cid and flag
 * the bundle holds. onViewCreated fires onViewChanged, which binds the title and close button and
 * then calls init(). getCourseAsync runs the superclass request on a background thread, and
 * showGetCourseResultInUi applies the result on the main thread. builder() collects arguments in a
 * bundle that build() attaches to a new instance.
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
import com.wy.guandong.bean.Youhuiquan;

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

public final class UserKaquanListFragment_ extends UserKaquanListFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserKaquanListFragment_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Keeps the static current notifier unchanged outside this call, while init_ registers
        // with this fragment's own notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        // Null before the view exists and after it is destroyed; onViewChanged null-checks the
        // close button for that reason.
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(i);
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            // Inflated only when the superclass supplies no view; attachToRoot is false because
            // the fragment manager attaches it.
            contentView_ = layoutinflater.inflate(R.layout.frag_userkaquanlist, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Cleared so the fragment holds no destroyed views; they are bound again in the next
        // onViewChanged.
        contentView_ = null;
        tvtitle = null;
        btntopout = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Views are bound before init() at the end; the close button's listener is set only when
        // the layout contains it.
        tvtitle = (TextView)hasviews.internalFindViewById(R.id.tv_title);
        btntopout = (Button)hasviews.internalFindViewById(R.id.btn_top_out);
        if (btntopout != null)
        {
            btntopout.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    back();
                }

            });
        }
        init();
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // Each key is optional: a missing zprice stays 0.0 and is sent as "0.0", and missing
            // strings stay null.
            if (bundle.containsKey("zprice"))
            {
                zprice = bundle.getDouble("zprice");
            }
            if (bundle.containsKey("inginfo2"))
            {
                inginfo2 = bundle.getString("inginfo2");
            }
            if (bundle.containsKey("keyword"))
            {
                keyword = bundle.getString("keyword");
            }
            if (bundle.containsKey("cid"))
            {
                cid = bundle.getInt("cid");
            }
            if (bundle.containsKey("flag"))
            {
                flag = bundle.getInt("flag");
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<Youhuiquan> mResponse, final RetrofitError e)
    {
        // Posted with zero delay, so showGetDataResult and the adapter refresh run on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                UserKaquanListFragment_.super.showGetCourseResultInUi(mResponse, e);
            }

        }, 0L);
    }

    void getCourseAsync()
    {
        String s = "";
        BackgroundExecutor.execute(new BackgroundExecutor.Task(s, 0L, s) {

            public void execute()
            {
                try
                {
                    // Throwables go to the default uncaught handler, because nothing on this
                    // worker thread can receive them.
                    UserKaquanListFragment_.super.getCourseAsync();
                    return;
                }
                catch (Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        }
);
    }

    public <T> T getBean(Class<T> class1)
    {
        return (T) beans_.get(class1);
    }

    public <T> void putBean(Class<T> class1, T t)
    {
        beans_.put(class1, t);
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static final String CID_ARG = "cid";
    public static final String FLAG_ARG = "flag";
    public static final String INGINFO2_ARG = "inginfo2";
    public static final String KEYWORD_ARG = "keyword";
    public static final String ZPRICE_ARG = "zprice";

    /**
     * For example, builder().zprice(99.5).inginfo2(s).build() sets the bundle at once, so the
     * arguments are in place before the fragment is added and onCreate copies them.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, UserKaquanListFragment>
    {

        public UserKaquanListFragment build()
        {
            UserKaquanListFragment_ UserKaquanListfragment_ = new UserKaquanListFragment_();
            UserKaquanListfragment_.setArguments(args);
            return UserKaquanListfragment_;
        }

        public FragmentBuilder_ zprice(double d)
        {
            args.putDouble("zprice", d);
            return this;
        }

        public FragmentBuilder_ inginfo2(String s)
        {
            args.putString("inginfo2", s);
            return this;
        }

        public FragmentBuilder_ keyword(String s)
        {
            args.putString("keyword", s);
            return this;
        }

        public FragmentBuilder_ cid(int i)
        {
            args.putInt("cid", i);
            return this;
        }

        public FragmentBuilder_ flag(int i)
        {
            args.putInt("flag", i);
            return this;
        }

    }

}
