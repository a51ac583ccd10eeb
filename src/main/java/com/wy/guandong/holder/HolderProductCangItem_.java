/*
 * Turns the holder into a working list row: it inflates the holder_productcang_item layout into
 * itself, copies the inflated views into the parent's fields, and wires the img_del view to the
 * parent's delete(). The constructor registers this object with its own OnViewChangedNotifier.
 * build() then calls onFinishInflate, which inflates once and fires that notifier so onViewChanged
 * runs against the new views. The class also overrides two parent methods so that deleteItemAsync
 * runs its work on a background executor, and showDeleteItemResult runs the parent's handling on
 * the UI thread after 500 ms.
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

public final class HolderProductCangItem_
    extends HolderProductCangItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure inflation and view binding happen only once, even if onFinishInflate is called
     * again later.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderProductCangItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    public static HolderProductCangItem build(Context context, int flag) {
        HolderProductCangItem_ instance = new HolderProductCangItem_(context, flag);
        // This call must happen before the holder is returned; without it the layout is never
        // inflated and tvTitle, img and the other view fields stay null when bind runs.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_productcang_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // For the moment, this instance's notifier becomes the static current notifier, so that
        // the registration below attaches to it. The previous notifier is put back afterwards,
        // which keeps each holder's registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id; only img_del is checked for null
        // before use.
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvaddtime = ((TextView) hasViews.internalFindViewById(R.id.tv_addtime));
        tvprice1 = ((TextView) hasViews.internalFindViewById(R.id.tv_price1));
        img = ((ImageView) hasViews.internalFindViewById(R.id.img));
        View view_img_del = hasViews.internalFindViewById(R.id.img_del);
        if (view_img_del!= null) {
            view_img_del.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HolderProductCangItem_.this.delete();
                }

            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final RetrofitError e) {
        // Waits 500 ms and then calls the parent's version on the main thread, so any view changes
        // it makes happen there.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HolderProductCangItem_.super.showDeleteItemResult(e);
            }

        }
        , 500L);
    }

    @Override
    void deleteItemAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    HolderProductCangItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Failures from the parent's work are not left on the worker thread. Each
                    // Throwable is handed to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
