/*
 * Subclass that inflates `popup_course_detail`, binds the grid, the two labels and the back
 * action, and then calls `init`. `init_` creates the `CityProvider_` before inflation, so `init`
 * can read the current city. `getEnqueue` runs on a background executor. `showResultInUi` is
 * posted to the UI thread, so the response that arrives on an OkHttp thread is parsed and applied
 * to the grid on the main thread. Create it through `build`, which constructs the popup and
 * triggers inflation.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.provider.CityProvider_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopupCourseDetail_ extends PopupCourseDetail
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated once across `build` and any later framework call.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PopupCourseDetail_(Context context, int flag, int tab) {
        super(context, flag, tab);
        init_();
    }

    public static PopupCourseDetail build(Context context, int flag, int tab) {
        PopupCourseDetail_ instance = new PopupCourseDetail_(context, flag, tab);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.popup_course_detail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Created inside the notifier swap and before `onFinishInflate`. `init`, triggered from
        // `onViewChanged`, dereferences `cityProvider`, so this order is needed.
        cityProvider = new CityProvider_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gv = ((GridView) hasViews.internalFindViewById(R.id.gridview));
        dqdq = ((TextView) hasViews.internalFindViewById(R.id.dqdq));
        fanhui = ((TextView) hasViews.internalFindViewById(R.id.fanhui));
        if (fanhui != null) {
            fanhui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fanhui();
                }
            });
        }
        // Runs after the lookups because `init` writes to `dqdq` and starts the request whose
        // result fills `gv`.
        init();
    }

    @Override
    void showResultInUi(final String body) {
        // Reached from the OkHttp callback thread; the post moves both the Gson parse and the
        // adapter update onto the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PopupCourseDetail_.super.showResultInUi(body);
            }
        }, 0L);
    }

    @Override
    void getEnqueue() {
        // The parent only builds a client and enqueues the request. Running it here keeps that
        // setup off the main thread, and any `Throwable` goes to the default uncaught exception
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PopupCourseDetail_.super.getEnqueue();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
