/*
 * Binds SjAddFragment to the frag_sjaddmod layout and routes its network call and result across
 * threads. onCreate registers this fragment with its own view-change notifier, and onViewCreated
 * fires it. onViewChanged then looks up every form field, wires the back, picture and save clicks,
 * and only then calls init(), which reads those fields. postSj runs the superclass request on a
 * background thread; that request calls showResult, and the override here sends the result back to
 * the UI thread.
 */
package com.wy.guandong.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class SjAddFragment_
  extends SjAddFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The registration inside init_ lands on this instance's notifier, and the earlier notifier is
    // put back afterwards.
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
    // The superclass view wins; frag_sjaddmod is inflated only when it returns null.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.frag_sjaddmod, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    // super.onDestroyView runs first and unregisters from the EventBus. Every view reference is
    // then dropped so none outlives the view.
    super.onDestroyView();
    this.contentView_ = null;
    this.ettitle = null;
    this.etaddress = null;
    this.ettel = null;
    this.etmdtel = null;
    this.etfwlm = null;
    this.tvcname = null;
    this.etyysj = null;
    this.banknum = null;
    this.etpeople = null;
    this.IMG_upyyzzpic = null;
    this.IMG_upsfzpic = null;
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public <T> T getBean(Class<T> key)
  {
    // Returns null for a class that was never stored.
    return (T)this.beans_.get(key);
  }
  
  public <T> void putBean(Class<T> key, T value)
  {
    this.beans_.put(key, value);
  }
  
  /**
   * Runs from onViewCreated. IDs missing from the layout give null fields, and click listeners are
   * attached only to views that exist.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.ettitle = ((EditText)hasViews.internalFindViewById(R.id.et_title));
    this.etaddress = ((EditText)hasViews.internalFindViewById(R.id.et_address));
    this.ettel = ((EditText)hasViews.internalFindViewById(R.id.et_tel));
    this.etmdtel = ((EditText)hasViews.internalFindViewById(R.id.et_mdtel));
    this.etfwlm = ((EditText)hasViews.internalFindViewById(R.id.et_fwlm));
    this.tvcname = ((TextView)hasViews.internalFindViewById(R.id.tv_cname));
    this.etyysj = ((EditText)hasViews.internalFindViewById(R.id.et_yysj));
    this.banknum = ((EditText)hasViews.internalFindViewById(R.id.banknum));
    this.etpeople = ((EditText)hasViews.internalFindViewById(R.id.et_people));
    this.IMG_upyyzzpic = ((ImageView)hasViews.internalFindViewById(R.id.upyyzzpic));
    this.IMG_upsfzpic = ((ImageView)hasViews.internalFindViewById(R.id.upsfzpic));
    View backView = hasViews.internalFindViewById(R.id.btn_top_out);
    View saveView = hasViews.internalFindViewById(R.id.btnSave);
    if (backView != null) {
      backView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SjAddFragment_.this.back();
        }
      });
    }
    if (this.IMG_upyyzzpic != null) {
      this.IMG_upyyzzpic.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SjAddFragment_.this.upyyzzpic();
        }
      });
    }
    if (this.IMG_upsfzpic != null) {
      this.IMG_upsfzpic.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SjAddFragment_.this.upsfzpic();
        }
      });
    }
    if (saveView != null) {
      saveView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // Save starts validation in updateProfile on the main thread; only postSj leaves that
          // thread.
          SjAddFragment_.this.updateProfile();
        }
      });
    }
    // Must stay after the lookups above, since init() fills these fields from the logged-in user.
    init();
  }
  
  void showResult(final ApiResponse<User> ar, final RetrofitError e)
  {
    // Posted with no delay to the main thread, so the superclass can dismiss the dialog and show
    // toasts when called from the background task of postSj.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        SjAddFragment_.super.showResult(ar, e);
      }
    }, 0L);
  }
  
  void postSj(final String title, final String address, final String mdtel, final String fwlm, final String yysj, final String tel, final String people, final String bknum)
  {
    // The superclass request, and the showResult it triggers, start off the main thread. Any
    // throwable other than the RetrofitError the superclass catches goes to the default
    // uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          SjAddFragment_.super.postSj(title, address, mdtel, fwlm, yysj, tel, people, bknum);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, SjAddFragment>
  {
    public SjAddFragment build()
    {
      // Attaches the builder's Bundle as arguments; this builder adds no keys of its own.
      SjAddFragment_ fragment_ = new SjAddFragment_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
