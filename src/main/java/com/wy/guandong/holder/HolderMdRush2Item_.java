/*
 * Inflates holder_productmdrush_item into the HolderMdRush2Item holder, binds its view fields and
 * star2 click, and moves the favourite-removal steps onto threads. build is the way to create it,
 * because it triggers the one-time inflation. deleteItemAsync runs the base network call on
 * BackgroundExecutor. The base then calls showDeleteItemResult, which this class posts to the UI
 * thread 2000 ms later, so the toast or redraw happens on the main thread.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderMdRush2Item_ extends HolderMdRush2Item
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and the views are bound at most once, even if onFinishInflate
     * is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderMdRush2Item_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * The holder is not inflated from XML, so onFinishInflate is called here by hand to inflate
     * the layout and fill the view fields before the holder is returned.
     */
    public static HolderMdRush2Item build(Context context, int flag) {
        HolderMdRush2Item_ instance = new HolderMdRush2Item_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productmdrush_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this holder's own notifier just long enough to register itself, then restores
        // the previous static notifier. The later notifyViewChanged call therefore reaches only
        // this holder.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        return(T)findViewById(id);
    }

    /**
     * Runs when notifyViewChanged fires after inflation. Any id missing from the layout leaves its
     * field null, and the star2 click listener is attached only if that view exists.
     */
    public void onViewChanged(HasViews hasViews) {
        divider = hasViews.internalFindViewById(R.id.didiver);
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvNum = ((TextView) hasViews.internalFindViewById(R.id.tv_num));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        {
            View view = hasViews.internalFindViewById(R.id.star2);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        star2();
                    }
                }
                );
            }
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Posts the base method to the main thread after a 2000 ms delay, whatever thread called
        // it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderMdRush2Item_.super.showDeleteItemResult(e);
            }
        }
        , 2000);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                // A RetrofitError from the network call is shown as a message by the base method.
                // Other failures are passed to the default uncaught handler rather than being lost
                // inside the executor.
                try {
                	// The base method runs on the background thread, so its network call stays off
                	// the UI thread.
                	HolderMdRush2Item_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        }
        );
    }
}
