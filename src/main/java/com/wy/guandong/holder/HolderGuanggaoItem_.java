/*
 * Makes HolderGuanggaoItem rows ready and moves the delete work off the UI thread. build inflates
 * holder_guanggao_item once, and onViewChanged fills the divider, text and image fields and makes
 * star2 open the confirmation dialog. deleteItemAsync is overridden to run the base request on the
 * BackgroundExecutor. showDeleteItemResult is overridden to post the base result handling to the
 * UI thread. The network call therefore runs away from the UI, while the toast and list change
 * happen where views may be touched.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class HolderGuanggaoItem_
  extends HolderGuanggaoItem
  implements HasViews, OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public HolderGuanggaoItem_(Context context)
  {
    super(context);
    init_();
  }

  public static HolderGuanggaoItem build(Context context)
  {
    HolderGuanggaoItem_ holder = new HolderGuanggaoItem_(context);
    holder.onFinishInflate();
    return holder;
  }

  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      // Set before inflating, so a later call that reaches this method again skips the inflation.
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.holder_guanggao_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // The listener is registered while this instance's notifier is current, and the earlier
    // notifier is put back so other holders are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }

  public void onViewChanged(HasViews hasViews)
  {
    this.divider = hasViews.internalFindViewById(R.id.didiver);
    this.tvTitle2 = ((TextView)hasViews.internalFindViewById(R.id.tv_title2));
    this.cn01 = ((TextView)hasViews.internalFindViewById(R.id.cn01));
    this.cn02 = ((TextView)hasViews.internalFindViewById(R.id.cn02));
    this.cn03 = ((TextView)hasViews.internalFindViewById(R.id.cn03));
    this.img = ((ImageView)hasViews.internalFindViewById(R.id.img));
    View view = hasViews.internalFindViewById(R.id.star2);
    // Without a star2 view, the row offers no way to remove the saved item.
    if (view != null)
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          HolderGuanggaoItem_.this.star2();
        }
      });
  }

  // Refreshes the list on the UI thread after a 2 second delay
  void showDeleteItemResult(final RetrofitError e)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        // Calls the base handler, because calling showDeleteItemResult here would post the task
        // again without end.
        HolderGuanggaoItem_.super.showDeleteItemResult(e);
      }
    }
    , 2000L);
  }

  void deleteItemAsync()
  {
    // With zero delay, the request is submitted straight away rather than scheduled for later.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          // The super call runs the base request, not this override, so the task does not submit
          // itself again.
          HolderGuanggaoItem_.super.deleteItemAsync();
          return;
        }
        catch (Throwable e)
        {
          // Errors from the background call, other than a RetrofitError that the base method shows
          // as a message, go to the default uncaught exception handler, the same as uncaught
          // errors elsewhere.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
