/*
 * Makes HolderFuwuLeibieItem rows ready for use. build constructs the holder, inflates
 * holder_fuwuliebie_item into it once, and onViewChanged then fills tvTitle and tvqiche and wires
 * the tv_go view to go. bind in the base class writes to those fields, so a holder must come from
 * build, or have had onFinishInflate run, before it is bound.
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

public final class HolderFuwuLeibieItem_
  extends HolderFuwuLeibieItem
  implements HasViews, OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public HolderFuwuLeibieItem_(Context context, int flag, int flagger)
  {
    super(context, flag, flagger);
    init_();
  }

  public static HolderFuwuLeibieItem build(Context context, int flag, int flagger)
  {
    HolderFuwuLeibieItem_ holder = new HolderFuwuLeibieItem_(context, flag, flagger);
    holder.onFinishInflate();
    return holder;
  }

  public void onFinishInflate()
  {
    // alreadyInflated_ keeps a repeat onFinishInflate call from inflating the layout a second time
    // and adding duplicate children.
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.holder_fuwuliebie_item, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_()
  {
    // The notifier swap scopes the listener registration to this instance and leaves the
    // previously current notifier in place for everyone else.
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
    this.tvTitle = ((TextView)hasViews.internalFindViewById(R.id.tv_qichet1));
    this.tvqiche = ((ImageView)hasViews.internalFindViewById(R.id.tv_qiche));
    View view = hasViews.internalFindViewById(R.id.tv_go);
    // A layout without tv_go gets no click handling, and go is then never called.
    if (view != null)
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          HolderFuwuLeibieItem_.this.go();
        }
      });
  }
}
