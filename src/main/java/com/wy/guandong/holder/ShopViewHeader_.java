/*
 * Concrete header to instantiate: it inflates the layout, binds the views and the back button, and
 * then runs init(). It also moves the category request onto a background executor and the result
 * handling back onto the UI thread. build() creates an instance and triggers inflation, and the
 * view callback then starts the base class's setup.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ShopViewHeader_ extends ShopViewHeader
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShopViewHeader_(Context context, int flag, Fragment frg) {
        super(context, flag, frg);
        init_();
    }

    /**
     * Creating the view in code skips XML inflation, so this calls onFinishInflate itself to add
     * and bind the children.
     */
    public static ShopViewHeader build(Context context, int flag, Fragment frg) {
        ShopViewHeader_ instance = new ShopViewHeader_(context, flag, frg);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_shop, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily makes this view's notifier the current one so the registration attaches to it,
     * then restores the previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etsearch = ((EditText) hasViews.internalFindViewById(R.id.et_search));
        mTab = ((ColorTrackTabLayout) hasViews.internalFindViewById(R.id.tab));
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        // The back button is optional in the layout; without it, no back handler is set.
        View view_btnTopOut = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btnTopOut!= null) {
            view_btnTopOut.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    ShopViewHeader_.this.back();
                }

            });
        }
        // Runs last, after every field it reads has been assigned.
        init();
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Leibie_i> apiResponse, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopViewHeader_.super.showGetCourseResultInUi2(apiResponse, e);
            }
        }, 0L);
    }

    @Override
    void getCourseAsync2() {
        // Runs the blocking request off the main thread; the base method catches RetrofitError, so
        // only other throwables reach the default uncaught-exception handler here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShopViewHeader_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
