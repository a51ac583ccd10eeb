/*
 * Makes HolderFyCourseItem rows ready for binding. build constructs the holder, registers it on
 * its own notifier, and inflates holder_fy_course_item into it. onViewChanged then looks up the
 * six text views and the picture view by id and stores them in the base class fields that bind
 * writes to. No click handling is set up for this row.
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

public final class HolderFyCourseItem_
  extends HolderFyCourseItem
  implements HasViews, OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public HolderFyCourseItem_(Context context)
  {
    super(context);
    init_();
  }

  public static HolderFyCourseItem build(Context context)
  {
    HolderFyCourseItem_ holder = new HolderFyCourseItem_(context);
    holder.onFinishInflate();
    return holder;
  }

  public void onFinishInflate()
  {
    // Inflating adds the layout's children to this view, and the flag stops a second call from
    // adding them again.
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.holder_fy_course_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // Swapping in this holder's notifier ties the registration to this instance alone, and the old
    // notifier is restored straight after.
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
    // An id missing from the layout leaves its field null, and bind would then throw when it sets
    // that view.
    this.tvtitle = ((TextView)hasViews.internalFindViewById(R.id.tv_title));
    this.tvprice = ((TextView)hasViews.internalFindViewById(R.id.tv_price));
    this.tvarea = ((TextView)hasViews.internalFindViewById(R.id.tv_area));
    this.tvsummary = ((TextView)hasViews.internalFindViewById(R.id.tv_summary));
    this.tvgeju = ((TextView)hasViews.internalFindViewById(R.id.tv_geju));
    this.tvfangxiang = ((TextView)hasViews.internalFindViewById(R.id.tv_fangxiang));
    this.tvpic = ((ImageView)hasViews.internalFindViewById(R.id.tv_pic));
  }
}
