/*
 * Shows one saved advertisement and lets the user remove it from their saved list. bind sizes the
 * image, loads the ad picture from a fixed media host, and fills in the content, type, hit count
 * and a points label, while remembering the item, list and adapter. star2 asks for confirmation.
 * Confirming calls deleteItemAsync, which sends the delete request with the logged-in user's id
 * and passes any RetrofitError to showDeleteItemResult. That method either shows a failure toast
 * or drops the item from the list and refreshes the adapter.
 */
package com.wy.guandong.holder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Guanggao;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;
import com.wy.guandong.util.UIHelper;

import java.util.List;

import retrofit.RetrofitError;

public class HolderGuanggaoItem extends MyBaseAdapterHolder<Guanggao>
{
  TextView cn01;
  TextView cn02;
  TextView cn03;
  View divider;
  ImageView img;
  TextView tvTitle2;
  private BaseAdapter adapter;
  /**
   * Starts from the app's default image options and uses the same loading drawable while loading,
   * for an empty address and on failure.
   */
  private DisplayImageOptions displayImageOptions = MyApplication.getDefaultImageOptions().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnFail(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).build();
  private Object extra;
  private Guanggao item;
  private List<Guanggao> list;
  /**
   * Read once per holder. bind uses only the height at index 1.
   */
  private int[] imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
  private int position;

  protected ApiService api;

  public HolderGuanggaoItem(Context context)
  {
    super(context);
    if (this.api == null)
      this.api = ApiClient.getInstance().getService();
  }

  public void bind(int position, Guanggao guanggao, List<Guanggao> list, BaseAdapter adapter, Object extra)
  {
    // The height is imgWH[1] from SizeProvider, so every image row has
    // the same height.
    this.img.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    this.img.getLayoutParams().height = this.imgWH[1];
    this.extra = extra;
    this.position = position;
    this.item = guanggao;
    this.adapter = adapter;
    // The list and adapter are kept so that a later deletion can remove this entry and redraw the
    // rows.
    this.list = list;
    ImageLoader.getInstance().displayImage("http://media.example/upfile/" + guanggao.getPic(), this.img, this.displayImageOptions);
    this.tvTitle2.setText(guanggao.getContent());
    this.cn01.setText(guanggao.getAdtype());
    this.cn02.setText(guanggao.getHit() + "");
    // Appending the value to a label turns it into text, even if it is numeric.
    this.cn03.setText("积分:" + guanggao.getJuli());
    UIHelper.setTextViewSoftLayer(this.tvTitle2);
  }

  /**
   * Sends delshoucang with the item id and the logged-in user id, then refreshes.
   * HolderGuanggaoItem_ moves this onto a background thread. A RetrofitError is passed on, so the
   * result method can show a message for it.
   */
  void deleteItemAsync()
  {
    try
    {
      this.api.delshoucang(this.item.getId(), LoginProvider.getInstance().getUserId());
      showDeleteItemResult(null);
    }
    catch (RetrofitError e)
    {
      // showDeleteItemResult runs on both paths, with null meaning success.
      showDeleteItemResult(e);
    }
  }

  /**
   * Shows a message when the call failed, else removes the item from list and redraws the adapter.
   */
  void showDeleteItemResult(RetrofitError e)
  {
    if (e != null)
    {
      Toast.makeText(getContext(), "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
      return;
    }
    // remove uses equals, so it takes out the first entry equal to the bound item. If none
    // matches, the list stays as it is but is still redrawn.
    this.list.remove(this.item);
    this.adapter.notifyDataSetChanged();
  }

  void star2()
  {
    // An unbound holder has no item to delete, so the tap is ignored.
    if (this.item == null)
      return;
    new AlertDialog.Builder(getContext()).setTitle("提示").setMessage("您确定取消收藏吗？").setPositiveButton("确定", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // Only the confirm button sends the request. The other button just closes the dialog.
        HolderGuanggaoItem.this.deleteItemAsync();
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
