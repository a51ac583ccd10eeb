/*
 * Subclass of MdFenleiFragment that fills the keyword, flag and mendianId fields from the
 * fragment's arguments Bundle. It inflates R.layout.frag_mdfenlei when the parent supplies no
 * view. It runs getCourseAsync on a background executor and showGetCourseResultInUi on the UI
 * thread. In onCreate it installs its own OnViewChangedNotifier so init_ registers this fragment
 * as a listener; after onViewCreated the notifier calls onViewChanged, which runs the parent's
 * init. The nested FragmentBuilder_ writes the same argument keys that injectFragmentArguments_
 * reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;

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

public final class MdFenleiFragment_ extends MdFenleiFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder and injectFragmentArguments_ use string literals equal to these
     * constants.
     */
    public static final String KEYWORD_ARG = "keyword";
    private View contentView_;
    /**
     * Notifier owned by this instance; listeners registered during onCreate are told once the view
     * exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String MENDIAN_ID_ARG = "mendianId";
    public static final String FLAG_ARG = "flag";
    /**
     * Beans keyed by class, one value per class; putBean with a key already present replaces its
     * value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public MdFenleiFragment_()
    {
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onCreate(Bundle bundle)
    {
        // This notifier is swapped in so registration in init_ attaches to it, then the previous
        // one is restored. Arguments are injected before super.onCreate runs, so the parent
        // already sees the field values.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The parent's view is used if it returns one; the fallback inflates without attaching,
        // leaving the fragment manager to add it.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.frag_mdfenlei, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Cleared so internalFindViewById returns null once the view is gone.
        contentView_ = null;
    }

    private void init_(Bundle bundle)
    {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged and so init() only after the parent's onViewCreated, when views can
        // be found.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        View contentView = contentView_;
        if(contentView == null)
            return null;
        else
            return contentView.findViewById(id);
    }

    /**
     * Unchecked cast; returns null when no bean was stored for the key.
     */
    public <T> T getBean(Class<T> key)
    {
        return (T) beans_.get(key);
    }

    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            // Each field is assigned only when its key is present, so an absent key leaves the
            // field's current value.
            if(bundle.containsKey("keyword"))
                keyword = bundle.getString("keyword");
            if(bundle.containsKey("flag"))
                flag = bundle.getInt("flag");
            if(bundle.containsKey("mendianId"))
                mendianId = bundle.getInt("mendianId");
        }
    }

    public void onViewChanged(HasViews hasviews)
    {
        init();
    }

    void showGetCourseResultInUi(final ApiResponse<Leibie_i> ar, final RetrofitError e)
    {
        // Posts the parent's handler to the UI thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                MdFenleiFragment_.super.showGetCourseResultInUi(ar, e);
            }
        }, 0L);
    }

    void getCourseAsync()
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute()
            {
                try
                {
                    // The parent's fetch runs on the background thread; any throwable is passed to
                    // the default uncaught-exception handler rather than being dropped inside the
                    // executor.
                    MdFenleiFragment_.super.getCourseAsync();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MdFenleiFragment>
    {

        /**
         * Creates the concrete subclass and attaches the accumulated args, e.g.
         * builder().mendianId(5).flag(1).build().
         */
        public MdFenleiFragment build()
        {
            MdFenleiFragment_ mdfenleifragment_ = new MdFenleiFragment_();
            mdfenleifragment_.setArguments(args);
            return mdfenleifragment_;
        }

        /**
         * Each setter returns the builder so calls can be chained before build.
         */
        public FragmentBuilder_ keyword(String keyword)
        {
            args.putString("keyword", keyword);
            return this;
        }

        public FragmentBuilder_ flag(int flag)
        {
            args.putInt("flag", flag);
            return this;
        }

        public FragmentBuilder_ mendianId(int mendianId)
        {
            args.putInt("mendianId", mendianId);
            return this;
        }

    }

}
