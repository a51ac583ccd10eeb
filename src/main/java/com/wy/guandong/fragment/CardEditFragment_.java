/*
 * Subclass of CardEditFragment that supplies its lifecycle wiring with the androidannotations
 * runtime. onCreate registers this object as a view-change listener and reads the addressob
 * argument. onCreateView inflates frag_cardedit, and onViewCreated then triggers onViewChanged,
 * which binds each view, attaches click listeners and finally calls init. It also overrides
 * addressAsync2 to run on BackgroundExecutor, and overrides the two result methods to run on the
 * UI thread through UiThreadExecutor, so calls to them return immediately. FragmentBuilder_ places
 * an Address into the arguments bundle under the same key that the argument injection reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Address;
import com.wy.guandong.provider.UserPrefsProvider_;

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

public final class CardEditFragment_
        extends CardEditFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by FragmentBuilder_.addressob and injectFragmentArguments_; both sides
     * must use the same string.
     */
    public final static String ADDRESSOB_ARG = "addressob";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier so that the registration inside init_ attaches to it,
        // then restores the previous notifier after super.onCreate so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Uses getActivity(), which is available because onCreate runs after the fragment is
        // attached.
        userPrefsProvider = new UserPrefsProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frag_cardedit only when the base class returns no view; the result is kept in
        // contentView_ for internalFindViewById.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_cardedit, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds fields and calls init, so init never runs before the
        // view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each view for null before attaching a listener.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy; the view fields stay null until the
        // next onViewChanged rebinds them.
        contentView_ = null;
        tvxq = null;
        ttt = null;
        txt_yue = null;
        fm = null;
        getyzm = null;
        ETphone = null;
        yzm = null;
        yzm2 = null;
        txt_name = null;
        txt_banknum = null;
        txt_bank = null;
        txt_bank2 = null;
        idnumber = null;
        cardph = null;
        btnSave = null;
    }

    /**
     * Class-keyed bean registry; getBean returns null for a class that was never put, and its cast
     * is unchecked.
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
        tvxq = (TextView) hasViews.internalFindViewById(R.id.tv_xq);
        ttt = (TextView) hasViews.internalFindViewById(R.id.ttt);
        txt_yue = (TextView) hasViews.internalFindViewById(R.id.txtyue);
        fm = (FrameLayout) hasViews.internalFindViewById(R.id.f_m);
        getyzm = (Button) hasViews.internalFindViewById(R.id.getyzm);
        // The phone field is bound as a plain TextView, matching its declared type in
        // CardEditFragment.
        ETphone = (TextView) hasViews.internalFindViewById(R.id.ET_phone);
        yzm = (EditText) hasViews.internalFindViewById(R.id.yzm);
        yzm2 = (EditText) hasViews.internalFindViewById(R.id.yzm2);
        txt_name = (EditText) hasViews.internalFindViewById(R.id.name);
        txt_banknum = (EditText) hasViews.internalFindViewById(R.id.banknum);
        txt_bank = (EditText) hasViews.internalFindViewById(R.id.bank);
        txt_bank2 = (EditText) hasViews.internalFindViewById(R.id.bank2);
        idnumber = (EditText) hasViews.internalFindViewById(R.id.id_number);
        cardph = (EditText) hasViews.internalFindViewById(R.id.card_ph);
        btnSave = (TextView) hasViews.internalFindViewById(R.id.btnSave);
        // The back button is only needed to attach a listener, so it is kept in a local variable
        // rather than a field.
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);

        if (btnSave != null) {
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardEditFragment_.this.save1();
                }
            });
        }
        if (getyzm != null) {
            getyzm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CardEditFragment_.this.getyzmmsg();
                }
            });
        }
        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        // Runs last, so that every view field and addressob are already set when init writes into
        // the form.
        init();
    }

    /**
     * addressob stays null when there is no bundle or no addressob key, and init then leaves the
     * form fields empty apart from the phone.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ADDRESSOB_ARG)) {
                addressob = ((Address) args.getSerializable(ADDRESSOB_ARG));
            }
        }
    }

    /**
     * A fragment builder for creating Fragments instance of CardEditFragment_.
     *
     */
    @SuppressWarnings({
        "FieldCanBeLocal",
        "unchecked"
    })
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CardEditFragment>
    {
        /**
         * Create or underlying fragment.
         */
        @Override
        public CardEditFragment build() {
            // Attaches the builder's accumulated bundle, so arguments are read back in onCreate
            // through injectFragmentArguments_.
            CardEditFragment_ fragment_ = new CardEditFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        // Stores the Address through putSerializable, so Address must be Serializable for this to
        // compile.
        public FragmentBuilder_ addressob(Address addressob) {
            args.putSerializable(ADDRESSOB_ARG, addressob);
            return this;
        }

    }

    @Override
    void showAddress2Result(final com.wy.guandong.api.ApiResponse<Address> ar, final retrofit.RetrofitError e) {
        // A zero delay posts the base handling to the UI thread, because the caller runs on a
        // background thread and toasts must be shown from the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CardEditFragment_.super.showAddress2Result(ar, e);
            }
        }, 0);
    }

    @Override
    void showSuccess2() {
        // Runs the base success handling on the UI thread after a 100 ms delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CardEditFragment_.super.showSuccess2();
            }
        }, 100);
    }

    @Override
    void addressAsync2() {
        // Moves the blocking request off the UI thread. RetrofitError is handled inside the base
        // method; any other Throwable is forwarded to the default uncaught-exception handler
        // instead of being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CardEditFragment_.super.addressAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
