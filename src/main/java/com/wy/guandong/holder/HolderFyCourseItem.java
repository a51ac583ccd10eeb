/*
 * Fills one house listing row. bind writes the house name, price, area with a square-metre suffix,
 * tags, layout and facing direction into text views, and loads the house picture from a fixed
 * image host. The view fields must already be set when bind runs, as HolderFyCourseItem_ does when
 * it inflates.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.House;

import java.util.List;

public class HolderFyCourseItem extends MyBaseAdapterHolder<House>
{
  private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.expansion_loading).showImageOnLoading(R.mipmap.expansion_loading).showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
  private int[] imgWH;
  TextView tvarea;
  TextView tvfangxiang;
  TextView tvgeju;
  ImageView tvpic;
  TextView tvprice;
  TextView tvsummary;
  TextView tvtitle;

  public HolderFyCourseItem(Context context)
  {
    super(context);
  }

  public void bind(int position, House house, List<House> list, BaseAdapter adapter, Object extra)
  {
    this.tvtitle.setText(house.getName());
    // Concatenating with an empty string turns the price into text whatever its type. If it were
    // passed to setText as a bare int, it would be read as a resource id.
    this.tvprice.setText("" + house.getPrice());
    this.tvarea.setText(house.getArea() + "㎡");
    this.tvsummary.setText(house.getBiaoqian());
    this.tvgeju.setText(house.getPattern());
    this.tvfangxiang.setText(house.getDirection());
    // The picture name is appended to a fixed base path, and the shared options supply
    // placeholders while it loads or if it fails.
    ImageLoader.getInstance().displayImage("http://images.example/uppic/" + house.getPic(), this.tvpic, this.displayImageOptions);
  }
}
