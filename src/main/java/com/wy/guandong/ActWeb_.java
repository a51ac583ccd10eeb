/*
 * Starts the web screen on the same act_web layout that ActWeb2_ uses. Registration happens on
 * this instance's notifier, which is current only during ActWeb's own onCreate. Setting the layout
 * afterwards triggers onViewChanged, which only calls init() and binds no fields. The nested
 * builder launches the screen from a fragment, an activity or any other context.
 */
package com.wy.guandong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that sets the layout holding R.id.frame and then calls init().
 */
public final class ActWeb_
    extends ActWeb
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The global notifier is put back so activities created later do not register their
        // listeners here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_web);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast decided by the assignment target: a wrong type fails with
        // ClassCastException, and a missing id returns null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the content is set, so init() sees the inflated views; repeated
        // setContentView calls run init() each time.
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

    public static ActWeb_.IntentBuilder_ intent(Context context) {
        return new ActWeb_.IntentBuilder_(context);
    }

    public static ActWeb_.IntentBuilder_ intent(Fragment fragment) {
        return new ActWeb_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActWeb_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActWeb_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActWeb_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself. Otherwise an Activity context starts for a result
            // with lastOptions, and a plain context can only start the screen.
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
