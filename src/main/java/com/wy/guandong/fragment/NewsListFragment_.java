/*
 * Concrete form of the tabbed news list: it inflates frag_newslist, injects the lid, sid, keyword
 * and cid arguments, binds the search field, back button, tab labels and underlines, and moves the
 * fetch off the main thread. onCreate makes this fragment's notifier current while init_ registers
 * the fragment on it. onViewCreated then fires it, and onViewChanged looks up the views, wires the
 * two tab containers to lls1 and lls3 and the back button to back, and calls init. getCourseAsync
 * runs the parent's fetch on BackgroundExecutor, and showGetCourseResultInUi posts the result
 * handling to the UI thread. FragmentBuilder_ fills the argument Bundle that
 * injectFragmentArguments_ reads back.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.News;
import com.wy.guandong.provider.CityProvider_;
import com.wy.guandong.provider.ConfigProvider_;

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

public final class NewsListFragment_
  extends NewsListFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Argument keys; the builder and injectFragmentArguments_ write the same literals directly.
   */
  public final static String LID_ARG = "lid";
  public final static String SID_ARG = "sid";
  public final static String KEYWORD_ARG = "keyword";
  public final static String CID_ARG = "cid";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-keyed store behind getBean and putBean; a class never put returns null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A view from the parent is used as is; frag_newslist is inflated only if the parent returns
      // null.
      if ((contentView_ = super.onCreateView(inflater, container, savedInstanceState))!= null) {
          return contentView_;
      }
      contentView_ = inflater.inflate(R.layout.frag_newslist, container, false);
      return contentView_;
  }

  public void onDestroyView() {
      super.onDestroyView();
      // All view references, including the tab labels and underlines, are cleared with the view
      // and set again in onViewChanged for the next one.
      contentView_ = null;
      etsearch = null;
      btntopout = null;
      tvselect1 = null;
      tvselect3 = null;
      tvline1 = null;
      tvline3 = null;
  }

  private final void init_(Bundle savedInstanceState) {
      cityProvider = new CityProvider_(getActivity());
      configProvider = new ConfigProvider_(getActivity());
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Arguments are injected in onCreate, before the view, so the first fetch already uses an
      // injected cid or keyword.
      injectFragmentArguments_();
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // This notification is what reaches onViewChanged, which binds views and calls init.
      onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public<T extends View >T internalFindViewById(int id) {
      View contentView_ = this.contentView_;
      // With no content view, such as after onDestroyView, every lookup yields null.
      if (contentView_ == null) {
          return null;
      }
      return ((T) contentView_.findViewById(id));
  }

  public static NewsListFragment_ .FragmentBuilder_ builder() {
      return new NewsListFragment_ .FragmentBuilder_();
  }

  public<T >T getBean(Class<T> clazz) {
      return ((T) beans_ .get(clazz));
  }

  public<T >void putBean(Class<T> clazz, T bean) {
      beans_ .put(clazz, bean);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      // The static notifier is swapped for this fragment's own while init_ registers the listener,
      // then the previous one is restored after super.onCreate.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  public void onViewChanged(HasViews hasViews) {
      etsearch = hasViews.internalFindViewById(R.id.et_search);
      btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
      tvselect1 = hasViews.internalFindViewById(R.id.tv_select1);
      tvselect3 = hasViews.internalFindViewById(R.id.tv_select3);
      tvline1 = hasViews.internalFindViewById(R.id.tv_line1);
      tvline3 = hasViews.internalFindViewById(R.id.tv_line3);
      // The tab containers are only needed for their click listeners, so they are kept in locals,
      // not fields.
      View view_ll_select3 = hasViews.internalFindViewById(R.id.ll_select3);
      View view_ll_select1 = hasViews.internalFindViewById(R.id.ll_select1);
      // Each listener is set only if its view exists in the layout; a missing container just gets
      // no tab handler.
      if (view_ll_select1!= null) {
          view_ll_select1.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(View view) {
                  NewsListFragment_.this.lls1();
              }

          }
          );
      }
      if (view_ll_select3!= null) {
          view_ll_select3.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(View view) {
                  NewsListFragment_.this.lls3();
              }

          }
          );
      }
      if (btntopout!= null) {
          btntopout.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(View view) {
                  NewsListFragment_.this.back();
              }

          }
          );
      }
      // init runs after the tab views are bound, since lls1 and lls3 rely on tvline1 and tvline3.
      init();
  }

  private void injectFragmentArguments_() {
      Bundle args_ = getArguments();
      // Only keys present are copied; missing ones keep lid 0, sid 0, keyword null and cid 1.
      if (args_!= null) {
          if (args_.containsKey("lid")) {
              lid = args_.getInt("lid");
          }
          if (args_.containsKey("sid")) {
              sid = args_.getInt("sid");
          }
          if (args_.containsKey("keyword")) {
              keyword = args_.getString("keyword");
          }
          if (args_.containsKey("cid")) {
              cid = args_.getInt("cid");
          }
      }
  }

  @Override
  void goproduct(final int lid) {
      // Posted to the UI thread with zero delay, so goproduct can be called from any thread.
      UiThreadExecutor.runTask("", new Runnable() {


          @Override
          public void run() {
              NewsListFragment_.super.goproduct(lid);
          }

      }
      , 0L);
  }

  @Override
  void showGetCourseResultInUi(final ApiResponse<News> ar, final RetrofitError e) {
      // The parent's handling updates views, so it is posted to the UI thread with the response
      // and error captured as finals.
      UiThreadExecutor.runTask("", new Runnable() {


          @Override
          public void run() {
              NewsListFragment_.super.showGetCourseResultInUi(ar, e);
          }

      }
      , 0L);
  }

  @Override
  void getCourseAsync() {
      // Tab taps, CateEvent and init all reach this, so each fetch runs its blocking API call on
      // BackgroundExecutor.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


          @Override
          public void execute() {
              try {
                  NewsListFragment_.super.getCourseAsync();
              } catch (Throwable e) {
                  // Anything the parent does not catch, which is everything except RetrofitError,
                  // is handed to the default uncaught exception handler.
                  Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
              }
          }

      });
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<NewsListFragment_ .FragmentBuilder_ , NewsListFragment>
  {


      @Override
      public NewsListFragment build() {
          // Each build yields a new fragment carrying the builder's Bundle as its arguments.
          NewsListFragment_ fragment_ = new NewsListFragment_ ();
          fragment_.setArguments(args);
          return fragment_;
      }

      public NewsListFragment_ .FragmentBuilder_ lid(int lid) {
          args.putInt("lid", lid);
          return this;
      }

      public NewsListFragment_ .FragmentBuilder_ sid(int sid) {
          args.putInt("sid", sid);
          return this;
      }

      public NewsListFragment_ .FragmentBuilder_ keyword(String keyword) {
          args.putString("keyword", keyword);
          return this;
      }

      public NewsListFragment_ .FragmentBuilder_ cid(int cid) {
          args.putInt("cid", cid);
          return this;
      }

  }

}
