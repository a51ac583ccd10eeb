/*
 * Builds a list row view for HolderFfenleiItem. build constructs the holder, registers it as a
 * listener on its own notifier, then inflates holder_ffenlei_item into itself. The notifier then
 * calls onViewChanged, which fills the divider, image and title fields and makes the cn04 view
 * call detail when tapped. Those fields stay null until onFinishInflate has run, so rows should be
 * made with build rather than with the bare constructor.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.guandong.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HolderFfenleiItem_
  extends HolderFfenleiItem
  implements HasViews, OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public HolderFfenleiItem_(Context context, int flag, int flagger)
  {
    super(context, flag, flagger);
    init_();
  }

  public static HolderFfenleiItem build(Context context, int flag, int flagger)
  {
    HolderFfenleiItem_ holder = new HolderFfenleiItem_(context, flag, flagger);
    holder.onFinishInflate();
    return holder;
  }

  public void onFinishInflate()
  {
    // The flag makes inflation and view lookup happen only once. A repeat call only reaches super.
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.holder_ffenlei_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // Registration goes to whichever notifier is current, so this instance's notifier is swapped
    // in for the call and the previous one is restored afterwards.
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
    this.tvpic = ((ImageView)hasViews.internalFindViewById(R.id.tv_pic));
    this.tvTitle = ((TextView)hasViews.internalFindViewById(R.id.tv_title));
    View view = hasViews.internalFindViewById(R.id.cn04);
    if (view != null)
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          HolderFfenleiItem_.this.detail();
        }
      });
  }
}
