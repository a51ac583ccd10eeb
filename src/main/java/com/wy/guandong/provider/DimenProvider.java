/*
 * Holds the screen size and the sizes of three loading drawables, all measured once from an
 * Activity. Callers get the shared instance from getInstance, call init, then read the arrays.
 * screenWH holds the width at index 0 and the height at index 1.
 */
package com.wy.guandong.provider;

import android.app.Activity;
import android.content.res.Resources;

import com.wy.guandong.R;
import com.wy.guandong.util.BitmapUtils;

/**
 * 
 * @Title: DimenProvider
 * @Description:保存一些固定的关于尺寸的东西
 *
 */
public class DimenProvider {

	private int [] screenWH;
	
	//加载图的大尺寸
	private int [] specialImageBigWH;
	
	//加载图的中尺寸
	private int [] specialImageMeidumWH;
	
	//加载图的小尺寸
	private int [] specialImageSmallWH;
	
	//子目录背景的大小
	private int [] catalogBackgroundWH;
	
	//顶部图片的大小
	private int [] musicsTopBackgroudWH;
	
	private Resources resources;
	
	private static DimenProvider instance;
	
	/**
	 * Creates the single instance on the first call and returns that same one on every later call.
	 */
	public static DimenProvider getInstance(){
		if(instance == null){
			instance = new DimenProvider();
		}
		return instance;
	}
	
	private DimenProvider(){}
	/**
	 * 传入activity来获取当前的屏幕属性
	 * @param activity
	 */
	public void init(Activity activity){
		// screenWH doubles as the done flag, so only the first init call measures; later calls
		// change nothing, even when they pass a different Activity.
		if(screenWH == null){
			screenWH = new int[2];
			resources = activity.getResources();
			screenWH[0] = activity.getWindowManager().getDefaultDisplay().getWidth();
			screenWH[1] = activity.getWindowManager().getDefaultDisplay().getHeight();
			
			specialImageBigWH = BitmapUtils.getDrawableWH(activity,R.drawable.loading_262);
			
			specialImageMeidumWH = BitmapUtils.getDrawableWH(activity,R.drawable.loading_142);
			
			specialImageSmallWH = BitmapUtils.getDrawableWH(activity,R.drawable.loading_90);
			
			
		}
	}

	/**
	 * Returns the stored array itself, which stays null until init has run.
	 */
	public int[] getScreenWH() {
		return screenWH;
	}
	public int[] getSpecialImageBigWH() {
		return specialImageBigWH;
	}
	public int[] getSpecialImageMeidumWH() {
		return specialImageMeidumWH;
	}
	public int[] getSpecialImageSmallWH() {
		return specialImageSmallWH;
	}
	public int[] getCatalogBackgroundWH() {
		return catalogBackgroundWH;
	}
	public int[] getMusicsTopBackgroudWH() {
		return musicsTopBackgroudWH;
	}
	
	
	
}
