/*
 * Pages a list of image URLs in a RecyclingPagerAdapter, loading each into a reused ImageView
 * through Universal Image Loader. Three parallel string arrays give each image an id, a type and a
 * product id, all read at the same real position. A tap runs showInfo, which calls godetail; by
 * flag that pushes a product detail or web ad fragment onto ActMain, or starts
 * PhotoBrowserActivity. With infinite loop on, the count is Integer.MAX_VALUE and positions wrap
 * modulo the list size.
 */
package com.wy.guandong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import cn.trinea.android.common.util.ListUtils;

import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.PhotoBrowserActivity;
import com.wy.guandong.R;
import com.wy.guandong.fragment.WebAdFragment_;
import com.wy.guandong.fragment.shangpinDetailFragment_;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

	private Context context;
	private List<String> imageIdList;
	private int size;
	private boolean isInfiniteLoop;
	private DisplayImageOptions displayImageOptions;
	/**
	 * Array copy of the URLs made at construction and sent whole to the photo browser.
	 */
	private String[] imageUrls;
	private String[] str_arr, type_arr,pid_arr;
	
	private int flag;//1、热销产品 2、广告图

	public ImagePagerAdapter(Context context, List<String> imageIdList, String[] str_arr, String[] type_arr,String[] pid_arr,int flag) {
		this.flag = flag;
		this.context = context;
		this.imageIdList = imageIdList;
		// Size is fixed here. With an empty list, infinite loop is not applied.
		this.size = ListUtils.getSize(imageIdList);
		this.str_arr = str_arr;
		this.type_arr = type_arr;
		this.pid_arr = pid_arr;
		isInfiniteLoop = false;
		// imageIdList must be non-null here, or toArray throws.
		imageUrls = imageIdList.toArray(new String[imageIdList.size()]);

		displayImageOptions = MyApplication.getDefaultImageOptions()
				.showImageForEmptyUri(R.drawable.small_loadpic_empty_listpage)
				.showImageOnFail(R.drawable.small_loadpic_empty_listpage)
				.showImageOnLoading(R.drawable.small_loadpic_empty_listpage).build();
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : ListUtils.getSize(imageIdList);
	}

	/**
	 * get real position
	 */
	private int getPosition(int position) {
		// Maps a page to a list index, e.g. size 4 and page 10 give image 2. The size > 0 test
		// keeps the modulo from dividing by zero.
		return isInfiniteLoop && size > 0 ? position % size : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		ViewHolder holder;
		// A fresh page gets a new ImageView whose tag holds the holder, so a recycled view leads
		// back to it.
		if (view == null) {
			holder = new ViewHolder();
			view = holder.imageView = new ImageView(context);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		ImageLoader.getInstance().displayImage(imageIdList.get(getPosition(position)), holder.imageView,
				displayImageOptions);

		holder.imageView.setMaxWidth(1200);
		holder.imageView.setScaleType(ScaleType.FIT_XY);
		// The listener keeps the raw pager position; showInfo maps it to the real index.
		holder.imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showInfo(position);
			}
		});
		return view;
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	public void showInfo(final int position) {
		// A null or empty str_arr turns taps off. Any exception, such as an index past an array's
		// end or an id that isn't a number, is caught and the tap does nothing.
		if (null != str_arr && str_arr.length != 0) {
			try {
				Log.d("dddd", type_arr[getPosition(position)]+"|"+pid_arr[getPosition(position)]+"|"+str_arr[getPosition(position)]);
				godetail(str_arr[getPosition(position)], type_arr[getPosition(position)],pid_arr[getPosition(position)]);
			} catch (Exception e) {
			}
		}
	}

	private static class ViewHolder {
		ImageView imageView;
	}
        private void godetail(String id, String type,String pid) {
		// context must be an ActMain; any other Context makes this cast throw, and showInfo
		// catches that.
		final ActMain act = (ActMain) (Activity) context;
                  // Ad images: an id of 0 does nothing, a positive pid opens that product's
                  // detail, and otherwise a web ad page is opened for the ad id.
                  if(flag == 2){
                  Log.d("ceshiyixia", id);
		//根据广告id，跳转step,商品id
                	 if (Integer.valueOf(id) == 0) {
			return;
                  }               
                    if (Integer.valueOf(pid)> 0) {
			act.pushFragment(shangpinDetailFragment_
					.builder().productId(Integer.valueOf(pid)).build());
                        } else {
                int ad = Integer.valueOf(id);
                 Log.d("kk2------------","http://ads.example/api/tuan2.php?act=adview&id="+Integer.valueOf(ad));   
		act.pushFragment(WebAdFragment_.builder()
				.url("http://shop.example/api/tuan2.php?act=adview&id="+Integer.valueOf(ad))
				.build());
                      }
               }else if(flag == 1){
                 // Hot product images: a positive pid opens product detail; otherwise the type
                 // entry is passed to openImage as the URL to show first.
                 Log.d("ceshiyixia", pid);
                  if (Integer.valueOf(pid)> 0) {
			act.pushFragment(shangpinDetailFragment_
					.builder().productId(Integer.valueOf(pid)).build());
                    }else {
                          //直接打开图片
                      openImage(type);
                        }                           
		  }
       }
       //打开图片
      public  void  openImage(String img){
           // Passes all URLs plus the chosen one so that PhotoBrowserActivity can start on that
           // image.
           Intent intent = new Intent();
						intent.putExtra("imageUrls", imageUrls);
						intent.putExtra("curImageUrl", img);
						intent.setClass(context, PhotoBrowserActivity.class);
						context.startActivity(intent);
       
                for (int i = 0; i < imageUrls.length; i++) {
                Log.e("图片地址"+i, imageUrls[i].toString());
}
     }
     }
