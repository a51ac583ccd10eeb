/*
 * A subclass of KehuaddFragment that binds its form views and click handlers and moves its work
 * onto the right threads. onCreate registers this object on a private OnViewChangedNotifier, and
 * onCreateView inflates frag_kehuadd unless the parent supplied a view. onViewCreated then
 * triggers onViewChanged, which binds ettitle and etcontent, attaches back, save, uppic and upmap
 * to their views, and calls init(). gaddAsync runs on BackgroundExecutor, while showGaddResult and
 * showSuccess are posted to UiThreadExecutor, the latter after 300 ms. A save therefore runs:
 * main-thread validation, background post, main-thread result, delayed finish.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;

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

public final class KehuaddFragment_
    extends KehuaddFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this fragment's registration during onCreate and fires onViewChanged from
     * onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root view between onCreateView and onDestroyView; every view lookup goes through
     * it.
     */
    private View contentView_;
    /**
     * Class-keyed store behind getBean and putBean; putting the same class twice keeps only the
     * latest instance.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ runs, this fragment's notifier is made the static current one, so the
        // listener registers there. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Gives null while no root view exists, so onViewChanged cannot bind views from a
        // destroyed layout.
        return((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins if it returns one. Otherwise frag_kehuadd is inflated without
        // attaching, since the fragment manager adds it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_kehuadd, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and both form fields releases the old views; save() would see null
        // fields until the view is created again.
        contentView_ = null;
        ettitle = null;
        etcontent = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Unlike the list fragment, no arguments are read here, and the builder below defines no
        // setters.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only after super.onViewCreated has run with the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static KehuaddFragment_ .FragmentBuilder_ builder() {
        return new KehuaddFragment_ .FragmentBuilder_();
    }

    @Override
    public<T> T getBean(Class<T> type) {
        // This cast is unchecked, and the result is null for a class never put.
        return((T) beans_ .get(type));
    }

    @Override
    public<T> void putBean(Class<T> type, T instance) {
        beans_ .put(type, instance);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // et_title and et_content must be TextView or a subclass such as EditText; any other view
        // type throws ClassCastException at this cast.
        ettitle = ((TextView) hasViews.internalFindViewById(R.id.et_title));
        etcontent = ((TextView) hasViews.internalFindViewById(R.id.et_content));
        // The four clickable views stay plain View. Each gets a listener only if its id exists in
        // the layout.
        View view_btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
        View view_tvsave = hasViews.internalFindViewById(R.id.tv_save);
        View view_uppic = hasViews.internalFindViewById(R.id.uppic);
        View view_upmap = hasViews.internalFindViewById(R.id.upmap);
        if (view_btntopout!= null) {
            view_btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            }
            );
        }
        if (view_tvsave!= null) {
            view_tvsave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A tap on tv_save runs save() on the main thread; validation happens there
                    // before the background post.
                    save();
                }

            }
            );
        }
        if (view_uppic!= null) {
            view_uppic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    uppic();
                }

            }
            );
        }
        if (view_upmap!= null) {
            view_upmap.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    upmap();
                }

            }
            );
        }
        // init() is called only after every view and listener above is bound.
        init();
    }

    @Override
    void showGaddResult(final ApiResponse<Common> ar, final RetrofitError e) {
        // Posted with zero delay because gaddAsync calls this from the background thread, and the
        // method shows Toasts.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                KehuaddFragment_.super.showGaddResult(ar, e);
            }

        }
        , 0);
    }

    @Override
    void showSuccess() {
        // The 300 ms delay places finish() after the success Toast that showGaddResult has just
        // posted.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                KehuaddFragment_.super.showSuccess();
            }

        }
        , 300);
    }

    @Override
    void gaddAsync(final String title, final String content) {
        // The network call runs off the main thread. A Throwable is passed to the default uncaught
        // handler instead of vanishing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    KehuaddFragment_.super.gaddAsync(title, content);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<KehuaddFragment_.FragmentBuilder_, KehuaddFragment> {


        @Override
        public KehuaddFragment build() {
            // build() hands back this subclass, so the bindings and threading above apply. args is
            // the Bundle of FragmentBuilder, empty here because no setter adds to it.
            KehuaddFragment_ fragment_ = new KehuaddFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
