/*
 * Subclass of SijiaddFragment that inflates frag_sijiadd, binds four click targets and adds
 * threading to the base methods. onCreate registers this object on its own OnViewChangedNotifier;
 * onViewCreated fires that notifier, and onViewChanged attaches the listeners and then calls init.
 * gaddAsync runs the base request on BackgroundExecutor, while showGaddResult and showSuccess post
 * to the UI thread. A submit therefore runs the request in the background, shows its toast on the
 * UI thread and then finishes after a delay.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class SijiaddFragment_
    extends SijiaddFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so that init_ registers on this fragment's notifier, then the
        // previous notifier is restored for later registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, and onViewChanged then skips every
     * listener.
     */
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base onCreateView wins; frag_sijiadd is inflated only when the base
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_sijiadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No view fields are bound here, so the root reference is the only one to clear.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SijiaddFragment_ .FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings(value = "unchecked")
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any of these ids missing from the layout gives null, and the matching listener below is
        // skipped.
        View view_b = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_b1 = hasViews.internalFindViewById(R.id.btnSave);
        View view_uppic = hasViews.internalFindViewById(R.id.uppic);
        View view_upmap = hasViews.internalFindViewById(R.id.upmap);
        // btn_top_out calls back(), btnSave calls save(), uppic calls uppic() and upmap calls
        // upmap().
        if (view_b!= null) {
            view_b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SijiaddFragment_.this.back();
                }
            });
        }
        if (view_b1!= null) {
            view_b1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SijiaddFragment_.this.save();
                }
            });
        }
        if (view_uppic!= null) {
            view_uppic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SijiaddFragment_.this.uppic();
                }
            });
        }
        if (view_upmap!= null) {
            view_upmap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SijiaddFragment_.this.upmap();
                }
            });
        }
        // init runs after the listeners are attached, once each time the view is created.
        init();
    }

    /**
     * The base gaddAsync calls this from its background task, and the call dispatches here, so the
     * toast is posted to the UI thread with no delay.
     */
    void showGaddResult(final ApiResponse<Common> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SijiaddFragment_.super.showGaddResult(ar, e);
            }
        }, 0);
    }

    /**
     * Delayed by 300 ms, so after a success the screen finishes 300 ms after showGaddResult shows
     * its toast.
     */
    void showSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SijiaddFragment_.super.showSuccess();
            }
        }, 300);
    }

    /**
     * The thirteen fields are captured as finals and passed unchanged to the base request on the
     * background thread; any Throwable goes to the default uncaught-exception handler.
     */
    void gaddAsync(final String adarea, final String adarea2, final String admi, final String adtime, final String adtype, final String content, final String adprice, final String pic, final String hbprice, final String hbtype, final String adggfl, final String adtitle, final String adtel) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    SijiaddFragment_.super.gaddAsync(adarea, adarea2, admi, adtime, adtype, content, adprice, pic, hbprice, hbtype, adggfl, adtitle, adtel);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SijiaddFragment_.FragmentBuilder_, SijiaddFragment>
    {


        /**
         * Only the arguments bundle is attached, and no field of this fragment reads from it.
         */
        @Override
        public SijiaddFragment build() {
            SijiaddFragment_ fragment_ = new SijiaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
