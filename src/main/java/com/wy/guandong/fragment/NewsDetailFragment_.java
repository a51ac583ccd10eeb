/*
 * Adds lifecycle wiring around NewsDetailFragment. onCreate registers the fragment with its own
 * notifier and copies newsId, newsTitle and cid from the arguments. onCreateView keeps or inflates
 * frag_news_detail. onViewCreated triggers onViewChanged, which binds the title and both frames,
 * hooks btn_top_out to back() and calls init(). getDataAsync is moved onto a background thread and
 * showGetDataInUiThread onto the main thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.News;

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

public final class NewsDetailFragment_
        extends NewsDetailFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This notifier is current only during onCreate, so the registration in init_ attaches this
     * fragment to it and to no other.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = (new OnViewChangedNotifier());
    private final Map<Class<?> ,Object> beans_ = (new HashMap());
    /**
     * Valid between onCreateView and onDestroyView; outside that span every lookup returns null.
     */
    private View contentView_;
    public final static String NEWS_ID_ARG = "newsId";
    public final static String NEWS_TITLE_ARG = "newsTitle";
    public final static String CID_ARG = "cid";

    /**
     * Unchecked cast: a view of the wrong type fails with ClassCastException at the caller's
     * assignment.
     */
    public <T extends View> T internalFindViewById(int viewId) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(viewId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so a "newsId" argument has already replaced the
        // default 195 when the base onCreate and later init() build the page address. The previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating frag_news_detail, unattached, when the base class supplies no
        // view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_news_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed hierarchy; onViewChanged binds fresh views next time.
        contentView_ = null;
        tvTitle = null;
        head_frame = null;
        child_frame = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is set by now, so the lookups in onViewChanged succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewsDetailFragment_.FragmentBuilder_ builder() {
        return new NewsDetailFragment_.FragmentBuilder_();
    }

    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * If btn_top_out is missing, no back handler is set. init() runs on each new view, so the web
     * page and the data fetch are repeated whenever the view is recreated.
     */
    public void onViewChanged(HasViews hasViews) {
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        head_frame = hasViews.internalFindViewById(R.id.head_frame);
        child_frame = hasViews.internalFindViewById(R.id.child_frame);
        View view = hasViews.internalFindViewById(R.id.btn_top_out);
        {
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        back();
                    }

                });
            }
        }
        init();
    }

    private void injectFragmentArguments_() {
        // For example, arguments holding newsId 12 make both the page address and the fetched item
        // use 12; without the key, the default remains.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("newsId")) {
                newsId = args.getInt("newsId");
            }
            if (args.containsKey("newsTitle")) {
                newsTitle = args.getString("newsTitle");
            }
            if (args.containsKey("cid")) {
                cid = args.getInt("cid");
            }
        }
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<News> ar, final RetrofitError e) {
        // Queues the base handler on the main thread so a result from the background fetch can
        // touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NewsDetailFragment_.super.showGetDataInUiThread(ar, e);
            }

        }, 0);
    }

    @Override
    void getDataAsync() {
        // Runs the base fetch off the main thread; a Throwable goes to the default uncaught
        // exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NewsDetailFragment_.super.getDataAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Collects newsId, newsTitle and cid in the args Bundle; build() attaches it to a new
     * NewsDetailFragment_.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<NewsDetailFragment_.FragmentBuilder_, NewsDetailFragment>
    {


        @Override
        public NewsDetailFragment build() {
            NewsDetailFragment_ fragment_ = new NewsDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public NewsDetailFragment_.FragmentBuilder_ newsId(int newsId) {
            args.putInt("newsId", newsId);
            return this;
        }

        public NewsDetailFragment_.FragmentBuilder_ newsTitle(String newsTitle) {
            args.putString("newsTitle", newsTitle);
            return this;
        }

        public NewsDetailFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

    }

}
