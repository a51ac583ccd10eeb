/*
 * Pages a list of image URLs in a RecyclingPagerAdapter, loading each into a reused ImageView
 * through Universal Image Loader, and wraps positions modulo the list size when infinite loop is
 * on. A tap runs showInfo, which reads the entries of three parallel arrays at the real position
 * and calls godetail. godetail parses the product id, and when it is non-zero and flag is 1,
 * goshangpin pushes a detail fragment built with flag(1) onto ActMain. Zero ids, other flags and
 * ids that fail to parse leave the tap with no effect.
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
import com.wy.guandong.fragment.shangpinDetailFragment;
import com.wy.guandong.fragment.shangpinDetailFragment_;

import java.util.List;

public class ImagePagerAdapter2 extends RecyclingPagerAdapter {

	private Context context;
	private List<String> imageIdList;
	private int size;
	private boolean isInfiniteLoop;
	private DisplayImageOptions displayImageOptions;
	private String[] imageUrls;
	private String[] str_arr, type_arr,pid_arr;
	
	private int flag;//1、热销产品 2、广告图

	public ImagePagerAdapter2(Context context, List<String> imageIdList, String[] str_arr, String[] type_arr,String[] pid_arr,int flag) {
		this.flag = flag;
		this.context = context;
		this.imageIdList = imageIdList;
		// Size is fixed here. An empty list gives a count of zero even with infinite loop on.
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
		// Maps a page to a list index by modulo, e.g. size 3 and page 7 give image 1.
		return isInfiniteLoop ? position % size : position;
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

	public ImagePagerAdapter2 setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	public void showInfo(final int position) {
		// A null or empty str_arr turns taps off. Any exception raised while indexing the arrays
		// is caught, so the tap does nothing.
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
                  try {
                      // parseInt throws on null or non-numeric text, and the catch below drops it.
                      int prid = Integer.parseInt(pid);
                      if(prid!=0){
                 
                  // Only flag 1 navigates. The test is != 0, so a negative id also reaches
                  // goshangpin.
                  if (flag == 1) {
                      goshangpin(prid);
			
                   }
                          }else{
                          return;
                      }
		
                   
               
               } catch (Exception e) {
                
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
       
       public void goshangpin(int pid) {
		final ActMain act = (ActMain) (Activity) context;
		 // Builds the detail fragment with the product id and flag 1, then pushes it through
		 // ActMain.pushFragment.
		 shangpinDetailFragment fg=shangpinDetailFragment_.builder().productId(pid).flag(1).build();
		act.pushFragment(fg);
	}
     }
