/*
 * Shows one service category in a list row. bind loads the category picture from a fixed image
 * host into tvqiche and puts its name in tvTitle. go posts a CateEvent on the default EventBus
 * with the bound category's id. The constructor casts the context to Activity, so the context must
 * be an Activity. It also sets up image options with placeholder and failure drawables, memory and
 * disc caching, and RGB_565 bitmaps.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Leibie_i;
import com.wy.guandong.event.CateEvent;
import com.wy.guandong.provider.SizeProvider;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HolderFuwuLeibieItem extends MyBaseAdapterHolder<Leibie_i>
{
  private DisplayImageOptions displayImageOptions;
  TextView tvTitle;
  ImageView tvqiche;
  private BaseAdapter adapter;
  private Object extra;
  private int flag = 1;
  int flagger;
  private Leibie_i item;
  private List<Leibie_i> list;
  private int position;
  protected Activity act;
  protected ApiService api;
  private int[] imgWH;

  public HolderFuwuLeibieItem(Context context, int flag, int flagger)
  {
    super(context);
    this.flag = flag;
    this.flagger = flagger;
    this.act = ((Activity)context);
    this.imgWH = SizeProvider.getInstance().getCourseSectionHeaderImageWH();
    // RGB_565 uses two bytes per pixel instead of four, which halves the bitmap memory for each
    // row image.
    this.displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    if (this.api == null)
      this.api = ApiClient.getInstance().getService();
  }

  public void bind(int position, Leibie_i category, List<Leibie_i> list, BaseAdapter adapter, Object extra)
  {
    this.extra = extra;
    this.position = position;
    // item is replaced on every bind, so go always refers to the category the row shows now.
    this.item = category;
    this.adapter = adapter;
    this.list = list;
    ImageLoader.getInstance().displayImage("http://images.example/uppic/" + category.getPic(), this.tvqiche, this.displayImageOptions);
    this.tvTitle.setText(category.getName());
  }

  void go()
  {
    // Because item comes from the latest bind, a reused row posts the id of its current category,
    // not the id of the one it showed first.
    EventBus.getDefault().post(new CateEvent("", 1, this.item.getId()));
  }
}
