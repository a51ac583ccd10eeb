/*
 * Subclass of ZiliaoFragment that inflates the profile layout, binds its views into inherited
 * fields, attaches click handlers and moves some base-class methods onto the main thread or a
 * background pool. In onCreate it installs its own OnViewChangedNotifier, so init_ registers this
 * fragment as the listener, and then restores the previous notifier. Once the view exists,
 * onViewCreated fires that notifier, which calls onViewChanged to bind fields and listeners and
 * then init(). onDestroyView drops every bound reference, and they are bound again the next time
 * the view is created. showResult and showResult2 are posted to the main thread, while
 * postMendian, postzhuxiao and submitUploadFiles run on BackgroundExecutor.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ZiliaoFragment_
    extends ZiliaoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view of the fragment, set in onCreateView and cleared in onDestroyView;
     * internalFindViewById returns null for every id while it is null.
     */
    private View contentView_;
    /**
     * Per-instance notifier; the listener registered during onCreate is stored here and is called
     * from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier sets a static current notifier and returns the old one, so the
        // registration done inside init_ lands in this instance's notifier; restoring it
        // afterwards keeps other fragments' registrations out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so configProvider and the restored savedInstanceState field
        // are ready when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, which is why onViewChanged checks
        // every looked-up view for null.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        // Unchecked cast; if the id belongs to a view of another type, the ClassCastException
        // surfaces at the caller's assignment.
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins; fragment_profile is inflated only when that returns
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_profile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // References are cleared after the base call so a fragment kept alive without a view (for
        // example on the back stack) holds no views; onViewChanged binds them again.
        super.onDestroyView();
        contentView_ = null;
        gos = null;
        avatar = null;
        ettitle = null;
        tvmima = null;
        tvmima2 = null;
        etmobile = null;
    }

    private void init_(Bundle savedInstanceState) {
        // getActivity() is non-null here because onCreate runs while the fragment is attached.
        configProvider = new ConfigProvider_(getActivity());
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated; contentView_ is already set by onCreateView, so the
        // lookups in onViewChanged find the inflated views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Returns null when no bean was stored for classObject.
     */
    @Override
    public<T extends Object> T getBean(Class<T> classObject) {
        return ((T) beans_.get(classObject));
    }

    /**
     * One bean per class key; putBean with a class that is already present replaces the earlier
     * bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T extends Object> void putBean(Class<T> classObject, T bean) {
        beans_.put(classObject, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the inflated layout leaves its field null.
        gos = ((TextView) hasViews.internalFindViewById(R.id.gosex));
        avatar = ((RoundedImageView) hasViews.internalFindViewById(R.id.avatar));
        ettitle = ((TextView) hasViews.internalFindViewById(R.id.et_title));
        tvmima = ((TextView) hasViews.internalFindViewById(R.id.tv_mima));
        tvmima2 = ((TextView) hasViews.internalFindViewById(R.id.tv_mima2));
        etmobile = ((EditText) hasViews.internalFindViewById(R.id.et_mobile));
        View view_btnTopout = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btnSave = hasViews.internalFindViewById(R.id.btnSave);
        View view_ll_chehui = hasViews.internalFindViewById(R.id.ll_chehui);
        View view_ll_qxtouxiang = hasViews.internalFindViewById(R.id.ll_qxtouxiang);
        View view_ll_zhuxiao = hasViews.internalFindViewById(R.id.ll_zhuxiao);
        View view_user = hasViews.internalFindViewById(R.id.user);
        View view_ll_sex = hasViews.internalFindViewById(R.id.ll_sex);
        View view_ll_mima = hasViews.internalFindViewById(R.id.ll_mima);
        View view_ll_mima2 = hasViews.internalFindViewById(R.id.ll_mima2);
        View view_ll_fuwu = hasViews.internalFindViewById(R.id.ll_fuwu);
        View view_ll_yinsi = hasViews.internalFindViewById(R.id.ll_yinsi);
        View view_ll_banquan = hasViews.internalFindViewById(R.id.ll_banquan);
        View view_ll_guanyu = hasViews.internalFindViewById(R.id.ll_guanyu);
        View view_logout = hasViews.internalFindViewById(R.id.logout);
        // A listener is attached only when the id exists in the layout; a missing view is silently
        // skipped.
        if (view_btnTopout!= null) {
            view_btnTopout.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.back();
                }

            }
            );
        }
        // The save button runs back() as well, the same action as the top-out button.
        if (view_btnSave!= null) {
            view_btnSave.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.back();
                }

            }
            );
        }
        // Uses the avatar field bound above rather than a local lookup.
        if (avatar!= null) {
            avatar.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.touxiang();
                }

            }
            );
        }
        if (view_ll_chehui!= null) {
            view_ll_chehui.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.llchehui();
                }

            }
            );
        }
        if (view_ll_qxtouxiang!= null) {
            view_ll_qxtouxiang.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.llqxtouxiang();
                }

            }
            );
        }
        if (view_ll_zhuxiao!= null) {
            view_ll_zhuxiao.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.llzhuxiao();
                }

            }
            );
        }
        if (view_user!= null) {
            view_user.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.gotitle();
                }

            }
            );
        }
        if (view_ll_sex!= null) {
            view_ll_sex.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.gosex1();
                }

            }
            );
        }
        if (view_ll_mima!= null) {
            view_ll_mima.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.llmima();
                }

            }
            );
        }
        if (view_ll_mima2 != null) {
            view_ll_mima2 .setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.llmima2();
                }

            }
            );
        }
        if (view_ll_fuwu!= null) {
            view_ll_fuwu.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.llfuwu();
                }

            }
            );
        }
        if (view_ll_yinsi!= null) {
            view_ll_yinsi.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.llyinsi();
                }

            }
            );
        }
        if (view_ll_banquan!= null) {
            view_ll_banquan.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.llbanquan();
                }

            }
            );
        }
        if (view_ll_guanyu!= null) {
            view_ll_guanyu.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.llguanyu();
                }

            }
            );
        }
        if (view_logout!= null) {
            view_logout.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ZiliaoFragment_.this.logout();
                }

            }
            );
        }
        // Runs after all fields and listeners are bound, so init() can use them; it runs again
        // each time the view is recreated.
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the inherited savedInstanceState field under the key "savedInstanceState";
        // restoreSavedInstanceState_ reads the same key back in onCreate.
        outState.putBundle("savedInstanceState", savedInstanceState);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A null bundle on first creation leaves the field at its initial value.
        if (savedInstanceState == null) {
            return ;
        }
        // getBundle returns null when the key is absent or was stored as null.
        this.savedInstanceState = savedInstanceState.getBundle("savedInstanceState");
    }

    @Override
    void showResult(final ApiResponse<User> ar, final RetrofitError e) {
        // Hands the base showResult to the main thread through UiThreadExecutor with zero delay,
        // so it can be called from any thread, such as the background tasks below.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ZiliaoFragment_.super.showResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showResult2(final ApiResponse<User> ar, final RetrofitError e) {
        // Same main-thread hand-off as showResult, for the base showResult2.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ZiliaoFragment_.super.showResult2(ar, e);
            }

        }
        , 0);
    }

    @Override
    void postMendian(final String title) {
        // Queues the base postMendian on BackgroundExecutor's pool and returns at once; title is
        // final so the task can capture it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ZiliaoFragment_.super.postMendian(title);
                } catch (Throwable e) {
                    // Any Throwable is passed to the default uncaught-exception handler, so a
                    // failure is reported the way a crash would be instead of being lost inside
                    // the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void postzhuxiao() {
        // Runs the base postzhuxiao on the background pool; the caller does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ZiliaoFragment_.super.postzhuxiao();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void submitUploadFiles() {
        // Runs the base submitUploadFiles on the background pool, with the same error forwarding
        // as the other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ZiliaoFragment_.super.submitUploadFiles();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builder that collects arguments in the inherited args bundle; build() returns a
     * ZiliaoFragment_ typed as ZiliaoFragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ZiliaoFragment>
    {


        @Override
        public ZiliaoFragment build() {
            ZiliaoFragment_ fragment_ = new ZiliaoFragment_();
            // Arguments are set before the fragment is attached, as setArguments requires.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
