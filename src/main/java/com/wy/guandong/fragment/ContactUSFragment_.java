/*
 * Builds the contact page's wiring on top of ContactUSFragment in three steps: onCreate creates
 * the ConfigProvider_ and registers this fragment with its own notifier, onCreateView keeps the
 * root view for id lookups, and onViewCreated fires the notifier so onViewChanged binds lv and the
 * listeners and then calls init(). onDestroyView drops the root and lv so later lookups yield
 * null.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wy.guandong.R;
import com.wy.guandong.provider.ConfigProvider_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the contact list, its row taps and the back button of ContactUSFragment,
 * with the stored config, and then runs init. Instances come from builder().
 */
public final class ContactUSFragment_ extends ContactUSFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this fragment's notifier is made
        // current for that call and the previous one restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view is created or after it is destroyed.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any view from the superclass is kept; frag_contact_us is inflated only when it returned
        // null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_contact_us, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        lv = null;
    }

    private void init_(Bundle savedInstanceState) {
        // configProvider is ready before super.onCreate runs.
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ContactUSFragment_.FragmentBuilder_ builder() {
        return new ContactUSFragment_.FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Null for a class never stored.
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // lv is null when the layout lacks the id, and the row listener below is then skipped.
        lv = ((ListView) hasViews.internalFindViewById(R.id.lv));
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactUSFragment_.this.back();
                }
            });
        }
        // Each tap reads the row's item from the list's adapter at the tapped position, so the
        // adapter must hold ContactUSFragment.ListItem objects for the cast to succeed.
        if (lv != null) {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A row tap hands over the row's item, which chooses the action.
                    ContactUSFragment_.this.onItemClick(((ContactUSFragment.ListItem) parent.getAdapter().getItem(position)));
                }
            });
        }
        // init() comes last, after lv and both listeners are in place.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ContactUSFragment_.FragmentBuilder_, ContactUSFragment> {

        @Override
        public ContactUSFragment build() {
            ContactUSFragment_ fragment_ = new ContactUSFragment_();
            // Arguments from the builder go onto the new instance.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
