/*
 * Extends Member2Fragment with the lifecycle wiring that creates its ConfigProvider_, inflates the
 * frag_member2 layout when the superclass returns no view, and binds views and click handlers once
 * the view exists. onCreate registers this object with its own OnViewChangedNotifier, and
 * onViewCreated fires that notifier. The notifier then calls onViewChanged, which looks up each
 * view by id, attaches listeners that forward to the superclass handler methods and finally calls
 * init(). onDestroyView drops the bound view references, and FragmentBuilder_ is the way to obtain
 * instances with arguments set.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.widget.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Member2Fragment_ extends Member2Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Non-null only between onCreateView and onDestroyView; the sole root that
     * internalFindViewById searches.
     */
    private View contentView_;
    /**
     * Holds this fragment as its listener once onCreate has run, and is fired from onViewCreated.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public Member2Fragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // replaceNotifier installs this instance's notifier as the current one and returns the
        // previous one, so the registration inside init_ lands on onViewChangedNotifier_; the
        // previous notifier is put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier onviewchangednotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so configProvider already exists when the superclass's
        // onCreate executes.
        init_(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        View contentView_ = this.contentView_;
        // Returns null before a view exists or after onDestroyView, which is why every lookup in
        // onViewChanged is null-checked.
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // A view from the superclass takes precedence; the layout is inflated only when that is
        // null, with attachToRoot false because the framework attaches the returned view itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.frag_member2, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the root and each bound field lets a destroyed view hierarchy be released while
        // the fragment instance lives on; the next onViewCreated binds them again.
        contentView_ = null;
        gomen = null;
        gotel = null;
        qlhc = null;
        tvzz = null;
        avatar = null;
        vbanben = null;
        kefu2 = null;
    }

    private void init_(Bundle bundle)
    {
        // Built from getActivity(), so it relies on the fragment being attached when onCreate
        // runs.
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> key)
    {
        // Unchecked cast; yields null when nothing was stored for the key.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value)
    {
        beans_.put(key, value);
    }

    public void onViewChanged(HasViews hasviews)
    {
        gomen = (TextView)hasviews.internalFindViewById(R.id.gomen);
        gotel = (TextView)hasviews.internalFindViewById(R.id.gotel);
        qlhc = hasviews.internalFindViewById(R.id.qlhc);
        tvzz = (TextView)hasviews.internalFindViewById(R.id.tv_zz);
        avatar = (RoundedImageView)hasviews.internalFindViewById(R.id.avatar);
        vbanben = (TextView)hasviews.internalFindViewById(R.id.vbanben);
        // Field kefu2 is bound to the view with id kefu, and its click handler below calls
        // gotoLogin.
        kefu2 = (LinearLayout)hasviews.internalFindViewById(R.id.kefu);
        // Views that only need a click handler stay in locals, so onDestroyView has nothing to
        // clear for them.
        View aboutView = hasviews.internalFindViewById(R.id.about);
        View topOutView = hasviews.internalFindViewById(R.id.btn_top_out);
        View mimaView = hasviews.internalFindViewById(R.id.mima);
        View paymimaView = hasviews.internalFindViewById(R.id.paymima);
        View feedbackView = hasviews.internalFindViewById(R.id.ll_fankui);
        View myOrderView = hasviews.internalFindViewById(R.id.myorder);
        View logoutView = hasviews.internalFindViewById(R.id.logout);
        // Each listener is attached only if the layout contains that id; a missing view gets no
        // handler instead of causing a NullPointerException.
        if(qlhc != null)
            qlhc.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    ql_hc();
                }
            });
        if(aboutView != null)
            aboutView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    ab();
                }
            });
        if(topOutView != null)
            topOutView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    back();
                }
            });
        if(mimaView != null)
            mimaView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    mima();
                }
            });
        if(paymimaView != null)
            paymimaView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    paymima();
                }
            });
        if(feedbackView != null)
            feedbackView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    gofankui();
                }
            });
        if(myOrderView != null)
            myOrderView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    myorder();
                }
            });
        if(kefu2 != null)
            kefu2.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    gotoLogin();
                }
            });
        if(logoutView != null)
            logoutView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view)
                {
                    logout();
                }
            });
        // Called last so init sees every field bound above; it runs again each time the view is
        // recreated.
        init();
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged through the notifier registered in onCreate, after the superclass
        // has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Collects arguments in the inherited args bundle; build returns the Member2Fragment_ subclass
     * typed as Member2Fragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, Member2Fragment>
    {

        public Member2Fragment build()
        {
            Member2Fragment_ member2fragment_ = new Member2Fragment_();
            member2fragment_.setArguments(args);
            return member2fragment_;
        }
    }

}
