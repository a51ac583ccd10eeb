/*
 * Concrete view that inflates lv_header_jiage into JiageViewHeader, binds the grid, the two price
 * fields and the reset and save buttons, and then starts loading. It also moves work across
 * threads. getCourseAsync3 runs the parent's blocking request on BackgroundExecutor, and
 * showGetCourseResultInUi3 posts the parent's list update to the UI thread with UiThreadExecutor.
 * Create it through build so that inflation and view binding finish before use.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class JiageViewHeader_ extends JiageViewHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, because build calls onFinishInflate itself and the framework
     * may call it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JiageViewHeader_(Context context,int flag) {
        super(context,flag);
        init_();
    }

    public static JiageViewHeader build(Context context,int flag) {
        JiageViewHeader_ instance = new JiageViewHeader_(context,flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.lv_header_jiage, this);
            // Fires onViewChanged, which binds the fields and then calls init, so the fetch starts
            // only once the views exist.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier for a moment so registerOnViewChangedListener attaches
        // this view to it, then restores the previous notifier so other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lv5 = ((GridView) hasViews.internalFindViewById(R.id.lv5));
        ettitle1=((EditText)hasViews.internalFindViewById(R.id.et_title1));
        ettitle2=((EditText)hasViews.internalFindViewById(R.id.et_title2));
        View view_btnReset = hasViews.internalFindViewById(R.id.btnReset);
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        // A button missing from the layout is skipped, so no listener is set for it.
        if (view_btnReset!= null) {
            view_btnReset.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    btnReset();
                }

            }
            );
        }
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new OnClickListener() {

                public void onClick(View view) {
                    btnSave();
                }

            }
            );
        }
        // Runs last because intListView3 dereferences lv5, which must already be bound.
        init();
    }

    @Override
    void showGetCourseResultInUi3(final ApiResponse<Product> ar, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                // Invokes the parent's body directly; calling the override here would post the
                // task again and again.
                JiageViewHeader_.super.showGetCourseResultInUi3(ar, e);
            }

        }
        , 0);
    }

    @Override
    void getCourseAsync3() {
        // The parent's synchronous request runs on a background thread. Its call to
        // showGetCourseResultInUi3 dispatches to this class's override, which posts the update
        // back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    JiageViewHeader_.super.getCourseAsync3();
                } catch (Throwable $ex) {
                    // Failures other than RetrofitError, which the parent already catches, go to
                    // the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), $ex);
                }
            }

        }
        );
    }



}
