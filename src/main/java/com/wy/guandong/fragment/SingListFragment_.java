/*
 * Binds SingListFragment to its layout and arguments and moves two of its methods onto other
 * threads. onCreate points registration at this fragment's own view-change notifier and copies the
 * argument Bundle into superclass fields. Once the view exists, onViewCreated fires that notifier,
 * so onViewChanged finds the title and back button and then calls init(). getCourseAsync runs the
 * superclass body on a background thread, and showGetCourseResultInUi runs its superclass body on
 * the UI thread.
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
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.bean.Product;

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

public final class SingListFragment_
  extends SingListFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  public static final String CID_ARG = "cid";
  public static final String COUNT_ARG = "count";
  public static final String FLAG_ARG = "flag";
  public static final String ITEMS_ARG = "items";
  public static final String KEYWORD_ARG = "keyword";
  public static final String LID_ARG = "lid";
  /**
   * Null before onCreateView and after onDestroyView, so internalFindViewById returns null in
   * those windows.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping the notifier makes the registration in init_ attach to this instance, and the
    // previous notifier is restored afterwards. Because the arguments are injected first,
    // super.onCreate already sees them.
    OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(notifier);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    if (this.contentView_ == null) {
      return null;
    }
    return this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view from the superclass wins; only a null result inflates frag_singlist, which is not
    // attached to container.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.frag_singlist, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    this.contentView_ = null;
    this.tvtitle = null;
    this.btntopout = null;
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fired after contentView_ is set, so the lookups in onViewChanged search this fragment's own
    // view tree.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public <T> T getBean(Class<T> key)
  {
    // A second putBean with the same class replaces the first; a class never stored yields null.
    return (T)this.beans_.get(key);
  }
  
  public <T> void putBean(Class<T> key, T value)
  {
    this.beans_.put(key, value);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.tvtitle = ((TextView)hasViews.internalFindViewById(R.id.tv_title));
    this.btntopout = ((Button)hasViews.internalFindViewById(R.id.btn_top_out));
    // The listener is attached only when the layout has the button, but init() runs either way,
    // after both fields are set.
    if (this.btntopout != null) {
      this.btntopout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SingListFragment_.this.back();
        }
      });
    }
    init();
  }
  
  private void injectFragmentArguments_()
  {
    // Only keys that are present overwrite fields. A Bundle holding just cid=5 sets cid and leaves
    // keyword, lid, count, items and flag at their superclass values.
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      if (arguments.containsKey("keyword")) {
        this.keyword = arguments.getString("keyword");
      }
      if (arguments.containsKey("cid")) {
        this.cid = arguments.getInt("cid");
      }
      if (arguments.containsKey("lid")) {
        this.lid = arguments.getInt("lid");
      }
      if (arguments.containsKey("count")) {
        this.count = arguments.getInt("count");
      }
      if (arguments.containsKey("items")) {
        this.items = ((Leibie_i)arguments.getSerializable("items"));
      }
      if (arguments.containsKey("flag")) {
        this.flag = arguments.getInt("flag");
      }
    }
  }
  
  void showGetCourseResultInUi(final ApiResponse<Product> ar, final RetrofitError e)
  {
    // Posted to the main thread with no delay, so the superclass can update views even when this
    // is called from a background task.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        SingListFragment_.super.showGetCourseResultInUi(ar, e);
      }
    }, 0L);
  }
  
  void getCourseAsync()
  {
    // Anything the superclass body throws is handed to the default uncaught-exception handler
    // rather than lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          SingListFragment_.super.getCourseAsync();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, SingListFragment>
  {
    public SingListFragment build()
    {
      SingListFragment_ fragment_ = new SingListFragment_();
      // The Bundle filled by the setters below becomes the arguments that injectFragmentArguments_
      // later reads back.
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
    
    public FragmentBuilder_ lid(int lid)
    {
      this.args.putInt("lid", lid);
      return this;
    }
    
    public FragmentBuilder_ count(int count)
    {
      this.args.putInt("count", count);
      return this;
    }
    
    public FragmentBuilder_ items(Leibie_i items)
    {
      this.args.putSerializable("items", items);
      return this;
    }
    
    public FragmentBuilder_ flag(int flag)
    {
      this.args.putInt("flag", flag);
      return this;
    }
  }
}
