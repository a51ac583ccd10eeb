/*
 * Extends the first order step fragment with provider creation, argument injection and view
 * binding. init_ builds the CheliangProvider_ from the activity and reads chexianid, both before
 * the base onCreate. After the layout is inflated, onViewCreated triggers onViewChanged, which
 * binds the five labels and two selection icons, attaches the back, xiugai, sel01, sel02 and send
 * handlers, and then calls init, which reads the provider into the labels. builder() produces this
 * subclass with chexianid in its arguments.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.provider.CheliangProvider_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChexianOrderOneFragment_ extends ChexianOrderOneFragment implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String CHEXIANID_ARG = "chexianid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so init_ registers with it, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the provider and chexianid are ready before the base
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView or after onDestroyView, so each lookup in onViewChanged may
        // return null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            contentView_ = inflater.inflate(R.layout.frag_toubaoxiangqing, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView unregisters from the EventBus before these references are cleared,
        // so no later CateEvent reaches sinit with null labels.
        super.onDestroyView();
        contentView_ = null;
        tvowner = null;
        tvchehao = null;
        tvmodel = null;
        tvchesbh = null;
        tvenginenum = null;
        ivsel01 = null;
        ivsel02 = null;
    }

    private void init_(Bundle savedInstanceState) {
        // The provider needs the activity, which is available here, and must exist before init
        // calls sinit.
        CheliangProvider = new CheliangProvider_(getActivity());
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
        tvowner = ((TextView) hasViews.internalFindViewById(R.id.tv_owner));
        tvchehao = ((TextView) hasViews.internalFindViewById(R.id.tv_chehao));
        tvmodel = ((TextView) hasViews.internalFindViewById(R.id.tv_model));
        tvchesbh = ((TextView) hasViews.internalFindViewById(R.id.tv_chesbh));
        tvenginenum = ((TextView) hasViews.internalFindViewById(R.id.tv_enginenum));
        // The selection icons are kept as fields as well as click targets, since sel01 and sel02
        // recolor them.
        ivsel01 = ((ImageView) hasViews.internalFindViewById(R.id.iv_sel01));
        ivsel02 = ((ImageView) hasViews.internalFindViewById(R.id.iv_sel02));
        View view_btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_btxiugai = hasViews.internalFindViewById(R.id.bt_xiugai);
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
        if (view_btxiugai != null) {
            view_btxiugai.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    xiugai();
                }

            }
            );
        }
        if (ivsel01 != null) {
            ivsel01.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    sel01();
                }

            }
            );
        }
        if (ivsel02 != null) {
            ivsel02.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    sel02();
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
        // init registers with the EventBus and reads the provider into the labels, so it must
        // follow the bindings above.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Without the key chexianid is left unchanged, and that value is what send forwards to
            // the next step.
            if (args.containsKey(CHEXIANID_ARG)) {
                chexianid = args.getInt(CHEXIANID_ARG);
            }
        }
    }

    /**
     * Builds this subclass; the chexianid stored here is what injectFragmentArguments_ reads back
     * in onCreate.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<ChexianOrderOneFragment_.FragmentBuilder_, ChexianOrderOneFragment> {

        @Override
        public ChexianOrderOneFragment build() {
            ChexianOrderOneFragment_ fragment_ = new ChexianOrderOneFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }


        public ChexianOrderOneFragment_.FragmentBuilder_ chexianid(int chexianid) {
            args.putInt(CHEXIANID_ARG, chexianid);
            return this;
        }
    }
}
