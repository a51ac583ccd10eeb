/*
 * Wraps KefuListFragment with argument injection, view binding and thread switching around the
 * parent's behaviour. In onCreate it registers with its own OnViewChangedNotifier and copies
 * keyword, flag, ztype, pid and suid from the arguments. onCreateView falls back to frag_kefulist,
 * and onViewCreated triggers onViewChanged, which binds IV_uppic and etsend, attaches the back,
 * picture and send clicks, then calls init. kefuAsync and getCourseAsync run the parent's requests
 * on BackgroundExecutor, while the three result handlers are posted to the UI thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.OrdersPinglun;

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

public final class KefuListFragment_
  extends KefuListFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  public static final String FLAG_ARG = "flag";
  public static final String KEYWORD_ARG = "keyword";
  public static final String PID_ARG = "pid";
  public static final String SUID_ARG = "suid";
  /**
   * Argument keys; they equal the literal strings read in injectFragmentArguments_ and written by
   * FragmentBuilder_.
   */
  public static final String ZTYPE_ARG = "ztype";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes this fragment's notifier current while init_ registers with it, then restores the
    // previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Runs before super.onCreate, so pid, suid and the other arguments are in place when the
    // parent's onCreate executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView, so onViewChanged null-checks each
    // clickable view.
    return this.contentView_ == null ? null : this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      // Fallback layout when the parent supplies no view, inflated without attaching to the
      // container.
      this.contentView_ = inflater.inflate(R.layout.frag_kefulist, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    this.contentView_ = null;
	  // Only the two bound view fields are released; the back and send views were never kept
	  // beyond onViewChanged.
	  IV_uppic =null;
	  etsend =null;
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Dispatches to onViewChanged after the parent has seen the new view, so binding and init run
    // once per view creation.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public <T> T getBean(Class<T> beanClass)
  {
    // Unchecked cast; yields null when no bean was stored for the class.
    return (T)this.beans_.get(beanClass);
  }
  
  public <T> void putBean(Class<T> beanClass, T bean)
  {
    this.beans_.put(beanClass, bean);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
	    // The view with id uppic serves both as the picture preview and as the control that
	    // launches picture selection.
	    IV_uppic = ((ImageView)hasViews.internalFindViewById(R.id.uppic));
	    etsend = ((EditText)hasViews.internalFindViewById(R.id.et_send));
	    View view_frag_back = hasViews.internalFindViewById(R.id.btn_top_out);
	    View view_frag_send = hasViews.internalFindViewById(R.id.tv_send);
	    if (view_frag_back != null) {
	      view_frag_back.setOnClickListener(new View.OnClickListener()
	      {
	        public void onClick(View view)
	        {
	        	KefuListFragment_.this.back();
	        }
	      });
	    }
	    if (IV_uppic != null) {
	        IV_uppic.setOnClickListener(new View.OnClickListener()
	        {
	          public void onClick(View view)
	          {
	        	  KefuListFragment_.this.uppic();
	          }
	        });
	      }
	    if (view_frag_send != null) {
	        view_frag_send.setOnClickListener(new View.OnClickListener()
	        {
	          public void onClick(View view)
	          {
	        	  KefuListFragment_.this.send();
	          }
	        });
	      }
	    	// Runs after every listener is attached, so the parent's init works with bound views.
	    	init();
  }
  
  private void injectFragmentArguments_()
  {
    Bundle args_ = getArguments();
    if (args_ != null)
    {
      if (args_.containsKey("keyword")) {
        this.keyword = args_.getString("keyword");
      }
      if (args_.containsKey("flag")) {
        this.flag = args_.getInt("flag");
      }
      // An absent key leaves the field unchanged, so without a ztype argument it keeps its default
      // of 2.
      if (args_.containsKey("ztype")) {
          this.ztype = args_.getInt("ztype");
        }
      if (args_.containsKey("pid")) {
          this.pid = args_.getInt("pid");
        }
      if (args_.containsKey("suid")) {
          this.suid = args_.getInt("suid");
        }
    }
  }
  
  void showKefuResult(final ApiResponse<Common> ar, final RetrofitError e)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        // Runs on the UI thread because the parent handler shows a Toast and may start the reload.
        KefuListFragment_.super.showKefuResult(ar, e);
      }
    }, 0L);
  }
  /**
   * Posts the parent's showSuccess with a 300 ms delay, so the keyboard hiding, picpath reset and
   * reload happen after that pause.
   */
  void showSuccess()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        KefuListFragment_.super.showSuccess();
      }
    }, 300L);
  }
  void showGetCourseResultInUi(final ApiResponse<OrdersPinglun> ar, final RetrofitError e)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        // Posted with no delay so the list result reaches showGetDataResult on the UI thread.
        KefuListFragment_.super.showGetCourseResultInUi(ar, e);
      }
    }, 0L);
  }
  
  /**
   * The text is final so the background task can pass it to the parent request; a throwable goes
   * to the default uncaught-exception handler.
   */
  void kefuAsync(final String c)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
        	KefuListFragment_.super.kefuAsync(c);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  void getCourseAsync()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
        	KefuListFragment_.super.getCourseAsync();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Chained setters fill the inherited args Bundle; build attaches it to a new KefuListFragment_,
   * and injectFragmentArguments_ reads it back in onCreate.
   */
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, KefuListFragment>
  {
    public KefuListFragment build()
    {
      KefuListFragment_ fragment_ = new KefuListFragment_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
    
    public FragmentBuilder_ keyword(String keyword)
    {
      this.args.putString("keyword", keyword);
      return this;
    }
    
    public FragmentBuilder_ flag(int flag)
    {
      this.args.putInt("flag", flag);
      return this;
    }
    
    public FragmentBuilder_ ztype(int ztype)
    {
      this.args.putInt("ztype", ztype);
      return this;
    }
    
    public FragmentBuilder_ pid(int pid)
    {
      this.args.putInt("pid", pid);
      return this;
    }
    
    public FragmentBuilder_ suid(int suid)
    {
      this.args.putInt("suid", suid);
      return this;
    }
  }
}
