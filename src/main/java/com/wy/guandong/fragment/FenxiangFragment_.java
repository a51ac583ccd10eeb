/*
 * Binds FenxiangFragment to the frag_fenxiang layout and connects its click handlers. onCreate
 * makes this instance's notifier current around init_ and the parent's onCreate, so the fragment
 * registers itself as its own view listener. onCreateView falls back to inflating the layout when
 * the parent returns no view, then onViewCreated fires onViewChanged, which looks up the four
 * views, attaches the back, share and record handlers and finally calls init. builder() yields an
 * instance that carries the builder's arguments.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FenxiangFragment_ extends FenxiangFragment
        implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Notifier made current during onCreate so init_ registers this fragment on it; fired from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Class-keyed bean store: getBean returns null for a class never put, and a second putBean for
     * a class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier afterwards keeps registrations made elsewhere off this
        // fragment's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null whenever no view exists, before onCreateView or after onDestroyView, so every
        // lookup in onViewChanged can yield null.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it provides one; otherwise the layout is inflated without
        // attaching, since the framework attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_fenxiang, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root and bound views after the parent's teardown lets the old view tree be
        // released; onViewChanged rebinds them for a new view.
        contentView_ = null;
        tgid = null;
        tgimg = null;
        tvjilu = null;
        tvuid = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    public <T> T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = ((T) beans_.get(clazz));
        return result;
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tgid = ((TextView) hasViews.internalFindViewById(R.id.tv_tgid));
        tgimg = ((ImageView) hasViews.internalFindViewById(R.id.tv_tgimg));
        tvjilu = ((TextView) hasViews.internalFindViewById(R.id.tv_jilu));
        tvuid = ((TextView) hasViews.internalFindViewById(R.id.tv_uid));
        // The back and share buttons are needed only for their clicks, so they stay locals instead
        // of fields.
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btn_fenx = hasViews.internalFindViewById(R.id.btn_fenx);
        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FenxiangFragment_.this.back();
                }

            });
        }
        if (view_btn_fenx != null) {
            view_btn_fenx.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FenxiangFragment_.this.fenx();
                }

            });
        }
        // The record text doubles as a button, using the field bound just above.
        if (tvjilu != null) {
            tvjilu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FenxiangFragment_.this.jilu();
                }

            });
        }
        // init runs only after all views and listeners are bound, because it writes to tgid, tvuid
        // and tgimg.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FenxiangFragment_.FragmentBuilder_, FenxiangFragment> {


        @Override
        public FenxiangFragment build() {
            // The arguments collected on the builder are set before returning, so getArguments
            // sees them once the fragment is added.
            FenxiangFragment_ fragment_ = new FenxiangFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
