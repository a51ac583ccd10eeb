/*
 * Extends HolderPinglunListItem so that build() inflates holder_pinglunlist_item into the view
 * exactly once and fills the inherited widget fields from it. It also routes clicks on btn_delete
 * to delete() and clicks on tvpic to tvpic(). The constructor registers this instance with its own
 * OnViewChangedNotifier; onFinishInflate later inflates the layout and fires that notifier, which
 * calls onViewChanged. showDeleteItemResult and deleteItemAsync are overridden so the parent's
 * bodies run on the main thread after 2000 ms and on a background executor.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderPinglunListItem_
    extends HolderPinglunListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate. build() calls that method directly, so a later call skips
     * inflating and does not add the layout's children a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderPinglunListItem_(Context context) {
        super(context);
        init_();
    }

    public static HolderPinglunListItem build(Context context) {
        HolderPinglunListItem_ instance = new HolderPinglunListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_pinglunlist_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches this listener to
        // it, then puts the previous notifier back so views set up elsewhere keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Widgets are looked up by id; an id absent from the layout leaves its field null, which is
     * why both click hookups check for null first.
     */
    public void onViewChanged(HasViews hasViews) {
        tvuname = ((TextView) hasViews.internalFindViewById(R.id.tv_uname));
        tvcomment = ((TextView) hasViews.internalFindViewById(R.id.tv_comment));
        ivimg = ((ImageView) hasViews.internalFindViewById(R.id.iv_img));
        ratingBarId = ((RatingBar) hasViews.internalFindViewById(R.id.ratingBarId1));
        tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
        {
            View view = hasViews.internalFindViewById(R.id.btn_delete);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HolderPinglunListItem_.this.delete();
                    }

                }
                );
            }
        }
        if (tvpic!= null) {
            tvpic.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderPinglunListItem_.this.tvpic();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult() {
        // Schedules the parent's showDeleteItemResult on the main thread 2000 ms from now, with an
        // empty string as the task id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderPinglunListItem_.super.showDeleteItemResult();
            }
        }
        , 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Runs the parent's deleteItemAsync off the main thread with no delay. Any throwable is
        // passed to the default uncaught-exception handler instead of being dropped inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderPinglunListItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
