/*
 * Connects the video screen to its layout and moves four parent methods onto fixed threads. View
 * setup follows the usual path: onCreate registers with a private notifier and onViewCreated fires
 * it. onViewChanged binds tvcirpro, tvsed and v, wires btn_top_out to back() and calls init().
 * getCourseAsync and shangkanAsync run the parent's body on BackgroundExecutor and return at once.
 * The two result methods always run the parent's body on the UI thread, so they may be called from
 * any thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Xiaoxi;
import com.wy.guandong.widget.CircularProgressView;
import com.wy.guandong.widget.CustomVideoView;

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

/**
 * Callers get this subclass through builder(), so the threading overrides and the binding below
 * are in effect.
 */
public final class VideoFragment_
    extends VideoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Only listeners registered while this notifier is installed receive its change event.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with the currently installed notifier, so ours goes in first and the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no root view is held, before onCreateView or after onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent builds no view, frag_video is inflated unattached; the fragment manager
        // adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_video, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and the three bound views lets the old view tree be collected if the
        // fragment outlives its view.
        contentView_ = null;
        tvcirpro = null;
        tvsed = null;
        v = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, so the bindings see the finished hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VideoFragment_.FragmentBuilder_ builder() {
        return new VideoFragment_.FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Object> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends Object> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvcirpro = ((CircularProgressView) hasViews.internalFindViewById(R.id.tv_cirpro));
        this.tvsed = ((TextView) hasViews.internalFindViewById(R.id.tv_sed));
        this.v = ((CustomVideoView) hasViews.internalFindViewById(R.id.videoview));
        // No click handler is set if the layout lacks btn_top_out.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoFragment_.this.back();
                }

            }
            );
        }
        // Runs after all three fields are assigned, so init() sees them bound.
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Xiaoxi> ar, final RetrofitError e) {
        // Posts the parent's handling to the UI thread with no delay; the response and the error
        // pass through unchanged, and either may be null as the caller supplies.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoFragment_.super.showGetCourseResultInUi(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void showYouhuiResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Same UI-thread handoff as above, for the discount result.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoFragment_.super.showYouhuiResult(ar, e);
            }

        }
        , 0L);
    }

    @Override
    void getCourseAsync() {
        // Queues the parent's fetch on a background thread; the caller does not wait and receives
        // no result here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoFragment_.super.getCourseAsync();
                } catch (final Throwable e) {
                    // Any Throwable from the parent body goes to the process-wide default uncaught
                    // exception handler, with the background thread as its source.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void shangkanAsync() {
        // Same background handoff as getCourseAsync, for the placement request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoFragment_.super.shangkanAsync();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<VideoFragment_.FragmentBuilder_, VideoFragment>
    {


        @Override
        public VideoFragment build() {
            // Instantiates the subclass so callers of the parent type still get the threading and
            // binding overrides; builder args become the fragment arguments.
            VideoFragment_ fragment_ = new VideoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
