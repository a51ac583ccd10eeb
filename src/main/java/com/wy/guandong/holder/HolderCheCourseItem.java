/*
 * Shows one Jiayou entry as a list row and opens its detail screen when asked. bind keeps the
 * row's item and arguments, fills the title, distance, price and address, and starts an
 * asynchronous picture load. jy later uses the stored item to push a JiayouDetailFragment for that
 * item's id onto the hosting ActMain. The widget fields are assigned by the subclass after
 * inflation, so bind and jy work only after that.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.api.ApiClient;
import com.wy.guandong.api.ApiService;
import com.wy.guandong.bean.Jiayou;
import com.wy.guandong.fragment.JiayouDetailFragment;
import com.wy.guandong.fragment.JiayouDetailFragment_;

import java.util.List;

public class HolderCheCourseItem extends MyBaseAdapterHolder<Jiayou> {
    TextView tvtitle;
    ImageView tvpic;
    TextView tvjuli;
    TextView tvaddress;
    TextView tvshoufu;
    TextView tvjianjie;
    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    private List<Jiayou> list;
    private Jiayou item;
    private int position;
    private BaseAdapter adapter;
    private Object extra;

    protected Activity act;
    protected ApiService api;

    public HolderCheCourseItem(Context context) {
        super(context);
        // The context is cast to Activity here and to ActMain in jy, so this holder must be
        // created from an ActMain.
        act =(Activity) context;
        if (api == null)api= ApiClient.getInstance().getService();

    }
    @Override
    public void bind(int i, Jiayou item, List<Jiayou> list, BaseAdapter adapter, Object extra) {
        this.extra = extra;
        this.position = i;
        this.item = item;
        this.adapter = adapter;
        this.list = list;

        tvtitle.setText(item.getTitle());
        // The picture address is the item's img value appended to a fixed prefix, and the shared
        // ImageLoader loads it with displayImageOptions.
        ImageLoader.getInstance().displayImage("http://images.example/uppic/"+item.getImg(), tvpic, displayImageOptions);
        // The distance is followed by a km suffix, so a value of 3.2 reads "3.2km".
        tvjuli.setText(item.getJuli()+"km");
        tvshoufu.setText(""+ item.getPrice());
        tvaddress.setText(""+ item.getAddress());
    }


    void jy(){
        // item stays null until bind has run, so a tap before binding does nothing.
        if (item != null) {
            JiayouDetailFragment ft = JiayouDetailFragment_.builder().
                    productId(item.getId()).build();
            ((ActMain) act).pushFragment(ft);
        }
    }


    /**
     * Checks each installed package for an exact name match and returns false if none matches,
     * which also happens when pkgname is null.
     */
    public static boolean isInstallApk(Context context, String pkgname){
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for(int i=0;i<pinfo.size();i++){
            String pn=pinfo.get(i).packageName;
            if (pn.equals(pkgname)) {
                return true;
            }
        }
        return false;
    }
}
