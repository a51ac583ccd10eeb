/*
 * Subclass of GuanggaoDetailFragment that adds its lifecycle plumbing through the
 * AndroidAnnotations API. It reads productId from the argument bundle during onCreate and inflates
 * frag_guanggao_detail when the superclass returns no view. After onViewCreated it binds three
 * views and the back button, then calls init(). It overrides four superclass methods to move work
 * between threads: setscore and getDataAsync run on BackgroundExecutor, and the two show...
 * methods are posted to the UI thread. The static builder creates instances whose productId
 * travels in the argument bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Product;
import com.wy.guandong.util.JzvdStdShowTextureViewAfterAutoComplete;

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

public final class GuanggaoDetailFragment_
  extends GuanggaoDetailFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Holds the listeners registered during onCreate and fires them from onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
  private View contentView_;
  public final static String PRODUCT_ID_ARG = "productId";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While init_ runs, this fragment's own notifier is installed as the current one, so the
    // static register call in init_ attaches the fragment to it. The previous notifier is restored
    // afterwards so any enclosing one is left as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so productId is already injected when the superclass's onCreate
    // executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Returns null before onCreateView and after onDestroyView, so lookups made at those times bind
   * null fields.
   */
  public <T extends View> T internalFindViewById(int id) {
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A non-null view from the superclass wins, and the layout is inflated only as a fallback.
    // attachToRoot is false because the framework adds the returned view to the container itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.frag_guanggao_detail, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Dropping these references keeps the destroyed view hierarchy from being held. Code that
    // reads these fields after this point gets null.
    super.onDestroyView();
    contentView_ = null;
    textView_time_shengxu = null;
    mpvideo = null;
    webView = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged only after super.onViewCreated, and by then contentView_ has been set by
    // onCreateView.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static GuanggaoDetailFragment_.FragmentBuilder_ builder() {
    return new GuanggaoDetailFragment_.FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    // Unchecked cast, which returns null for a class that was never put.
    return ((T) beans_.get(beanClass));
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public void onViewChanged(HasViews hasViews) {
    // Any of these lookups yields null if the id is missing from the layout; only the back button
    // is null-checked below.
    textView_time_shengxu = ((TextView) hasViews.internalFindViewById(R.id.tv_textView_time_shengxu));
    mpvideo = ((JzvdStdShowTextureViewAfterAutoComplete) hasViews.internalFindViewById(R.id.mp_video));
    webView = ((WebView) hasViews.internalFindViewById(R.id.webview2));
    View view_btn_top_out = hasViews.internalFindViewById(R.id.btn_top_out);
    if (view_btn_top_out!= null) {
      view_btn_top_out.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          back();
        }

      }
      );
    }
    // init() runs after the fields above are bound, and again each time the view is recreated.
    init();
  }

  private void injectFragmentArguments_() {
    Bundle args = getArguments();
    // With no arguments or no productId key, productId keeps its existing value.
    if (args!= null) {
      if (args.containsKey(PRODUCT_ID_ARG)) {
        productId = args.getInt(PRODUCT_ID_ARG);
      }
    }
  }

  void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e) {
    // Posts the superclass method to the main thread with no delay; ar and e are captured as
    // finals for the Runnable.
    UiThreadExecutor.runTask("", new Runnable() {


        @SuppressWarnings("synthetic-access")
        public void run() {
          GuanggaoDetailFragment_.super.showGetCourseResultInUi(ar, e);
        }

      }
    , 0);
  }

  void showGetDataInUiThread(final ApiResponse<Product> ao, final RetrofitError e) {
    UiThreadExecutor.runTask("", new Runnable() {


        @SuppressWarnings("synthetic-access")
        public void run() {
          GuanggaoDetailFragment_.super.showGetDataInUiThread(ao, e);
        }

      }
    , 0);
  }

  void setscore() {
    // Runs the superclass body on a worker thread with no delay. Any Throwable is passed to the
    // default uncaught-exception handler instead of being lost on the worker thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


        @SuppressWarnings("synthetic-access")
        public void execute() {
          try {
            GuanggaoDetailFragment_.super.setscore();
          } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
          }
        }

      }
    );
  }

  void getDataAsync() {
    // Same background pattern as setscore: each call queues one task that runs the superclass
    // getDataAsync off the main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


        @SuppressWarnings("synthetic-access")
        public void execute() {
          try {
            GuanggaoDetailFragment_.super.getDataAsync();
          } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
          }
        }

      }
    );
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, GuanggaoDetailFragment>
  {


    @Override
    public GuanggaoDetailFragment build() {
      // Returns the subclass so the argument injection and view binding above take effect; args is
      // the builder's bundle.
      GuanggaoDetailFragment_ fragment_ = new GuanggaoDetailFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ productId(int productId) {
      // Written under the same key that injectFragmentArguments_ reads back.
      args.putInt(PRODUCT_ID_ARG, productId);
      return this;
    }

  }

}
