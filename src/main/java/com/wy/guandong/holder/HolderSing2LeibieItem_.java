/*
 * Builds a list row view from its layout and wires it up. The static factory constructs the view,
 * which registers itself with a notifier of its own. The factory then forces a one-time inflation
 * of the row layout into the view. Inflation fires the notifier, and its callback looks up the
 * title, picture, border and subtitle views into the inherited fields. It also hooks the select
 * view's tap to detail2. Until onFinishInflate has run, the inherited view fields are still null.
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

public final class HolderSing2LeibieItem_
  extends HolderSing2LeibieItem
  implements HasViews, OnViewChangedListener
{

  /**
   * Makes inflation happen once, even if onFinishInflate is called both by build and again by the
   * framework, so the layout is never added twice.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public HolderSing2LeibieItem_(Context context) {
    super(context);
    init_();
  }

  public static HolderSing2LeibieItem build(Context context) {
    HolderSing2LeibieItem_ instance = new HolderSing2LeibieItem_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.holder_sing2liebie_item, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Swaps in this instance's notifier just long enough to register the listener, then puts the
    // previous one back so later registrations elsewhere are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tvtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    tvpic = ((ImageView) hasViews.internalFindViewById(R.id.tv_pic));
    ivborder = hasViews.internalFindViewById(R.id.iv_border);
    tvshoufu = ((TextView) hasViews.internalFindViewById(R.id.tv_shoufu));
    // The select view is optional. If the layout lacks it, no click handler is set and taps never
    // reach detail2.
    View view_select = hasViews.internalFindViewById(R.id.select);
    if (view_select!= null) {
      view_select.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          HolderSing2LeibieItem_.this.detail2();
        }
      });
    }
  }

}
