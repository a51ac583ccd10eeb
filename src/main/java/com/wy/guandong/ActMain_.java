/*
 * Wires the main screen after creation: before ActMain's own onCreate runs, it creates the
 * user-preference, city and config providers, then sets act_main, binds frame and mRlall and calls
 * init(). The binding is driven by an OnViewChangedNotifier that is installed as the current one
 * only while super.onCreate runs, so registering this activity as a listener lands on this
 * instance's notifier. Every setContentView overload then notifies it. Other code starts the
 * screen through intent(...), whose builder launches from a fragment, an activity or a plain
 * context.
 */
package com.wy.guandong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;
import com.wy.guandong.provider.UserPrefsProvider_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that creates the preference providers, binds the views and then calls init().
 */
public final class ActMain_
    extends ActMain
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as ActStart_: init_ registers this instance's listener, and
        // setContentView fires it once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the three provider fields are already set when ActMain's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was current before, so later registrations do not land on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type comes from the caller's assignment, so a view of another class
        // fails there with ClassCastException, and an id missing from the layout yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new UserPrefsProvider_(this);
        cityProvider = new CityProvider_(this);
        configProvider = new ConfigProvider_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires only after the layout is in place, so onViewChanged can find its
        // views. Any later setContentView call, through any overload, binds again and runs init()
        // again.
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

    public static ActMain_.IntentBuilder_ intent(Context context) {
        return new ActMain_.IntentBuilder_(context);
    }

    public static ActMain_.IntentBuilder_ intent(Fragment fragment) {
        return new ActMain_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        frame = hasViews.internalFindViewById(R.id.frame);
        mRlall = hasViews.internalFindViewById(R.id.rl_all);
        // Called last, so the fields are bound before init() pushes the main fragment into frame.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActMain_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActMain_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActMain_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch delivers the result to that fragment's onActivityResult. Without a
            // fragment, an Activity context gets the result and lastOptions are applied. Any other
            // context can only start the screen and gets no result back.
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
