/*
 * Wraps KaquanListFragment with argument injection, view binding and thread switching around the
 * parent's own logic. In onCreate it installs its own OnViewChangedNotifier, registers itself with
 * it and copies the keyword, cid and flag arguments into the parent's fields. onCreateView falls
 * back to inflating frag_kaquanlist when the parent returns no view. onViewCreated then triggers
 * onViewChanged, which binds the view fields, attaches click handlers and finally calls the
 * parent's init. Network calls are moved onto BackgroundExecutor and result handlers are posted to
 * the UI thread, while FragmentBuilder_ creates instances whose arguments travel in a Bundle.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Common;
import com.wy.guandong.bean.Youhuiquan;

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

public final class KaquanListFragment_
  extends KaquanListFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Argument keys; they equal the literal strings read in injectFragmentArguments_ and written by
   * FragmentBuilder_.
   */
  public static final String CID_ARG = "cid";
  public static final String FLAG_ARG = "flag";
  public static final String KEYWORD_ARG = "keyword";
  /**
   * Root view from onCreateView; internalFindViewById searches only inside it, and onDestroyView
   * clears it.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Store behind the BeanHolder methods, keyed by class; putBean with a class already present
   * replaces the earlier bean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier makes this fragment's notifier the current one, so the
    // registerOnViewChangedListener call inside init_ attaches to it; the previous notifier is put
    // back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Runs before super.onCreate, so keyword, cid and flag already hold their argument values when
    // the parent's onCreate executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
    // null-checks every clickable view it looks up.
    return this.contentView_ == null ? null : this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Inflates without attaching to the container, because the returned view is added to the
    // container by the fragment machinery itself.
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.frag_kaquanlist, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Dropping the root and every bound view reference releases the old hierarchy; onViewChanged
    // binds them again when a new view is created.
    this.contentView_ = null;
	tvtitle=null;
	btntopout=null;
	tvselect1=null;
	tvselect2=null;
	tvselect3=null;
	tvselect4=null;
	tvline1=null;
	tvline2=null;
	tvline3=null;
	tvline4=null;
    
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Dispatches to onViewChanged only after the parent has handled the new view, so binding and
    // init run once per view creation.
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
    this.tvtitle = ((TextView)hasViews.internalFindViewById(R.id.tv_title));
    this.btntopout = ((Button)hasViews.internalFindViewById(R.id.btn_top_out));
    this.tvselect1 = ((TextView)hasViews.internalFindViewById(R.id.tv_select1));
    this.tvselect2 = ((TextView)hasViews.internalFindViewById(R.id.tv_select2));
    this.tvselect3 = ((TextView)hasViews.internalFindViewById(R.id.tv_select3));
    this.tvselect4 = ((TextView)hasViews.internalFindViewById(R.id.tv_select4));
    // No cast is written here; the generic internalFindViewById infers the field's declared type.
    this.tvline1 = hasViews.internalFindViewById(R.id.tv_line1);
    this.tvline2 = hasViews.internalFindViewById(R.id.tv_line2);
    this.tvline3 = hasViews.internalFindViewById(R.id.tv_line3);
    this.tvline4 = hasViews.internalFindViewById(R.id.tv_line4);
    // The four selector containers are only needed to attach click handlers, so they stay local
    // rather than becoming fields.
    View view_ll_select1 = hasViews.internalFindViewById(R.id.ll_select1);
    View view_ll_select2 = hasViews.internalFindViewById(R.id.ll_select2);
    View view_ll_select3 = hasViews.internalFindViewById(R.id.ll_select3);
    View view_ll_select4 = hasViews.internalFindViewById(R.id.ll_select4);
    if (view_ll_select1 != null) {
      view_ll_select1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
        	KaquanListFragment_.this.lls1();
        }
      });
    }
    if (view_ll_select2 != null) {
      view_ll_select2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
        	KaquanListFragment_.this.lls2();
        }
      });
    }
    if (view_ll_select3 != null) {
      view_ll_select3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
        	KaquanListFragment_.this.lls3();
        }
      });
    }
    if (view_ll_select4 != null) {
      view_ll_select4.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
        	KaquanListFragment_.this.lls4();
        }
      });
    }
    if (btntopout != null) {
        btntopout.setOnClickListener(new View.OnClickListener()
        {
          public void onClick(View view)
          {
        	  KaquanListFragment_.this.back();
          }
        });
      }
    // Called last so the parent's init sees every view field already bound and every listener
    // attached.
    init();
  }
  
  private void injectFragmentArguments_()
  {
    Bundle args_ = getArguments();
    if (args_ != null)
    {
      // Each key is checked with containsKey, so an absent argument leaves the field's existing
      // value untouched.
      if (args_.containsKey("keyword")) {
        this.keyword = args_.getString("keyword");
      }
      if (args_.containsKey("cid")) {
        this.cid = args_.getInt("cid");
      }
      if (args_.containsKey("flag")) {
        this.flag = args_.getInt("flag");
      }
    }
  }
  
  /**
   * Reposts the parent's handler to the UI thread with no delay, so it can be invoked from the
   * background task that made the request.
   */
  void showTihuoItemResult(final ApiResponse<Common> ar, final RetrofitError e)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        KaquanListFragment_.super.showTihuoItemResult(ar, e);
      }
    }, 0L);
  }
  
  void showGetCourseResultInUi(final ApiResponse<Youhuiquan> ar, final RetrofitError e)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        KaquanListFragment_.super.showGetCourseResultInUi(ar, e);
      }
    }, 0L);
  }
  
  /**
   * Runs the parent's request on BackgroundExecutor; hid and aid are final so the anonymous task
   * can capture them.
   */
  void tihuoItemAsync(final int hid,final int aid)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          KaquanListFragment_.super.tihuoItemAsync(hid,aid);
        }
        catch (Throwable e)
        {
          // A throwable from the parent call goes to the default uncaught-exception handler
          // instead of vanishing inside the executor.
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
          KaquanListFragment_.super.getCourseAsync();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Chained setters write into the inherited args Bundle; build attaches that Bundle to a new
   * KaquanListFragment_, and injectFragmentArguments_ reads it back in onCreate.
   */
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, KaquanListFragment>
  {
    public KaquanListFragment build()
    {
      KaquanListFragment_ fragment_ = new KaquanListFragment_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
    
    public FragmentBuilder_ keyword(String keyword)
    {
      this.args.putString("keyword", keyword);
      return this;
    }
    
    public FragmentBuilder_ cid(int cid)
    {
      this.args.putInt("cid", cid);
      return this;
    }
    
    public FragmentBuilder_ flag(int flag)
    {
      this.args.putInt("flag", flag);
      return this;
    }
  }
}
