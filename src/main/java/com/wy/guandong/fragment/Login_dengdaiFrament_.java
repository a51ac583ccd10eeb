/*
 * Hooks Login_dengdaiFrament into the AndroidAnnotations lifecycle. onCreate creates the
 * TaocanProvider_ and registers with this instance's own view notifier before the base onCreate
 * runs. onViewCreated fires that notifier, so onViewChanged binds centerLoadingView and the back
 * button and then calls init(). onDestroyView drops the view references. gologin() is overridden
 * so the base version always runs as a task posted to the main thread, whichever thread calls it.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.provider.TaocanProvider_;
import com.wy.guandong.widget.CenterLoadingView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the loading view and the back button of Login_dengdaiFrament and runs its
 * polls on the main thread. Instances come from builder().
 */
public final class Login_dengdaiFrament_ extends Login_dengdaiFrament
        implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Holds the listener registered in init_; it fires only for this instance, from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean store behind getBean/putBean, keyed by class: one bean per class, and a missing class
     * gives null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this one so that init_'s registration lands
        // here. The previous one is restored afterward, so later registrations elsewhere are not
        // redirected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so TaocanProvider already exists when the base class's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups in those windows find
        // nothing.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may supply its own view; only when it returns null is frag_login_dengdai
        // inflated, unattached because the container adds it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_login_dengdai, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the old view hierarchy be freed while the fragment lives on; both
        // are set again on the next onViewChanged.
        contentView_ = null;
        centerLoadingView = null;
    }

    private void init_(Bundle savedInstanceState) {
        TaocanProvider = new TaocanProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Comes after super.onViewCreated, when contentView_ is already set, so the lookups in
        // onViewChanged succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Login_dengdaiFrament_.FragmentBuilder_ builder() {
        return new Login_dengdaiFrament_.FragmentBuilder_();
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
        centerLoadingView = ((CenterLoadingView) hasViews.internalFindViewById(R.id.center_loading_view));
        View view_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        // A layout without the back button is tolerated here, but centerLoadingView above has no
        // such check and may be null.
        if (view_top_out != null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Login_dengdaiFrament_.this.back();
                }

            });
        }
        // init() starts the timer and sets up the loading view, so it runs after the lookups.
        init();
    }

    @Override
    void gologin() {
        // The timer's thread calls this; the check and the move to the login screen run on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Named through the outer class because a plain gologin() inside the Runnable
                // would call this override again and keep re-posting itself.
                Login_dengdaiFrament_.super.gologin();
            }
        }, 0L);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<Login_dengdaiFrament_.FragmentBuilder_, Login_dengdaiFrament> {


        @Override
        public Login_dengdaiFrament build() {
            Login_dengdaiFrament_ fragment_ = new Login_dengdaiFrament_();
            // args holds whatever the builder was given; it must be set before the fragment is
            // attached.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
