/*
 * Concrete form of the second news list: it inflates frag_newslist2, injects the lid, sid, keyword
 * and cid arguments, binds the search field and back button, and moves the news fetch off the main
 * thread. onCreate makes this fragment's notifier current while init_ registers the fragment on
 * it. onViewCreated then fires that notifier, and onViewChanged looks up the views, wires the back
 * click and calls init. getCourseAsync runs the parent's fetch on BackgroundExecutor, and
 * showGetCourseResultInUi posts the parent's result handling back to the UI thread.
 * FragmentBuilder_ writes arguments into a Bundle that injectFragmentArguments_ reads back.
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

public final class NewsList2Fragment_
  extends NewsList2Fragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Bundle keys for the arguments; FragmentBuilder_ and injectFragmentArguments_ use the same
   * literals directly.
   */
  public final static String LID_ARG = "lid";
  public final static String SID_ARG = "sid";
  public final static String KEYWORD_ARG = "keyword";
  public final static String CID_ARG = "cid";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Per-fragment store behind getBean and putBean, keyed by class; asking for a class never put
   * returns null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A view supplied by the parent wins; frag_newslist2 is inflated only when the parent
      // returns null.
      if ((contentView_ = super.onCreateView(inflater, container, savedInstanceState))!= null) {
          return contentView_;
      }
      contentView_ = inflater.inflate(R.layout.frag_newslist2, container, false);
      return contentView_;
  }

  public void onDestroyView() {
      super.onDestroyView();
      // Dropping the view references once the view is destroyed stops them holding the old
      // hierarchy; onViewChanged assigns them again for the next view.
      contentView_ = null;
      etsearch = null;
      btntopout = null;
  }

  private final void init_(Bundle savedInstanceState) {
      cityProvider = new CityProvider_(getActivity());
      configProvider = new ConfigProvider_(getActivity());
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Arguments are read in onCreate, before any view exists, so init and the first fetch
      // already see keyword and the rest.
      injectFragmentArguments_();
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Firing the notifier once the view exists is what runs onViewChanged, and through it init
      // and the first fetch.
      onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public<T extends View >T internalFindViewById(int id) {
      View contentView_ = this.contentView_;
      // Before onCreateView or after onDestroyView there is no content view, so each lookup yields
      // null.
      if (contentView_ == null) {
          return null;
      }
      return ((T) contentView_.findViewById(id));
  }

  public static NewsList2Fragment_ .FragmentBuilder_ builder() {
      return new NewsList2Fragment_ .FragmentBuilder_();
  }

  public<T >T getBean(Class<T> clazz) {
      return ((T) beans_ .get(clazz));
  }

  public<T >void putBean(Class<T> clazz, T bean) {
      beans_ .put(clazz, bean);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
      // The static current notifier is swapped for this fragment's own during init_, so
      // registerOnViewChangedListener attaches this fragment to onViewChangedNotifier_. The
      // previous notifier is restored after super.onCreate.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  public void onViewChanged(HasViews hasViews) {
      etsearch = hasViews.internalFindViewById(R.id.et_search);
      btntopout = hasViews.internalFindViewById(R.id.btn_top_out);
      // A layout without btn_top_out simply gets no back handler.
      if (btntopout!= null) {
          btntopout.setOnClickListener(new View.OnClickListener() {


              @Override
              public void onClick(View view) {
                  NewsList2Fragment_.this.back();
              }

          }
          );
      }
      // init comes last so the adapter and first fetch run with the views already bound.
      init();
  }

  private void injectFragmentArguments_() {
      Bundle args_ = getArguments();
      // Only keys present are copied, so missing ones keep the defaults: lid 0, sid 0, keyword
      // null, cid 1.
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
      // Posted to the UI thread with zero delay, so callers on any thread can start the product
      // page.
      UiThreadExecutor.runTask("", new Runnable() {


          @Override
          public void run() {
              NewsList2Fragment_.super.goproduct(lid);
          }

      }
      , 0L);
  }

  @Override
  void showGetCourseResultInUi(final ApiResponse<News> ar, final RetrofitError e) {
      // The parent's handling touches views, so it is posted to the UI thread; ar and e are final
      // so the Runnable can capture them.
      UiThreadExecutor.runTask("", new Runnable() {


          @Override
          public void run() {
              NewsList2Fragment_.super.showGetCourseResultInUi(ar, e);
          }

      }
      , 0L);
  }

  @Override
  void getCourseAsync() {
      // The parent's blocking API call runs on BackgroundExecutor, keeping it off the main thread.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


          @Override
          public void execute() {
              try {
                  NewsList2Fragment_.super.getCourseAsync();
              } catch (Throwable e) {
                  // Anything other than the RetrofitError the parent catches itself ends up in the
                  // default uncaught exception handler.
                  Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
              }
          }

      });
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<NewsList2Fragment_ .FragmentBuilder_ , NewsList2Fragment>
  {


      @Override
      public NewsList2Fragment build() {
          // Each build creates a new fragment and attaches this builder's Bundle as its arguments.
          NewsList2Fragment_ fragment_ = new NewsList2Fragment_ ();
          fragment_.setArguments(args);
          return fragment_;
      }

      public NewsList2Fragment_ .FragmentBuilder_ lid(int lid) {
          args.putInt("lid", lid);
          return this;
      }

      public NewsList2Fragment_ .FragmentBuilder_ sid(int sid) {
          args.putInt("sid", sid);
          return this;
      }

      public NewsList2Fragment_ .FragmentBuilder_ keyword(String keyword) {
          args.putString("keyword", keyword);
          return this;
      }

      public NewsList2Fragment_ .FragmentBuilder_ cid(int cid) {
          args.putInt("cid", cid);
          return this;
      }

  }

}
