/*
 * Extends the order-finish fragment to inject its ordersPinglun argument, inflate its layout and
 * bind its views and click handlers. onCreate reads the serialized OrdersPinglun from the
 * arguments, onCreateView supplies the layout when the base class returns none, and onViewCreated
 * fires the notifier so onViewChanged binds the three text views, wires back, kefu and send to
 * their buttons, and finally calls init to fill the texts. Instances come from builder(), whose
 * ordersPinglun call places the object in the bundle that onCreate reads.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.bean.OrdersPinglun;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChexianOrderFinishFragment_ extends ChexianOrderFinishFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String ORDERS_PINGLUN_ARG = "ordersPinglun";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_ registers with it, then restores the previous
        // one once setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so ordersPinglun is populated before the base onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists or after it is destroyed; every binding in onViewChanged
        // checks for that.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            contentView_ = inflater.inflate(R.layout.frag_toubaowanjie, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view tree be released; a new view rebinds them in
        // onViewChanged.
        contentView_ = null;
        tvordernum = null;
        tvxianzhong = null;
        tvzprice = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvordernum = ((TextView) hasViews.internalFindViewById(R.id.tv_ordernum));
        tvxianzhong = ((TextView) hasViews.internalFindViewById(R.id.tv_xianzhong));
        tvzprice = ((TextView) hasViews.internalFindViewById(R.id.tv_zprice));
        // These three views are only clicked, never written to, so they stay locals instead of
        // fields.
        View view_btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_kefu = hasViews.internalFindViewById(R.id.kefu);
        View view_send = hasViews.internalFindViewById(R.id.send);
        if (view_btntopout != null) {
            view_btntopout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_kefu != null) {
            view_kefu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    kefu();
                }

            }
            );
        }
        if (view_send != null) {
            view_send.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    send();
                }

            }
            );
        }
        // Runs after the text views are bound because init writes to all three of them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ORDERS_PINGLUN_ARG)) {
                // The cast expects the value stored by the builder's ordersPinglun call; without
                // the key the field is left unchanged.
                ordersPinglun = ((OrdersPinglun) args.getSerializable(ORDERS_PINGLUN_ARG));
            }
        }
    }

    /**
     * Produces this subclass so the injection and binding hooks run; build attaches the
     * accumulated bundle as the fragment's arguments.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChexianOrderFinishFragment> {

        @Override
        public ChexianOrderFinishFragment build() {
            ChexianOrderFinishFragment_ fragment_ = new ChexianOrderFinishFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }


        public FragmentBuilder_ ordersPinglun(OrdersPinglun ordersPinglun) {
            args.putSerializable(ORDERS_PINGLUN_ARG, ordersPinglun);
            return this;
        }

    }
}
