/*
 * Subclass of MendainListZFragment that supplies its view, fragment arguments and thread
 * switching. onCreate reads the keyword, cid and lid arguments into the base fields, and
 * onCreateView inflates the list layout if the base class returns no view. onViewCreated then
 * calls onViewChanged, which binds the tab layout, the back button and the ViewPager before
 * calling the base init(). getCourseAsync2 runs its base body on a background executor, and
 * showGetCourseResultInUi2 posts its base body to the main thread. FragmentBuilder_ packs the
 * arguments into a Bundle and builds this subclass.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.wy.guandong.R;
import com.wy.guandong.api.ApiResponse;
import com.wy.guandong.bean.Leibie_i;

import java.util.HashMap;
import java.util.Map;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class MendainListZFragment_
  extends MendainListZFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Argument keys: the builder setters and injectFragmentArguments_ write and read the same
   * literal strings, so renaming a key means changing all three places.
   */
  public static final String CID_ARG = "cid";
  public static final String KEYWORD_ARG = "keyword";
  public static final String LID_ARG = "lid";
  /**
   * Root view returned by onCreateView; it is null before that call and after onDestroyView, and
   * internalFindViewById returns null while it is.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<>();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Installs this fragment's notifier so the registration in init_ lands on it, then restores
    // the previous notifier so later views are not attached to this fragment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Arguments are injected before super.onCreate, so the base class already has keyword, cid and
    // lid when its onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      // Falls back to the fixed layout when the base class returns no view; attachToRoot is false
      // because the fragment manager adds the view to the container itself.
      this.contentView_ = inflater.inflate(R.layout.frag_mendianzlist, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Dropping the view references keeps the fragment from holding the destroyed hierarchy;
    // onViewChanged binds them again on the next view creation.
    this.contentView_ = null;
    this.mTab = null;
    this.btntopout = null;
    this.mViewPager = null;
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged, which binds the views and then calls init(), so init runs after every
    // view creation and not just once per fragment.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public <T> T getBean(Class<T> key)
  {
    return (T) this.beans_.get(key);
  }
  
  public <T> void putBean(Class<T> key, T value)
  {
    this.beans_.put(key, value);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    this.mTab = ((ColorTrackTabLayout)hasViews.internalFindViewById(R.id.tab));
    this.btntopout = ((Button)hasViews.internalFindViewById(R.id.btn_top_out));
    this.mViewPager = ((ViewPager)hasViews.internalFindViewById(R.id.viewPager));
    if (this.btntopout != null) {
      this.btntopout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MendainListZFragment_.this.back();
        }
      });
    }
    init();
  }
  
  private void injectFragmentArguments_()
  {
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      // A field changes only when its key is present, so missing keys keep their defaults; for
      // example, builder().cid(3).build() sets cid to 3 and leaves lid and keyword unchanged.
      if (arguments.containsKey("keyword")) {
        this.keyword = arguments.getString("keyword");
      }
      if (arguments.containsKey("cid")) {
        this.cid = arguments.getInt("cid");
      }
      if (arguments.containsKey("lid")) {
        this.lid = arguments.getInt("lid");
      }
    }
  }
  
  void showGetCourseResultInUi2(final ApiResponse<Leibie_i> ar, final RetrofitError error)
  {
    // Posts the base method to the main thread with no delay, so a caller on the background
    // executor can safely touch views through it.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MendainListZFragment_.super.showGetCourseResultInUi2(ar, error);
      }
    }, 0L);
  }
  
  void getCourseAsync2()
  {
    // Runs the base method off the main thread; any throwable is passed to the default
    // uncaught-exception handler so the executor does not swallow it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          MendainListZFragment_.super.getCourseAsync2();
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, MendainListZFragment>
  {
    public MendainListZFragment build()
    {
      // Instantiates this subclass rather than the base fragment, so the view binding and argument
      // injection above apply to the result.
      MendainListZFragment_ fragment = new MendainListZFragment_();
      fragment.setArguments(this.args);
      return fragment;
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
  }
}
