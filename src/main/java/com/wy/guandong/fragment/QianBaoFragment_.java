/*
 * Extends QianBaoFragment to give the wallet screen its layout, its three amount fields, its click
 * handlers and its threading. onCreate registers this object on a private notifier, and
 * onCreateView inflates frag_qianbao if the parent returns no view. onViewCreated fires the
 * notifier, so onViewChanged binds the fields, connects five clickable views to their navigation
 * methods and calls init. getDataAsync runs the parent fetch on a background task, and
 * showGetDataInUiThread moves the parent handler to the UI thread. The request therefore stays off
 * the main thread, and the views are touched only there. onDestroyView clears the root and the
 * fields.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.User;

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

public final class QianBaoFragment_
    extends QianBaoFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Gets the listener registration made in init_ and is fired once from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; a repeat put for one class overwrites the
     * earlier bean, and an unknown class gives null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Set by onCreateView and cleared by onDestroyView; while it is null, every view lookup
     * returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped only for the span of init_ and super.onCreate, so the
        // registration in init_ goes to this fragment's notifier; the old one is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View >T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates frag_qianbao only when the parent supplies no view, and does not attach it to
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_qianbao, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With myyue1 nulled, a fetch result that arrives after the view is gone fails the null
        // check in showGetDataInUiThread and writes nothing.
        contentView_ = null;
        myyue1 = null;
        myyue2 = null;
        myyue3 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static QianBaoFragment_ .FragmentBuilder_ builder() {
        return new QianBaoFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when an id is missing; the clickable views stay local and get a
        // listener only when found.
        myyue1 = ((TextView) hasViews.internalFindViewById(R.id.myyue1));
        myyue2 = ((TextView) hasViews.internalFindViewById(R.id.myyue2));
        myyue3 = ((TextView) hasViews.internalFindViewById(R.id.myyue3));
        View view_chongzhi = hasViews.internalFindViewById(R.id.tv_chongzhi);
        View view_chongzhilist = hasViews.internalFindViewById(R.id.go_chongzhilist);
        View goChongzhilist2View = hasViews.internalFindViewById(R.id.go_chongzhilist2);
        View goScore2View = hasViews.internalFindViewById(R.id.go_score2);
        View view_back = hasViews.internalFindViewById(R.id.btn_top_out);
        if (view_chongzhi!= null) {
            view_chongzhi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view_chongzhi) {
                    QianBaoFragment_.this.chongzhi1();
                }

            });
        }
        if (view_chongzhilist!= null) {
            view_chongzhilist.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view_chongzhilist) {
                    QianBaoFragment_.this.chongzhi2();
                }

            });
        }
        if (goChongzhilist2View!= null) {
            goChongzhilist2View.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View goChongzhilist2View) {
                    QianBaoFragment_.this.chongzhi3();
                }

            });
        }
        if (goScore2View!= null) {
            goScore2View.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View goScore2View) {
                    QianBaoFragment_.this.score2();
                }

            });
        }
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view_back) {
                    QianBaoFragment_.this.back();
                }
            });
        }
        // init starts the balance fetch, so it must come after myyue1 to myyue3 are bound;
        // otherwise the result would be dropped by the null check.
        init();
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<User> ar, final RetrofitError e) {
        // Posts with zero delay to the main thread; the parent then checks isAdded, the response
        // and the fields before setting text.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                QianBaoFragment_.super.showGetDataInUiThread(ar, e);
            }
        }
        , 0);
    }

    @Override
    void getDataAsync() {
        // The fetch runs off the main thread. A RetrofitError is handled inside the parent, and
        // any other throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    QianBaoFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * build returns this subclass with the builder's arguments set, so navigation code gets a
     * fragment with its views bound and its fetch on a background thread.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder< QianBaoFragment_.FragmentBuilder_, QianBaoFragment >
    {


        @Override
        public QianBaoFragment build() {
            QianBaoFragment_ fragment_ = new QianBaoFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
