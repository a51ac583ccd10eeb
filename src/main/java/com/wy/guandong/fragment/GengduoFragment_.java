/*
 * Extends GengduoFragment with ten clickable views: the back button calls back(), and nine views
 * whose ids start with go each call the method of the same name. onCreate registers this fragment
 * with its own notifier, onCreateView keeps the root view, and onViewCreated fires the notifier,
 * which runs onViewChanged to look up the views, attach the listeners and call init(). Only the
 * root view is held as a field, and builder() makes instances.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GengduoFragment_ extends GengduoFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public GengduoFragment_() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lets init_ register this fragment with its own notifier; the previous
        // one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null while no root view is held.
        return this.contentView_ == null ? null : (T)this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_gengduo is inflated only when the superclass supplies no view.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.frag_gengduo, container, false);
        }

        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // No view fields are kept here, so clearing the root is enough to drop the view tree.
        this.contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registering is the only setup step here; nothing is injected before super.onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public <T> T getBean(Class<T> clazz) {
        // Null for a class never put.
        return (T) this.beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // All ten views are looked up before any listener is set; an id missing from the layout
        // gives null, and that view's block below is skipped.
        View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_gochexian = hasViews.internalFindViewById(R.id.gochexian);
        View view_gorengong = hasViews.internalFindViewById(R.id.gorengong);
        View view_goxiuxian = hasViews.internalFindViewById(R.id.goxiuxian);
        View view_gokaquan = hasViews.internalFindViewById(R.id.gokaquan);
        View view_gojiadian = hasViews.internalFindViewById(R.id.gojiadian);
        View view_gojiayou = hasViews.internalFindViewById(R.id.gojiayou);
        View view_golvyou = hasViews.internalFindViewById(R.id.golvyou);
        View view_gonongzi = hasViews.internalFindViewById(R.id.gonongzi);
        View view_gotiyandian = hasViews.internalFindViewById(R.id.gotiyandian);
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GengduoFragment_.this.back();
                }
            });
        }

        // Each go* view calls the fragment method of the same name; to add an entry, add an id
        // lookup above and a block like this one.
        if (view_gochexian != null) {
            view_gochexian.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GengduoFragment_.this.gochexian();
                }
            });
        }

        if (view_gorengong != null) {
            view_gorengong.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GengduoFragment_.this.gorengong();
                }
            });
        }

        if (view_goxiuxian != null) {
            view_goxiuxian.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GengduoFragment_.this.goxiuxian();
                }
            });
        }

        // The blocks are independent of one another, so their order has no effect.
        if (view_gokaquan != null) {
            view_gokaquan.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GengduoFragment_.this.gokaquan();
                }
            });
        }

        if (view_gojiadian != null) {
            view_gojiadian.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GengduoFragment_.this.gojiadian();
                }
            });
        }

        if (view_gojiayou != null) {
            view_gojiayou.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GengduoFragment_.this.gojiayou();
                }
            });
        }

        if (view_golvyou != null) {
            view_golvyou.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GengduoFragment_.this.golvyou();
                }
            });
        }

        if (view_gonongzi != null) {
            view_gonongzi.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GengduoFragment_.this.gonongzi();
                }
            });
        }

        // Last of the nine go* views.
        if (view_gotiyandian != null) {
            view_gotiyandian.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GengduoFragment_.this.gotiyandian();
                }
            });
        }

        // init() runs after every listener is attached, whether or not all views were found.
        this.init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, GengduoFragment> {
        public FragmentBuilder_() {
        }

        public GengduoFragment build() {
            // The builder's bundle is set as the new fragment's arguments.
            GengduoFragment_ fragment_ = new GengduoFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
