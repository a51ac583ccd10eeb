/*
 * Subclass of the address row holder that inflates its layout, fills the view fields and wires the
 * row click to `detail2`. It also moves the address delete off the main thread. `build` constructs
 * the object, which registers it with its own notifier, then calls `onFinishInflate` to inflate
 * once and fire the lookups in `onViewChanged`. The delete runs on the background executor.
 * Because the base method calls the overridden result method, the reply and error reach the UI
 * thread after a 2000 ms delay.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderPszItem_ extends HolderPszItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated `onFinishInflate` call from inflating the layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HolderPszItem_(Context context, int flag) {
        super(context, flag);
        init_();
    }

    /**
     * Calling `onFinishInflate` here makes the fields usable as soon as the holder is returned.
     */
    public static HolderPszItem build(Context context, int flag) {
        HolderPszItem_ instance = new HolderPszItem_(context, flag);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout is attached with this row as root, so lookups search its own children.
            inflate(getContext(), R.layout.holder_psz_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this instance's notifier while it is swapped in, and the previous
        // static notifier is put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The caller chooses the view type through the unchecked cast; a mismatch fails at the
        // assignment.
        return ((T)findViewById(id));
    }

    /**
     * A field stays null when its id is absent, and the row click is wired only if its view is
     * found.
     */
    public void onViewChanged(HasViews hasViews) {
        order_receiver_name_content = ((TextView) hasViews.internalFindViewById(R.id.order_receiver_name_content));
        order_receiver_mobile_content = ((TextView) hasViews.internalFindViewById(R.id.order_receiver_mobile_content));
        order_receiver_addr_content = ((TextView) hasViews.internalFindViewById(R.id.order_receiver_addr_content));
        llbg = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bg));
        ivselect = ((ImageView) hasViews.internalFindViewById(R.id.iv_select));
        tvzuijin = ((TextView) hasViews.internalFindViewById(R.id.tv_zuijin));
        avatar = ((ImageView) hasViews.internalFindViewById(R.id.i_avatar));
        tvtype = ((TextView) hasViews.internalFindViewById(R.id.tv_type));
        tvjuli = ((TextView) hasViews.internalFindViewById(R.id.tv_juli));
        tvtime = ((TextView) hasViews.internalFindViewById(R.id.tv_time));
        View view_detail2 = hasViews.internalFindViewById(R.id.ordersitem);
        if (view_detail2 != null) {
            view_detail2.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    detail2();
                }
            }
            );
        }
    }

    @Override
    void showDeleteItemResult(final ApiResponse<Address> ar, final RetrofitError e) {
        // The reply and error are captured as finals so the posted task passes both to the base
        // logic on the UI thread 2000 ms later.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HolderPszItem_.super.showDeleteItemResult(ar, e);
            }
        }
        , 2000);
    }

    @Override
    void deleteItemAsync() {
        // The blocking `deladdress` call runs on the background executor with no id, delay or
        // serial key.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    HolderPszItem_.super.deleteItemAsync();
                } catch (Throwable e) {
                // Any throwable from the base delete goes to the default uncaught handler rather
                // than vanishing inside the executor.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}
