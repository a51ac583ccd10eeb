/*
 * Subclass of MendianAddFragment that wires its view, listeners and threads. onCreate registers
 * for view notifications, and onCreateView inflates the store form layout if the base class
 * returns none. onViewChanged binds the four text fields and two ImageViews, connects back, both
 * picture pickers and save to the base methods, then calls init(). postMendian runs its base body
 * on a background executor and showResult posts its base body to the main thread, so the network
 * call stays off the UI thread and the dialog and toasts stay on it.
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

public final class MendianAddFragment_
  extends MendianAddFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<>();
  
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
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
      // Falls back to the form layout when the base class returns no view; the fragment manager
      // attaches it, so attachToRoot is false.
      this.contentView_ = inflater.inflate(R.layout.frag_shangjiarz, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing every bound view reference releases the destroyed hierarchy; the next onViewChanged
    // binds fresh ones.
    this.contentView_ = null;
    this.ettitle = null;
    this.etaddress = null;
    this.ettel = null;
    this.etpeople = null;
    this.IMG_upyyzzpic = null;
    this.IMG_upsfzpic = null;
  }
  
  private void init_(Bundle savedInstanceState)
  {
    // Registers with the notifier that onCreate has installed; this works only because it runs
    // between the two replaceNotifier calls there.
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
    return (T) this.beans_.get(key);
  }
  
  public <T> void putBean(Class<T> key, T value)
  {
    this.beans_.put(key, value);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // Lookups go through contentView_; an id missing from the layout yields null, and such a view
    // gets no listener below.
    this.ettitle = ((EditText)hasViews.internalFindViewById(R.id.et_title));
    this.etaddress = ((EditText)hasViews.internalFindViewById(R.id.et_address));
    this.ettel = ((EditText)hasViews.internalFindViewById(R.id.et_tel));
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
          MendianAddFragment_.this.back();
        }
      });
    }
    if (this.IMG_upyyzzpic != null) {
      this.IMG_upyyzzpic.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MendianAddFragment_.this.upyyzzpic();
        }
      });
    }
    if (this.IMG_upsfzpic != null) {
      this.IMG_upsfzpic.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MendianAddFragment_.this.upsfzpic();
        }
      });
    }
    if (saveView != null) {
      saveView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MendianAddFragment_.this.updateProfile();
        }
      });
    }
    // Runs after all fields are bound, because init may finish the fragment and otherwise
    // registers with EventBus for a view that exists.
    init();
  }
  
  void showResult(final ApiResponse<Common> ar, final RetrofitError error)
  {
    // Posts the base showResult to the main thread with no delay, because it is called from the
    // background task and dismisses a dialog and shows toasts.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        MendianAddFragment_.super.showResult(ar, error);
      }
    }, 0L);
  }
  
  void postMendian(final String title, final String address, final String tel, final String people)
  {
    // Save flow: updateProfile on the main thread shows the dialog and calls this method, the task
    // runs the base postMendian and its API call, and that calls showResult, which hops back to
    // the main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          MendianAddFragment_.super.postMendian(title, address, tel, people);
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
    extends FragmentBuilder<FragmentBuilder_, MendianAddFragment>
  {
    public MendianAddFragment build()
    {
      // Builds this subclass so the wiring above applies; the builder has no setters and the base
      // form reads no arguments.
      MendianAddFragment_ fragment = new MendianAddFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
