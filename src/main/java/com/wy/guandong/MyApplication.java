/*
 * Application object that sets up process-wide services at startup and holds state shared across
 * screens. attachBaseContext installs MultiDex before onCreate runs. onCreate then stores the
 * instance in mApp, creates the back-press listener list, and initialises crash reporting, the
 * provider and cache singletons and the image loader. The remaining fields hold location, a
 * Xianzhong list, a checked index and two maps that any screen can read or replace through mApp.
 */
package com.wy.guandong;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.multidex.MultiDex;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.bugly.crashreport.CrashReport;
import com.wy.guandong.api.ApiCacheTool;
import com.wy.guandong.bean.Xianzhong;
import com.wy.guandong.dao.ShopCartDao;
import com.wy.guandong.provider.CacheProvider;
import com.wy.guandong.provider.LoginProvider;
import com.wy.guandong.provider.SizeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Set in onCreate; null before that.
     */
    public static MyApplication mApp;
    private List<OnBackPressedListener> onBackPressedListeners;
    public  interface OnBackPressedListener {

        void onBackPressed();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        onBackPressedListeners = new ArrayList<>();
        // The last argument turns off debug mode for crash reporting.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        CacheProvider.getInstance().init(this);
        LoginProvider.getInstance().init(this);
        SizeProvider.getInstance().init(this);
        ApiCacheTool.init(this);
        ShopCartDao.getInstance().init(this);
        this.initImageLoader();
    }
    private void initImageLoader() {
        // 5 loader threads at priority NORM_PRIORITY-2 (5-2=3); memory cache capped at
        // 20*1024*1024 = 20,971,520 bytes, disk cache at 300 MiB = 314,572,800 bytes or 500,000
        // files.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MyApplication.this)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY-2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(20 * 1024 * 1024)
                .discCacheSize(300 * 1024 * 1024)
                .discCacheFileCount(500000)
                .defaultDisplayImageOptions(this.getDefaultImageOptions().build())
                .build();
        ImageLoader.getInstance().init(config);
    }
    /**
     * Returns an unbuilt builder so callers can change options before build; RGB_565 uses 2 bytes
     * per pixel, half of ARGB_8888, and IN_SAMPLE_POWER_OF_2 downsamples by factors of 2.
     */
    public static DisplayImageOptions.Builder getDefaultImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true) //开启硬盘缓存
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true)// 设置图片在下载前是否重置，复位
                .delayBeforeLoading(100);
        return builder;
    }
    /**
     * Skips a listener already in the list (compared by equals), so each is held at most once.
     */
    public void registerBackPressedListener(OnBackPressedListener onBackPressedListener) {
        if (this.onBackPressedListeners.contains(onBackPressedListener)) {
            return;
        }
        this.onBackPressedListeners.add(onBackPressedListener);
    }
    public void unregisterBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListeners.remove(onBackPressedListener);
    }
    /**
     * Returns the live list, so a caller's changes alter the registry itself.
     */
    public List<OnBackPressedListener> getBackPressedListeners() {
        return onBackPressedListeners;

    }
    private String latitude;
    private String lontitude;
    private String city;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }


    public String getLontitude() {
        return lontitude;
    }

    public void setLontitude(String lontitude) {
        this.lontitude = lontitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private ArrayList<Xianzhong> xianzhongs=new ArrayList<>();

    public ArrayList<Xianzhong> getXianzhongs() {
        return xianzhongs;
    }

    public void setXianzhongs(ArrayList<Xianzhong> xianzhongs) {
        this.xianzhongs = xianzhongs;
    }

    /**
     * Starts at -1 until setChecked is called.
     */
    private int checked=-1;

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public HashMap<Integer,String> hashMap = new HashMap<Integer,String>();
    public HashMap<Integer,String> hashMap2 = new HashMap<Integer,String>();


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes from secondary dex files can load during startup.
        MultiDex.install(this);

    }
}
