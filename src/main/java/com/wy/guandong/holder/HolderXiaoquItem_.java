/*
 * Concrete HolderXiaoquItem that inflates holder_xiaoqu_item into itself, looks up its six display
 * views and wires the star2 and go_xiaoqu views to the base star2 and goxiaoqu methods. build is
 * the entry point: it constructs the holder with context, flag and oid and then calls
 * onFinishInflate, so the views exist before bind. Deleting takes two hops. The request runs on
 * BackgroundExecutor, and its result is posted to the UI thread after a 2000 ms delay.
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

public final class HolderXiaoquItem_
        extends HolderXiaoquItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderXiaoquItem_(Context context, int flag, int oid) {
        super(context, flag, oid);
        init_();
    }

    /**
     * Calling onFinishInflate here makes the holder usable at once. A holder made only with the
     * constructor has null view fields until onFinishInflate runs.
     */
    public static HolderXiaoquItem build(Context context, int flag, int oid) {
        HolderXiaoquItem_ instance = new HolderXiaoquItem_(context, flag, oid);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation, which would add the layout's children twice; the
        // super call still runs every time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_xiaoqu_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this holder as a listener on its own notifier by swapping that notifier in
     * briefly, then restores the previous one so other views being built are unaffected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View>T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * This runs once after inflation. Any id missing from the layout leaves its field null, and
     * the click views only get listeners when they are found.
     */
    public void onViewChanged(HasViews hasViews) {
        tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvprice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        tvarea = ((TextView) hasViews.internalFindViewById(R.id.tv_area));
        tvsummary = ((TextView) hasViews.internalFindViewById(R.id.tv_summary));
        tvaddress = ((TextView) hasViews.internalFindViewById(R.id.tv_address));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        View star2ImageView = hasViews.internalFindViewById(R.id.star2);
        View goxiaoquImageView = hasViews.internalFindViewById(R.id.go_xiaoqu);
        if (star2ImageView != null) {
            star2ImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    star2();
                }
            });
        }
        // goxiaoqu casts the context to ActMain, so this click only works when the holder was
        // built with that activity.
        if (goxiaoquImageView != null) {
            goxiaoquImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goxiaoqu();
                }
            });
        }
    }

    /**
     * The toast and the adapter refresh must run on the UI thread, so the base method is posted
     * there with a 2000 ms delay.
     */
    void showDeleteItemResult(final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderXiaoquItem_.super.showDeleteItemResult(e);
            }
        }, (long) 2000);
    }

    void deleteItemAsync() {
        // The delete request runs on a background thread. A RetrofitError is shown as a message by
        // the base method; other failures are handed to the default uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderXiaoquItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
