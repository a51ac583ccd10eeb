/*
 * Subclass of CardFragment that supplies its lifecycle wiring with the androidannotations runtime.
 * onCreate reads the hid and flag arguments and registers this object for view changes. After
 * frag_card is inflated, onViewChanged binds the list and buttons, attaches click listeners and
 * calls init. getDatas and postconfig are overridden to run on BackgroundExecutor, and
 * showGetAddressResultInUi to run on the UI thread, so the base network calls never block the UI
 * thread. FragmentBuilder_ writes both integer arguments under the keys that
 * injectFragmentArguments_ reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.provider.UserPrefsProvider_;
import com.wy.guandong.widget.MyButton;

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

public final class CardFragment_
        extends CardFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by FragmentBuilder_ and injectFragmentArguments_.
     */
    public final static String HID_ARG = "hid";
    public final static String FLAG_ARG = "flag";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily installs this fragment's notifier so the registration in init_ binds to it,
        // then restores the previous notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before init runs, so hid and flag already hold their final values
        // when the adapter creates row holders.
        injectFragmentArguments_();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates frag_card only when the base class supplies no view.
            contentView_ = inflater.inflate(R.layout.frag_card, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds views and then calls init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view is present, which is why each listener below is attached only
        // after a null check.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy; CardFragment.onDestroyView has already unregistered from
        // EventBus through the super call.
        contentView_ = null;
        lv = null;
        alllist = null;
        ccc = null;
        btnorder = null;
    }

    /**
     * Class-keyed bean registry; getBean returns null for a class never added.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> clazz) {
        return (T)beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the view fields that init and showGetAddressResultInUi use; lv must be present
        // because init calls lv.setAdapter without a check.
        lv = (ListView) hasViews.internalFindViewById(R.id.lsv_content);
        alllist = (LinearLayout) hasViews.internalFindViewById(R.id.all_list);
        ccc = (RelativeLayout) hasViews.internalFindViewById(R.id.ccc);
        btnorder = (MyButton) hasViews.internalFindViewById(R.id.btn_order);
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btn_order2 = hasViews.internalFindViewById(R.id.btn_order2);
        // The order2 and go-home buttons only need listeners, so they stay local.
        View view_btn_go_home = hasViews.internalFindViewById(R.id.btn_go_home);

        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        if (btnorder != null) {
            btnorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doorder();
                }
            });
        }
        if (view_btn_order2 != null) {
            view_btn_order2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doorder();
                }
            });
        }
        // Despite its id, this button also calls doorder, so three of the four click targets open
        // the edit screen and only the top button goes back.
        if (view_btn_go_home != null) {
            view_btn_go_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doorder();
                }
            });
        }
        // Runs after binding, so lv and btnorder are set before the adapter is attached and the
        // data is requested.
        init();
    }

    /**
     * When the bundle or a key is missing, hid or flag keeps its default of 0.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(HID_ARG)) {
                hid = args.getInt(HID_ARG);
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = args.getInt(FLAG_ARG);
            }
        }
    }

    /**
     * A fragment builder for creating Fragments instance of CardFragment_.
     *
     */
    @SuppressWarnings({
        "FieldCanBeLocal",
        "unchecked"
    })
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CardFragment>
    {
        /**
         * Create or underlying fragment.
         */
        @Override
        public CardFragment build() {
            // Returns the concrete subclass with the builder's bundle attached.
            CardFragment_ fragment_ = new CardFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        // Each setter writes one int into the shared bundle and returns the builder for chaining.
        public FragmentBuilder_ hid(int hid) {
            args.putInt(HID_ARG, hid);
            return this;
        }

        public FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

    @Override
    void showGetAddressResultInUi(final com.wy.guandong.api.ApiResponse<Address> ar, final retrofit.RetrofitError e) {
        // Posts the result handling to the UI thread with no delay, because the adapter and the
        // button must be updated from that thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CardFragment_.super.showGetAddressResultInUi(ar, e);
            }
        }, 0);
    }

    @Override
    protected void getDatas() {
        // Runs the blocking getCard call off the UI thread; RetrofitError is handled inside the
        // base method, and any other Throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CardFragment_.super.getDatas();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void postconfig(final Address c) {
        // Sends the request in the background; nothing waits for it or reads its result.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CardFragment_.super.postconfig(c);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
