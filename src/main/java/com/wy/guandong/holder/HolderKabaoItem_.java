/*
 * Subclass of HolderKabaoItem that inflates R.layout.holder_kaquan_item, looks up its views, and
 * wires cn001 to delete and cn002 to delete2. It runs deleteItemAsync and delete2ItemAsync on a
 * background executor. It posts both result methods to the UI thread 2000 ms later, so list.remove
 * and notifyDataSetChanged run on the UI thread. Instances should come from build, which inflates
 * before returning.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderKabaoItem_
        extends HolderKabaoItem
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderKabaoItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Built through the constructor alone, the views are not yet looked up, and bind would then
     * throw on yhmoban.
     */
    public static HolderKabaoItem build(Context context, int flag) {
        HolderKabaoItem_ instance = new HolderKabaoItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.holder_kaquan_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // divider is kept as a plain View. The other ids are cast to TextView.
        divider = hasViews.internalFindViewById(R.id.didiver);
        yhmoban = (TextView) hasViews.internalFindViewById(R.id.yhmoban);
        yxdate = (TextView) hasViews.internalFindViewById(R.id.yxdate);
        shuoming = (TextView) hasViews.internalFindViewById(R.id.shuoming);
        price = (TextView) hasViews.internalFindViewById(R.id.price);
        btndelete = (TextView) hasViews.internalFindViewById(R.id.btn_delete);
        cn001 = (TextView) hasViews.internalFindViewById(R.id.cn001);
        cn002 = (TextView) hasViews.internalFindViewById(R.id.cn002);
        {
            // The null checks let a layout without cn001 or cn002 inflate, with no click handler
            // for that action.
            if (cn001 != null) {
                cn001.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HolderKabaoItem_.this.delete();
                    }
                });
            }
            if (cn002 != null) {
                cn002.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HolderKabaoItem_.this.delete2();
                    }
                });
            }
        }
    }

    /**
     * Every call lands on the UI thread 2000 ms later, including the call from the background
     * request.
     */
    @Override
    void showDeleteItemResult() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderKabaoItem_.super.showDeleteItemResult();
            }
        }, 2000L);
    }

    @Override
    void showDelete2ItemResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // ar and e are final so that the delayed Runnable can read them. Callers pass either a
        // response with a null error, or a null response with the RetrofitError.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HolderKabaoItem_.super.showDelete2ItemResult(ar, e);
            }
        }, 2000L);
    }

    @Override
    void deleteItemAsync() {
        // Example: tapping cn001 and confirming sets pendingItem. This call then queues modyouhui,
        // and on success the coupon leaves the list about 2 s after the reply.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderKabaoItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                    // Any Throwable other than the RetrofitError caught in the parent goes to the
                    // default uncaught handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void delete2ItemAsync(final String tel) {
        // tel is the text typed in delete2's dialog. It is passed unchanged to zhuanyouhui.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    HolderKabaoItem_.super.delete2ItemAsync(tel);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
