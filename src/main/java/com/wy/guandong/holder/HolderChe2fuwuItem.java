/*
 * Fills a store row from a Mendian (title shown twice, distance in km, price, address and a
 * rounded picture) and opens the service detail screen for it. bind() rebuilds the image options
 * on each call, sets the views and saves the item that go() reads later. A static helper reports
 * whether a package name is among the device's installed packages.
 */
package com.wy.guandong.holder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.guandong.ActMain;
import com.wy.guandong.MyApplication;
import com.wy.guandong.R;
import com.wy.guandong.adapter.MyBaseAdapterHolder;
import com.wy.guandong.bean.Mendian;
import com.wy.guandong.fragment.FuwuDetailFragment;
import com.wy.guandong.fragment.FuwuDetailFragment_;
import com.wy.guandong.widget.RoundedImageView;

import java.util.List;

public class HolderChe2fuwuItem extends MyBaseAdapterHolder<Mendian> {


    protected Activity act;

    private int[] imgWH;
    private DisplayImageOptions displayImageOptions;
    TextView tvtitle;
    TextView tvjuli;
    TextView tvjianjie;
    TextView tvaddress;
  RoundedImageView tvpic;
    TextView tvprice;

    private Mendian item;

    public HolderChe2fuwuItem(Context context) {
        super(context);
        // A context that is not an Activity throws ClassCastException here; go() further requires
        // an ActMain.
        act = (Activity)context;
    }

    @Override
    public void bind(int position, Mendian t, List<Mendian> ts, BaseAdapter baseAdapter, Object extra) {
        // Starts from the application's default options and uses the loading placeholder for
        // empty, failed and pending images alike.
        displayImageOptions = MyApplication.getDefaultImageOptions()
                .showImageForEmptyUri(R.mipmap.expansion_loading)
                .showImageOnFail(R.mipmap.expansion_loading)
                .showImageOnLoading(R.mipmap.expansion_loading).build();
        tvtitle.setText(t.getTitle());
        tvjianjie.setText(t.getTitle());
        // For example, a juli value of 3.5 displays as "3.5km".
        tvjuli.setText(t.getJuli()+"km");
        tvprice.setText(t.getPrice()+"");
        item=t;
        ImageLoader.getInstance().displayImage("http://img.example/uppic/"+t.getPic(),tvpic,displayImageOptions);
        tvpic.setCornerRadius(20);
        // String concatenation turns a null address into the text "null" instead of throwing.
        tvaddress.setText(t.getAddress()+"");

    }

    void go(){
        // Uses the id of the item saved by the latest bind() as productId, then pushes the
        // fragment on the ActMain host.
        FuwuDetailFragment fragment= FuwuDetailFragment_.builder().productId(item.getId()).build();
        ((ActMain)act).pushFragment(fragment);
    }

    /**
     * Returns whether a package with the given name is installed.
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isInstallApk(Context context, String packageName)
    {
        // Flags 0 requests the plain package list, which is scanned in order until the first
        // exact, case-sensitive name match.
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++)
        {
            PackageInfo packageInfo = packages.get(i);
            // A null packageName never matches, so the method returns false; an empty list also
            // gives false.
            if (packageInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }

}
