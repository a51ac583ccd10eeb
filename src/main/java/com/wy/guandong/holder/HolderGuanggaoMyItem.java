/*
 * Shows one of the user's advertisement orders and lets an eligible order be cancelled. bind fills
 * in the order number, state and labelled ad details, and shows the cancel button only for orders
 * whose flag is 0. deleteorder asks for confirmation and fixes the order that was bound when the
 * dialog opened. Confirming stores that order in pendingDelete and calls deleteItemAsync, which
 * sends delorder with its id and then removes the same order from the list and refreshes the
 * adapter.
 */
package com.wy.guandong.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Guanggao;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import java.util.List;

public class HolderGuanggaoMyItem extends MyBaseAdapterHolder<Guanggao>
{
  TextView btndelete;
  View divider;
  LinearLayout tvUserbanner;
  TextView tvaddtime;
  TextView tvadggfl;
  TextView tvadmi;
  TextView tvadprice;
  TextView tvadtime;
  TextView tvadtitle;
  TextView tvadtype;
  TextView tvstate;
  TextView tvtitle;
  private BaseAdapter adapter;
  private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();
  private Object extra;
  private Guanggao item;
  private List<Guanggao> list;
  private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
  private int position;
  /**
   * Holds the order the user confirmed cancelling. deleteItemAsync and showDeleteItemResult read
   * this field instead of item, which bind replaces whenever the row is reused.
   */
  private Guanggao pendingDelete;

  protected ApiService api;

  public HolderGuanggaoMyItem(Context context)
  {
    super(context);
    if (this.api == null)
      this.api = ApiClient.getInstance().getService();
  }

  public void bind(int position, Guanggao guanggao, List<Guanggao> list, BaseAdapter adapter, Object extra)
  {
    this.extra = extra;
    this.position = position;
    this.item = guanggao;
    this.adapter = adapter;
    // The list and adapter are kept so that a cancellation can remove the entry and redraw the
    // rows.
    this.list = list;
    this.tvtitle.setText(guanggao.getOrdernum());
    this.tvstate.setText(guanggao.getState());
    this.tvadtitle.setText(guanggao.getAdtitle());
    this.tvadmi.setText("覆盖范围：" + guanggao.getAdmi());
    this.tvadtype.setText("广告场景：" + guanggao.getAdtype());
    this.tvadggfl.setText("广告分类：" + guanggao.getAdggfl());
    this.tvadtime.setText("投放时间：" + guanggao.getAdtime());
    this.tvaddtime.setText("下单日期：" + guanggao.getAddtime());
    this.tvadprice.setText("实付金额：" + guanggao.getAdprice());
    // The cancel button takes no space unless flag is 0.
    if (guanggao.getFlag() == 0)
      this.btndelete.setVisibility(View.VISIBLE);
    else
      this.btndelete.setVisibility(View.GONE);
    UIHelper.setTextViewSoftLayer(this.tvtitle);
  }

  void deleteItemAsync()
  {
    // If delorder throws, the removal below is never reached, so the list keeps the order.
    this.api.delorder(this.pendingDelete.getId(), 1);
    showDeleteItemResult();
  }

  /**
   * Removes the order confirmed for cancelling, so entries shifted since bind are not affected.
   */
  void showDeleteItemResult()
  {
    // remove uses equals, so an order that is no longer in the list leaves the list unchanged, but
    // the adapter still redraws.
    this.list.remove(this.pendingDelete);
    this.adapter.notifyDataSetChanged();
  }

  void deleteorder()
  {
    // With nothing bound, there is no order to cancel.
    if (this.item == null)
      return;
    // Captured when the dialog opens, so a rebind while the dialog is showing does not change
    // which order is cancelled.
    final Guanggao target = this.item;
    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定取消订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // Set before the call, because deleteItemAsync reads pendingDelete.
        HolderGuanggaoMyItem.this.pendingDelete = target;
        HolderGuanggaoMyItem.this.deleteItemAsync();
      }
    }).setNegativeButton("取消", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
      }
    }).create().show();
  }
}
