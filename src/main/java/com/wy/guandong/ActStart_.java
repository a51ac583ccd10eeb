/*
 * Subclass that wires ActStart into the AndroidAnnotations runtime and adds its threading.
 * onCreate builds the ConfigProvider_ and registers for view changes. Each setContentView then
 * calls onViewChanged, which binds the view fields and click handlers and only then calls init.
 * getConfigAsync runs on a background thread, showGetConfigInUi is posted back to the UI thread,
 * and gotoMainWithDelay waits 2 seconds, so a fetch ends on the UI thread with the screen change
 * delayed. IntentBuilder_ builds intents that start this screen.
 */
package com.wy.guandong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Config;
import com.wy.guandong.provider.ConfigProvider_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ActStart_
    extends ActStart
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in init_; onCreate swaps it in as the current notifier so
     * the registration lands here and not in another notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean storage for BeanHolder with one instance per class key; a later put replaces an earlier
     * one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the notifier swap must surround init_, the previous notifier is restored
        // after super.onCreate, and setContentView comes last so that onViewChanged, and through
        // it init, sees configProvider already built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_start);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view whose type does not match the field it is assigned to fails with
        // ClassCastException at that assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        configProvider = new ConfigProvider_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the views and runs init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ActStart_.IntentBuilder_ intent(Context context) {
        return new ActStart_.IntentBuilder_(context);
    }

    public static ActStart_.IntentBuilder_ intent(Fragment fragment) {
        return new ActStart_.IntentBuilder_(fragment);
    }

    @Override
    public<T >T getBean(Class<T> key) {
        // Returns null when no bean is stored under the key.
        return ((T) beans_.get(key));
    }

    @Override
    public<T >void putBean(Class<T> key, T bean) {
        beans_.put(key, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave fields null and buttons unbound, but init uses
        // fltongyi, lltongyi and czname directly, so act_start must contain those ids.
        jinru = hasViews.internalFindViewById(R.id.jinru);
        fltongyi = hasViews.internalFindViewById(R.id.fl_tongyi);
        lltongyi = hasViews.internalFindViewById(R.id.ll_tongyi);
        lltongyi2 = hasViews.internalFindViewById(R.id.ll_tongyi2);
        tvxieyi = hasViews.internalFindViewById(R.id.tv_xieyi);
        goss = hasViews.internalFindViewById(R.id.goss);
        czname = hasViews.internalFindViewById(R.id.czname);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        View view_tv_fuwu = hasViews.internalFindViewById(R.id.tv_fuwu);
        View view_bt_tongyi = hasViews.internalFindViewById(R.id.bt_tongyi);
        View view_bt_tongyino = hasViews.internalFindViewById(R.id.bt_tongyino);
        View view_bt_tongyi2 = hasViews.internalFindViewById(R.id.bt_tongyi2);
        if (tvxieyi!= null) {
            tvxieyi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActStart_.this.xieyi();
                }
            });
        }
        if (view_tv_fuwu != null) {
            view_tv_fuwu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActStart_.this.fuwu();
                }
            });
        }
        if (goss!= null) {
            goss.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActStart_.this.gomain();
                }
            });
        }
        if (jinru!= null) {
            jinru.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActStart_.this.gomain2();
                }
            });
        }
        if (view_bt_tongyi!= null) {
            view_bt_tongyi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActStart_.this.bttongyi();
                }
            });
        }
        if (view_bt_tongyino!= null) {
            view_bt_tongyino.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActStart_.this.bttongyino();
                }
            });
        }
        if (view_bt_tongyi2!= null) {
            view_bt_tongyi2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActStart_.this.bttongyi2();
                }
            });
        }
        // Called last, after every field and listener is set, so init can use them.
        init();
    }

    @Override
    void gotoMainWithDelay() {
        // Posts the base call to the UI thread after 2000 ms, e.g. a config that lands at time t
        // opens ActMain_ at t plus 2 seconds.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ActStart_.super.gotoMainWithDelay();
            }

        }, 2000L);
    }

    @Override
    void gotoMain() {
        // Runs the base call on the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ActStart_.super.gotoMain();
            }

        }, 0L);
    }

    @Override
    void showGetConfigInUi(final ApiResponse<Config> ar, final RetrofitError e) {
        // Response handling touches views and shows toasts, so it moves from the background fetch
        // onto the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ActStart_.super.showGetConfigInUi(ar, e);
            }

        }, 0L);
    }

    @Override
    void getConfigAsync() {
        // Runs the base fetch on a background thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ActStart_.super.getConfigAsync();
                } catch (Throwable e) {
                    // Throwables other than the RetrofitError handled in the base class reach the
                    // default uncaught handler rather than being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Intent builder for this screen, created from a Context or a support Fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActStart_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActStart_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment so results go
            // back to it.
            super(fragment.getActivity(), ActStart_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment comes first, then an Activity context with the stored options; any other
            // context just starts the screen, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
