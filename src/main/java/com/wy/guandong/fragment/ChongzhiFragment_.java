/*
 * Subclass of ChongzhiFragment that ties its lifecycle to argument reading, view lookup and thread
 * switching. During onCreate it registers itself with its own change notifier and copies the flag,
 * gid and fewprice arguments into the parent's fields. Once the view exists, onViewCreated fires
 * that notifier, and onViewChanged looks up the price field and buttons, attaches click handlers
 * and calls the parent's init. The overrides of hongbaoAsync, showHongbaoResult and showSuccess
 * move the parent's work onto a background executor or the UI thread. A nested builder collects
 * arguments in a Bundle and returns a new instance carrying them.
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
import com.wy.guandong.bean.Common;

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

public final class ChongzhiFragment_ extends ChongzhiFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance: onViewChanged is registered to it in init_, and it is fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store behind getBean and putBean, keyed by class, so a second put for the same
     * class replaces the first value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Root view used by internalFindViewById. It is null before onCreateView and again after
     * onDestroyView, and lookups return null in those periods.
     */
    private View contentView_;
    /**
     * Bundle keys. Their values match the literals used in injectFragmentArguments_ and in the
     * builder setters.
     */
    public static final String FEWPRICE_ARG = "fewprice";
    public static final String GID_ARG = "gid";
    public static final String FLAG_ARG = "flag";

    public ChongzhiFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // Swapping in this fragment's notifier makes registerOnViewChangedListener inside init_
        // attach to it. The previous notifier is put back after super.onCreate, so the swap lasts
        // only for this call.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are injected before super.onCreate, so the parent's onCreate already sees
        // flag, gid and fewprice.
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public <T extends View> T internalFindViewById(int id)
    {
        if(contentView_ == null)
            return null;
        else
            return (T)contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The parent's view is used if it returns one. Otherwise frag_tixian is inflated without
        // attaching it to the container, which the fragment system does itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.frag_tixian, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the root and the bound views after teardown makes later lookups return null and
        // drops references to the old view tree.
        contentView_ = null;
        etprice = null;
        btnSave = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // The notifier fires after the parent's onViewCreated, when contentView_ is already set,
        // so the lookups in onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> key)
    {
        return (T)beans_.get(key);
    }

    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // A view id missing from the layout yields null. The null checks below then skip attaching
        // that listener.
        etprice = (EditText)hasviews.internalFindViewById(R.id.et_price);
        btnSave = (Button)hasviews.internalFindViewById(R.id.btnSave);
        View view = hasviews.internalFindViewById(R.id.btn_top_out);
        if(btnSave != null)
            btnSave.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    ChongzhiFragment_.this.save();
                }

            });
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    ChongzhiFragment_.this.back();
                }

            });
        // init runs only after the fields and click handlers are set, so it can rely on them.
        init();
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        // Each field is set only when its key is present. A missing key keeps the field's current
        // value, for example 0 for an int that was never set.
        if(bundle != null)
        {
            if(bundle.containsKey("flag"))
                flag = bundle.getInt("flag");
            if(bundle.containsKey("gid"))
                gid = bundle.getInt("gid");
            if(bundle.containsKey("fewprice"))
                fewprice = bundle.getDouble("fewprice");
        }
    }

    void showHongbaoResult(final ApiResponse<Common> ar, final RetrofitError e)
    {
        // Posts the parent's handler to the UI thread with no delay, so background code can call
        // it directly.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                ChongzhiFragment_.super.showHongbaoResult(ar, e);
            }

        }, 0L);
    }

    void showSuccess()
    {
        // The parent's success step runs on the UI thread about 300 ms after this call returns.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                ChongzhiFragment_.super.showSuccess();
            }

        }, 300L);
    }

    void hongbaoAsync(final String price)
    {
        // The parent's hongbaoAsync runs on a background executor, so this call returns at once.
        // Any throwable is handed to the thread's default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute()
            {
                try
                {
                    ChongzhiFragment_.super.hongbaoAsync(price);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Each setter writes one key into args, and build passes them to a new ChongzhiFragment_. For
     * example, builder().gid(5).fewprice(9.9).build() gives a fragment whose onCreate sets gid to
     * 5 and fewprice to 9.9 and leaves flag untouched.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChongzhiFragment>
    {

        public ChongzhiFragment build()
        {
            ChongzhiFragment_ fragment_ = new ChongzhiFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ flag(int flag)
        {
            args.putInt("flag", flag);
            return this;
        }

        public FragmentBuilder_ gid(int gid)
        {
            args.putInt("gid", gid);
            return this;
        }

        public FragmentBuilder_ fewprice(double fewprice)
        {
            args.putDouble("fewprice", fewprice);
            return this;
        }
    }

}
